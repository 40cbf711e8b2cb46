/*
 * Shows a horizontal, scrollable row of filters inside a bottom bar and reports which one the user
 * taps. The constructor inflates the layout, finds the RecyclerView and then builds the
 * FilterAdapter, so this view receives the adapter's item clicks. A tap scrolls the tapped row
 * toward the middle of the list, rebinds the rows and passes the position to the optional action
 * listener. The other public methods pass data, value, lock and selection changes on to the
 * adapter.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterAdapter;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;

public class FilterBottomBar extends BaseBottomBar implements FilterAdapter.OnItemClickListener {

    /**
     * Found in the inflated layout by initFindViewById; initRecyclerView needs it set first.
     */
    RecyclerView mEditRecycler;

    FilterAdapter mFilterAdapter;

    LinearLayoutManager mLinearLayoutManager;

    /**
     * Optional; a tap with no listener set still scrolls and rebinds but reports nothing.
     */
    FilterBottomBar.OnRecyclerBottomBarActionListener mOnRecyclerBottomBarActionListener;


    public FilterBottomBar(Context context) {
        this(context, null);
    }

    public FilterBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of these three steps matters: the layout must exist before the RecyclerView
        // can be found, and the RecyclerView must be found before initRecyclerView attaches the
        // layout manager and adapter to it.
        inflate(context, R.layout.view_edit_filter_bottom_bar, this);
        initFindViewById();
        initRecyclerView();
    }


    @Override
    protected void initFindViewById() {
        super.initFindViewById();
        mEditRecycler = (RecyclerView) FindViewById.findViewById(this, R.id.edit_recycler);
    }

    /**
     * Replaces the adapter's list and redraws every row. The adapter exists from construction on,
     * so this is valid any time after the constructor.
     */
    public void setRecyclerData(List<Filter> recyclerData) {
        mFilterAdapter.setFilterData(recyclerData);
        mFilterAdapter.notifyDataSetChanged();
    }

    public void updateFilterValue(String filterValue) {
        mFilterAdapter.updateFilterValue(filterValue);
    }

    public void initRecyclerView() {
        // Lays the filters out left to right in a single row, not reversed.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);
        mEditRecycler.setHasFixedSize(true);
        mEditRecycler.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with null data until setRecyclerData supplies the list.
        mFilterAdapter = new FilterAdapter(getContext(), null);
        mFilterAdapter.setOnItemClickListener(this);
        mEditRecycler.setAdapter(mFilterAdapter);
    }


    public void setOnRecyclerBottomBarActionListener(FilterBottomBar.OnRecyclerBottomBarActionListener actionListener) {
        mOnRecyclerBottomBarActionListener = actionListener;
    }

    @Override
    public void onItemClick(View view, final int position) {
        smoothScrollToCenter(view);
        // Rebinds every row after the tap, before the listener is told.
        mFilterAdapter.notifyDataSetChanged();
        if (mOnRecyclerBottomBarActionListener != null) {
            mOnRecyclerBottomBarActionListener.selectItem(position);
        }
    }

    /**
     * 更新item的锁定状态
     * @param position 位置
     * @param isLock 是否锁住
     */
    public void updateFilterLockState(final int position, final boolean isLock) {
        mFilterAdapter.updateFilterLockState(position, isLock);
    }

    /**
     * Marks a row as selected from code and rebinds all rows; unlike a tap, it neither scrolls nor
     * calls the listener.
     */
    public void setCurrentFilter(int position) {
        if (mFilterAdapter != null) {
            mFilterAdapter.setSelectItemPosition(position);
            mFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both rectangles are in screen coordinates, so the difference of their centers is how far the
     * list must scroll to center the child. For example, a child centered at x=900 in a list
     * centered at x=540 gives smoothScrollBy(360, 0), which moves the content 360 px left. Only
     * the x axis is scrolled.
     */
    private void smoothScrollToCenter(View view) {
        Rect rectChild = new Rect();
        view.getGlobalVisibleRect(rectChild);//convert to screen coordinate

        Rect rectRecyclerView = new Rect();
        mEditRecycler.getGlobalVisibleRect(rectRecyclerView);

        mEditRecycler.smoothScrollBy(rectChild.centerX() - rectRecyclerView.centerX(), 0);
    }


    /**
     * Set by the bar's owner; selectItem receives the adapter position from onItemClick.
     */
    public interface OnRecyclerBottomBarActionListener {
            /**
             * 选择item回调
             * @param position item位置
             */
            void selectItem(int position);
        }
}
