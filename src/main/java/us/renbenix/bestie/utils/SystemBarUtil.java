/*
 * Colours the area behind a translucent status or navigation bar by adding a plain View to the
 * activity's decor view. The view is pinned to the top or bottom and sized to the bar height from
 * the platform's own dimen resource. Each tint view is created the first time its bar is enabled,
 * and after that it is only shown or hidden. The colour setters work only once the view exists, so
 * enable a bar before you set its colour.
 */
package us.renbenix.bestie.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints a translucent status or navigation bar: a coloured view of the bar's height at the top or
 * bottom of the window's decor view.
 */
public class SystemBarUtil {

    private final Activity mActivity;
    private View mStatusBarTint;
    private View mNavigationBarTint;

    public SystemBarUtil(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Disabling a bar that was never enabled creates nothing.
        if (enabled && mStatusBarTint == null) {
            mStatusBarTint = addTintView("status_bar_height", Gravity.TOP);
        }
        if (mStatusBarTint != null) {
            mStatusBarTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (enabled && mNavigationBarTint == null) {
            mNavigationBarTint = addTintView("navigation_bar_height", Gravity.BOTTOM);
        }
        if (mNavigationBarTint != null) {
            mNavigationBarTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int colorRes) {
        // Before the bar is enabled the colour is dropped, not kept for later.
        if (mStatusBarTint != null) {
            mStatusBarTint.setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
        }
    }

    public void setNavigationBarTintResource(int colorRes) {
        if (mNavigationBarTint != null) {
            mNavigationBarTint.setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
        }
    }

    private View addTintView(String heightName, int gravity) {
        Resources res = mActivity.getResources();
        // The id is 0 when the platform has no such dimen, and the tint view then gets a height of
        // 0.
        int id = res.getIdentifier(heightName, "dimen", "android");
        View view = new View(mActivity);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, id > 0 ? res.getDimensionPixelSize(id) : 0, gravity));
        return view;
    }
}
