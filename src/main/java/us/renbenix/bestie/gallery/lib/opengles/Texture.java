/*
 * Holds a bitmap and a drawing size, which starts as the bitmap's but can be set apart from it.
 * Drawing scales the bitmap into the given rectangle, and the subclasses without a bitmap override
 * draw.
 */
package us.renbenix.bestie.gallery.lib.opengles;

import android.graphics.Bitmap;

/**
 * An image the album draws, held as a bitmap.
 */
public class Texture {
    protected Bitmap mBitmap;
    private int mWidth;
    private int mHeight;

    public Texture(Bitmap bitmap) {
        mBitmap = bitmap;
        if (bitmap != null) {
            setSize(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void draw(GLESCanvas canvas, int x, int y) {
        draw(canvas, x, y, getWidth(), getHeight());
    }

    public void draw(GLESCanvas canvas, int x, int y, int width, int height) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, x, y, width, height);
        }
    }

    public void recycle() {
        // Later draws draw nothing; the size is kept.
        mBitmap = null;
    }
}
