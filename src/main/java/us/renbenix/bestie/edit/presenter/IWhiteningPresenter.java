package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the whitening tool.
 */
public interface IWhiteningPresenter extends IBaseEffectPresenter {
    void applyEffect(float value);
}
