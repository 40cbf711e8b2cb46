/*
 * Applies a background color or alpha to a Snackbar's root view and returns the same Snackbar so
 * calls can be chained. A null Snackbar is returned as is, with nothing applied.
 */
package us.renbenix.bestie.appbase;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {

    private static View  getSnackBarLayout(Snackbar snackbar) {
        return snackbar != null ? snackbar.getView() : null;
    }

    public static Snackbar colorSnackBar(Snackbar  snackbar, int color) {
        View snackBarView = getSnackBarLayout(snackbar);
        if (snackBarView != null) {
            snackBarView.setBackgroundColor(color);
        }
        return snackbar;
    }

    public static Snackbar alphaSnackBar(Snackbar  snackbar, float alpha) {
        View snackBarView = getSnackBarLayout(snackbar);
        if (snackBarView != null) {
            snackBarView.setAlpha(alpha);
        }
        return snackbar;
    }
}
