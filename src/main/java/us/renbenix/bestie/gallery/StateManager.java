/*
 * Keeps the album activity's pages on a stack and drives their lifecycle. Starting a page pauses
 * the old top, creates the new one, and resumes it if the activity is resumed. Finishing the top
 * page destroys it, hands its result to the page below and resumes that page, or closes the
 * activity when no page remains. mIsResumed mirrors the activity, so each page change pauses and
 * resumes only the top page. Each resume clears the transition store after the page's onResume, so
 * transition data lasts for one resume.
 */
package us.renbenix.bestie.gallery;

import android.os.Bundle;

import java.util.ArrayList;

import us.renbenix.common.log.AppLog;

/**
 * The stack of the album activity's pages: the top one is shown and resumed with the activity.
 */
public class StateManager {
    private static final String TAG = "StateManager";
    private final AlbumActivity mActivity;
    private final ArrayList<ActivityState> mStack = new ArrayList<ActivityState>();
    /**
     * Set by resume and pause. It decides whether a page change also pauses and resumes pages.
     */
    private boolean mIsResumed;

    public StateManager(AlbumActivity activity) {
        mActivity = activity;
    }

    public void startState(Class<? extends ActivityState> klass, Bundle data) {
        startStateForResult(klass, -1, data);
    }

    public void startStateForResult(Class<? extends ActivityState> klass, int requestCode, Bundle data) {
        ActivityState state;
        try {
            // Requires a public no-argument constructor; any failure becomes an AssertionError.
            state = klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActivityState top = getTopState();
        if (top != null && mIsResumed) {
            top.onPause();
        }
        state.initialize(mActivity);
        // -1 means no result is wanted, and finishState then skips onStateResult.
        state.mRequestCode = requestCode;
        // Pushed before onCreate, so the new page is already the top while it is created.
        mStack.add(state);
        AppLog.debug(TAG, "start " + klass.getSimpleName());
        state.onCreate(data, null);
        if (mIsResumed) {
            resumeState(state);
        }
    }

    /** The page below the finished one gets its result and is resumed; the last one closes the activity. */
    void finishState(ActivityState state) {
        // Only the top page can finish; a call for any other page is ignored.
        if (getTopState() != state) {
            return;
        }
        mStack.remove(mStack.size() - 1);
        if (mIsResumed) {
            state.onPause();
        }
        state.onDestroy();
        ActivityState top = getTopState();
        if (top == null) {
            mActivity.finish();
            return;
        }
        if (state.mRequestCode != -1) {
            // The result reaches the page below before that page is resumed, so its onResume
            // already sees it.
            top.onStateResult(state.mRequestCode, state.mResultCode, state.mResultData);
        }
        if (mIsResumed) {
            resumeState(top);
        }
    }

    /** Pauses and destroys every page. */
    public void clearStates() {
        boolean top = true;
        while (!mStack.isEmpty()) {
            ActivityState state = mStack.remove(mStack.size() - 1);
            // Only the first page popped, the top, was resumed, so only that page is paused.
            if (top && mIsResumed) {
                state.onPause();
            }
            top = false;
            state.onDestroy();
        }
    }

    public ActivityState getTopState() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    private void resumeState(ActivityState state) {
        state.onResume();
        mActivity.getTransitionStore().clear();
    }

    public void resume() {
        if (!mIsResumed) {
            mIsResumed = true;
            if (getTopState() != null) {
                resumeState(getTopState());
            }
        }
    }

    public void pause() {
        if (mIsResumed) {
            mIsResumed = false;
            if (getTopState() != null) {
                getTopState().onPause();
            }
        }
    }

    public void destroy() {
        // Pausing first gives the top page its onPause before every page is destroyed.
        pause();
        clearStates();
    }

    /** Returns false when no page is shown. */
    public boolean onBackPressed() {
        ActivityState top = getTopState();
        if (top == null) {
            return false;
        }
        top.onBackPressed();
        return true;
    }
}
