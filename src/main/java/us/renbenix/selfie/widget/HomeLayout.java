/*
 * Reports size changes of a RelativeLayout to one registered listener. It skips any size involving
 * zero and any change that looks like a width/height swap from rotation. Display metrics are read
 * only for logging. The view's context must be an Activity, since it is cast to one on every size
 * change.
 */
package us.renbenix.selfie.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import us.renbenix.common.log.AppLog;

public class HomeLayout extends RelativeLayout {
    @SuppressWarnings("unused")
    public HomeLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ISizeChangedListener mSizeChangedListener;

    public interface ISizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Activity activity = (Activity) getContext();
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        AppLog.log(" onSizeChanged [" + w + "," + h + "," + oldw + "," + oldh + "],   " + outMetrics.widthPixels + "-" + outMetrics.heightPixels);
        // Any zero dimension, old or new, ends here, so the first layout after attach, from an old
        // size of 0x0, never notifies.
        if (w == 0 || h == 0 || oldw == 0 || oldh == 0) {
            return;
        }


        if (w != oldw || h != oldh) {

            // 宽高互换（旋转）时不通知
            if (oldw == h || oldh == w) {
                return;
            }

            if (mSizeChangedListener != null) {
                mSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
            }

        }
    }

    public void setSizeChangedListener(ISizeChangedListener listener) {
        mSizeChangedListener = listener;
    }

}
