package us.renbenix.bestie.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Static screen and text helpers on the system display metrics.
 */
public class Util {

    public static int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static float getPixelDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPixel(float dp) {
        return Math.round(dp * getPixelDensity());
    }

    /**
     * One meter is 39.37 inches of 160 dp each.
     */
    public static int meterToPixel(float meter) {
        return dpToPixel(meter * 39.37f * 160);
    }

    /**
     * The width of the text drawn at textSize sp.
     */
    public static float getTextWidth(Context context, String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }

    /**
     * The number, or 0 when the text is none.
     */
    public static int convertInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The format that the file's extension names: JPEG, PNG, or null for any other.
     */
    public static Bitmap.CompressFormat getPhotoType(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return Bitmap.CompressFormat.JPEG;
        } else if (name.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        return null;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isSimplifiedCN() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }
}
