/*
 * Tracks presenter lifecycle in three independent flags (view attached, resumed, destroyed) that
 * subclasses query through the is-getters. attachView also calls create, so reattaching a view
 * clears the destroyed flag, while detachView leaves the other two flags untouched.
 */
package us.renbenix.bestie.appbase;

public abstract class LifePresenterImpl implements ILifePresenter {

    private boolean mIsResume;

    private boolean mIsValidView;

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
