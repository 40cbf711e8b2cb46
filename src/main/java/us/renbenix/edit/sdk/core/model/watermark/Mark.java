/*
 * Base for watermark items placed on a canvas. All placement lives in mMatrix: translation,
 * rotation and zoom are each post-applied to it, with rotation and zoom pivoting on the mark's
 * center mapped through the current matrix. mX, mY, mAngle and mZoomFactor keep running values for
 * callers. Subclasses supply mWidth and mHeight, which define the local box used for centers and
 * hit tests, and implement onDraw. isContain maps a touch point back through the inverse matrix to
 * test it against that box.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public abstract class Mark implements Cloneable {
    public int id;
    public Object tag; // 用于存放与此mark关联的对象，

    protected String mType;
    //Position of the mark
    protected float mX = 0;
	protected float mY = 0;
    protected float mZoomFactor = 1.0f;
    protected float mAngle = 0;
    protected boolean mShadow;
    protected float mAlpha = 1.0f;
    protected Matrix mMatrix = new Matrix();
    protected Matrix invertMatrix = new Matrix();
    protected Rect mRect = new Rect();
    protected Paint mPaint = new Paint();

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setXY(float x, float y){
        mX = x;
        mY = y;
        // postTranslate adds to the existing matrix, so a second setXY moves the matrix by its
        // arguments again while mX and mY take the new values.
        mMatrix.postTranslate(x, y);
    }

    public void translateXY(float dx, float dy){
    	mX += dx;
    	mY += dy;
        mMatrix.postTranslate(dx, dy);
    }

    protected float mWidth;

    public float getWidth() {
        return mWidth;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    protected float mHeight;

    public float getHeight() {
        return mHeight;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public boolean isShadow() {
        return mShadow;
    }

    public void setShadow(boolean Shadow) {
        mShadow = Shadow;
    }

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        // Rotates only by the difference from the current angle, about the center mapped through
        // the matrix; going from 30 to 45 rotates 15 degrees.
        float [] pts = {getWidth()/2, getHeight()/2}; // 以中心点旋转最平稳
        mMatrix.mapPoints(pts);
        mMatrix.postRotate(angle - mAngle, pts[0], pts[1]);
        mAngle = angle;
    }

    private static final float MAX_ANGLE = 3;
    public void reCalculateAngle(float angle) {
        // Snaps to a right angle within MAX_ANGLE degrees: with mAngle 88 and angle 1 the sum is
        // 89, which is within 3 of 90, so setAngle(90) runs; otherwise the delta is applied as it
        // is.
        if (Math.abs(mAngle + angle) <= MAX_ANGLE) {
            setAngle(0);
        } else if (Math.abs(mAngle + angle - 90) <= MAX_ANGLE) {
            setAngle(90);
        } else if (Math.abs(mAngle + angle - 180) <= MAX_ANGLE) {
            setAngle(180);
        } else if (Math.abs(mAngle + angle - 270) <= MAX_ANGLE) {
            setAngle(270);
        } else {
            postAngle(angle);
        }
    }

    public boolean isContain(float x, float y){
        float [] pts = {x, y};
        // invertMatrix is scratch space reused by every call.
        invertMatrix.reset();
        // A non-invertible matrix, such as one with zero scale, reports no hit.
        if (!mMatrix.invert(invertMatrix)){
            Log.e("WaterMark", "Failed invert matrix");
            return false;
        }
        invertMatrix.mapPoints(pts);
        // Allows 15 units of slack around the mark, measured in its unscaled local coordinates.
        final int DT = 15;
        if (pts[0] < -DT || pts[0] > mWidth + DT ||
                pts[1] < -DT || pts[1] > mHeight + DT){
            return false;
        }
        return true;
    }

    public void postAngle(float angle) {
        mAngle += angle;
        // Java's remainder keeps the sign, so mAngle stays between -360 and 360 exclusive: -370
        // becomes -10.
        mAngle %= 360;
        float [] pts = {mWidth/2, mHeight/2}; // 以中心点旋转最平稳
        mMatrix.mapPoints(pts);
        mMatrix.postRotate(angle, pts[0], pts[1]);
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    public void setZoomFactor(float zoomFactor) {
        float [] pts = {mWidth/2, mHeight/2};// 以中心点缩放
        mMatrix.mapPoints(pts);
        // Scales by the ratio of the new factor to the old one, so going from 2 to 3 scales by 1.5
        // and the matrix ends at the requested factor.
        mMatrix.postScale(zoomFactor/mZoomFactor, zoomFactor/mZoomFactor, pts[0], pts[1]);
        mZoomFactor = zoomFactor;
    }

    public void postZoomFactor(float f){
    	// Multiplies both the stored factor and the matrix by f, about the current center.
    	mZoomFactor *= f;
        float [] pts = {mWidth/2, mHeight/2};// 以中心点缩放
        mMatrix.mapPoints(pts);
    	mMatrix.postScale(f, f, pts[0], pts[1]);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public abstract void onDraw(Canvas canvas);

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Mark mark = (Mark) super.clone();
        // Copying the matrix and rect keeps the clone's placement independent; invertMatrix and
        // mPaint stay shared with the original.
        mark.mMatrix = new Matrix(mMatrix);
        mark.mRect = new Rect(mRect);
        return mark;
    }

    public float getTransX(){
        // Maps the local origin, giving the mark's top-left corner in canvas coordinates.
        float [] pts = {0, 0};
        mMatrix.mapPoints(pts);
        return pts[0];
    }

    public float getTransY(){
        float [] pts = {0, 0};
        mMatrix.mapPoints(pts);
        return pts[1];
    }

    public float getCenterXTranslate() {
        float [] pts = {mWidth/2, mHeight/2};
        mMatrix.mapPoints(pts);
        return pts[0];
    }

    public float getCenterYTranslate() {
        float [] pts = {mWidth/2, mHeight/2};
        mMatrix.mapPoints(pts);
        return pts[1];
    }

    public float[] getCenterXY() {
        float [] pts = {mWidth/2, mHeight/2};
        mMatrix.mapPoints(pts);
        return pts;
    }

    public Rect getRect(){
        return mRect;
    }
}
