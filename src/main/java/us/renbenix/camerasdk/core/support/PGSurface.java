/*
 * Describes one camera output target together with its size. The target is a SurfaceTexture or
 * SurfaceHolder for preview, or a PGImageReader for pictures. Each constructor sets one source and
 * nulls the others, and getRawSurface turns that source into an android.view.Surface for the
 * Camera2 path.
 */
package us.renbenix.camerasdk.core.support;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import us.renbenix.camerasdk.core.util.PGSize;

public class PGSurface {

    private final SurfaceTexture mPreviewTexture;

    private final SurfaceHolder mPreviewHolder;

    private final PGImageReader mImageReader;

    private final PGSize mSize;


    public PGSurface(SurfaceTexture previewTexture, int width, int height) {
        // Only this constructor rejects null. A null holder leaves no source set, so getRawSurface
        // then returns null.
        if (previewTexture == null) {
            throw new IllegalArgumentException(
                    "Could not construct a Output object with null parameter");
        }
        mPreviewTexture = previewTexture;
        mSize = new PGSize(width, height);
        mPreviewHolder = null;
        mImageReader = null;
    }

    public PGSurface(SurfaceHolder previewHolder, int width, int height) {
        mSize = new PGSize(width, height);
        mPreviewHolder = previewHolder;
        mPreviewTexture = null;
        mImageReader = null;
    }

    public PGSurface(PGImageReader imageReader) {
        mImageReader = imageReader;
        mSize = new PGSize(mImageReader.getWidth(), mImageReader.getHeight());
        mPreviewHolder = null;
        mPreviewTexture = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Surface getRawSurface() {
        Surface surface = null;
        if (mPreviewTexture != null) {
            // The texture's buffer is sized to the stored size before a Surface is built on it,
            // and each call creates another Surface.
            mPreviewTexture.setDefaultBufferSize(mSize.getWidth(),
                    mSize.getHeight());
            surface = new Surface(mPreviewTexture);
        } else if (mPreviewHolder != null) {
            surface = mPreviewHolder.getSurface();
        } else if (mImageReader != null && mImageReader.getRawReader() != null) {
            surface = mImageReader.getRawReader().getSurface();

        }
        return surface;
    }

    public PGSize getSize() {
        // Returns a new PGSize on each call rather than the stored instance.
        return new PGSize(mSize.getWidth(), mSize.getHeight());
    }

    public SurfaceTexture getPreviewTexture() {
        return mPreviewTexture;
    }

    public SurfaceHolder getPreviewHolder() {
        return mPreviewHolder;
    }

    public PGImageReader getPictureReader() {
        return mImageReader;
    }

    public boolean isPreviewOutput() {
        return mPreviewTexture != null || mPreviewHolder != null;
    }

    public boolean isPictureOutput() {
        return mImageReader != null;
    }

}
