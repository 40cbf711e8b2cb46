/*
 * Rotates and scales a source bitmap about a pivot given in source coordinates. setSource copies
 * the source into resultBitmap. setViewSize must be called before transform, because a zero view
 * size rejects every scale. transform may run many times, and each call builds resultBitmap from
 * baseScale and baseRotation plus that call's values. commit folds the last accepted values into
 * the base, and render and renderWithBorder redraw resultBitmap from the committed base and the
 * last pivot.
 */
package us.renbenix.facedetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 针对某点（眼睛中心）下进行的旋转，缩放
 * 流程
 * setSource
 * （transform）重复多次
 * commit
 */

public class BitmapTransformer {
    /**
     * Replaced by each setSource, transform or render call. getResultWidth and getResultHeight
     * fall back to the source size while it is null.
     */
    public Bitmap resultBitmap;

    private Bitmap sourceBitmap;

    private float baseScale = 1f;
    /**
     * Last values accepted by transform, held until commit makes them the base. A rejected
     * transform leaves them unchanged.
     */
    private float pendingScale = 1f;

    private float baseRotation;
    private float pendingRotation;

    private PointF pivot; // 旋转中心
    private int viewWidth; // 显示区域宽
    private int viewHeight; // 显示区域高
    private int sourceWidth;
    private int sourceHeight;

    public BitmapTransformer() {
    }

    public void setSource(Bitmap source) {
        this.sourceBitmap = source;
        sourceWidth = sourceBitmap.getWidth();
        sourceHeight = sourceBitmap.getHeight();
        resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * 变换
     *
     * @param pivot     pivot参考系 是sourceBitmap参考系
     */
    public void transform(float scale, float rotation, PointF pivot) {

        // Both branches equal baseScale + scale - 1, so the gesture scale acts as an offset: with
        // baseScale 1.2 and scale 0.9, scale1 is 1.1.
        float scale1;
        if (scale >= 1) {
            scale1 = baseScale + (scale - 1);
        } else {
            scale1 = baseScale - (1 - scale);
        }

        // Rejects a result wider or taller than the view, or below 0.3, and keeps resultBitmap and
        // the pending values as they were. While the view size is still 0, every positive scale
        // fails here.
        if (scale1 * sourceWidth > viewWidth || scale1 * sourceHeight > viewHeight || scale1 < 0.3) {
            return;
        }

        // Wraps only once: 350 plus 20 gives 10, -30 gives 330, and exactly 360 is kept.
        float rotation1 = baseRotation + rotation;
        if (rotation1 > 360) {
            rotation1 -= 360;
        } else if (rotation1 < 0) {
            rotation1 += 360;
        }

        resultBitmap = null;

        // 先变换，后保存
        Bitmap tmpBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
        Matrix matrix = new Matrix();
        // The rotation is applied first and then the scale, both about the same pivot.
        matrix.postRotate(rotation1, pivot.x, pivot.y); // 注意： 参考源图片坐标系
        matrix.postScale(scale1, scale1, pivot.x, pivot.y);

        // createBitmap sizes the output to the bounds of the transformed source, so a rotated
        // result can be larger than the source.
        resultBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, true);

        pendingScale = scale1;
        pendingRotation = rotation1;
        this.pivot = pivot;
    }

    public int getResultWidth() {
        return resultBitmap != null ? resultBitmap.getWidth() : sourceBitmap.getWidth();
    }

    public int getResultHeight() {
        return resultBitmap != null ? resultBitmap.getHeight() : sourceBitmap.getHeight();
    }

    /**
     * Without this call, the next transform starts again from the previous base, and the last
     * change is lost from the next gesture.
     */
    public void commit() {
        baseScale = pendingScale;
        baseRotation = pendingRotation;
    }

    public void renderWithBorder() {
        // pivot is set only by a successful transform, so before that the untransformed copy is
        // used.
        if (pivot == null) {
            resultBitmap = addBorder(sourceBitmap.copy(sourceBitmap.getConfig(), false));
        } else {
            resultBitmap = null;

            // 先变换，后保存
            Bitmap tmpBitmap = addBorder(sourceBitmap.copy(sourceBitmap.getConfig(), false));
            Matrix matrix = new Matrix();
            matrix.postRotate(baseRotation, pivot.x, pivot.y); // 注意： 参考源图片坐标系
            matrix.postScale(baseScale, baseScale, pivot.x, pivot.y);
            resultBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, true);
        }
    }

    public void render() {
        if (pivot == null) {
            resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
        } else {
            resultBitmap = null;

            // 先变换，后保存
            Bitmap tmpBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
            Matrix matrix = new Matrix();
            matrix.postRotate(baseRotation, pivot.x, pivot.y); // 注意： 参考源图片坐标系
            matrix.postScale(baseScale, baseScale, pivot.x, pivot.y);
            resultBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, true);
        }
    }

    private Bitmap addBorder(Bitmap bmp) {
        int border = 3;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // The output is 3 pixels larger than the input on every side.
        Bitmap output = Bitmap.createBitmap(width + border * 2, height + border * 2, Bitmap.Config.ARGB_8888);

        // Create canvas
        Canvas canvas = new Canvas(output);
        Paint photoPaint = new Paint();
        photoPaint.setAntiAlias(true);
        photoPaint.setColor(Color.WHITE);
        photoPaint.setStrokeWidth(border * 1.0f);
        // The stroked rectangle along the outer edge draws the white 3 pixel frame around the
        // picture.
        photoPaint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(new Rect(0, 0, width + border * 2, height + border * 2), photoPaint);

        // Draw bitmap
        canvas.drawBitmap(bmp, 2.0f, 2.0f, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return output;
    }

    /**
     * Reads the bitmap again rather than the cached sourceWidth, so setSource must have been
     * called first.
     */
    public float getSourceWidth() {
        return sourceBitmap.getWidth();
    }

    public float getSourceHeight() {
        return sourceBitmap.getHeight();
    }

    public float getBaseRotation() {
        return baseRotation;
    }

    public float getBaseScale() {
        return baseScale;
    }

    public PointF getPivot() {
        return pivot;
    }
}
