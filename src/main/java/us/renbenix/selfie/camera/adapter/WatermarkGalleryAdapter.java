/*
 * Shows a gallery of watermark thumbnails with time-limit and new badges and a focus frame on the
 * selected entry. Each bind writes the row index back into its Watermark and tags the row with it,
 * so the one click listener given to setItemClickListener can recover the tapped item from the
 * view. The selected index lives here and starts at 1; setSelectWatermark only records it, so the
 * caller must refresh rows for the frame to move.
 */
package us.renbenix.selfie.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.Watermark;
import us.renbenix.selfie.camera.view.MarkFocusView;

public class WatermarkGalleryAdapter extends RecyclerView.Adapter<WatermarkGalleryAdapter.ViewHolder> {

    private List<Watermark> mDatas;

    private LayoutInflater mFlater;

    private View.OnClickListener mItemClickListener;
    /**
     * Index of the entry with the focus frame; entry 1, not 0, is selected before any call to
     * setSelectWatermark.
     */
    private int mSelectPosition = 1;
    private int mPrevSelectPostion  = -1;

    public WatermarkGalleryAdapter(Context context, List<Watermark> datas) {
        mDatas = datas;
        mFlater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mFlater.inflate(R.layout.view_preview_watermark_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.imageView = (ImageView) itemView.findViewById(R.id.watermark_item_img);
        viewHolder.focusView = (MarkFocusView) itemView.findViewById(R.id.watermark_item_focus);
        viewHolder.timeLimitView = itemView.findViewById(R.id.time_limit_icon);
        viewHolder.newLimitView = itemView.findViewById(R.id.new_limit_icon);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Watermark info = mDatas.get(position);
        // The Watermark is given its own index here, so handlers that read it from a tag see the
        // position from the last bind.
        info.setPosition(position);
        holder.imageView.setImageResource(info.getDrawableResid());
        if (info.isTimeLimit()) {
            holder.timeLimitView.setVisibility(View.VISIBLE);
        } else {
            holder.timeLimitView.setVisibility(View.GONE);
        }

        if (info.isNewLimit()) {
            holder.newLimitView.setVisibility(View.VISIBLE);
        } else {
            holder.newLimitView.setVisibility(View.GONE);
        }


        View view = holder.itemView;
        // A listener set after rows were bound reaches them only when they are rebound.
        if (mItemClickListener != null) {
            view.setOnClickListener(mItemClickListener);
        }
        view.setTag(R.id.watermark_item_img, info);

        boolean isSelected = isSelected(position);

        int visible = isSelected ? View.VISIBLE : View.INVISIBLE;
        MarkFocusView markFocusView = holder.focusView;
        // Visibility is set only when it changes; unselected frames use INVISIBLE so they keep
        // their layout space.
        if (visible != markFocusView.getVisibility()) {
            markFocusView.setVisibility(visible);
        }
        markFocusView.setTag(info);

    }
    private boolean isSelected(int position) {
        return mSelectPosition == position;
    }
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * An index out of range or a null list is caught and yields null instead of throwing.
     */
    public Watermark getItem(int position) {
        Watermark info = null;
        try {
            info = mDatas.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
    public void setItemClickListener(View.OnClickListener clickListener) {
        mItemClickListener = clickListener;

    }

    /**
     * Keeps the old index in mPrevSelectPostion before overwriting it; no rows are redrawn here.
     */
    public void setSelectWatermark(int position) {
        mPrevSelectPostion = mSelectPosition;
        mSelectPosition = position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public MarkFocusView focusView;
        public View timeLimitView;
        public View newLimitView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
