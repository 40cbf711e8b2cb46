/*
 * Turns the normalized face landmarks in a FaceInfoRate into pixel points on the original image,
 * and derives head, cheek and face-box positions from them. Each landmark getter reads the rate
 * from decalsContext, then multiplies x by the origin width and y by the origin height, so
 * setDecalsContext must run before any getter. The derived points build on these landmarks. The
 * tilt angle and face width come from the two eyes. The head points extrapolate from the mouth
 * through the eye midpoint. The corner and cheek points are rotated about the face-box center by
 * the eye tilt.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import us.renbenix.edit.sdk.core.model.watermark.MathExt;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * 表情的数据部分
 * 主要对人脸sdk数据加工处理
 */
public abstract class ExpressionData {
    /**
     * Scratch matrix shared by every rotating getter; each one resets it before posting its
     * rotation, so no earlier transform leaks into the next result.
     */
    private Matrix matrix = new Matrix();
    protected DecalsContext decalsContext;

    public void setDecalsContext(DecalsContext decalsContext) {
        this.decalsContext = decalsContext;
    }

    /**
     * Tilt of the line from the left eye to the right eye; the corner and cheek getters pass this
     * value to Matrix.postRotate, which takes degrees.
     */
    protected float getFaceAngle(){
        PointF left = getPointF_LeftEye();
        PointF right = getPointF_RightEye();

        return MathExt.calculate_degree(left.x, left.y, right.x, right.y);
    }

    //脸部宽度
    protected float getFaceWidth(){
        PointF left = getPointF_LeftEye();
        PointF right = getPointF_RightEye();

        // Width is twice the eye-to-eye distance rather than the detector's face box width, e.g.
        // eyes 60 px apart give a face width of 120.
        float distance = MathExt.calculate_distance(left.x, left.y, right.x, right.y);
        return distance * 2;
    }

    //脸部高度
    protected float getFaceHeight(){
        // Height comes from the detector box: faceBottom minus faceTop, scaled by the origin
        // height.
        return getAngleHeight();
    }

    /**
     * Takes the top-left of the unrotated face box and turns it by the eye tilt about the box
     * center, so the corner follows a tilted head; the other three corner getters differ only in
     * which edges they pick.
     */
    protected PointF getPointF_FaceLeftTop(){
        RectF rectF = getFaceRectF();
        float angle = getFaceAngle();

        //左顶点
        float []pf = {rectF.left, rectF.top};
        matrix.reset();
        matrix.postRotate(angle, rectF.centerX(), rectF.centerY());
        matrix.mapPoints(pf);
        return new PointF(pf[0],pf[1]);
    }

    protected PointF getPointF_FaceLeftBottom(){
        RectF rectF = getFaceRectF();
        float angle = getFaceAngle();

        //左底点
        float []pf = {rectF.left, rectF.bottom};
        matrix.reset();
        matrix.postRotate(angle, rectF.centerX(), rectF.centerY());
        matrix.mapPoints(pf);
        return new PointF(pf[0],pf[1]);
    }

    protected PointF getPointF_FaceRightTop(){
        RectF rectF = getFaceRectF();
        float angle = getFaceAngle();

        //右顶点
        float []pf = {rectF.right, rectF.top};
        matrix.reset();
        matrix.postRotate(angle, rectF.centerX(), rectF.centerY());
        matrix.mapPoints(pf);
        return new PointF(pf[0],pf[1]);
    }

    protected PointF getPointF_FaceRightBottom(){
        RectF rectF = getFaceRectF();
        float angle = getFaceAngle();

        //右底点
        float []pf = {rectF.right, rectF.bottom};
        matrix.reset();
        matrix.postRotate(angle, rectF.centerX(), rectF.centerY());
        matrix.mapPoints(pf);
        return new PointF(pf[0],pf[1]);
    }

    //头部中心
    protected PointF getPointF_HeadCenter(){
        PointF onTop = getPointF_HeadTop();
        PointF onDown = getPointF_HeadBottom();

        // Midpoint of the two head points; with eye midpoint (100,100) and mouth (100,160), the
        // top is (100,40) and the other point is (100,60), so this gives (100,50).
        float x = onTop.x + (onDown.x - onTop.x) / 2.0f;
        float y = onTop.y + (onDown.y - onTop.y) / 2.0f;
        return new PointF(x, y);
    }

    //顶部坐标
    protected PointF getPointF_HeadTop(){
        PointF mouth = getPointF_MouthCenter();
        PointF eye = getPointF_LeftRightEye();

        // Reflects the mouth through the eye midpoint, so the point lies as far beyond the eyes as
        // the mouth lies on the other side of them.
        float dx = eye.x + (eye.x - mouth.x);
        float dy = eye.y + (eye.y - mouth.y);
        return new PointF(dx, dy);
    }

    //底部坐标
    protected PointF getPointF_HeadBottom(){
        PointF mouth = getPointF_MouthCenter();
        PointF eye = getPointF_LeftRightEye();

        // Moves two thirds of the mouth-to-eye offset past the eye midpoint, on the same side as
        // getPointF_HeadTop, so this point falls between the eyes and that top point.
        float dx = eye.x + (eye.x - mouth.x) * 2 / 3f;
        float dy = eye.y + (eye.y - mouth.y) * 2 / 3f;
        return new PointF(dx, dy);
    }

    //左眼睛
    protected PointF getPointF_LeftEye(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.leftEyeX * decalsContext.getOriginWidth();
        float dy = rate.leftEyeY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //右眼睛
    protected PointF getPointF_RightEye(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.rightEyeX * decalsContext.getOriginWidth();
        float dy = rate.rightEyeY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //左右眼中心
    protected PointF getPointF_LeftRightEye(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        // Averages the normalized eye coordinates before scaling, which gives the same pixel point
        // as averaging the two scaled eye points.
        float dx = (rate.rightEyeX - rate.leftEyeX) / 2.0f + rate.leftEyeX;
        float dy = (rate.rightEyeY - rate.leftEyeY) / 2.0f + rate.leftEyeY;

        dx *= decalsContext.getOriginWidth();
        dy *= decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //鼻子中心
    protected PointF getPointF_NoseCenter(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.noseX * decalsContext.getOriginWidth();
        float dy = rate.noseY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //鼻根坐标
    protected PointF getPointF_NoseTop(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        // noseTop, noseBottom and chin are read from the mouth member of the rate and scaled like
        // the other landmarks.
        float dx = rate.mouth.noseTop.x * decalsContext.getOriginWidth();
        float dy = rate.mouth.noseTop.y * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }
    
    //鼻尖坐标
    protected PointF getPointF_NoseBottom(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.mouth.noseBottom.x * decalsContext.getOriginWidth();
        float dy = rate.mouth.noseBottom.y * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //左腮
    protected PointF getPointF_LeftCheek(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        // Undoes the head tilt on the nose point about the face-box center, so the cheek offset
        // can be applied along the plain horizontal axis; the tilt is then applied again to the
        // result.
        float faceAngle = getFaceAngle();
        //去除角度, 计算鼻子的X轴
        float []noseCenter = {rate.noseX * decalsContext.getOriginWidth(), rate.noseY * decalsContext.getOriginHeight()};
        RectF faceRectF = getFaceRectF();
        matrix.reset();
        matrix.postRotate(-faceAngle, faceRectF.centerX(), faceRectF.centerY());
        matrix.mapPoints(noseCenter);

        //计算左腮
        float [] cheek = {noseCenter[0] - faceRectF.width() / 4.0f, noseCenter[1]};

        //加上去角度
        matrix.reset();
        // The offset is a quarter of the face-box width. That width is twice the eye distance, so
        // the offset is half the eye distance: eyes 60 px apart put the cheek 30 px left of the
        // nose in the untilted frame, before this rotation restores the tilt.
        matrix.postRotate(faceAngle, faceRectF.centerX(), faceRectF.centerY());
        matrix.mapPoints(cheek);

        return new PointF(cheek[0], cheek[1]);
    }

    //右腮
    protected PointF getPointF_RightCheek(){
        // Mirrors getPointF_LeftCheek but adds the quarter-width offset instead of subtracting it,
        // so the two cheeks sit symmetrically about the nose along the tilted horizontal.
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float faceAngle = getFaceAngle();
        //去除角度, 计算鼻子的X轴
        float []noseCenter = {rate.noseX * decalsContext.getOriginWidth(), rate.noseY * decalsContext.getOriginHeight()};
        RectF faceRectF = getFaceRectF();
        matrix.reset();
        matrix.postRotate(-faceAngle, faceRectF.centerX(), faceRectF.centerY());
        matrix.mapPoints(noseCenter);

        //计算右腮
        float [] cheek = {noseCenter[0] + faceRectF.width() / 4.0f, noseCenter[1]};

        //加上去角度
        matrix.reset();
        matrix.postRotate(faceAngle, faceRectF.centerX(), faceRectF.centerY());
        matrix.mapPoints(cheek);

        return new PointF(cheek[0], cheek[1]);
    }

    //嘴巴中心点
    protected PointF getPointF_MouthCenter(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.mouthCenterX * decalsContext.getOriginWidth();
        float dy = rate.mouthCenterY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //嘴巴左边点
    protected PointF getPointF_MouthLeft(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.mouthLeftX * decalsContext.getOriginWidth();
        float dy = rate.mouthLeftY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //嘴巴右边点
    protected PointF getPointF_MouthRight(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.mouthRightX * decalsContext.getOriginWidth();
        float dy = rate.mouthRightY * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //脸部下方正中间的点
    protected PointF getPointF_ContourChin(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        float dx = rate.mouth.chin.x * decalsContext.getOriginWidth();
        float dy = rate.mouth.chin.y * decalsContext.getOriginHeight();
        return new PointF(dx, dy);
    }

    //脸部宽度
    private float getAngleWidth(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        int width = decalsContext.getOriginWidth();

        // Width of the detector's face box in pixels, faceRight minus faceLeft scaled by the
        // origin width.
        return width * (rate.faceRight - rate.faceLeft);
    }

    //脸部高度
    private float getAngleHeight(){
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        int height = decalsContext.getOriginHeight();

        return height * (rate.faceBottom - rate.faceTop);
    }

    //脸在原图的矩形
    private RectF getFaceRectF(){
        // Keeps only the center of the detector's box and replaces its size with the eye-based
        // width and the box height. For example, a box centered at (200,300), with eyes 60 px
        // apart and height 150, yields left 140, right 260, top 225 and bottom 375.
        FaceInfoRate rate = decalsContext.getFaceInfoRate();
        int width = decalsContext.getOriginWidth();
        int height = decalsContext.getOriginHeight();

        float left = width * rate.faceLeft;
        float right = width * rate.faceRight;
        float top = height * rate.faceTop;
        float bottom = height * rate.faceBottom;
        float centerX = left + (right - left) / 2;
        float centerY = top + (bottom - top) / 2;
        float offsetW = getFaceWidth(), offsetH = getFaceHeight();

        RectF rectF = new RectF(centerX - offsetW / 2, centerY - offsetH / 2, centerX + offsetW / 2, centerY + offsetH / 2);
        return rectF;
    }
}
