package us.renbenix.bestie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap sizes, decoding, cropping, blending and the NV21 form the face trackers read.
 */
public class BitmapUtil {

    public static void recyle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Recycles the old bitmap unless it is the one that replaces it.
     */
    public static void recyle(Bitmap old, Bitmap replacement) {
        if (old != replacement) {
            recyle(old);
        }
    }

    /**
     * A missing bitmap counts as recycled.
     */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * {width, height} of the image file, -1 each when it can't be read.
     */
    public static int[] getImgBound(String path) {
        BitmapFactory.Options options = boundsOptions();
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * {width, height} of the resource image as stored, not scaled for the screen density.
     */
    public static int[] getImgBound(Context context, int resId) {
        BitmapFactory.Options options = boundsOptions();
        options.inScaled = false;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static BitmapFactory.Options boundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /**
     * Decodes the file halving its sides until it holds at most maxNumOfPixels pixels.
     */
    public static Bitmap makeBitmap(String path, int maxNumOfPixels) {
        int[] bound = getImgBound(path);
        int sample = 1;
        while ((long) (bound[0] / sample) * (bound[1] / sample) > maxNumOfPixels) {
            sample *= 2;
        }
        return decode(path, sample);
    }

    /**
     * Decodes the file at least as large as maxWidth x maxHeight when it can, then scales it down
     * until one side fits, so that the image still covers the box. Null when it can't be read.
     */
    public static Bitmap getScaleBitmap(String path, int maxWidth, int maxHeight) {
        int[] bound = getImgBound(path);
        int sample = 1;
        while (bound[0] / (sample * 2) >= maxWidth && bound[1] / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        Bitmap bitmap = decode(path, sample);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.max((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        recyle(bitmap, scaled);
        return scaled;
    }

    private static Bitmap decode(String path, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A new bitmap: the centred square of the source, turned by orientation degrees.
     */
    public static Bitmap getGrid11Bitmap(Bitmap source, int orientation) {
        int side = Math.min(source.getWidth(), source.getHeight());
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side, matrix, true);
        return square != source ? square : source.copy(source.getConfig(), true);
    }

    /**
     * Draws the effect over the (mutable) base at the given opacity, 0 to 1, stretched to the
     * base's size.
     */
    public static void concatBitmap(Bitmap base, Bitmap effect, float alpha) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(255 * alpha));
        new Canvas(base).drawBitmap(effect, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
    }

    /**
     * The bitmap as NV21: a full-size Y plane, then V and U interleaved for each 2x2 block.
     */
    public static byte[] getNV21(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int chromaWidth = (width + 1) / 2;
        byte[] nv21 = new byte[width * height + chromaWidth * ((height + 1) / 2) * 2];
        int uvStart = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                nv21[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = uvStart + (y / 2) * chromaWidth * 2 + (x / 2) * 2;
                    nv21[uv] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
