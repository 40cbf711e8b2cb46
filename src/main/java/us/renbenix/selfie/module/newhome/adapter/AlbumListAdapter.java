/*
 * Feeds a list widget with one text row per AlbumCatalog, showing its album name. The list passed
 * to the constructor is kept by reference, so changes to it appear once the adapter is notified,
 * and rows are recycled through a ViewHolder stored as the view's tag.
 */
package us.renbenix.selfie.module.newhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;

public class AlbumListAdapter extends BaseAdapter {
    private List<AlbumCatalog> mAlbumCatalogs;
    private LayoutInflater mInflater;

    public AlbumListAdapter (Context context, List<AlbumCatalog> catalogList) {
        mInflater = LayoutInflater.from(context);
        mAlbumCatalogs = catalogList;
    }

    @Override
    public int getCount() {
        return mAlbumCatalogs.size();
    }

    @Override
    public Object getItem(int i) {
        return mAlbumCatalogs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its TextView looked up once; recycled rows take the holder
        // from their tag, so findViewById is skipped.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_home_album_list_item, null);
            viewHolder.mAlbumNameText = (TextView) convertView.findViewById(R.id.item_album_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mAlbumNameText.setText(mAlbumCatalogs.get(i).getAlbumName());
        return convertView;
    }

    public class ViewHolder {
        public TextView mAlbumNameText;
    }
}
