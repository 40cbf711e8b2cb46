/*
 * Holds one eye's corner, lid, pupil and brow points. mirrorAndScale turns normalized coordinates
 * (0 to 1) into pixel coordinates for a given size, optionally mirrored horizontally. It returns a
 * new object and leaves this one unchanged.
 */
package us.renbenix.facedetector;

import android.graphics.PointF;

public class EyeLandmarks {
    public PointF innerCorner = new PointF();
    public PointF outerCorner = new PointF();
    public PointF upperLid = new PointF();
    public PointF lowerLid = new PointF();
    public float pitch;
    public float yaw;
    public PointF pupil = new PointF();
    public PointF browInner = new PointF();
    public PointF browCenter = new PointF();
    public PointF browOuter = new PointF();
    /**
     * Left null by the field initializers, unlike the other points, and not included in toString.
     */
    public PointF center;

    /**
     * Works on copies of each point, so this object's points are not touched. pitch, yaw and
     * center are not carried over, which leaves 0, 0 and null in the result.
     */
    public EyeLandmarks mirrorAndScale(int width, int height, boolean needMirror) {
        EyeLandmarks result = new EyeLandmarks();
        result.innerCorner = new PointF();
        PointF innerCorner = new PointF(this.innerCorner.x, this.innerCorner.y);
        PointF outerCorner = new PointF(this.outerCorner.x, this.outerCorner.y);
        PointF upperLid = new PointF(this.upperLid.x, this.upperLid.y);
        PointF lowerLid = new PointF(this.lowerLid.x, this.lowerLid.y);
        PointF pupil = new PointF(this.pupil.x, this.pupil.y);
        PointF browInner = new PointF(this.browInner.x, this.browInner.y);
        PointF browCenter = new PointF(this.browCenter.x, this.browCenter.y);
        PointF browOuter = new PointF(this.browOuter.x, this.browOuter.y);

        // Mirroring flips x within the unit range, so the input must be normalized: x 0.3 becomes
        // 0.7.
        if (needMirror) {
            innerCorner.x = 1 - innerCorner.x;
            outerCorner.x = 1 - outerCorner.x;
            upperLid.x = 1 - upperLid.x;
            lowerLid.x = 1 - lowerLid.x;
            pupil.x = 1 - pupil.x;
            browInner.x = 1 - browInner.x;
            browCenter.x = 1 - browCenter.x;
            browOuter.x = 1 - browOuter.x;
        }

        // The int cast truncates toward zero: x 0.7 with width 1000 gives 700, and 0.2345 with
        // width 100 gives 23.
        result.innerCorner.x = (int) (innerCorner.x * width);
        result.innerCorner.y = (int) (innerCorner.y * height);
        result.outerCorner = new PointF();
        result.outerCorner.x = (int) (outerCorner.x * width);
        result.outerCorner.y = (int) (outerCorner.y * height);
        result.upperLid = new PointF();
        result.upperLid.x = (int) (upperLid.x * width);
        result.upperLid.y = (int) (upperLid.y * height);
        result.lowerLid = new PointF();
        result.lowerLid.x = (int) (lowerLid.x * width);
        result.lowerLid.y = (int) (lowerLid.y * height);
        result.pupil = new PointF();
        result.pupil.x = (int) (pupil.x * width);
        result.pupil.y = (int) (pupil.y * height);
        result.browInner = new PointF();
        result.browInner.x = (int) (browInner.x * width);
        result.browInner.y = (int) (browInner.y * height);
        result.browCenter = new PointF();
        result.browCenter.x = (int) (browCenter.x * width);
        result.browCenter.y = (int) (browCenter.y * height);
        result.browOuter = new PointF();
        result.browOuter.x = (int) (browOuter.x * width);
        result.browOuter.y = (int) (browOuter.y * height);

        return result;
    }

    @Override
    public String toString() {
        // The labels are Chinese names for inner corner, outer corner, upper lid, lower lid,
        // pupil, and the brow's inner, centre and outer points.
        return "内眼角：" + innerCorner.toString() + "外眼角：" + outerCorner.toString() + "上眼线：" + upperLid.toString() + "下眼线：" + lowerLid.toString()
                + "瞳孔：" + pupil.toString() + "眉毛内角：" + browInner.toString() + "眉毛中点：" + browCenter.toString() + "眉毛外角：" + browOuter.toString();
    }
}
