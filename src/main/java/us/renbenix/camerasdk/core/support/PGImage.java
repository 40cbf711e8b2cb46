package us.renbenix.camerasdk.core.support;

import android.annotation.TargetApi;
import android.media.Image;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * One image from a PGImageReader: a camera2 Image, or on Camera1 the bytes of a preview frame or
 * a JPEG picture.
 */
public class PGImage {
    private final Image mImage;
    private final byte[] mData;
    private final int mFormat;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public PGImage(Image image) {
        mImage = image;
        mData = null;
        mFormat = image.getFormat();
    }

    public PGImage(byte[] data, int format) {
        mImage = null;
        mData = data;
        mFormat = format;
    }

    public int getFormat() {
        return mFormat;
    }

    /**
     * The image's bytes; for a camera2 Image its planes one after the other.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public byte[] getBytes() {
        if (mImage == null) {
            return mData;
        }
        Image.Plane[] planes = mImage.getPlanes();
        int size = 0;
        for (Image.Plane plane : planes) {
            size += plane.getBuffer().remaining();
        }
        ByteBuffer bytes = ByteBuffer.allocate(size);
        for (Image.Plane plane : planes) {
            bytes.put(plane.getBuffer().duplicate());
        }
        return bytes.array();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void close() {
        if (mImage != null) {
            mImage.close();
        }
    }
}
