/*
 * Horizontal strip of lens items built on a RecyclerView. setRecyclerData and updateLensesValue
 * pass data to the adapter, and a tapped item is scrolled toward the strip's centre before its
 * index goes to the registered listener. The constructor inflates the layout, finds the recycler
 * and only then sets it up, since initRecyclerView uses mEditRecycler.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.view.adapter.LensesAdapter;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.resource.bean.Lenses;

public class LensesBottomBar extends BaseBottomBar implements LensesAdapter.OnItemClickListener {

    public interface OnLensesBottomBarActionListener {
        void selectItem(int index);
    }

    LensesAdapter mLensesAdapter;
    LinearLayoutManager mLinearLayoutManager;
    OnLensesBottomBarActionListener mOnLensesBottomBarActionListener;
    RecyclerView mEditRecycler;

    public LensesBottomBar(Context context) {
        this(context, null);
    }

    public LensesBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_edit_lenses_bottom_bar, this);
        initFindViewById();
        initRecyclerView();
    }

    @Override
    protected void initFindViewById() {
        super.initFindViewById();
        mEditRecycler = FindViewById.findViewById(this, R.id.edit_recycler);

    }
    /**
     * Needs the adapter built in the constructor, and refreshes the whole list.
     */
    public void setRecyclerData(List<Lenses> result){
        mLensesAdapter.setLensesData(result);
        mLensesAdapter.notifyDataSetChanged();
    }

    public void updateLensesValue(String value) {
        mLensesAdapter.updateEffectValue(value);
    }

    public void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);
        mEditRecycler.setHasFixedSize(true);
        mEditRecycler.setLayoutManager(mLinearLayoutManager);

        // The adapter holds no data until setRecyclerData is called.
        mLensesAdapter = new LensesAdapter(getContext(), null);
        mLensesAdapter.setOnItemClickListener(this);
        mEditRecycler.setAdapter(mLensesAdapter);
    }

    public void setOnLensesBottomBarActionListener(OnLensesBottomBarActionListener onLensesBottomBarActionListener) {
        mOnLensesBottomBarActionListener = onLensesBottomBarActionListener;
    }

    @Override
    public void onItemClick(View view, int index) {
        // The scroll runs even when no listener is set.
        smoothScrollToCenter(view);
        if (mOnLensesBottomBarActionListener != null) {
            mOnLensesBottomBarActionListener.selectItem(index);
        }
    }

    /**
     * Scrolls by the distance between the two visible centres in screen coordinates, e.g. an item
     * centred at 900 in a strip centred at 540 scrolls 360 px to the right; for a clipped item
     * only its visible part counts.
     */
    private void smoothScrollToCenter(View view){
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        Rect recyclerRect = new Rect();
        mEditRecycler.getGlobalVisibleRect(recyclerRect);
        mEditRecycler.smoothScrollBy(viewRect.centerX() - recyclerRect.centerX(), 0);
    }

}
