/*
 * A bottom bar that inflates its own layout into itself and shows one line of detail text, which
 * callers replace by passing a string resource id to setDetail.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;

public class AdjustLocationBottomBar extends RelativeLayout {
    TextView mAdjustLocationDetail;

    public AdjustLocationBottomBar(Context context) {
        this(context, null);
    }

    public AdjustLocationBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_edit_adjust_location_bottom_bar, this);
        // The lookup has to follow inflation, because the detail TextView exists only once the
        // layout has been added as children.
        initFindViewById();
    }

    private void initFindViewById() {
        mAdjustLocationDetail = FindViewById.findViewById(this, R.id.edit_adjust_location_detail);
    }

    public void setDetail(int resId) {
        mAdjustLocationDetail.setText(resId);
    }

}
