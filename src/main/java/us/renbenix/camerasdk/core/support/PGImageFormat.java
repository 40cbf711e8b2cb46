package us.renbenix.camerasdk.core.support;

import android.graphics.ImageFormat;

/**
 * Image formats of capture outputs, numbered as android.graphics.ImageFormat numbers them.
 */
public final class PGImageFormat {
    public static final int YUV_420_888 = ImageFormat.YUV_420_888;

    private PGImageFormat() {
    }
}
