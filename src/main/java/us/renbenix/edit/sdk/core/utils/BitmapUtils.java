/*
 * Loads images scaled down and turned upright: scalePicture reads only the bounds, picks a
 * power-of-two sample size from them, decodes at that size, shrinks the result exactly with scale,
 * then rotates it by the EXIF orientation when asked. scale recycles the bitmap it replaces, so
 * callers hold only the returned one.
 */
package us.renbenix.edit.sdk.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes the file with its longer side at most maxLength; with rotate, the EXIF orientation
     * is applied. Null when the file is no image.
     */
    public static Bitmap scalePicture(String path, int maxLength, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels. For a file
        // that is no image, sampleSize falls back to 1 and the second decode returns null, which
        // scale and rotateBitmap pass through.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // E.g. 4000x3000 with maxLength 1200 gives 2, decoding 2000x1500, which scale then brings
        // to 1200x900.
        options.inSampleSize = sampleSize(options, maxLength);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = scale(BitmapFactory.decodeFile(path, options), maxLength);
        return rotate ? rotateBitmap(bitmap, Exif.getPhotoOrientation(path)) : bitmap;
    }

    /**
     * As scalePicture(String, int, boolean), for JPEG data in memory.
     */
    public static Bitmap scalePicture(byte[] data, int maxLength, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, maxLength);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = scale(BitmapFactory.decodeByteArray(data, 0, data.length, options), maxLength);
        if (!rotate) {
            return bitmap;
        }
        // When the orientation cannot be read, degrees stays 0 and the bitmap comes back as
        // decoded.
        int degrees = 0;
        try {
            int orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateBitmap(bitmap, degrees);
    }

    /**
     * A new bitmap turned clockwise by degrees; the same bitmap for 0 or null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, negative ones included, needs no new bitmap.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The largest power of two that keeps the longer side at least maxLength.
     */
    private static int sampleSize(BitmapFactory.Options options, int maxLength) {
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The loop stops before a halving would drop the longer side below maxLength: 4000 and
        // 1000 reach 4, decoding a longer side of 1000. A maxLength of 0 or less keeps 1.
        while (maxLength > 0 && longer / (sampleSize * 2) >= maxLength) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Bitmap scale(Bitmap bitmap, int maxLength) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxLength <= 0 || longer <= maxLength) {
            return bitmap;
        }
        float ratio = maxLength / (float) longer;
        // Each side keeps at least one pixel; 4000x1 scaled to 1000 would otherwise round its
        // height to 0.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        // The old bitmap is freed only when a different one came back, because recycling the
        // returned bitmap would hand the caller a freed one.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
