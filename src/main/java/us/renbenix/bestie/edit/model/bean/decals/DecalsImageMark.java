/*
 * An image decal. The preview path decodes the file downsampled by a density-based sample size and
 * caches the bitmap by path through weak references. setImagePath stores width and height at that
 * reduced scale, so mMatrix and hit tests work in sampled pixels. The original path decodes the
 * file at full size, and getOriginMatrix rescales mMatrix so the full bitmap covers the same area
 * as the preview.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.Util;
import us.renbenix.common.log.AppLog;

public class DecalsImageMark extends DecalsMark {
    public static final String TAG = "DecalsImageMark";
    /**
     * Static, so every instance shares it. Values are weak, so the garbage collector may clear a
     * bitmap. A cleared entry stays in the map and causes a fresh decode on the next lookup.
     */
    private static HashMap<String, WeakReference<Bitmap>> mBitmapCache = new HashMap<String, WeakReference<Bitmap>>();

    protected String mImagePath;

    protected Matrix mOriginMatrix = new Matrix();

    public DecalsImageMark() {
        mType = "image";
    }

    /**
     * Decodes at full size on every call and does not use the cache. Returns null for a null path
     * or when decoding runs out of memory.
     */
    public static Bitmap getOriginBitmap(String imagePath) {
        /* 获取原始大小的贴纸Bitmap */
        Bitmap bitmap = null;
        if (imagePath != null) {
            try {
                final BitmapFactory.Options bfo = new BitmapFactory.Options();
                bfo.inPurgeable = true;
                bfo.inInputShareable = true;
                bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeFile(imagePath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AppLog.e("ImageMark", "Failed decode file " + imagePath);
            }
        }
        return bitmap;
    }

    public Bitmap getPreviewBitmap(String imagePath) {
        /* get preview bitmap */
        Bitmap bitmap = null;
        if (imagePath != null) {
            // A cache hit counts only when the weak reference still holds a bitmap.
            WeakReference<Bitmap> weakReference = mBitmapCache.get(imagePath);
            if (weakReference != null) {
                bitmap = weakReference.get();
                if (bitmap != null) {
                    return bitmap;
                }
            }
            try {
                int sampleSize = getSampleSize();
                AppLog.log("ImageMark decode file sampleSize = " + sampleSize);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                // decodeFile may return null. That null is cached too, and because its reference
                // yields null on the next lookup, the decode is simply tried again.
                bitmap = BitmapFactory.decodeFile(imagePath, options);

                // 放入缓存
                mBitmapCache.put(imagePath, new WeakReference<Bitmap>(bitmap));

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AppLog.e("ImageMark", "Failed decode file " + imagePath);
            }
        }
        return bitmap;
    }

    /**
     * Density below 1.5 gives 4, density from 1.5 up to 2 gives 2, and anything above 2 gives 1.
     * For example, density 3.0 gives 1 and density 2.0 gives 2. The two device flags force 2
     * regardless of density.
     */
    public static int getSampleSize() {
        // 在加载贴纸图片时根据机型来缩放图片
        float density = Util.getPixelDensity();
        int sampleSize = 1; // 缩放比例
        if (density < 1.5f) {
            sampleSize = 4;
        } else if (density <= 2f) {
            sampleSize = 2;
        }
        if (GAdapter.IS_SAMSUNG_SM_N9006_W || GAdapter.IS_YQ601) {
            sampleSize = 2;
        }
        return sampleSize;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        // Sizes come from the file's bounds divided by the same sample size the preview decode
        // uses, with integer division. For example, 1001×750 at sample size 2 gives 500×375. This
        // must run before drawing or hit testing, since both rely on mWidth and mHeight.
        int[] bounds = BitmapUtil.getImgBound(imagePath);
        int sampleSize = getSampleSize();
        mImagePath = imagePath;
        mWidth = bounds[0] / sampleSize;
        mHeight = bounds[1] / sampleSize;
        mRect.set(0, 0, (int) mWidth, (int) mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            AppLog.e("ImageMark", "canvas = null");
        } else {
            // The sampled preview bitmap is drawn directly through mMatrix, because mMatrix is
            // built for the sampled size.
            Bitmap bitmap = getPreviewBitmap(mImagePath);
            if (bitmap == null) {
                AppLog.e("ImageMark", "Failed load bitmap " + mImagePath);
            } else {
                mPaint.setAntiAlias(true);
                mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                canvas.drawBitmap(bitmap, mMatrix, mPaint);
            }
        }
    }

    /**
     * Trace with sample size 2 and mWidth 100: originWidth is 200 and offsetX is -50. That shift
     * moves the full-size center (100) onto the sampled center (50). mMatrix is then applied, and
     * the result is scaled by 0.5 about the mapped center.
     */
    public Matrix getOriginMatrix() {
        /* 获取原始大小的matrix */
        int sampleSize = getSampleSize();
        float scale = 1 / (float) sampleSize;

        float originWidth = sampleSize * mWidth;
        float originHeight = sampleSize * mHeight;

        float offsetX = (mWidth - originWidth) / 2;
        float offsetY = (mHeight - originHeight) / 2;

        float[] center = { originWidth / 2.0f, originHeight / 2.0f };

        mOriginMatrix.reset();

        mOriginMatrix.postTranslate(offsetX, offsetY); // 将中心点放在贴纸实际的中心
        mOriginMatrix.postConcat(mMatrix);
        mOriginMatrix.mapPoints(center);
        // Scaling by 1/sampleSize about the decal's on-screen center keeps the position and
        // rotation of the preview while fitting a bitmap sampleSize times larger.
        mOriginMatrix.postScale(scale, scale, center[0], center[1]);
        return mOriginMatrix;
    }

    @Override
    public void onDrawOrigin(Canvas canvas) {
        if (canvas == null) {
            AppLog.e("ImageMark", "canvas = null");
        } else {
            // The full-size bitmap is decoded again on each call and is not cached.
            Bitmap bitmap = getOriginBitmap(mImagePath);
            if (bitmap == null) {
                AppLog.e("ImageMark", "Failed load bitmap " + mImagePath);
            } else {
                mPaint.setAntiAlias(true);
                mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // 以最原始的尺寸绘制
                canvas.drawBitmap(bitmap, getOriginMatrix(), mPaint);
            }
        }
    }
}
