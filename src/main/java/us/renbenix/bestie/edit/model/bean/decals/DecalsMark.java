/*
 * Decal base class. It adds a key, mirror flags and two matrices kept alongside the inherited
 * mMatrix. mReferenceMatrix receives every translate, rotate and zoom. mOperateMatrix equals it
 * while zoom is at or above mReferenceZoomNormal, and stays at that normal scale below it. Hit
 * testing through isContain uses mOperateMatrix, so a shrunken decal keeps a larger touch area.
 * Each override updates these two matrices first, then calls super, because the deltas are
 * computed from the old mAngle and mZoomFactor.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.Canvas;
import android.graphics.Matrix;

import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.model.watermark.Mark;

public abstract class DecalsMark extends Mark {
    /**
     * Compared against a decal's name by DecalsContext.containsSize.
     */
    protected String mKey; //id

    protected boolean mHorizontalMirror;

    protected boolean mVerticalMirror;

    /**
     * Records whether the last flip was horizontal; mirror() uses it to alternate between the two
     * flips.
     */
    protected boolean mPreviousHorizontalMirror;

    /**
     * Zoom at or above this value makes mOperateMatrix copy mReferenceMatrix; below it, the
     * operate scale stays at this value.
     */
    protected float mReferenceZoomNormal = 1.0f;

    /**
     * Lower clamp applied by setZoomFactor and postZoomFactor.
     */
    protected float mReferenceZoomMin = 0.15f;

    protected Matrix mOperateMatrix = new Matrix();

    /**
     * Follows translate, rotate and zoom but not mirroring, because the mirror methods change only
     * mMatrix.
     */
    protected Matrix mReferenceMatrix = new Matrix();

    /**
     * Scratch matrix, reset and rebuilt on each zoom change.
     */
    protected Matrix mOperateNormalMatrix = new Matrix();

    /**
     * 融合两个贴纸，逆向合并，myMark 符合base的相对位置
     *
     * @param myMark 需要合并到base的贴纸
     */
    public void concat(DecalsMark myMark) {
        /**
         * 获取圆心
         */
        float[] centerThis = { mWidth / 2.0f, mHeight / 2.0f };
        // Shadow, angle, zoom and mirror flags are copied onto myMark first. Mirroring toggles, so
        // myMark's result also depends on its own earlier mirror state.
        float[] centerBase = { myMark.mWidth / 2.0f, myMark.mHeight / 2.0f };
        myMark.setShadow(mShadow);

        myMark.setAngle(mAngle);
        myMark.setZoomFactor(mZoomFactor);
        if (mHorizontalMirror) {
            myMark.horizontalMirror();
        }
        if (mVerticalMirror) {
            myMark.verticalMirror();
        }

        // Both centers are mapped after myMark's transforms are set. The offset passed to setXY is
        // the gap between the two on-screen centers, which moves myMark's center onto this mark's
        // center.
        mMatrix.mapPoints(centerThis);
        myMark.mMatrix.mapPoints(centerBase);
        myMark.setXY(centerThis[0] - centerBase[0], centerThis[1] - centerBase[1]);

        myMark.tag = this.tag;
        myMark.mAlpha = this.mAlpha;
        // 直接同步镜像状态
        myMark.mPreviousHorizontalMirror = this.mPreviousHorizontalMirror;
    }

    /**
     * 按参考尺寸调整贴纸缩放，并设定参考系缩放的界限
     *
     * @param referenceNormal    参考尺寸，缩放比例=referenceNormal/最大边
     * @param referenceZoomRatio 用于计算参考系正常缩放比例的尺寸
     */
    public void adjustDecalsMark(float referenceNormal, float referenceZoomRatio) {
        // Example: a 200×100 mark with referenceNormal 100 gives zoomRatio 0.5, a normal zoom of
        // max(0.25, referenceZoomRatio/200), and a minimum of 0.125.
        float size = Math.max(mWidth, mHeight);
        float zoomRatio = referenceNormal / size;

        // 根据参数, 设定参考系移动缩放操作的界限
        mReferenceZoomNormal = Math.max(zoomRatio / 2.0f, referenceZoomRatio / size);
        mReferenceZoomMin = 1f * zoomRatio / 4.0f;

        float[] center = { mWidth / 2.0f, mHeight / 2.0f };
        mReferenceMatrix.mapPoints(center);
        // Scaling by zoomRatio/mZoomFactor brings both matrices from the current zoom to
        // zoomRatio. super.setZoomFactor then records it without the clamp in this class's
        // override.
        mReferenceMatrix.postScale(zoomRatio / mZoomFactor, zoomRatio / mZoomFactor, center[0], center[1]);
        mOperateMatrix.postScale(zoomRatio / mZoomFactor, zoomRatio / mZoomFactor, center[0], center[1]);
        super.setZoomFactor(zoomRatio);
    }

    /**
     * @param fact            贴纸的缩放因子
     * @param referenceNormal 参考系正常缩放比例，操作矩阵按Max{fact, referenceNormal}缩放
     * @param referenceMin    参考系最小缩放比例
     */
    public void adjustSize(float fact, float referenceNormal, float referenceMin) {
        // The reference matrix goes to fact, while the operate matrix goes no smaller than
        // referenceNormal. For example, fact 0.3 with normal 0.5 leaves the operate scale at 0.5.
        float factNew = Math.max(fact, referenceNormal);

        // 根据参数, 设定参考系移动缩放操作的界限
        mReferenceZoomNormal = referenceNormal;
        mReferenceZoomMin = referenceMin;

        float[] center = { mWidth / 2.0f, mHeight / 2.0f };
        mReferenceMatrix.mapPoints(center);
        mReferenceMatrix.postScale(fact / mZoomFactor, fact / mZoomFactor, center[0], center[1]);
        mOperateMatrix.postScale(factNew / mZoomFactor, factNew / mZoomFactor, center[0], center[1]);
        super.setZoomFactor(fact);
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public boolean isPreviousHorizontalMirror() {
        return mPreviousHorizontalMirror;
    }

    public boolean isHorizontalMirror() {
        return mHorizontalMirror;
    }

    public boolean isVerticalMirror() {
        return mVerticalMirror;
    }

    public void mirror() {
        // Starts with a horizontal flip, because the flag is initially false, and then alternates
        // with each call.
        if (mPreviousHorizontalMirror) {
            verticalMirror();
        } else {
            horizontalMirror();
        }
    }

    public void horizontalMirror() {
        mPreviousHorizontalMirror = true;
        mHorizontalMirror = !mHorizontalMirror;
        // Inverting mMatrix and flipping the screen-to-local mapping about the local center, then
        // inverting back, yields mMatrix times the flip. The mirror therefore happens in the
        // decal's own space, before its existing rotation and scale.
        float[] center = getCenterXY();
        invertMatrix.reset();
        mMatrix.invert(invertMatrix);
        invertMatrix.mapPoints(center);
        invertMatrix.postScale(-1, 1, center[0], center[1]);
        mMatrix.reset();
        invertMatrix.invert(mMatrix);
    }

    public void verticalMirror() {
        mPreviousHorizontalMirror = false;
        mVerticalMirror = !mVerticalMirror;
        float[] center = getCenterXY();
        invertMatrix.reset();
        mMatrix.invert(invertMatrix);
        invertMatrix.mapPoints(center);
        invertMatrix.postScale(1, -1, center[0], center[1]);
        mMatrix.reset();
        invertMatrix.invert(mMatrix);
    }

    @Override
    public void setXY(float x, float y) {
        // Both extra matrices receive the same translation before the base class applies it.
        mReferenceMatrix.postTranslate(x, y);
        mOperateMatrix.postTranslate(x, y);
        super.setXY(x, y);
    }

    @Override
    public void translateXY(float x, float y) {
        mReferenceMatrix.postTranslate(x, y);
        mOperateMatrix.postTranslate(x, y);
        super.translateXY(x, y);
    }

    @Override
    public void setAngle(float angle) {
        /**
         * 获取圆心
         */
        float[] center = { getWidth() / 2.0f, getHeight() / 2.0f };
        // The rotation step is angle minus the old mAngle. For example, going from 30 to 45
        // rotates by 15 degrees. It must run before super updates mAngle.
        mReferenceMatrix.mapPoints(center);
        mReferenceMatrix.postRotate(angle - mAngle, center[0], center[1]);
        mOperateMatrix.postRotate(angle - mAngle, center[0], center[1]);
        super.setAngle(angle);
    }

    @Override
    public void postAngle(float angle) {
        // The angle is relative here, so it is applied to both matrices as given.
        float[] center = { mWidth / 2.0f, mHeight / 2.0f };
        mReferenceMatrix.mapPoints(center);
        mReferenceMatrix.postRotate(angle, center[0], center[1]);
        mOperateMatrix.postRotate(angle, center[0], center[1]);
        super.postAngle(angle);
    }

    @Override
    public void setZoomFactor(float factor) {
        // For example, with a minimum of 0.125 a requested 0.1 becomes 0.125.
        if (factor < mReferenceZoomMin) { // apply a filter
            factor = mReferenceZoomMin;
        }

        /**
         * zoomRatio发生变化, 操作缩放还原至参考系缩放
         */
        float[] center = { mWidth / 2.0f, mHeight / 2.0f };
        mReferenceMatrix.mapPoints(center);
        mOperateNormalMatrix.reset();
        mOperateNormalMatrix.set(mReferenceMatrix);
        // Rescales the reference matrix from the current zoom to the normal zoom. This is the
        // matrix the operate matrix falls back to when zooming below normal.
        mOperateNormalMatrix.postScale(mReferenceZoomNormal / mZoomFactor, mReferenceZoomNormal / mZoomFactor,
                center[0], center[1]);

        mReferenceMatrix.postScale(factor / mZoomFactor, factor / mZoomFactor, center[0], center[1]);
        // 缩放不小于参考系正常缩放时, 复制参考系矩阵
        if (factor >= mReferenceZoomNormal) {
            mOperateMatrix.reset();
            mOperateMatrix.set(mReferenceMatrix);
        } else {
            mOperateMatrix.reset();
            mOperateMatrix.set(mOperateNormalMatrix);
        }
        super.setZoomFactor(factor);
    }

    /**
     * 不校验最小缩放倍数,需要手动进行校验
     *
     * @param factor 缩放系数
     */
    public void setZoomFactorIgnoreLimit(float factor) {
        // 只做基类的缩放处理
        super.setZoomFactor(factor);
    }

    /**
     * This method and setZoomFactorIgnoreLimit skip the clamp and leave mReferenceMatrix and
     * mOperateMatrix untouched. Those matrices then keep their old scale until a later override
     * updates them.
     */
    public void postZoomFactorIgnoreLimit(float factor) {
        // 只做基类的缩放处理
        super.postZoomFactor(factor);
    }

    @Override
    public void postZoomFactor(float factor) {
        // zoom is the resulting absolute scale. For example, current 0.2 times factor 0.5 is 0.1;
        // below a minimum of 0.125 this sets exactly 0.125 rather than applying the step.
        float zoom = mZoomFactor * factor;
        if (zoom < mReferenceZoomMin) { // apply a filter
            setZoomFactor(mReferenceZoomMin);
        } else {

            /**
             * zoomRatio发生变化, 操作缩放还原至参考系缩放
             */
            float[] center = { mWidth / 2.0f, mHeight / 2.0f };
            mReferenceMatrix.mapPoints(center);
            mOperateNormalMatrix.reset();
            mOperateNormalMatrix.set(mReferenceMatrix);
            mOperateNormalMatrix.postScale(mReferenceZoomNormal / mZoomFactor, mReferenceZoomNormal / mZoomFactor,
                    center[0], center[1]);
            // factor is relative, so it is applied directly, not divided by mZoomFactor.
            mReferenceMatrix.postScale(factor, factor, center[0], center[1]);

            // 缩放不小于参考系正常缩放时, 复制参考系矩阵
            if (zoom >= mReferenceZoomNormal) {
                mOperateMatrix.reset();
                mOperateMatrix.set(mReferenceMatrix);
            } else {
                mOperateMatrix.reset();
                mOperateMatrix.set(mOperateNormalMatrix);
            }
            super.postZoomFactor(factor);
        }
    }

    @Override
    public void reCalculateAngle(float startAngle) {
        // startAngle is passed to postAngle and so is treated as a rotation step.
        postAngle(startAngle);
    }

    @Override
    public boolean isContain(float x, float y) {
        // Touch hits use the operate matrix, which keeps at least normal size.
        return isContain(mOperateMatrix, x, y);
    }

    /**
     * Tests against the drawn matrix, which includes mirroring and the true current scale.
     */
    public boolean isMatrixContain(float x, float y) {
        return isContain(mMatrix, x, y);
    }

    public boolean isOperateContain(float x, float y) {
        return isContain(mOperateMatrix, x, y);
    }

    /**
     * The point is mapped into local space and checked against 0..mWidth and 0..mHeight, edges
     * included. A matrix that cannot be inverted, such as one with zero scale, gives false.
     * invertMatrix is a shared scratch field and is overwritten here.
     */
    protected boolean isContain(Matrix matrix, float x, float y) {
        float[] pointf = { x, y };
        boolean isContain = false;
        invertMatrix.reset();
        if (!matrix.invert(invertMatrix)) {
            AppLog.e("WaterMark", "Failed invert matrix");
        } else {
            invertMatrix.mapPoints(pointf);
            isContain = pointf[0] >= 0 && pointf[0] <= mWidth && pointf[1] >= 0 && pointf[1] <= mHeight;
        }
        return isContain;
    }

    // 以原始尺寸绘制贴纸
    public abstract void onDrawOrigin(Canvas canvas);

    /**
     * return operate matrix.
     */
    public Matrix getOperateMatrix() {
        return mOperateMatrix;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The reference and operate matrices are copied so the clone moves independently.
        // mOperateNormalMatrix stays shared, but it is reset and rebuilt before each use.
        DecalsMark mark = (DecalsMark) super.clone();
        mark.mOperateMatrix = new Matrix(mOperateMatrix);
        mark.mReferenceMatrix = new Matrix(mReferenceMatrix);
        return mark;
    }
}
