/*
 * Holds one shared set of display metrics: the system's at class load, replaced by a context's
 * when init is called. The dp conversion and screen sizes are derived from that set. getHeight
 * reads the activity's default display directly instead.
 */
package us.renbenix.bestie.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen metrics: the system's until init hands it a context, then that context's.
 */
public class UIUtils {

    private static final UIUtils sUtil = new UIUtils();

    private DisplayMetrics mMetrics = Resources.getSystem().getDisplayMetrics();

    public static UIUtils getUtil() {
        return sUtil;
    }

    public void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    public int dpToPixel(float dp) {
        // Rounds to the nearest pixel: 10 dp at a density of 2.75 is 27.5, which gives 28.
        return Math.round(dp * mMetrics.density);
    }

    public float getDensity() {
        return mMetrics.density;
    }

    public int getScreenWidth() {
        return mMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return mMetrics.heightPixels;
    }

    public int getScreenDiagonal() {
        // Squares are taken in double and the root is truncated: 1080 by 1920 gives the root of
        // 4852800, about 2202.9, so 2202.
        return (int) Math.sqrt((double) getScreenWidth() * getScreenWidth() + (double) getScreenHeight() * getScreenHeight());
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
