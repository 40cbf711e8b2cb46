package us.renbenix.camerasdk.core.support;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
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
     * The image's bytes: a camera2 YUV_420_888 frame as NV21, like a Camera1 preview frame, and
     * a JPEG as its file bytes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public byte[] getBytes() {
        if (mImage == null) {
            return mData;
        }
        Image.Plane[] planes = mImage.getPlanes();
        if (mFormat != ImageFormat.YUV_420_888) {
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        }
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        int chroma = copyPlane(planes[0], width, height, nv21, 0, 1);
        copyPlane(planes[2], width / 2, height / 2, nv21, chroma, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, chroma + 1, 2);
        return nv21;
    }

    /**
     * Copies a plane's pixels into out from offset, step bytes apart; returns the offset after
     * them.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static int copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[offset] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
                offset += step;
            }
        }
        return offset;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void close() {
        if (mImage != null) {
            mImage.close();
        }
    }
}
