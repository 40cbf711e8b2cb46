/*
 * Shows the decal icons of a DecalsCollect as a horizontal strip, and scrolls to the centre and
 * reports whichever item the user taps. The nested adapter keeps no copy of the data: it reads the
 * outer view's mDecalsCollect field on every count and bind, so setDecalsCollect only swaps that
 * field and notifies. Each holder catches clicks on its item view, looks up the bean at its
 * position through the adapter, and hands both to preformDecalsItem. That method scrolls the view
 * to the centre, then calls the OnSelectItemListener if one is set. Item margins depend on a view
 * type chosen from the item's position.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import us.renbenix.bestie.edit.R;
import us.renbenix.resource.bean.DecalsBean;
import us.renbenix.resource.bean.DecalsCollect;
import android.text.TextUtils;
import android.view.ViewGroup;
import java.util.List;
import us.renbenix.bestie.utils.UIUtils;

public class DecalsRecyclerView extends RecyclerView {

    LinearLayoutManager linearLayoutManager;
    DecalsRecyclerView.DecalsAdapter mDecalsAdapter;
    /**
     * Read by the adapter on every getItemCount and getDecalsBean call; while null the strip shows
     * no items.
     */
    DecalsCollect mDecalsCollect;
    /**
     * Optional; when null, a tap still scrolls the item to the centre but no one is told.
     */
    DecalsRecyclerView.OnSelectItemListener mOnSelectItemListener;

    public DecalsRecyclerView(Context context) {
        this(context, null);
    }

    public DecalsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    /**
     * Runs from the constructor, so the adapter exists before setDecalsCollect can notify it.
     */
    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        setHasFixedSize(true);
        setLayoutManager(linearLayoutManager);
        setBackgroundColor(getResources().getColor(R.color.edit_bottom_bar_bg));
        mDecalsAdapter = new DecalsRecyclerView.DecalsAdapter(this);
        setAdapter(mDecalsAdapter);
    }

    public void setDecalsCollect(DecalsCollect decalsCollect) {
        mDecalsCollect = decalsCollect;
        // Needed because the adapter only reads mDecalsCollect on demand and would otherwise keep
        // showing the old rows.
        mDecalsAdapter.notifyDataSetChanged();
    }

    public void setOnSelectItemListener(DecalsRecyclerView.OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Lets the base class scroll, but always reports the event as consumed, whatever the
        // superclass returned.
        super.onTouchEvent(e);
        return true;
    }

    /**
     * Scrolls first, then notifies. The bean may be null when the holder's position lies outside
     * the current list.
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
        // Both rects are in screen coordinates, so the gap between their centres is the scroll
        // distance. For example, an item centred at x=700 in a list centred at x=540 gives dx=160,
        // which moves the item to the middle. Only visible parts are measured, so a clipped item
        // is centred by its visible part.
        Rect holderRect = new Rect();
        v.getGlobalVisibleRect(holderRect);
        Rect recyclerViewRect = new Rect();
        getGlobalVisibleRect(recyclerViewRect);
        int dx = holderRect.centerX() - recyclerViewRect.centerX();
        smoothScrollBy(dx, 0);
    }

    public static class DecalsAdapter extends RecyclerView.Adapter<DecalsAdapter.ViewHolder> {

        public static final int TYPE_START_VIEW = 0;
        public static final int TYPE_MID_VIEW = 1;
        public static final int TYPE_END_VIEW = 2;
        public static final int TYPE_START_END_VIEW = 3;

        final DecalsRecyclerView recyclerView;

        public DecalsAdapter(DecalsRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemViewType(int position) {

            // One item gets both outer margins. Otherwise the first and last items get the end
            // types and the rest are mid. With three items: 0 is START, 1 is MID, 2 is END.
            int itemType = TYPE_MID_VIEW;

            int itemCount = getItemCount();
            if (itemCount == 1) {
                itemType = TYPE_START_END_VIEW;
            } else if (position == 0) {
                itemType = TYPE_START_VIEW;
            } else if (position == itemCount - 1) {
                itemType = TYPE_END_VIEW;
            }
            return itemType;
        }

        public View createItemView(int viewType) {

            // p8 holds the pixel size of 4dp and p16 twice that, 8dp.
            int p8 = UIUtils.getUtil().dpToPixel(4.0f);
            int p16 = p8 * 2;
            DecalsImageLoader itemImageView = new DecalsImageLoader(recyclerView.getContext());
            itemImageView.setBackgroundResource(R.drawable.edit_decals_bg);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
            // Top and bottom always use p16. Neighbours meet with p8 + p8, which equals the p16
            // outer gap, so spacing is even along the whole strip.
            switch (viewType) {
                case TYPE_START_VIEW:
                    layoutParams.setMargins(p16, p16, p8, p16);
                    break;
                case TYPE_MID_VIEW:
                    layoutParams.setMargins(p8, p16, p8, p16);
                    break;
                case TYPE_END_VIEW:
                    layoutParams.setMargins(p8, p16, p16, p16);
                    break;
                case TYPE_START_END_VIEW:
                    layoutParams.setMargins(p16, p16, p16, p16);
                    break;
            }
            itemImageView.setLayoutParams(layoutParams);
            return itemImageView;
        }

        @Override
        public DecalsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // createItemView always returns a DecalsImageLoader, which the ViewHolder constructor
            // casts to.
            View v = createItemView(viewType);
            DecalsAdapter.ViewHolder vh = new DecalsAdapter.ViewHolder(this, v);
            return vh;
        }

        @Override
        public void onBindViewHolder(DecalsAdapter.ViewHolder viewHolder, int position) {
            DecalsBean decalsBean = getDecalsBean(position);
            // Only a bean with a non-empty icon URL triggers an image load.
            if (null != decalsBean && !TextUtils.isEmpty(decalsBean.getIconUrl())) {
                viewHolder.mEditDecalsIcon.setImageUrl(decalsBean.getIconUrl());
            }
        }

        @Override
        public int getItemCount() {
            // Zero when no collect is set or its list is null or empty; otherwise the list size.
            int count = 0;
            if (recyclerView.mDecalsCollect != null) {
                List<DecalsBean> collects = recyclerView.mDecalsCollect.getCollects();
                if (collects != null && !collects.isEmpty()) {
                    count = collects.size();
                }
            }

            return count;
        }

        /**
         * Returns null for no data or any position outside 0..size-1, so onClick can pass null on
         * to the listener.
         */
        final DecalsBean getDecalsBean(int position) {
            DecalsBean decalsBean = null;

            if (recyclerView.mDecalsCollect != null) {
                List<DecalsBean> list = recyclerView.mDecalsCollect.getCollects();
                if (list != null && !list.isEmpty() && position < list.size() && position >= 0) {
                    decalsBean = list.get(position);
                }
            }
            return decalsBean;
        }

        /**
         * 装饰图标控制Holder
         */
        public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

            final DecalsAdapter adapter;
            DecalsImageLoader mEditDecalsIcon;

            public ViewHolder(DecalsAdapter adapter, View itemView) {
                super(itemView);

                this.adapter = adapter;
                // The item view itself is the icon; this relies on createItemView building a
                // DecalsImageLoader.
                mEditDecalsIcon = (DecalsImageLoader) itemView;

                itemView.setOnClickListener(this);
                itemView.setOnTouchListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clears the pressed state set in onTouch before handling the tap.
                setViewPressed(v, false);
                DecalsBean decalsBean = adapter.getDecalsBean(getPosition());
                adapter.recyclerView.preformDecalsItem(v, decalsBean);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressed state is set by hand so the item background shows touch feedback.
                // Returning false lets the click listener still receive the gesture.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    setViewPressed(v, true);
                }
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    setViewPressed(v, false);
                }
                return false;
            }

            private void setViewPressed(View v, boolean pressed) {
                v.setPressed(pressed);
                v.invalidate();
            }
        }
    }

    public interface OnSelectItemListener {
        public void selectDecalsItem(DecalsBean decalsBean);
    }
}
