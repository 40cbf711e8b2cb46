/*
 * Wraps one GL content view in a vertical pull-to-refresh container that shifts the content by a
 * signed offset and draws a loading layout in the strip it uncovers. Each touch first goes through
 * interceptTouchEvent, which uses slop, direction and the content's isBegin/isEnd to decide
 * whether a drag starts. After that, onTouch feeds finger travel into pullEvent, which damps it by
 * FRICTION into an offset and moves the State between PULL_TO_REFRESH and RELEASE_TO_REFRESH. On
 * release the view animates either to the head or tail refresh length, then notifies
 * OnRefreshListener, or back to zero. render advances the Scroller animation and posts its finish
 * callback to the main looper.
 */
package us.renbenix.bestie.gallery.lib.surpport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.views.GLBaseView;

public class GLPullToRefreshView extends GLBaseView {
    /**
     * Divisor for finger travel and for the view height: 90 px of drag moves the content 30 px,
     * and the pull is capped at a third of the height.
     */
    static final float FRICTION = 3.0f;
    public static final int SMOOTH_SCROLL_DURATION_MS = 200;
    public static final int MODE_PULL_START = 0x1;
    public static final int MODE_PULL_END = 0x2;
    /**
     * Offset at which a head pull becomes release-to-refresh and where the header rests while
     * refreshing; TAIL_REFRESH_LENGTH does the same at the bottom.
     */
    private static final int HEAD_REFRESH_LENGTH = PGAlbumUtils.dpToPixel(70);
    private static final int TAIL_REFRESH_LENGTH = PGAlbumUtils.dpToPixel(55);

    /**
     * Callback for the current smooth scroll; it is stored only when a scroll actually starts, and
     * it is read by the runnable that render posts when that scroll ends.
     */
    OnSmoothScrollFinishedListener mScrollFinishedListener;
    private Scroller mScroller;
    private GLBaseView mContentView;
    /** If user scroll content view, sign the offset. */
    private int mScrollRelatePos;
    private GLPullLoadingLayout mHeadLayout;
    private GLPullLoadingLayout mTailLayout;
    /**
     * The initial values are set on ACTION_DOWN and stay fixed for the gesture, while the last
     * values follow each move; pullEvent measures the pull as initial minus last Y.
     */
    private float mInitialMotionX, mLastMotionX;
    private float mInitialMotionY, mLastMotionY;
    /**
     * Offset captured when a drag is recognised; while refreshing, pullEvent keeps the new offset
     * between this value and zero, so the user can push a refreshing header or footer back but not
     * pull it further.
     */
    private float mLastScrollRelatePos;
    private boolean mIsBeingDragged = false;
    private int mTouchSlop;
    /**
     * When false, touches during a refresh are swallowed by both interceptTouchEvent and onTouch.
     */
    private boolean mScrollingWhileRefreshingEnabled = true;
    private State mState = State.RESET;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Edge of the current or last drag; on release it picks the refreshing state, the target
     * offset and the listener method.
     */
    private int mMode = MODE_PULL_START;
    private boolean enablePullStart = true;
    private boolean enablePullEnd = true;
    /**
     * Bound to the main looper so scroll-finish callbacks run on the main thread rather than
     * inside render.
     */
    private Handler mUIHandler;

    public GLPullToRefreshView(Context context) {
        // The distance a finger must travel vertically before interceptTouchEvent treats the
        // gesture as a pull.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public void setEnablePullEnd(boolean enablePullEnd) {
        this.enablePullEnd = enablePullEnd;
    }

    public void setEnablePullStart(boolean enablePullStart) {
        this.enablePullStart = enablePullStart;
    }

    /**
     * Keeps a single child: a different view replaces the existing components, and passing the
     * current instance does nothing.
     */
    public void setContentView(GLBaseView contentView) {
        if (mContentView != contentView) {
            if (getComponentCount() > 0) {
                removeAllComponents();
            }
            this.mContentView = contentView;
            addComponent(mContentView);
        }
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content gets the full bounds; the pull offset is applied at draw time by
        // translation, not by layout.
        mContentView.layout(left, top, right, bottom);
    }

    @Override
    public void render(GLESCanvas canvas) {
        boolean needInvalidate = false;
        // Records whether the scroller was idle before this frame's step, so the finish callback
        // fires only on the frame where a running animation ends, not on every later frame.
        boolean forceFinish = mScroller.isFinished();
        if (mScroller.computeScrollOffset()) {
            mScrollRelatePos = mScroller.getCurrY();
            needInvalidate = true;
        }
        if (mScroller.isFinished() && !forceFinish && mScrollFinishedListener != null) {
            // The runnable reads mScrollFinishedListener when it runs, not when it is posted.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScrollFinishedListener.onSmoothScrollFinished();
                }
            });
        }
        // Keep redrawing while the scroller runs or while the visible head (negative offset) or
        // tail (positive offset) is in its loading animation.
        boolean updateFlag = mHeadLayout.inLoadingAnimation() && mScrollRelatePos < 0
                || needInvalidate
                || mTailLayout.inLoadingAnimation() && mScrollRelatePos > 0;
        renderBackground(canvas);
        // State is saved so the translation applies only to the children; head and tail are drawn
        // after restore in untranslated view coordinates.
        canvas.save(2);
            // A negative offset moves the content down to expose the header, and a positive one
            // moves it up to expose the footer; at -70 the content is drawn 70 px lower.
            canvas.translate(0, -mScrollRelatePos);
            for (int i = 0, n =  getComponentCount(); i < n; i++) {
                renderChild(canvas, getComponent(i));
            }
        canvas.restore();
        // The head fills the top strip of height |offset| that the content left empty; the tail
        // fills the matching bottom strip.
        if (mScrollRelatePos < 0) renderHead(canvas);
        if (mScrollRelatePos > 0) renderTail(canvas);
        if(updateFlag) invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean ret;
        // When not intercepted, the event is shifted by the offset so children hit-test against
        // the translated content, then shifted back so the caller sees it unchanged.
        if(!interceptTouchEvent(e)) {
            e.offsetLocation(0, mScrollRelatePos);
            ret = super.dispatchTouchEvent(e);
            e.offsetLocation(0, -mScrollRelatePos);
        } else {
            // When a drag takes over, the child receiving the gesture gets an ACTION_CANCEL copy
            // and is dropped, so it stops handling a sequence it will no longer receive.
            if (mMotionTarget != null) {
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                dispatchTouchEvent(cancel, (int) e.getX(), (int) e.getY(), mMotionTarget, false);
                mMotionTarget = null;
            }
            onTouch(e);
            ret = true;
        }
        return ret;
    }

    /**
     * Returns whether this view owns the gesture. UP and CANCEL report the drag flag, and once a
     * drag has started every other non-DOWN event returns true at once.
     */
    protected boolean interceptTouchEvent(MotionEvent e) {
        final float y, x;
        boolean itEvent = true;
        final int mAction = e.getAction();
        if (mAction != MotionEvent.ACTION_CANCEL && mAction != MotionEvent.ACTION_UP) {
            if (mAction != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
                return itEvent;
            }
            switch (mAction) {
                case MotionEvent.ACTION_MOVE:
                    // Returning true here intercepts the move, so the content cannot scroll during
                    // a refresh.
                    if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                        return itEvent;
                    }
                    if (isReadyForPull()) {
                        y = e.getY();
                        x = e.getX();
                        final float diff, oppositeDiff, absDiff;
                        // Before a drag starts, mLastMotionY still holds the ACTION_DOWN position,
                        // so the slop is measured against total travel since touch down.
                        diff = y - mLastMotionY;
                        oppositeDiff = x - mLastMotionX;
                        absDiff = Math.abs(diff);
                        // Only mostly vertical travel past slop can start a drag; 20 px down and 5
                        // px sideways passes when slop is below 20.
                        if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                            mLastScrollRelatePos = mScrollRelatePos;
                            // A downward move pulls the head; during a tail refresh it starts only
                            // if the listener agrees to cancel, and the state is reset first.
                            if (diff >= 1f && isReadyForPullStart()) {
                                // Pull start
                                if (mState != State.TAIL_REFRESHING) {
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_START;
                                } else if (mOnRefreshListener != null && mOnRefreshListener.cancelWhenRefreshPull()) {
                                    mOnRefreshListener.onCancelRefresh();
                                    setState(State.RESET);
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_START;
                                }
                            } else if (diff <= -1f && isReadyForPullEnd()) {
                                if (mState != State.HEAD_REFRESHING) {
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_END;
                                } else if (mOnRefreshListener != null && mOnRefreshListener.cancelWhenRefreshPull()) {
                                    mOnRefreshListener.onCancelRefresh();
                                    setState(State.RESET);
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_END;
                                }
                            } else if (isRefreshing() && mScrollRelatePos != 0) {
                                if (isReadyForPullStart()) {
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_START;
                                } else if (isReadyForPullEnd()) {
                                    mLastMotionY = y;
                                    mLastMotionX = x;
                                    mIsBeingDragged = true;
                                    mMode = MODE_PULL_END;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A new gesture records its start point and clears the drag flag; if neither
                    // edge is ready the old positions stay.
                    if (isReadyForPull()) {
                        y = e.getY();
                        x = e.getX();
                        mLastMotionY = mInitialMotionY = y;
                        mLastMotionX = mInitialMotionX = x;
                        mIsBeingDragged = false;
                    }
                    break;
            }
            itEvent = mIsBeingDragged;
        } else {
            itEvent = mIsBeingDragged;
        }
        return itEvent;
    }

    @Override
    protected boolean onTouch(MotionEvent e) {
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        // A touch-down flagged on a screen edge is declined.
        if (e.getAction() == MotionEvent.ACTION_DOWN && e.getEdgeFlags() != 0) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the last position changes, so pullEvent works from the total travel since
                // touch down.
                if (mIsBeingDragged) {
                    mLastMotionY = e.getY();
                    mLastMotionX = e.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the gesture while the content sits at an edge,
                // before any drag starts.
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = e.getY();
                    mLastMotionX = mInitialMotionX = e.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A release past the threshold starts the refresh with an animated scroll, and
                    // the listener is called when it ends; without a listener the code falls
                    // through to a reset.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        switch (mMode) {
                            case MODE_PULL_END:
                                setState(State.TAIL_REFRESHING, true);
                                break;
                            default:
                                setState(State.HEAD_REFRESHING, true);
                        }
                        return true;
                    }
                    if (isRefreshing()) {
                        // Releasing during a refresh: a pull at least the refresh length on the
                        // active side settles there, and a shorter one hides the layout; with a
                        // head length of 70 and offset -50 it scrolls to 0.
                        if (mMode == MODE_PULL_END && TAIL_REFRESH_LENGTH <= Math.abs(mScrollRelatePos)) {
                            smoothScrollTo(TAIL_REFRESH_LENGTH);
                        } else if (mMode == MODE_PULL_START && HEAD_REFRESH_LENGTH <= Math.abs(mScrollRelatePos)) {
                            smoothScrollTo(-HEAD_REFRESH_LENGTH);
                        } else {
                            smoothScrollTo(0);
                        }
                        return true;
                    }
                    // Resetting also animates the offset back to zero.
                    setState(State.RESET);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isReadyForPull() {
        return isReadyForPullStart() || isReadyForPullEnd();
    }

    /**
     * Turns the Y distance from touch down into an offset: start mode gives zero or less, end mode
     * zero or more.
     */
    private void pullEvent() {
        final float initialMotionValue, lastMotionValue;
        initialMotionValue = mInitialMotionY;
        lastMotionValue = mLastMotionY;
        final int newScrollValue;
        final int itemDimension;
        switch (mMode) {
            case MODE_PULL_END:
                if (isRefreshing()) {
                    if (mLastScrollRelatePos != 0) {
                        // With a captured offset of 55, moving the finger 60 px down gives 55 - 20
                        // = 35, while 30 px further up gives 65, which is held at 55.
                        newScrollValue = Math.max(Math.min(
                                        Math.round(mLastScrollRelatePos + (initialMotionValue - lastMotionValue) / FRICTION),
                                        Math.round(mLastScrollRelatePos)),
                                0
                        );
                    } else {
                        // Refreshing with no offset showing: the pull grows with travel but stops
                        // at the tail length.
                        newScrollValue = Math.min(Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION),
                                TAIL_REFRESH_LENGTH);
                    }
                } else {
                    // Upward travel of 90 px gives 30; downward travel counts as zero.
                    newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
                }
                itemDimension = TAIL_REFRESH_LENGTH;
                break;
            default:
                if (isRefreshing()) {
                    if (mLastScrollRelatePos != 0) {
                        // With a captured -70 and the finger 60 px up, -70 + 20 = -50, kept within
                        // -70 to 0.
                        newScrollValue = Math.min(
                                Math.max(
                                        Math.round(mLastScrollRelatePos + (initialMotionValue - lastMotionValue) / FRICTION),
                                        Math.round(mLastScrollRelatePos)
                                ),
                                0
                        );
                    } else {
                        newScrollValue = Math.max(Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION),
                                -HEAD_REFRESH_LENGTH);
                    }
                } else {
                    // Downward travel of 90 px gives min(-90, 0) / 3 = -30.
                    newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
                }
                itemDimension = HEAD_REFRESH_LENGTH;
        }
        setHeaderScroll(newScrollValue);
        // States change only outside a refresh. An offset within the threshold enters
        // PULL_TO_REFRESH from any other state, but only PULL_TO_REFRESH moves on to
        // RELEASE_TO_REFRESH, so jumping past the threshold straight from RESET changes nothing.
        // With a threshold of 70: -60 gives pull, -75 gives release, -65 gives pull again.
        if (newScrollValue != 0 && !isRefreshing()) {
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    /**
     * The refreshing states read params[0] as the doScroll flag, so callers must pass it for them;
     * other states ignore params.
     */
    final void setState(State state, final boolean... params) {
        mState = state;
        switch (mState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case HEAD_REFRESHING:
            case TAIL_REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params[0]);
                break;
        }
    }

    protected final void setHeaderScroll(int value) {
        final int maximumPullScroll = getMaximumPullScroll();
        // A height of 600 gives a limit of 200, so a value of -250 becomes -200.
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        scrollTo(value);
    }

    public final void onRefreshComplete() {
        // Ends a refresh by resetting, which animates the offset back; it does nothing when not
        // refreshing.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    protected void onReset() {
        // Clearing the drag flag means a reset during a gesture also ends the drag.
        mIsBeingDragged = false;
        mHeadLayout.setState(State.RESET);
        mTailLayout.setState(State.RESET);
        smoothScrollTo(0);
    }

    protected void onPullToRefresh() {
        mHeadLayout.setState(State.PULL_TO_REFRESH);
        mTailLayout.setState(State.PULL_TO_REFRESH);
    }

    protected void onReleaseToRefresh() {
        mHeadLayout.setState(State.RELEASE_TO_REFRESH);
        mTailLayout.setState(State.RELEASE_TO_REFRESH);
    }

    /**
     * Both layouts enter their refreshing states whichever edge was pulled; with doScroll the
     * listener fires after the scroll animation ends, otherwise at once.
     */
    protected void onRefreshing(final boolean doScroll) {
        mHeadLayout.setState(State.HEAD_REFRESHING);
        mTailLayout.setState(State.TAIL_REFRESHING);
        if (doScroll) {
            final OnSmoothScrollFinishedListener listener = new OnSmoothScrollFinishedListener() {
                @Override
                public void onSmoothScrollFinished() {
                    callRefreshListener();
                }
            };
            switch (mMode) {
                case MODE_PULL_END:
                    smoothScrollTo(TAIL_REFRESH_LENGTH, listener);
                    break;
                default:
                    smoothScrollTo(-HEAD_REFRESH_LENGTH, listener);
                    break;
            }
        } else {
            callRefreshListener();
        }
    }

    private final void scrollTo(int value) {
        // Jumps without animation; a running Scroller overwrites the value on the next rendered
        // frame.
        mScrollRelatePos = value;
        invalidate();
    }

    private final void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, null);
    }

    /**
     * Stops any running animation first. From -70 to 0 it starts a 200 ms scroll of +70; when
     * already at the target nothing starts and the listener is not stored, so no finish callback
     * follows.
     */
    private final void smoothScrollTo(int newScrollValue, OnSmoothScrollFinishedListener listener) {
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        if (newScrollValue - mScrollRelatePos != 0) {
            mScroller.startScroll(0, mScrollRelatePos, 0, newScrollValue - mScrollRelatePos, SMOOTH_SCROLL_DURATION_MS);
            mScrollFinishedListener = listener;
            invalidate();
        }
    }

    private int getMaximumPullScroll() {
        // A third of the current height bounds the pull in both directions.
        return Math.round(getHeight() / FRICTION);
    }

    /**
     * Also true during a head refresh while the header shows, so it can be pushed back even if the
     * content is not at its beginning.
     */
    protected boolean isReadyForPullStart() {
        return (mContentView != null && mContentView.isBegin() && enablePullStart)
                || (mState == State.HEAD_REFRESHING && mScrollRelatePos != 0);
    }

    protected boolean isReadyForPullEnd() {
        return (mContentView != null && mContentView.isEnd() && enablePullEnd)
                || (mState == State.TAIL_REFRESHING && mScrollRelatePos != 0);
    }

    private void renderHead(GLESCanvas canvas) {
            mHeadLayout.render(canvas, 0, 0, getWidth(), Math.abs(mScrollRelatePos));
    }

    private void renderTail(GLESCanvas canvas) {
            // Bottom-aligned: with a height of 800 and an offset of 55 the tail is drawn from y
            // 745.
            mTailLayout.render(canvas, 0, getHeight() - Math.abs(mScrollRelatePos), getWidth(), Math.abs(mScrollRelatePos));
    }

    /**
     * mMode picks the callback: start leads to pull-down, end to pull-up.
     */
    final void callRefreshListener() {
        if (mOnRefreshListener != null) {
            if (mMode == MODE_PULL_START) {
                mOnRefreshListener.onPullDownToRefresh();
            } else if (mMode == MODE_PULL_END) {
                mOnRefreshListener.onPullUpToRefresh();
            }
        }
    }

    public boolean isRefreshing() {
        return State.isRefreshingState(mState);
    }

    public interface OnRefreshListener {

        public void onPullDownToRefresh();

        public void onPullUpToRefresh();

        /**
         * Asked when the opposite edge is pulled during a refresh; true leads to onCancelRefresh
         * and a reset.
         */
        public boolean cancelWhenRefreshPull();

        public void onCancelRefresh();

    }

    interface OnSmoothScrollFinishedListener {

        void onSmoothScrollFinished();
    }

    public enum State {
        /**
         * The state when nothing is initialized.
         */
        RESET(0x0),
        /**
         * The state when the UI is in a state which tells the user to pull to
         * refresh.
         */
        PULL_TO_REFRESH(0x1),
        /**
         * The state when the UI is in a state which tells the user to release to
         * refresh.
         */
        RELEASE_TO_REFRESH(0x2),
        /**
         * The state when the UI is currently refreshing.
         */
        HEAD_REFRESHING(0x8),
        /**
         * The state when the UI is currently refreshing.
         */
        TAIL_REFRESHING(0x9),
        /**
         * The state when the UI is manually refreshing.
         */
        MANUAL_REFRESHING(0x10);

        /**
         * Numeric code for each state, used by mapIntToValue.
         */
        private int mIntValue;

        /**
         * Simple Static method to map an int to a State value.
         *
         * @param stateInt - int to map a State from
         * @return State that stateInt maps to
         */
        static State mapIntToValue(final int stateInt) {
            // Linear search over all states; any unknown code maps to RESET.
            for (State value : State.values()) {
                if (stateInt == value.getIntValue()) {
                    return value;
                }
            }
            // If not, return default
            return RESET;
        }

        public static boolean isRefreshingState(final State state) {
            // isRefreshing and the pull logic treat these three states alike.
            return HEAD_REFRESHING == state || TAIL_REFRESHING == state ||
                    MANUAL_REFRESHING == state;
        }

        State(int intValue) {
            this.mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }
    }
}
