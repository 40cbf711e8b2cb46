package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of an effect tool.
 */
public interface IBaseEffectPresenter extends IRenderPresenter {
    void initEffect();
}
