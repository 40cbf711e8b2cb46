/*
 * Reuses GalleryAdapter's data list, click listener and placeholder but shows each image in a
 * different item layout, fitted rather than cropped, with a cross-fade and no per-column padding.
 */
package us.renbenix.selfie.module.newhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;

public class PhotosAdapter extends GalleryAdapter {

    public PhotosAdapter(Context context, RequestManager requestManager) {
        super(context, requestManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.layout_photo_item, null);
        ViewHolder holder = new ViewHolder(view);
        // The base ViewHolder constructor looks up R.id.recycler_item_imageview; imageView is
        // replaced with this layout's photo_item_img view so that binding targets the right image.
        holder.imageView = (ImageView)view.findViewById(R.id.photo_item_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AlbumMediaItem albumMediaItem = mDatas.get(position);
        ImageView imageView = holder.imageView;

        mRequestManager
                .load(albumMediaItem.filePath)
                .fitCenter().crossFade()
                .placeholder(mPlaceHolder)
                .into(imageView);
        // The photo_item_img id serves as the tag key here, matching the lookup in the click
        // handler below.
        holder.itemView.setTag(R.id.photo_item_img, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int)view.getTag(R.id.photo_item_img);
                if (mClickListener != null) {
                    mClickListener.onItemClick(view, pos, mDatas.get(pos));
                }
            }
        });
    }

    public AlbumMediaItem getDataAtPosition(int position) {
        // Returns null instead of throwing when no data is loaded or the position is negative or
        // at or past the end; with 5 items, position 5 gives null.
        return (mDatas != null && position < mDatas.size() && position >= 0) ? mDatas.get(position) : null;
    }
}
