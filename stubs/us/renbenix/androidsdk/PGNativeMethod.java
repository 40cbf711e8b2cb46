/*
 * Stand-in for the JNI entry points of the native image engine (a GPU renderer that can't be
 * had). Not the engine: an engine handle is made only for a non-empty licence key; for an empty
 * key the handle is 0 and every call on it refuses (false, null or 0). On a real handle the calls
 * do only the plain pixel work their names say: images go into numbered slots, effect commands and
 * parameters are accepted without changing pixels, make hands slot 0 back as the result, and the
 * result is read back as pixels or JPEG.
 */
package us.renbenix.androidsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PGNativeMethod {
    /** Usage flags of an EGL image. */
    public static final int UsageSoftwareRead = 1;
    public static final int UsageTexture = 2;
    public static final int UsageTarget = 4;

    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<Long, Engine>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    /** One engine's images: numbered input slots and the result of the last make. */
    static final class Engine {
        final Bitmap[] images = new Bitmap[16];
        Bitmap result;
        int mosaicSteps;
        int mosaicStep;
    }

    /**
     * A handle for a new engine, or 0 when the key is empty.
     */
    public static long createAndroidSDK(String key, Context context, byte[] shaderBuffer) {
        if (key == null || key.isEmpty()) {
            return 0;
        }
        long handle = NEXT_HANDLE.getAndIncrement();
        ENGINES.put(handle, new Engine());
        return handle;
    }

    public static void destroyAndroidSDK(long handle) {
        ENGINES.remove(handle);
    }

    static Engine engine(long handle) {
        return ENGINES.get(handle);
    }

    private static boolean setImage(long handle, int index, Bitmap image) {
        Engine engine = engine(handle);
        if (engine == null || image == null) {
            return false;
        }
        engine.images[index] = image.copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public static boolean setImageFromARGB(long handle, int index, int[] argb, int width, int height) {
        return engine(handle) != null && setImage(handle, index, Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
    }

    public static boolean setImageFromPath(long handle, int index, String path, float min, float max, int flag) {
        return engine(handle) != null && setImage(handle, index, BitmapFactory.decodeFile(path));
    }

    public static boolean setSupportImageFromPNGPath(long handle, int index, String path, float min, float max) {
        return setImageFromPath(handle, index, path, min, max, 0);
    }

    public static boolean setSupportImageFromPNG(long handle, int index, byte[] png) {
        return engine(handle) != null && setImage(handle, index, BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    /**
     * Crops slot index to the rect given as fractions (all -1 for none), mirrors it, turns it by
     * rotate degrees and scales its longer side down to maxSide (0 for no limit).
     */
    public static boolean adjustImage(long handle, int index, boolean swapSize, int rotate, float left, float top,
                                      float right, float bottom, boolean mirrorX, boolean mirrorY, int maxSide,
                                      boolean keep) {
        Engine engine = engine(handle);
        if (engine == null || engine.images[index] == null) {
            return false;
        }
        Bitmap image = engine.images[index];
        Rect crop = new Rect(0, 0, image.getWidth(), image.getHeight());
        if (left >= 0 && top >= 0 && right > left && bottom > top) {
            crop.set((int) (left * image.getWidth()), (int) (top * image.getHeight()),
                    (int) (right * image.getWidth()), (int) (bottom * image.getHeight()));
        }
        Matrix matrix = new Matrix();
        matrix.postScale(mirrorX ? -1 : 1, mirrorY ? -1 : 1);
        matrix.postRotate(rotate);
        int longer = Math.max(crop.width(), crop.height());
        if (maxSide > 0 && longer > maxSide) {
            matrix.postScale(maxSide / (float) longer, maxSide / (float) longer);
        }
        engine.images[index] = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height(), matrix, true);
        return true;
    }

    public static boolean setEffect(long handle, String effect) {
        return engine(handle) != null;
    }

    public static boolean setEffectParams(long handle, String effectCmd, String param) {
        return engine(handle) != null;
    }

    /**
     * Hands slot 0 back as the result.
     */
    public static boolean make(long handle) {
        Engine engine = engine(handle);
        if (engine == null || engine.images[0] == null) {
            return false;
        }
        engine.result = engine.images[0].copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public static boolean clearImage(long handle, int index) {
        Engine engine = engine(handle);
        if (engine == null) {
            return false;
        }
        engine.images[index] = null;
        return true;
    }

    public static boolean setResultImageToInput(long handle, int index) {
        Engine engine = engine(handle);
        return engine != null && setImage(handle, index, engine.result);
    }

    public static PGColorBuffer getMakedImage2Buffer(long handle) {
        Engine engine = engine(handle);
        if (engine == null || engine.result == null) {
            return null;
        }
        int width = engine.result.getWidth();
        int height = engine.result.getHeight();
        int[] pixels = new int[width * height];
        engine.result.getPixels(pixels, 0, width, 0, 0, width, height);
        return new PGColorBuffer(pixels, width, height);
    }

    public static boolean getMakedImage2JpegFile(long handle, String path, int quality) {
        Engine engine = engine(handle);
        return engine != null && save(engine.result, path, Bitmap.CompressFormat.JPEG, quality);
    }

    public static byte[] getMakedImagePreviewJpeg(long handle, int x, int y, int width, int height, int a, int b,
                                                  int quality) {
        Engine engine = engine(handle);
        if (engine == null || engine.result == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        engine.result.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * There is no screen to draw on: true when there is a result to draw.
     */
    public static boolean getMakedImage2Screen(long handle, int textureId, int width, int height, int screenWidth,
                                               int screenHeight) {
        Engine engine = engine(handle);
        return engine != null && engine.result != null;
    }

    /**
     * There is no GL texture to read from: refuses.
     */
    public static boolean setImageFromTexture(long handle, int textureId, int width, int height, int rotation,
                                              boolean flag) {
        return false;
    }

    /**
     * Takes the luminance plane of NV21 data as a grey image.
     */
    public static boolean setImageFromYUV(long handle, int index, byte[] yuv, int width, int height, float min,
                                          float max) {
        if (engine(handle) == null || yuv == null || yuv.length < width * height) {
            return false;
        }
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            int y = yuv[i] & 0xff;
            argb[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return setImageFromARGB(handle, index, argb, width, height);
    }

    /**
     * There is no EGL image: true on an engine, whose result is then read back by
     * readEGLImage2NV12ForVideoSDK.
     */
    public static boolean initBindEGLImage(long handle, int width, int height, int usage, int count) {
        return engine(handle) != null;
    }

    /**
     * The result image, scaled to width x height, as NV12 (luminance, then interleaved U and V).
     */
    public static boolean readEGLImage2NV12ForVideoSDK(long handle, int width, int height, byte[] nv12,
                                                       boolean eglImage) {
        Engine engine = engine(handle);
        if (engine == null || engine.result == null || nv12 == null || nv12.length < width * height * 3 / 2) {
            return false;
        }
        int[] argb = new int[width * height];
        Bitmap.createScaledBitmap(engine.result, width, height, true).getPixels(argb, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv12[y * width + x] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = width * height + y / 2 * width + x;
                    nv12[uv] = (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    nv12[uv + 1] = (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                }
            }
        }
        return true;
    }

    /**
     * Scales the luminance plane of src (width x height) into dst (dstWidth x dstHeight), nearest
     * pixel.
     */
    public static void scaleImageCPU(byte[] src, byte[] dst, int width, int height, int dstWidth, int dstHeight) {
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                dst[y * dstWidth + x] = src[y * height / dstHeight * width + x * width / dstWidth];
            }
        }
    }

    public static boolean stickerPreviewFrameAdjust(long handle, int index, int rotate, boolean mirrorX,
                                                    boolean keep) {
        return engine(handle) != null;
    }

    public static boolean stickerPreviewFrameReset(long handle) {
        return engine(handle) != null;
    }

    // Stickers: the sticker layers and their places are accepted; no pixels are drawn.

    public static boolean configSticker(long handle, String[] stickerConfigs) {
        return engine(handle) != null;
    }

    public static boolean configStickerOtherAttribute(long handle, String attribute) {
        return engine(handle) != null;
    }

    /**
     * Places sticker layer index (a flat slot) at x, y, with scale and rotation.
     */
    public static boolean setStickerTransform(long handle, int index, float x, float y, float z, float scaleX,
                                              float scaleY, float degree, boolean active) {
        return engine(handle) != null;
    }

    /**
     * Places layer stickerIndex of face faceIndex at x, y, with scale and rotation.
     */
    public static boolean setStickerTransform(long handle, int faceIndex, int stickerIndex, float x, float y, float z,
                                              float scaleX, float scaleY, float degree, boolean active) {
        return engine(handle) != null;
    }

    // Mosaic: the mosaic image is slot 0; strokes leave its pixels as they are.

    public static boolean setMosaicImage(long handle, String path) {
        return setImageFromPath(handle, 0, path, 0f, 1f, 0);
    }

    public static boolean setMosaicImageByPNG(long handle, String path) {
        return setImageFromPath(handle, 0, path, 0f, 1f, 0);
    }

    public static boolean setMosaicImageByBitmap(long handle, Bitmap bitmap) {
        return setImage(handle, 0, bitmap);
    }

    public static boolean setMosaicType(long handle, int type, String[] texturePaths, AssetManager assetManager) {
        return mosaic(handle) != null;
    }

    public static boolean setBrushThickness(long handle, int thickness) {
        return mosaic(handle) != null;
    }

    public static boolean drawMosaicStart(long handle) {
        return mosaic(handle) != null;
    }

    public static boolean drawMosaicAtPoints(long handle, int[] points, int length) {
        return mosaic(handle) != null;
    }

    public static boolean drawMosaicStop(long handle) {
        return mosaic(handle) != null;
    }

    /**
     * Draws the mosaic image scaled into the given bitmap.
     */
    public static boolean updatePreviewImageWithSize(long handle, Bitmap preview) {
        Bitmap mosaic = mosaic(handle);
        if (mosaic == null || preview == null || !preview.isMutable()) {
            return false;
        }
        new Canvas(preview).drawBitmap(mosaic, null, new Rect(0, 0, preview.getWidth(), preview.getHeight()), null);
        return true;
    }

    /**
     * Draws the given rect of the mosaic image into the bitmap.
     */
    public static boolean getDetailsRect(long handle, int left, int top, int right, int bottom, Bitmap bitmap) {
        Bitmap mosaic = mosaic(handle);
        if (mosaic == null || bitmap == null || !bitmap.isMutable()) {
            return false;
        }
        new Canvas(bitmap).drawBitmap(mosaic, new Rect(left, top, right, bottom),
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        return true;
    }

    public static byte[] getMosaicResult(long handle) {
        Bitmap mosaic = mosaic(handle);
        if (mosaic == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mosaic.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public static void cleanMosaicImage(long handle) {
        Engine engine = engine(handle);
        if (engine != null) {
            engine.images[0] = null;
            engine.mosaicSteps = 0;
            engine.mosaicStep = 0;
        }
    }

    public static int getMosaicImageWidth(long handle) {
        Bitmap mosaic = mosaic(handle);
        return mosaic == null ? 0 : mosaic.getWidth();
    }

    public static int getMosaicImageHeight(long handle) {
        Bitmap mosaic = mosaic(handle);
        return mosaic == null ? 0 : mosaic.getHeight();
    }

    public static boolean saveMosaicImageToStepList(long handle) {
        Engine engine = engine(handle);
        if (mosaic(handle) == null) {
            return false;
        }
        engine.mosaicStep++;
        engine.mosaicSteps = engine.mosaicStep;
        return true;
    }

    public static boolean forwardMosaicStep(long handle) {
        Engine engine = engine(handle);
        if (engine == null || engine.mosaicStep >= engine.mosaicSteps) {
            return false;
        }
        engine.mosaicStep++;
        return true;
    }

    public static boolean backwardMosaicStep(long handle) {
        Engine engine = engine(handle);
        if (engine == null || engine.mosaicStep <= 0) {
            return false;
        }
        engine.mosaicStep--;
        return true;
    }

    public static int getCurrentStepNum(long handle) {
        Engine engine = engine(handle);
        return engine == null ? 0 : engine.mosaicStep;
    }

    public static boolean setMaxMosaicStep(long handle, int maxStep) {
        return engine(handle) != null;
    }

    public static boolean saveMosaicResult(long handle, String path, int quality) {
        return save(mosaic(handle), path, Bitmap.CompressFormat.JPEG, quality);
    }

    public static boolean saveMosaicResultAsPNG(long handle, String path, int quality) {
        return save(mosaic(handle), path, Bitmap.CompressFormat.PNG, quality);
    }

    private static Bitmap mosaic(long handle) {
        Engine engine = engine(handle);
        return engine == null ? null : engine.images[0];
    }

    private static boolean save(Bitmap image, String path, Bitmap.CompressFormat format, int quality) {
        if (image == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                return image.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
