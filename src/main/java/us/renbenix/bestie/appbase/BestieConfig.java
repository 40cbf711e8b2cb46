package us.renbenix.bestie.appbase;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Camera limits that depend on the device: how many faces are tracked and how large previews and
 * preview pictures may be.
 */
public class BestieConfig {

    private static final int MAX_FACE_COUNT = 3;

    /**
     * A phone that failed the GPU check tracks one face only.
     */
    public static int getMaxFaceCount(Context context) {
        return BestieAppPreference.isPhoneInPoolPerf(context) ? 1 : MAX_FACE_COUNT;
    }

    /**
     * The preview's short side needs be no larger than the screen's short side.
     */
    public static int getMaxPreviewLength(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * A picture of the given longest side is shown at most at the screen's long side.
     */
    public static int getMaxPreviewPictureLength(Context context, int length) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(length, Math.max(metrics.widthPixels, metrics.heightPixels));
    }
}
