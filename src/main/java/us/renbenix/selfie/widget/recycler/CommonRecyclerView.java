/*
 * Adds a load-more hook to RecyclerView. Once setTriggerLimitSurplusCount gets a positive value, a
 * child-attach listener is registered. Each time a child is attached, it calls the load-more
 * listener if the child sits exactly that many positions from the end of the adapter and the
 * adapter holds at least the page size in items. The listener and page size are read at each
 * attach, so they can be set before or after the trigger count.
 */
package us.renbenix.selfie.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.common.log.AppLog;

/**
 *  if got surplus item count notify, load more.
 *  triggerLimitSurplusCount <= 0     never load more,
 *  triggerLimitSurplusCount > 0      load more,
 */
public class CommonRecyclerView extends RecyclerView {

    /**
     * Called from the attach listener; while it is null, attached children are not checked at all.
     */
    ILoadMoreListener mLoadMoreListener;

    /**
     * How many items from the end the triggering child must be; the default of 0 leaves the
     * feature off.
     */
    int mTriggerLimitSurplusCount = 0;

    // load more only once the adapter holds at least this many items
    int mPageSize = 0;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CommonRecyclerView(Context context, AttributeSet set, int defAttr) {
        super(context, set, defAttr);
    }

    public void setTriggerLimitSurplusCount(int triggerSurplus) {
        this.mTriggerLimitSurplusCount = triggerSurplus;
        // Only a positive count registers the attach listener; zero or a negative value leaves the
        // view without one.
        if (isTriggerLimit()) {
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    if (mLoadMoreListener != null) {
                        int count = getAdapter().getItemCount();
                        // With the default page size of 0, any non-negative item count passes this
                        // check.
                        if (count >= mPageSize) {
                            int pos = getChildLayoutPosition(child);
                            AppLog.debug(" GalleryLimit,  count=" + count + ", pos=" + pos + ", triggerSurplus=" + mTriggerLimitSurplusCount);
                            // Example: with 20 items and a surplus of 3, only the child at
                            // position 17 fires the callback when it attaches; the test is an
                            // exact match, so children at other positions do nothing.
                            if (count - pos == mTriggerLimitSurplusCount) {
                                AppLog.info(" GalleryLimit,  onLoadMore ");
                                mLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
                @Override
                public void onChildViewDetachedFromWindow(View child) {}
            });
        }
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    private boolean isTriggerLimit() {
        return mTriggerLimitSurplusCount > 0;
    }

    public void setLoadMoreListener(ILoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public interface onItemClickListener<E> {
        void onItemClick(View view, int index, E object);
    }
}
