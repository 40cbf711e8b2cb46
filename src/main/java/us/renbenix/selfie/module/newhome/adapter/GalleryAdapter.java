/*
 * Shows AlbumMediaItem images in a RecyclerView grid, loading each file path through the supplied
 * Glide RequestManager with a shared placeholder and a padding value from GalleryUtil. Data
 * arrives through addData, which appends without notifying the view, or reloadData, which replaces
 * the contents and notifies; clear empties the list and drops the placeholder. Clicks are passed
 * to the registered listener with the position and item, the position being read back from the
 * item view's tag.
 */
package us.renbenix.selfie.module.newhome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;
import us.renbenix.selfie.module.newhome.util.GalleryUtil;
import us.renbenix.selfie.widget.recycler.CommonRecyclerView;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * Stays null until addData or reloadData runs; getItemCount reports 0 meanwhile, so binding
     * never sees a null list.
     */
    protected List<AlbumMediaItem> mDatas;
    protected RequestManager mRequestManager;
    protected CommonRecyclerView.onItemClickListener mClickListener;
    protected Drawable            mPlaceHolder;
    private   int                 paddingDp = 0;
    private   Context             mContext;

    public GalleryAdapter(Context context, RequestManager requestManager) {
        mContext = context;
        mRequestManager = requestManager;
        mPlaceHolder = GalleryUtil.getPlaceHolder();

        paddingDp = GalleryUtil.Padding;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.layout_homerecycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AlbumMediaItem albumMedia = mDatas.get(position);

        ImageView imageView = holder.imageView;

        int padding = paddingDp;

        // Positions cycle through three columns: column 0 doubles its left padding and column 2
        // its right. With padding 4, positions 0, 1 and 2 get left/right padding of 8/4, 4/4 and
        // 4/8.
        int i = position % 3;
        if (i == 0) {
            imageView.setPadding(padding * 2, padding, padding, padding);
        } else if (i == 1) {
            imageView.setPadding(padding, padding, padding, padding);
        } else {
            imageView.setPadding(padding, padding, padding * 2, padding);
        }

        mRequestManager
                .load(albumMedia.filePath)
                .centerCrop()
                .dontAnimate()
                .placeholder(mPlaceHolder)
                .into(imageView);

        // The position is stored on the view at bind time and read in the click handler, so a
        // click reports the position from the latest bind of that view.
        holder.itemView.setTag(R.id.recycler_item_imageview, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag(R.id.recycler_item_imageview);
                if (mClickListener != null) {
                    mClickListener.onItemClick(view, pos, mDatas.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = mDatas != null ? mDatas.size() : 0;
        return size;
    }

    public void addData(List<AlbumMediaItem> newDatas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(newDatas);
        AppLog.debug(" GalleryTag dataSize: " + mDatas.size() + ", newSize: " + (newDatas == null ? 0 : newDatas.size()));
    }

    /**
     * Keeps the same list object and clears it instead of replacing it, then notifies so every
     * visible item is rebound.
     */
    public void reloadData(List<AlbumMediaItem> newDatas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CommonRecyclerView.onItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_imageview);
        }
    }

    /**
     * After this call, binds pass a null placeholder to Glide.
     */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mPlaceHolder = null;
    }
}
