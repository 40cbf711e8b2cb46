package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView$Adapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.edit.R$layout;
import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.DecalsLibrary;

/**
 * Adapter for the tab strip. mSelectItem is the highlighted position and starts on the first tab.
 */
public class CollectPagerView$CollectTabAdapter extends
        RecyclerView$Adapter<CollectPagerView$CollectTabAdapter$ViewHolder> {

    private List<DecalsCollect> mCollectArray;

    private Context mContext;

    int mSelectItem = 0;

    CollectPagerView$CollectTabAdapter$OnItemClickListener mOnItemClickListener;

    public CollectPagerView$CollectTabAdapter(Context context) {
        mContext = context;
    }

    public void setDecalsLibrary(DecalsLibrary decalsLibrary) {
        // Stores the list returned by getLibrary. Changes appear only after notifyDataSetChanged.
        mCollectArray = decalsLibrary.getLibrary();
    }

    @Override
    public CollectPagerView$CollectTabAdapter$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R$layout.layout_decals_tab_item, viewGroup, false);
        return new CollectPagerView$CollectTabAdapter$ViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(CollectPagerView$CollectTabAdapter$ViewHolder viewHolder, int i) {

        DecalsCollect model = mCollectArray.get(i);

        String logoUrl = model.getLogoUrl();
        // The title is resolved by resource name on every bind.
        int titleId = mContext.getResources().getIdentifier(model.getNameResId(), "string", mContext.getPackageName());

        // The highlight is set on every bind because a recycled holder may still carry another
        // tab's highlight.
        viewHolder.setSelected(mSelectItem == i);
        viewHolder.mTabIcon.setImageUrl(logoUrl);
        viewHolder.mTabTitle.setText(titleId);
        viewHolder.mTabNew.setVisibility(isTabNew(i) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return null == mCollectArray ? 0 : mCollectArray.size();
    }

    // The "new" badge is only shown to users who are not new to the app.
    private boolean isTabNew(int position) {
        boolean isNew = false;
        boolean isOldUser = !BestieAppPreference.isNewUser(mContext);
        if (isOldUser) {
            // A collection reads as new until its tab is tapped, since TabClickListener clears the
            // flag.
            DecalsCollect model = mCollectArray.get(position);
            isNew = BestieAppPreference.isDecalsCollectNew(mContext, model.getNameResId());
        }
        return isNew;
    }

    public void setOnItemClickListener(CollectPagerView$CollectTabAdapter$OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
