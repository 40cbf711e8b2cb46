package us.renbenix.bestie.edit.view.widget;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.renbenix.bestie.edit.R$drawable;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.resource.bean.DecalsBean;

/**
 * Holds no data of its own. Every count and item is read live from the owning view's
 * mDecalsCollect.
 */
public class DecalsRecyclerView$DecalsAdapter extends RecyclerView.Adapter<DecalsRecyclerView$DecalsAdapter$ViewHolder> {

    public static final int TYPE_START_VIEW = 0;
    public static final int TYPE_MID_VIEW = 1;
    public static final int TYPE_END_VIEW = 2;
    public static final int TYPE_START_END_VIEW = 3;

    final DecalsRecyclerView recyclerView;

    public DecalsRecyclerView$DecalsAdapter(DecalsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The view type chooses the margins, and edge items get a wider outer margin. Example: 3 items
     * give START, MID, END. 1 item gives START_END.
     */
    @Override
    public int getItemViewType(int position) {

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

        // p8 is 4 dp in pixels and p16 is twice that. Two neighbours' inner margins (p8 + p8)
        // equal the outer edge margin p16, so all gaps look even.
        int p8 = UIUtils.getUtil().dpToPixel(4.0f);
        int p16 = p8 * 2;
        DecalsImageLoader itemImageView = new DecalsImageLoader(recyclerView.getContext());
        itemImageView.setBackgroundResource(R$drawable.edit_decals_bg);
        // Height fills the strip and width follows the icon. Top and bottom always get p16.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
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
    public DecalsRecyclerView$DecalsAdapter$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = createItemView(viewType);
        DecalsRecyclerView$DecalsAdapter$ViewHolder vh = new DecalsRecyclerView$DecalsAdapter$ViewHolder(this, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(DecalsRecyclerView$DecalsAdapter$ViewHolder viewHolder, int position) {
        DecalsBean decalsBean = getDecalsBean(position);
        // A null bean or empty URL sends no image request, and the view keeps whatever it
        // currently shows.
        if (null != decalsBean && !TextUtils.isEmpty(decalsBean.getIconUrl())) {
            viewHolder.mEditDecalsIcon.setImageUrl(decalsBean.getIconUrl());
        }
    }

    /**
     * A null collection, null list or empty list all count as zero items.
     */
    @Override
    public int getItemCount() {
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
     * Returns null for any position outside the list, including a negative one, instead of
     * throwing.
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
}
