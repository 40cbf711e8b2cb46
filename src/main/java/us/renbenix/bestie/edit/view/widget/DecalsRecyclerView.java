package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import us.renbenix.bestie.edit.R$color;
import us.renbenix.resource.bean.DecalsBean;
import us.renbenix.resource.bean.DecalsCollect;

/**
 * Horizontal strip of decal icons. A tap scrolls that icon to the centre and passes its bean to
 * the listener.
 */
public class DecalsRecyclerView extends RecyclerView {

    LinearLayoutManager linearLayoutManager;
    DecalsRecyclerView$DecalsAdapter mDecalsAdapter;
    DecalsCollect mDecalsCollect;
    DecalsRecyclerView$OnSelectItemListener mOnSelectItemListener;

    public DecalsRecyclerView(Context context) {
        this(context, null);
    }

    public DecalsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        setHasFixedSize(true);
        setLayoutManager(linearLayoutManager);
        setBackgroundColor(getResources().getColor(R$color.edit_bottom_bar_bg));
        mDecalsAdapter = new DecalsRecyclerView$DecalsAdapter(this);
        setAdapter(mDecalsAdapter);
    }

    /**
     * The adapter reads mDecalsCollect on every call and keeps no copy, so a full refresh follows.
     * Null shows an empty strip.
     */
    public void setDecalsCollect(DecalsCollect decalsCollect) {
        mDecalsCollect = decalsCollect;
        mDecalsAdapter.notifyDataSetChanged();
    }

    public void setOnSelectItemListener(DecalsRecyclerView$OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
    }

    /**
     * Always reports the event as consumed, so touches on the strip never reach parent views, even
     * when RecyclerView declines them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        return true;
    }

    /**
     * The scroll starts before the listener runs. decalsBean is null if the tapped position was
     * out of range.
     */
    final void preformDecalsItem(View v, DecalsBean decalsBean) {
        smoothScrollToCenter(v);

        if (mOnSelectItemListener != null) {
            mOnSelectItemListener.selectDecalsItem(decalsBean);
        }
    }

    /**
     * 移动item到列表中央
     */
    private void smoothScrollToCenter(View v) {
        Rect holderRect = new Rect();
        v.getGlobalVisibleRect(holderRect);
        Rect recyclerViewRect = new Rect();
        getGlobalVisibleRect(recyclerViewRect);
        // Both rects are in screen coordinates, so their offsets cancel. Example: item centre 500,
        // list centre 360 gives dx 140, which moves the item left onto the centre.
        int dx = holderRect.centerX() - recyclerViewRect.centerX();
        smoothScrollBy(dx, 0);
    }
}
