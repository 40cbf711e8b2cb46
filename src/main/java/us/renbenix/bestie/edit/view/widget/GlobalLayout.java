/*
 * Calls the subclass hook onFinishLayout once, after the first global layout pass following
 * construction. The constructor registers a listener on the ViewTreeObserver, and that listener
 * removes itself before calling the hook, so later layout passes don't call it again.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public abstract class GlobalLayout extends RelativeLayout {

    private ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            unregisterGlobalLayout();
            onFinishLayout();
        }
    };

    public GlobalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerGlobalLayout();
    }

    private void registerGlobalLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    final void unregisterGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16 on; older platforms only offer the older
        // name removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(mListener);
        }
    }

    abstract void onFinishLayout();
}
