/*
 * A watermark that draws an image file using the position and transform held in Mark's matrix.
 * setImagePath reads only the image bounds to size the mark, and onDraw gets the pixels through
 * getBitmap. getBitmap keeps decoded bitmaps in a static map of weak references keyed by path, and
 * decodes the file again once a bitmap has been collected.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageMark extends Mark{

    static final String TAG = "ImageMark";

    protected String mKey; // this like as the image's Id
    protected String mImagePath;
    private static HashMap<String, WeakReference<Bitmap>> mBitmapCache;

    public ImageMark() {
        mType = "image";
        // The cache is static, but each constructor replaces it with an empty map, dropping
        // bitmaps cached by earlier marks; getBitmap needs at least one ImageMark built first, or
        // the map is null.
        mBitmapCache = new HashMap<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null){
            Log.e(TAG, "canvas = null");
            return;
        }

        Bitmap bm = getBitmap(mImagePath);
        if (bm == null){
            Log.e(TAG, "Failed load bitmap " + mImagePath);
            return;
        }

        canvas.drawBitmap(bm, mMatrix, mPaint);
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; if decoding
        // fails they are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImagePath, options);

        mWidth = options.outWidth;
        mHeight = options.outHeight;
    }

    public static Bitmap getBitmap(String path){
        if (path == null) return null;

        Bitmap bm;
        WeakReference<Bitmap> cacheBm = mBitmapCache.get(path);
        if (cacheBm == null){
            bm = BitmapFactory.decodeFile(path);
            if (bm == null){
                Log.e(TAG, "Failed decode file " + path);
                return null;
            }
            mBitmapCache.put(path, new WeakReference<Bitmap>(bm));
            return bm;
        }

        // The garbage collector may have cleared the weak reference, so a null here means decode
        // again and re-cache.
        bm =  cacheBm.get();
        if (bm == null) {
            bm = BitmapFactory.decodeFile(path);
            if (bm == null){
                Log.e(TAG, "Failed decode file " + path);
                return null;
            }
            mBitmapCache.put(path, new WeakReference<Bitmap>(bm));
        }
        return bm;
    }
}
