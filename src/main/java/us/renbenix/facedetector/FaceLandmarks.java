/*
 * Holds twelve nose, lip, mouth-corner and chin points of one face and turns them into view
 * coordinates. mirrorAndScale copies each point, flips it around x = 0.5 in the 0..1 range when
 * asked, then multiplies x by the view width and y by the view height, and returns a new object.
 * toString dumps every point with its label for logging. The centre fields are declared but never
 * written in this code.
 */
package us.renbenix.facedetector;

import android.graphics.PointF;

public class FaceLandmarks {
    /**
     * 鼻子上点
     */
    public PointF noseTop = new PointF();
    /**
     * 鼻尖
     */
    public PointF noseTip = new PointF();
    /**
     * 鼻子下点
     */
    public PointF noseBottom = new PointF();
    /**
     * 鼻子左侧
     */
    public PointF noseLeft = new PointF();
    /**
     * 鼻子右侧
     */
    public PointF noseRight = new PointF();
    /**
     * 上嘴唇上点
     */
    public PointF upperLipTop = new PointF();
    /**
     * 上嘴唇下点
     */
    public PointF upperLipBottom = new PointF();
    /**
     * 下嘴唇上点
     */
    public PointF lowerLipTop = new PointF();
    /**
     * 下嘴唇下点
     */
    public PointF lowerLipBottom = new PointF();
    /**
     * 左嘴角
     */
    public PointF mouthLeftCorner = new PointF();
    /**
     * 右嘴角
     */
    public PointF mouthRightCorner = new PointF();
    /**
     * 下巴
     */
    public PointF chin = new PointF();

    /**
     * mirrorAndScale does not fill these, so the object it returns has centerX and centerY at 0
     * and center at null.
     */
    public float centerX;
    public float centerY;
    public PointF center;

    /**
     * @param viewWidth 需要显示预览的视图宽度
     * @param viewHeight 需要显示预览的视图高度
     * @param needMirror 是否需要镜像
     * @return 缩放到指定大小尺寸的关键点，需要镜像时先对归一化的关键点作镜像，再缩放
     */
    public FaceLandmarks mirrorAndScale(int viewWidth, int viewHeight, boolean needMirror) {
        // Mirroring works on copies, so this object's own points are left unchanged.
        FaceLandmarks result = new FaceLandmarks();
        // Both coordinates are copied, not only x, because the left/right swaps below also move
        // the y values.
        PointF noseTop = new PointF(this.noseTop.x, this.noseTop.y);
        PointF noseTip = new PointF(this.noseTip.x, this.noseTip.y);
        PointF noseBottom = new PointF(this.noseBottom.x, this.noseBottom.y);
        PointF noseLeft = new PointF(this.noseLeft.x, this.noseLeft.y);
        PointF noseRight = new PointF(this.noseRight.x, this.noseRight.y);
        PointF upperLipTop = new PointF(this.upperLipTop.x, this.upperLipTop.y);
        PointF upperLipBottom = new PointF(this.upperLipBottom.x, this.upperLipBottom.y);
        PointF lowerLipTop = new PointF(this.lowerLipTop.x, this.lowerLipTop.y);
        PointF lowerLipBottom = new PointF(this.lowerLipBottom.x, this.lowerLipBottom.y);
        PointF chin = new PointF(this.chin.x, this.chin.y);
        PointF mouthLeftCorner = new PointF(this.mouthLeftCorner.x, this.mouthLeftCorner.y);
        PointF mouthRightCorner = new PointF(this.mouthRightCorner.x, this.mouthRightCorner.y);
        // With needMirror false the points go straight to scaling, so noseTip (0.5, 0.4) in a
        // 720x1280 view becomes (360, 512).
        if (needMirror) {
            // 做Mirror镜像
            noseTop.x = 1.0f - noseTop.x;
            // Points on the face's centre line only flip x, so 0.3 becomes 0.7; a horizontal
            // mirror leaves y alone.
            noseTip.x = 1.0f - noseTip.x;
            noseBottom.x = 1.0f - noseBottom.x;
            // The left and right nose points trade places as they flip, so noseLeft stays the
            // point on the left of the mirrored image: left 0.30 and right 0.45 become left 0.55
            // and right 0.70. tmpX and tmpY keep the old left point because it is overwritten
            // first.
            float tmpX = noseLeft.x;
            float tmpY = noseLeft.y;
            noseLeft.x = 1.0f - noseRight.x;
            noseLeft.y = noseRight.y;
            noseRight.x = 1.0f - tmpX;
            noseRight.y = tmpY;
            upperLipTop.x = 1.0f - upperLipTop.x;
            upperLipBottom.x = 1.0f - upperLipBottom.x;
            lowerLipTop.x = 1.0f - lowerLipTop.x;
            lowerLipBottom.x = 1.0f - lowerLipBottom.x;
            chin.x = 1.0f - chin.x;
            // The mouth corners are swapped and flipped the same way, reusing tmpX and tmpY.
            tmpX = mouthLeftCorner.x;
            tmpY = mouthLeftCorner.y;
            mouthLeftCorner.x = 1.0f - mouthRightCorner.x;
            mouthLeftCorner.y = mouthRightCorner.y;
            mouthRightCorner.x = 1.0f - tmpX;
            mouthRightCorner.y = tmpY;
        }
        // Each result point is a fresh PointF that replaces the one the field initializer made. x
        // and y scale independently, so a non-square view stretches them by different factors.
        result.noseTop = new PointF();
        result.noseTop.x = noseTop.x * viewWidth;
        result.noseTop.y = noseTop.y * viewHeight;
        result.noseTip = new PointF();
        result.noseTip.x = noseTip.x * viewWidth;
        result.noseTip.y = noseTip.y * viewHeight;
        result.noseBottom = new PointF();
        result.noseBottom.x = noseBottom.x * viewWidth;
        result.noseBottom.y = noseBottom.y * viewHeight;
        result.noseLeft = new PointF();
        result.noseLeft.x = noseLeft.x * viewWidth;
        result.noseLeft.y = noseLeft.y * viewHeight;
        result.noseRight = new PointF();
        result.noseRight.x = noseRight.x * viewWidth;
        result.noseRight.y = noseRight.y * viewHeight;
        result.upperLipTop = new PointF();
        result.upperLipTop.x = upperLipTop.x * viewWidth;
        result.upperLipTop.y = upperLipTop.y * viewHeight;
        result.upperLipBottom = new PointF();
        result.upperLipBottom.x = upperLipBottom.x * viewWidth;
        result.upperLipBottom.y = upperLipBottom.y * viewHeight;
        result.lowerLipTop = new PointF();
        result.lowerLipTop.x = lowerLipTop.x * viewWidth;
        result.lowerLipTop.y = lowerLipTop.y * viewHeight;
        result.lowerLipBottom = new PointF();
        result.lowerLipBottom.x = lowerLipBottom.x * viewWidth;
        result.lowerLipBottom.y = lowerLipBottom.y * viewHeight;
        result.chin = new PointF();
        result.chin.x = chin.x * viewWidth;
        result.chin.y = chin.y * viewHeight;
        result.mouthLeftCorner = new PointF();
        result.mouthLeftCorner.x = mouthLeftCorner.x * viewWidth;
        result.mouthLeftCorner.y = mouthLeftCorner.y * viewHeight;
        result.mouthRightCorner = new PointF();
        result.mouthRightCorner.x = mouthRightCorner.x * viewWidth;
        result.mouthRightCorner.y = mouthRightCorner.y * viewHeight;
        return result;
    }

    @Override
    public String toString() {
        // The labelled entries are joined with no separator between them, and the centre fields
        // are left out.
        return "鼻子上点：" + noseTop.toString() + "鼻尖：" + noseTip.toString() + "鼻子下点：" + noseBottom.toString() + "鼻子左侧：" + noseLeft.toString() +
                "鼻子右侧：" + noseRight.toString() + "上嘴唇上点：" + upperLipTop.toString() + "上嘴唇下点：" + upperLipBottom.toString() +
                "下嘴唇上点：" + lowerLipTop.toString() + "下嘴唇下点：" + lowerLipBottom.toString() + "左嘴角：" + mouthLeftCorner.toString() +
                "右嘴角：" + mouthRightCorner.toString() + "下巴：" + chin.toString();
    }
}
