/*
 * Backs the activity's share ListView with a fixed array of ShareItem rows. The count is the array
 * length, each item's id is its position, and each row shows that item's icon and title resources.
 */
package us.renbenix.selfie.module.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import us.renbenix.camera360.selfie.R;

class ShareAdapter extends BaseAdapter {

   final PushWebViewActivity activity;
   private Context mContext;
   private ShareItem[] mShareItemArray;

   public ShareAdapter(PushWebViewActivity activity, Context context, ShareItem[] shareItemArray) {
      super();

      this.activity = activity;
      mContext = context;
      mShareItemArray = shareItemArray;
   }

   @Override
   public int getCount() {
      return mShareItemArray.length;
   }

   @Override
   public ShareItem getItem(int i) {
      return mShareItemArray[i];
   }

   @Override
   public long getItemId(int i) {
      return i;
   }

   @Override
   public View getView(int i, View view, ViewGroup viewGroup) {
      // Inflates a new row on each call without using the passed-in view, then fills its icon and
      // text from the item at position i.
      View v = LayoutInflater.from(mContext).inflate(R.layout.layout_share_list_item,viewGroup,false);

      ShareItem item = mShareItemArray[i];
      ImageView img = (ImageView)v.findViewById(R.id.icon);
      TextView textView = (TextView)v.findViewById(R.id.title);
      img.setImageResource(item.getIconDrawableId());
      textView.setText(item.getTitleId());
      return v;
   }
}
