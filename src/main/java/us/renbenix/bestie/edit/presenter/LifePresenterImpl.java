/*
 * Tracks presenter lifecycle in three flags that subclasses query. attachView marks the view valid
 * and calls create, which clears the destroyed flag, and detachView clears validity. resume and
 * pause toggle the resumed flag, and destroy sets destroyed.
 */
package us.renbenix.bestie.edit.presenter;

import us.renbenix.bestie.appbase.IView;

public abstract class LifePresenterImpl implements ILifePresenter {
    private boolean mIsValidView;
    private boolean mIsResume;
    private boolean mIsDestroy;

    @Override
    public void attachView(IView view) {
        mIsValidView = true;
        create();
    }

    @Override
    public void detachView() {
        mIsValidView = false;
    }

    @Override
    public void create() {
        mIsDestroy = false;
    }

    @Override
    public void resume() {
        mIsResume = true;
    }

    @Override
    public void pause() {
        mIsResume = false;
    }

    @Override
    public void destroy() {
        mIsDestroy = true;
    }

    public boolean isResume() {
        return mIsResume;
    }

    public boolean isValidView() {
        return mIsValidView;
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }


}
