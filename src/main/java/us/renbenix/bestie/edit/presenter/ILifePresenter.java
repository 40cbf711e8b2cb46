package us.renbenix.bestie.edit.presenter;

/**
 * The edit screens' name for the app's lifecycle presenter contract.
 */
public interface ILifePresenter extends us.renbenix.bestie.appbase.ILifePresenter {
}
