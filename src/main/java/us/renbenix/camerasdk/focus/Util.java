/*
 * Small static helpers for the focus code: integer clamping, rounding a RectF into a Rect,
 * dp-to-pixel conversion, and building the matrix that maps driver focus coordinates onto a view.
 */
package us.renbenix.camerasdk.focus;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class Util {

    /**
     * Read once, when the class loads, from the system display metrics. Later density changes are
     * not seen.
     */
    private static float sPixelDensity = Resources.getSystem().getDisplayMetrics().density;

    private Util() {
    }

    public static int clamp(int x, int min, int max) {
        // Assumes min <= max. If min is greater than max, a value above max returns max.
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static void rectFToRect(RectF rectF, Rect rect) {
        // Math.round rounds half up, so an edge at 10.5 becomes 11 and one at -10.5 becomes -10.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
    }

    public static float dpToPixel(float dp) {
        return sPixelDensity * dp;
    }


    public static int dpToPixel(int dp) {
        // The scaled value is rounded to the nearest whole pixel; with density 2.0, 3 dp gives 6.
        return Math.round(dpToPixel((float) dp));
    }

    // Maps driver coordinates (-1000..1000) to view coordinates.
    public static void prepareMatrix(Matrix matrix, boolean mirror, int displayOrientation, int viewWidth, int viewHeight) {
        // The order matters: mirror, then rotate, then scale the 2000-unit range to the view size,
        // then move the origin to the view centre. For a 1000x800 view with no mirror and rotation
        // 0, the point (1000, 1000) becomes (500, 400) after scaling and (1000, 800) after
        // translation, and (-1000, -1000) becomes (0, 0).
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }

}
