/*
 * Shows a short toast whose view is a TextView inflated from toast_bestie, placed either in the
 * center or horizontally centered near the bottom. The last toast is kept so cancel() can dismiss
 * it.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import us.renbenix.bestie.utils.UIUtils;

/**
 * Toast helper
 */
public class SelfieToast {
    private static final int TOST_Y_OFFSET = 64;
    /**
     * Only the most recent toast is held, so earlier ones can't be cancelled through this object.
     */
    private Toast mToast;


    public void showTost(Context context, String msg) {
        showTost(context, msg, false);
    }

    public void showTost(Context context, String msg, boolean isCenterGravity) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_bestie, null);
        tv.setText(msg);
        mToast = new Toast(context);
        int gravity = -1;
        // Bottom toasts sit 64 dp above the bottom, converted to pixels, while centered toasts use
        // no offset.
        int y = UIUtils.getUtil().dpToPixel(TOST_Y_OFFSET);
        if (!isCenterGravity) {
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else {
            gravity = Gravity.CENTER;
            y = 0;
        }
        mToast.setGravity(gravity, 0, y);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(tv);
        mToast.show();
    }

    public void showTost(Context context, int msgId, boolean isCenterGravity) {
        showTost(context, context.getString(msgId), isCenterGravity);
    }

    public void showTost(Context context, int msgId) {
        showTost(context, msgId, false);
    }


    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
