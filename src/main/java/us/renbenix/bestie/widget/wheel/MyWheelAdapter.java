/*
 * Supplies one centred 18 sp TextView for each string: white for the position equal to the current
 * beauty level, wheel_gray for the rest.
 */
package us.renbenix.bestie.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import us.renbenix.bestie.widget.R;

/**
 * The labels of a {@link WheelView}; the label of the current beauty level stands out.
 */
public class MyWheelAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mItems;
    /**
     * -1 matches no position, so no label is white until a level is set.
     */
    private int mCurBeautyLevel = -1;

    public MyWheelAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items;
    }

    public void setCurBeautyLevel(int level) {
        mCurBeautyLevel = level;
        // The change notification lets a registered observer, such as WheelView's, rebuild the
        // labels with the new colours.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // 6 dp in pixels, rounded: at density 3 this gives 18 px above and below.
            int padding = Math.round(6 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
        }
        textView.setText(mItems.get(position));
        // The colour is set on every call, since a reused view keeps the colour of its last
        // position.
        textView.setTextColor(position == mCurBeautyLevel
                ? Color.WHITE : mContext.getResources().getColor(R.color.wheel_gray));
        return textView;
    }
}
