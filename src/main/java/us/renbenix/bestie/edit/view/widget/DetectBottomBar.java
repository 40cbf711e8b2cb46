/*
 * Bottom bar for the detect screen: inflates its layout into itself and turns a tap on the cancel
 * button into a cancelDetect call.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import us.renbenix.bestie.edit.R;

public class DetectBottomBar extends RelativeLayout {

    DetectBottomBar.OnDetectBottomBarActionListener mOnDetectBottomBarActionListener;
    /**
     * Forwards only when a listener has been set; with none, a tap does nothing.
     */
    private OnClickListener mOnCancelListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOnDetectBottomBarActionListener != null) {
                mOnDetectBottomBarActionListener.cancelDetect();
            }
        }
    };

    public DetectBottomBar(Context context) {
        this(context, null);
    }

    public DetectBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this bar as root, inflate attaches the layout to the bar, so view is the bar and
        // the lookup searches the inflated children.
        View view = inflate(context, R.layout.view_edit_detect_bottom_bar, this);

        View cancel = view.findViewById(R.id.edit_cancel);
        cancel.setOnClickListener(mOnCancelListener);
    }

    public void setOnDetectBottomBarActionListener(DetectBottomBar.OnDetectBottomBarActionListener onDetectBottomBarActionListener) {
        mOnDetectBottomBarActionListener = onDetectBottomBarActionListener;
    }

    public interface OnDetectBottomBarActionListener {
        public void cancelDetect();
    }
}
