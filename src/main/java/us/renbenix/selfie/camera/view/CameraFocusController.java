/*
 * Forwards focus start, success and failure positions, and resets, to a FocusLayout, and exposes
 * the focus circle radius read from a dimension resource at construction. setFocusLayout must be
 * called before any focus method, because each one calls mFocusLayout directly.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.content.res.Resources;

import us.renbenix.selfie.camera.R;

/**
 * 焦点的显示, 以及对焦成功与失败的显示
 */
public class CameraFocusController {
    private FocusLayout mFocusLayout;
    private int mFocusCircleRadius;

    public CameraFocusController(Context context) {
        Resources resources = context.getResources();
        mFocusCircleRadius = resources.getDimensionPixelSize(R.dimen.focus_circle_radius);
    }

    public void focusStart(float x, float y) {
        mFocusLayout.focusStart(x, y);
    }


    public void focusSuccess(float x, float y) {
        mFocusLayout.focusSuccess(x, y);
    }

    public void focusFailed(float x, float y) {
        mFocusLayout.focusFailed(x, y);
    }

    public void resetFocus() {
        mFocusLayout.resetFocus();
    }

    public void setFocusLayout(FocusLayout focusLayout) {
        mFocusLayout = focusLayout;
    }

    public int getFocusCircleRadius() {
        return mFocusCircleRadius;
    }
}
