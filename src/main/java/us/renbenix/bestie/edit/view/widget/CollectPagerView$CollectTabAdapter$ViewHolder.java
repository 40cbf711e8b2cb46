package us.renbenix.bestie.edit.view.widget;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.TextView;

import us.renbenix.bestie.edit.R$id;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.widget.ImageLoaderView;

/**
 * Holder for one tab. The whole item view is the click target.
 */
public class CollectPagerView$CollectTabAdapter$ViewHolder extends RecyclerView$ViewHolder implements View.OnClickListener {

    final CollectPagerView$CollectTabAdapter tabAdapter;

    public ImageLoaderView mTabIcon;
    public TextView mTabTitle;
    public View mTabNew;
    public View mTabLine;

    public CollectPagerView$CollectTabAdapter$ViewHolder(CollectPagerView$CollectTabAdapter tabAdapter, View itemView) {
        super(itemView);
        this.tabAdapter = tabAdapter;
        initFindViewById(itemView);
        itemView.setOnClickListener(this);
    }

    private void initFindViewById(View itemView) {
        mTabIcon = (ImageLoaderView) FindViewById.findViewById(itemView, R$id.tab_icon);
        mTabTitle = (TextView) FindViewById.findViewById(itemView, R$id.tab_title);
        mTabNew = FindViewById.findViewById(itemView, R$id.tab_new);
        mTabLine = FindViewById.findViewById(itemView, R$id.tab_line);
    }

    @Override
    public void onClick(View v) {
        // The selection is stored before the callback, so the redraw the listener triggers already
        // highlights this tab.
        tabAdapter.mSelectItem = getPosition();

        if (tabAdapter.mOnItemClickListener != null) {
            tabAdapter.mOnItemClickListener.onItemClick(v, tabAdapter.mSelectItem);
        }
    }

    /**
     * The item and its underline share one selected state, so their selector drawables switch
     * together.
     */
    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
        mTabLine.setSelected(selected);
    }
}
