/*
 * A mosaic brush picker: a horizontal list of brush types plus an eraser button, both reporting
 * the user's choice to one listener as a position. The constructor inflates the layout, looks up
 * the views, then builds the list, and that order matters because the list setup uses the recycler
 * found in the lookup step. An eraser tap selects the button and reports ERASER_POSITION. A list
 * tap centres the item, deselects the eraser, clears the brush's "new" mark and reports the item's
 * position.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;
import us.renbenix.bestie.edit.view.adapter.MosaicAdapter;
import us.renbenix.bestie.utils.FindViewById;

public class MosaicBottomBar extends BaseBottomBar implements MosaicAdapter.OnItemClickListener {
    /**
     * Sent to the adapter and the listener when the eraser is chosen; it lies outside the range of
     * list positions, which start at zero.
     */
    public static final int ERASER_POSITION = -1;
    ImageButton mEditEraser;
    RecyclerView mEditRecycler;
    LinearLayoutManager mLinearLayoutManager;
    MosaicAdapter mMosaicAdapter;

    OnMosaicBottomBarActionListener mOnRecyclerBottomBarActionListener;

    /**
     * Marks the eraser button selected and gives -1 to the adapter's selection before telling the
     * listener, so both agree the eraser is active.
     */
    View.OnClickListener mOnEraserListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setSelectedEraser(true);
            setSelectItem(ERASER_POSITION);
            if(mOnRecyclerBottomBarActionListener != null) {
                mOnRecyclerBottomBarActionListener.selectItem(ERASER_POSITION);
            }
        }
    };


    public MosaicBottomBar(Context context) {
        this(context, null);
    }

    public MosaicBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views must exist before initFindViewById looks them up, and initRecyclerView relies on
        // mEditRecycler being set there.
        inflate(context, R.layout.view_moasic_bottom_bar, this);
        initFindViewById();
        initRecyclerView();
    }


    @Override
    protected void initFindViewById() {
        super.initFindViewById();
        mEditBottomBar = FindViewById.findViewById(this, R.id.edit_bottom_bar);
        mEditRecycler = (RecyclerView) FindViewById.findViewById(this, R.id.edit_recycler);
        mEditEraser = (ImageButton) FindViewById.findViewById(this, R.id.edit_mosaic_eraser);
        mEditEraser.setOnClickListener(mOnEraserListener);
    }

    /**
     * Relies on the adapter built in initRecyclerView; the whole list is redrawn afterwards.
     */
    public void setRecyclerData(List<MosaicTypeBean> data) {
        mMosaicAdapter.setMoasicData(data);
        mMosaicAdapter.notifyDataSetChanged();
    }


    public void setSelectItem(int position) {
        mMosaicAdapter.setSelectItem(position);
    }


    public void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);
        mEditRecycler.setHasFixedSize(true);
        mEditRecycler.setLayoutManager(mLinearLayoutManager);
        // Starts with no data; setRecyclerData fills it later.
        mMosaicAdapter = new MosaicAdapter(getContext(), null);
        mMosaicAdapter.setOnItemClickListener(this);
        mEditRecycler.setAdapter(mMosaicAdapter);
    }

    public void setOnRecyclerBottomBarActionListener(OnMosaicBottomBarActionListener recyclerBottomBarActionListener) {
        mOnRecyclerBottomBarActionListener = recyclerBottomBarActionListener;
        if(mMosaicAdapter != null) {
            // A null listener also detaches this bar from item taps, so taps stop scrolling and
            // clearing "new" marks until a non-null listener is set again.
            mMosaicAdapter.setOnItemClickListener(recyclerBottomBarActionListener == null ? null : this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Runs before the listener is told, so the bar's own state is settled when it reacts.
        smoothScrollToCenter(view);
        setSelectedEraser(false);
        handleChristmas(position);
        mMosaicAdapter.notifyDataSetChanged();
        if(mOnRecyclerBottomBarActionListener != null) {
            mOnRecyclerBottomBarActionListener.selectItem(position);
        }
    }

    public void setSelectedEraser(boolean select) {
        mEditEraser.setSelected(select);
    }

    // Scrolls the list so that the clicked item moves to its horizontal centre.
    private void smoothScrollToCenter(View view) {
        // Both rectangles are in screen coordinates, so their centres compare directly; for
        // example, an item centred at x=300 in a list centred at x=200 scrolls the list by 100
        // pixels.
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);

        Rect rect = new Rect();
        mEditRecycler.getGlobalVisibleRect(rect);

        mEditRecycler.smoothScrollBy(viewRect.centerX() - rect.centerX(), 0);
    }

    private void handleChristmas(int position) {
        MosaicTypeBean bean = mMosaicAdapter.getItem(position);
        // The "new" mark is cleared on the first tap, so later taps skip this block; each
        // recognised brush name saves its own "clicked" preference.
        if(bean != null && bean.isBrushNew()) {
            bean.setBrushNew(false);
            if(bean.getBrushStatistics().equals("deer")) {
                EditPreference.setBrushDeerClicked(getContext(), true);
            }
            if(bean.getBrushStatistics().equals("bell")) {
                EditPreference.setBrushBellClicked(getContext(), true);
            }
            if(bean.getBrushStatistics().equals("lollipop")) {
                EditPreference.setBrushLollipopClicked(getContext(), true);
            }
            if(bean.getBrushStatistics().equals("tree")) {
                EditPreference.setBrushTreeClicked(getContext(), true);
            }
        }
    }

    /**
     * Receives the tapped item's position, or ERASER_POSITION for the eraser.
     */
    public interface OnMosaicBottomBarActionListener {
        public void selectItem(int position);
    }
}
