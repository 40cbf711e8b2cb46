package us.renbenix.camerasdk.core.params;

import android.graphics.ImageFormat;
import android.hardware.camera2.params.StreamConfigurationMap;

import java.util.List;

import us.renbenix.camerasdk.core.util.PGCameraPreferenceParameters;
import us.renbenix.camerasdk.core.util.PGConvert;
import us.renbenix.camerasdk.core.util.PGSize;

/**
 * The output sizes a camera offers, per output class or image format. On Camera1 a preview
 * target (a class such as SurfaceTexture, or a YUV format) gets the preview sizes and JPEG the
 * picture sizes; on camera2 the platform map answers.
 */
public final class PGStreamConfigurationMap {
    private final StreamConfigurationMap mMap;
    private final PGSize[] mPreviewSizes;
    private final PGSize[] mPictureSizes;

    public PGStreamConfigurationMap(PGCameraPreferenceParameters parameters) {
        mMap = null;
        mPreviewSizes = toArray(parameters.getSupportedPreviewSizes());
        mPictureSizes = toArray(parameters.getSupportedPictureSizes());
    }

    public PGStreamConfigurationMap(StreamConfigurationMap map) {
        mMap = map;
        mPreviewSizes = null;
        mPictureSizes = null;
    }

    private static PGSize[] toArray(List<PGSize> sizes) {
        return sizes == null ? new PGSize[0] : sizes.toArray(new PGSize[sizes.size()]);
    }

    public <T> PGSize[] getOutputSizes(Class<T> klass) {
        return mMap != null ? PGConvert.convert(mMap.getOutputSizes(klass)) : mPreviewSizes.clone();
    }

    public PGSize[] getOutputSizes(int format) {
        if (mMap != null) {
            return PGConvert.convert(mMap.getOutputSizes(format));
        }
        switch (format) {
            case ImageFormat.JPEG:
                return mPictureSizes.clone();
            case ImageFormat.NV21:
            case ImageFormat.YUV_420_888:
                return mPreviewSizes.clone();
            default:
                return null;
        }
    }
}
