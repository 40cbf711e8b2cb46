/*
 * Feeds a RecyclerView of sticker thumbnails from a list given to setData and renders each
 * sticker's state: the empty choice, preset stickers loaded from local files, and downloadable
 * stickers with new, download, loading or music badges. Download progress is pushed in through
 * updateDownStatus and updateSkStatusAndDownStatus, which change the Sticker in place and redraw
 * only that row. Selection is tracked by sticker id rather than position, and taps go to a
 * StickersLayout listener with the Sticker and its index.
 */
package us.renbenix.selfie.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import us.renbenix.bestie.widget.ImageLoaderView;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.model.sticker.SkHelper;
import us.renbenix.selfie.camera.model.sticker.StickerPreset;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.widget.StickersLayout;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private Context mContext;

    List<Sticker> mStickers;

    StickersLayout.IStickerItemClickListener mStickerItemClickListener;

    /**
     * Id of the highlighted sticker, compared with each row's sticker id during binding.
     */
    private String mSelectedStickerId;

    public StickersAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View stickersItemView = LayoutInflater.from(mContext).inflate(R.layout.view_stickers_item, parent, false);

        return new ViewHolder(stickersItemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Sticker st = mStickers.get(position);
        // The none entry shows a fixed selector drawable at full opacity with every badge hidden.
        if (st.isTypeNone()) {
            holder.mIconImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIconImage.setImageResource(R.drawable.sticker_no_selector);
            holder.mIconImage.setAlpha(1.0f);
            holder.mNewView.setVisibility(View.GONE);
            holder.mDownView.setVisibility(View.GONE);
            holder.mLoadingView.setVisibility(View.GONE);
            holder.musicView.setVisibility(View.GONE);
        } else {
            holder.mIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.mIconImage.setDefaultImage(R.drawable.sticker_defaulticon);

            boolean isDownloading = st.isDownloading();

            // Dim the icon while the sticker is downloading
            holder.mIconImage.setAlpha(isDownloading ? 0.3f : 1.0f);

            if (st.isPreset()) {
                holder.mNewView.setVisibility(View.GONE);
                holder.mDownView.setVisibility(View.GONE);
                holder.mLoadingView.setVisibility(View.GONE);
                holder.musicView.setVisibility(View.GONE);
                String presetDir = SkHelper.getPresetDir(mContext);
                File iconFile = StickerPreset.getStickerIconFile(presetDir, st.getStickerId());
                String localIconUrl = iconFile.getAbsolutePath();
                holder.mIconImage.setImageUrl("file://" + localIconUrl);
            } else {
                holder.mNewView.setVisibility(st.isNew() ? View.VISIBLE : View.GONE);

                // Badges for downloadable stickers exclude each other: loading while downloading,
                // the music mark only after a successful download of a music sticker, otherwise
                // the download arrow.
                if (st.isDownloading()) {
                    holder.mDownView.setVisibility(View.GONE);
                    holder.mLoadingView.setVisibility(View.VISIBLE);
                    holder.musicView.setVisibility(View.GONE);
                } else if (st.isDownloadSucc()) {
                    holder.mDownView.setVisibility(View.GONE);
                    holder.mLoadingView.setVisibility(View.GONE);
                    holder.musicView.setVisibility(st.isMusic() ? View.VISIBLE : View.GONE);
                } else {
                    holder.mDownView.setVisibility(View.VISIBLE);
                    holder.mLoadingView.setVisibility(View.GONE);
                    holder.musicView.setVisibility(View.GONE);
                }
                holder.mIconImage.setImageUrl(st.getStickerIconUrl());
            }
        }
        // The row index is stored on the view so the shared click handler can look up the Sticker
        // when tapped.
        holder.mItemView.setTag(R.id.sticker_icon, position);

        holder.mItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.sticker_icon);
                if (mStickerItemClickListener != null) {
                    mStickerItemClickListener.onItemClick(mStickers.get(position), position);
                }
            }
        });

        // The selected state is written only when an id has been set; with none set, rows keep
        // whatever selected state they already had.
        if (!TextUtils.isEmpty(mSelectedStickerId)) {
            holder.mItemView.setSelected(mSelectedStickerId.equals(st.getStickerId()));
        }
        // Rows being downloaded are disabled, so taps on them are ignored until the status changes
        // and the row is rebound.
        holder.mItemView.setEnabled(!st.isDownloading());

    }

    @Override
    public int getItemCount() {
        return mStickers != null ? mStickers.size() : 0;
    }

    public void setData(List<Sticker> stickers) {
        mStickers = stickers;
    }

    public void setStickerItemClickListener(StickersLayout.IStickerItemClickListener listener) {
        mStickerItemClickListener = listener;
    }

    public void setSelectedStickerId(String selectId) {
        mSelectedStickerId = selectId;
    }

    /**
     * Writes the new download status into the Sticker and redraws its row; indexes at or past the
     * end are logged and dropped, and nothing happens before setData.
     */
    public void updateDownStatus(int position, int downloadStatus) {
        if (mStickers != null) {
            if (position >= mStickers.size()) {
                AppLog.log(" updateDownStatus " + position);
            } else {
                Sticker sticker = mStickers.get(position);
                sticker.setDownloadStatus(downloadStatus);
                notifyItemChanged(position);
            }
        }

    }

    /**
     * Like updateDownStatus, but also sets the sticker's status value, both before the single
     * redraw.
     */
    public void updateSkStatusAndDownStatus(int position, int skStatus, int downloadStatus) {
        if (mStickers != null) {
            if (position >= mStickers.size()) {
                AppLog.log(" updateSkStatus " + position);
            } else {
                Sticker sticker = mStickers.get(position);
                sticker.setSkStatus(skStatus);
                sticker.setDownloadStatus(downloadStatus);
                notifyItemChanged(position);
            }

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageLoaderView mIconImage;
        public View mNewView;
        public View mDownView;
        public View mLoadingView;
        public View musicView;
        public View mItemView;

        /**
         * Finds each badge view once here so binding only toggles visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIconImage = (ImageLoaderView) itemView.findViewById(R.id.sticker_icon);
            mNewView = itemView.findViewById(R.id.sticker_new);
            mDownView = itemView.findViewById(R.id.sticker_download);
            mLoadingView = itemView.findViewById(R.id.sticker_downloadinganim);
            musicView = itemView.findViewById(R.id.sticker_music);
        }

    }

}
