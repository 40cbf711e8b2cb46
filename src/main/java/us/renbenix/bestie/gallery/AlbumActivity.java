package us.renbenix.bestie.gallery;

import android.content.Context;
import android.support.v7.widget.Toolbar;

import java.util.HashMap;

import us.renbenix.bestie.gallery.data.DataManager;
import us.renbenix.bestie.gallery.lib.AlbumThreadPool;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.lib.activities.BaseActivity;
import us.renbenix.bestie.gallery.lib.views.GLController;

/**
 * An activity showing album pages ({@link ActivityState}s) in its view R.id.gl_root, under a
 * toolbar; it hosts the album data.
 */
public abstract class AlbumActivity extends BaseActivity implements PGAlbumApp {
    /** Where the gallery was opened from: one of BestieNavigator's FROM_ values. */
    public int currentFrom;
    private StateManager mStateManager;
    private DataManager mDataManager;
    private AlbumThreadPool mThreadPool;
    /** Hands an animation from a page to the one shown after it. */
    private final HashMap<String, Object> mTransitionStore = new HashMap<String, Object>();

    /** Shows or hides the note that there is nothing to show. */
    public abstract void setEmptyAlbumView(boolean empty);

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public GLController getGLRoot() {
        return (GLController) findViewById(R.id.gl_root);
    }

    public synchronized StateManager getStateManager() {
        if (mStateManager == null) {
            mStateManager = new StateManager(this);
        }
        return mStateManager;
    }

    @Override
    public synchronized DataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new DataManager(this);
        }
        return mDataManager;
    }

    @Override
    public synchronized AlbumThreadPool getAlbumThreadPool() {
        if (mThreadPool == null) {
            mThreadPool = new AlbumThreadPool();
        }
        return mThreadPool;
    }

    @Override
    public Context getAndroidContext() {
        return this;
    }

    public HashMap<String, Object> getTransitionStore() {
        return mTransitionStore;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStateManager().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getStateManager().pause();
    }

    @Override
    public void onBackPressed() {
        if (!getStateManager().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
