package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View.MeasureSpec;
import android.view.WindowManager;

/**
 * Measures a 3:4 picture area. On a narrow screen the area takes the full width and its height
 * follows; on a wide screen it is shrunk to three quarters of the screen height, so the bars
 * around it keep their room.
 */
public class FixRateMeasureHelper {

    /**
     * Full width, height from the ratio.
     */
    public static final int MODE_FILL_WIDTH = 0;
    /**
     * Shrunk to the screen height.
     */
    public static final int MODE_AT_MOST = 1;

    /**
     * Screens whose width to height is at most this take the full width.
     */
    public static final float MODE_SWITCH_RATIO = 0.625f;

    /**
     * Width to height of the picture area.
     */
    public static final float DEFAULT_RATIO = 3 / 4f;

    protected int mMeasureMode = MODE_AT_MOST;
    protected int mScreenHeight;

    public void computeMeasureMode(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        mScreenHeight = dm.heightPixels;
        mMeasureMode = dm.widthPixels * 1.0f / mScreenHeight <= MODE_SWITCH_RATIO ? MODE_FILL_WIDTH : MODE_AT_MOST;
    }

    public Size getMeasureSize(int widthMeasureSpec) {
        if (mMeasureMode == MODE_FILL_WIDTH) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            return new Size(width, Math.round(width / DEFAULT_RATIO));
        }
        int height = Math.round(mScreenHeight * DEFAULT_RATIO);
        return new Size(Math.round(height * DEFAULT_RATIO), height);
    }

    /**
     * @param fullWidth true to take the full width whatever the screen
     */
    public Size getMeasureSize(int widthMeasureSpec, boolean fullWidth) {
        if (!fullWidth) {
            return getMeasureSize(widthMeasureSpec);
        }
        int mode = mMeasureMode;
        mMeasureMode = MODE_FILL_WIDTH;
        Size size = getMeasureSize(widthMeasureSpec);
        mMeasureMode = mode;
        return size;
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
