package us.renbenix.bestie.gallery.lib.opengles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The album's drawing surface. The album was drawn with OpenGL ES; here the same calls draw in 2D
 * on an android.graphics.Canvas: rotations turn about the z axis, and the view-point matrix is left
 * out, as it maps the flat album plane onto itself.
 */
public class GLESCanvas {
    private final Canvas mCanvas;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final ArrayList<Float> mAlphas = new ArrayList<Float>();
    private float mAlpha = 1f;

    public GLESCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    public void save() {
        save(-1);
    }

    /** The matrix and the alpha are saved whatever the flags. */
    public void save(int saveFlags) {
        mCanvas.save();
        mAlphas.add(mAlpha);
    }

    public void restore() {
        mCanvas.restore();
        mAlpha = mAlphas.remove(mAlphas.size() - 1);
    }

    public void translate(float x, float y) {
        mCanvas.translate(x, y);
    }

    public void rotate(float angle, float x, float y, float z) {
        if (z != 0) {
            mCanvas.rotate(z > 0 ? angle : -angle);
        }
    }

    public void scale(float sx, float sy, float sz) {
        mCanvas.scale(sx, sy);
    }

    public void multiplyMatrix(float[] matrix, int offset) {
    }

    public void multiplyAlpha(float alpha) {
        mAlpha *= alpha;
    }

    /** Clears to transparent, so the album view's background shows. */
    public void clearBuffer() {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void fillRect(float x, float y, float width, float height, int color) {
        mPaint.setColor(color);
        mPaint.setAlpha(Math.round(Color.alpha(color) * mAlpha));
        mRect.set(x, y, x + width, y + height);
        mCanvas.drawRect(mRect, mPaint);
    }

    public void drawBitmap(Bitmap bitmap, float x, float y, float width, float height) {
        mPaint.setColor(Color.BLACK);
        mPaint.setAlpha(Math.round(255 * mAlpha));
        mRect.set(x, y, x + width, y + height);
        mCanvas.drawBitmap(bitmap, null, mRect, mPaint);
    }
}
