/*
 * Watches a RecyclerView's scrolling to drive a top bar and a top album through one
 * ITopBarStateListener. On each scroll it reads the window Y of the item at adapter position 0 and
 * flips the top bar between shown and hidden around a fixed threshold. It then reports the scroll
 * itself while a show/hide state is active. mCurrState is shared by the scroll callback and
 * setTopBarState, and resets to idle when scrolling stops.
 */
package us.renbenix.selfie.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.widget.recycler.CommonRecyclerView;

public class HomeRecyclerView extends CommonRecyclerView {
    @SuppressWarnings("unused")
    public HomeRecyclerView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private final static int STATE_IDlE = 0;
    private final static int STATE_SHOW = 1;
    private final static int STATE_HIDE = 2;
    private ITopBarStateListener mTopBarStateListener;
    /**
     * 当前滑动状态 0 为空闲 1移动 显示状态 2 移动 隐藏状态
     */
    int mCurrState = STATE_IDlE;
    private final static int SCROLL_DISTANCE = UIUtils.getUtil().dpToPixel(150);


    /**
     * 0 空闲
     * 1 显示
     * 2 隐藏
     */
    public int mPopState = 0;

    public static final int POP_STATE_IDLE = 0;
    public static final int POP_STATE_SHOW = 1;
    public static final int POP_STATE_HIDE = 2;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Installed in onFinishInflate, so only instances inflated from XML get scroll tracking;
        // one built in code has none.
        setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Returning to idle stops onScroll reports. It also lets the next scroll fire a
                // show again even if the bar is already shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCurrState = STATE_IDlE;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Order matters: the top-bar state is updated first, so processTopAlbumShowState
                // sees any state set by this same scroll event.
                processTopBarShowState(recyclerView);
                processTopAlbumShowState(recyclerView);
            }
        });
    }

    /**
     * 处理顶部相册显示相关的状态，滑动时通知监听者
     */
    final void processTopAlbumShowState(RecyclerView recyclerView) {
        // Scrolls are forwarded only after the state has been set to shown or hidden, by this
        // scroll or by setTopBarState, and before scrolling goes idle again.
        if (mTopBarStateListener != null && mCurrState != STATE_IDlE) {
            mTopBarStateListener.onScroll();
        }
    }

    /**
     * 滑动的时候 处理TopBar显示和隐藏
     */
    final void processTopBarShowState(RecyclerView recyclerView) {
        int y = getBodyViewY(recyclerView);
        // A y of 0 means the first item is not laid out, or sits at the window top; either way no
        // change is made.
        if (y != 0) {
            // With a 300px threshold: y = -320 while not shown sets SHOW and calls back true. A
            // later y = -200 while shown sets HIDE and calls back false. Hide fires only from
            // SHOW.
            if (Math.abs(y) >= SCROLL_DISTANCE && mCurrState != STATE_SHOW) {
                //滑动距离不小于SCROLL_DISTANCE 并且 当前不是显示状态 那么显示
                AppLog.trace(" GalleryTag onScrolled " + " show ");
                mCurrState = STATE_SHOW;
                onTopBarStateCallback(true);
            } else if (Math.abs(y) < SCROLL_DISTANCE && mCurrState == STATE_SHOW) {
                //滑动距离 小于SCROLL_DISTANCE 并且已经显示 那么隐藏
                AppLog.trace(" GalleryTag onScrolled " + " hide ");
                mCurrState = STATE_HIDE;
                onTopBarStateCallback(false);
            }
        }
    }

    private int getBodyViewY(RecyclerView view) {
        // Position 0 is an adapter position, so once the first item scrolls off and is recycled,
        // the lookup returns null and y stays 0.
        View mListChild = view.getLayoutManager().findViewByPosition(0);
        int[] mLocations = new int[2];
        int y = 0;
        if (mListChild != null) {
            mListChild.getLocationInWindow(mLocations);
            y = mLocations[1];
        }
        return y;
    }

    /**
     * 设置album当前的显示状态
     */
    public void setAlbumShowState(boolean isShow) {
        mPopState = isShow ? POP_STATE_SHOW : POP_STATE_HIDE;
    }

    /**
     * 设置TopBar当前的显示状态
     */
    public void setTopBarState(boolean isShow) {
        mCurrState = isShow ? STATE_SHOW : STATE_HIDE;
    }

    /**
     * 获得album 是否显示
     */
    public boolean getAlbumIsShow() {
        return mPopState == POP_STATE_SHOW;
    }

    /**
     * 对外提供接口 控制样式切换
     */
    public void onTopAlbumStateCallback(boolean show) {
        if (mTopBarStateListener != null) {
            mTopBarStateListener.onTopAlbumState(show);
        }
    }


    /**
     * 通知顶部bar 显示状态
     */
    private void onTopBarStateCallback(boolean show) {
        if (mTopBarStateListener != null) {
            mTopBarStateListener.onTopBarState(show);
        }
    }


    /**
     * 注册监听的切换接口
     */
    public void setTopBarStateListener(ITopBarStateListener listener) {
        mTopBarStateListener = listener;
    }


    public interface ITopBarStateListener {
        /**
         * TopAlbum的接口切换状态
         */
        void onTopAlbumState(boolean show);

        /**
         * TopBar的显示状态
         */
        void onTopBarState(boolean show);

        /**
         * recyclerView 滚动监听事件
         */
        void onScroll();
    }
}
