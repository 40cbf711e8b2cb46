/*
 * Binds filter thumbnails for the camera's filter strip, reusing the base FilterAdapter's list,
 * selection fields and view holder and overriding only the item layout, the lock rule and row
 * binding. The lock icon depends on the stored multi-grid choice, and the cover overlay is held
 * back for the first row, or for every row through setShowConver.
 */
package us.renbenix.selfie.camera.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterAdapter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.selfie.camera.R;

public class CameraFilterAdapter extends FilterAdapter {
    protected boolean mShowConver = true;

    public CameraFilterAdapter(Context context, List<Filter> filterList) {
        super(context, filterList);
    }


    @Override
    public int getItemLayoutRes() {
        return R.layout.layout_camera_filter_item;
    }

    /**
     * A filter counts as locked only if FilterProvider reports its key locked and the stored grid
     * position converts to a single-grid type; in any multi-grid mode every filter shows unlocked.
     */
    @Override
    protected boolean isFilterLocked(Context ctx, Filter filter) {
        MultiGridType type = MultiGridType.convert(CameraPreference.getMultiGridPosition(ctx, -1));
        boolean isLocked = FilterProvider.isLocked(ctx,filter.getKey()) && type.isSingle();
        return isLocked;
    }

    /**
     * The first row never gets the cover: position 0 gives false, while position 3 gives true as
     * long as mShowConver is set.
     */
    protected boolean isShowConver(int position) {
        return position != 0 && mShowConver;
    }

    public void setShowConver(boolean showConver) {
        mShowConver = showConver;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Filter filter = mEffectArray.get(position);

        if (isFilterLocked(mContext,filter)) {
            holder.mLockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mLockIcon.setVisibility(View.GONE);
        }
        holder.mEffectIcon.setImageResource(filter.getPicture());
        holder.mEffectIcon.setText(filter.getValue() + "");
        holder.mEffectIcon.setCover(isShowConver(position));
        holder.mEffectName.setText(filter.getName());
        // Every row is cleared first because holders are recycled; only the row at the inherited
        // selected position is marked and kept as mSelectItem.
        holder.setSelected(false);
        if (position == mSelectPosition) {
            mSelectItem = holder;
            mSelectItem.setSelected(true);
        }

    }
}
