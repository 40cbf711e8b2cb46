/*
 * Places a sticker mark relative to face landmarks: it rotates the mark by the bean angle plus the
 * face angle, scales it, moves it to a chosen landmark and then by an offset measured against the
 * canvas, the face or the mark itself. When several landmarks qualify, each is scored by the
 * context after its offset is added, and the lowest score wins. The final step pulls the mark's
 * center back inside the canvas.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import us.renbenix.edit.sdk.core.model.watermark.MathExt;
import us.renbenix.resource.bean.DecalsBean;

public class ExactlyHandle extends ExpressionHandle {
    /**
     * 构造贴纸数据处理类
     */
    public ExactlyHandle() {
        // applyRelative casts expressionData to ExactlyData, so this assignment is required for
        // the landmark lookup to work.
        expressionData = new ExactlyData();
    }

    @Override
    protected void applyAngle(DecalsMark decalsMark, DecalsBean decalsBean) {
        // Face rotation adds to the configured angle: 10 from the bean and a face at 15 give 25.
        decalsMark.postAngle(decalsBean.getAngle() + expressionData.getFaceAngle());
    }

    @Override
    protected void applyScale(DecalsMark decalsMark, DecalsBean decalsBean) {
        // Codes 1, 2 and 4 choose background, face or self scaling; any other code falls to the
        // default.
        switch (ScaleType.getType(ScaleType.configToCode(decalsBean.getScaleType()))) {
            case 1:
                applyScaleBackGround(decalsMark, decalsBean);
                break;
            case 2:
                applyScaleFace(decalsMark, decalsBean);
                break;
            case 4:
                applyScaleSelf(decalsMark, decalsBean);
                break;
            default:
                applyScaleDefault(decalsMark, decalsBean);
                break;
        }
    }


    /**
     * An unknown offset code adds no offset, but the clamp below still runs.
     */
    protected void applyOffset(DecalsMark decalsMark, DecalsBean decalsBean) {
        switch (OffsetType.configToCode(decalsBean.getOffsetType())) {
            case 1:
                applyOffsetBackGround(decalsMark, decalsBean);
                break;
            case 2:
                applyOffsetFace(decalsMark, decalsBean);
                break;
            case 4:
                applyOffsetSelf(decalsMark, decalsBean);
                break;
            default:
                break;
        }
        // 贴纸中心超出画布时拉回边界
        float[] arr = new float[]{decalsMark.getWidth() / 2, decalsMark.getHeight() / 2};
        // Maps the mark's local center through its matrix to find where it sits on the canvas. A
        // center at x -30 gives setXY(30, 0); at x 1040 on a 1000 px canvas it gives setXY(-40,
        // 0). X and Y are checked separately.
        decalsMark.getMatrix().mapPoints(arr);
        if (arr[0] < 0) {
            decalsMark.setXY(-arr[0], 0);
        } else if (arr[0] > decalsContext.getOriginWidth()) {
            decalsMark.setXY(-(arr[0] - decalsContext.getOriginWidth()), 0);
        }
        if (arr[1] < 0) {
            decalsMark.setXY(0, -arr[1]);
        } else if (arr[1] > decalsContext.getOriginHeight()) {
            decalsMark.setXY(0, -(arr[1] - decalsContext.getOriginHeight()));
        }
    }

    protected void applyOffsetBackGround(DecalsMark decalsMark, DecalsBean decalsBean) {
        PointF pointF = getOffsetBackGroundPointF(decalsMark, decalsBean);
        decalsMark.translateXY(pointF.x, pointF.y);
    }


    protected void applyOffsetFace(DecalsMark decalsMark, DecalsBean decalsBean) {
        PointF pointF = getOffsetFacePointF(decalsMark, decalsBean);
        decalsMark.translateXY(pointF.x, pointF.y);
    }


    protected void applyOffsetSelf(DecalsMark decalsMark, DecalsBean decalsBean) {
        PointF pointF = getOffsetSelfPointF(decalsMark, decalsBean);
        decalsMark.translateXY(pointF.x, pointF.y);
    }

    protected PointF getOffsetBackGroundPointF(DecalsMark decalsMark, DecalsBean decalsBean) {
        float offsetX = decalsBean.getOffsetX();
        float offsetY = decalsBean.getOffsetY();
        // Offsets are fractions of the canvas size with no rotation. offsetX 0.5 with canvas width
        // 200 moves the mark 100 px.
        float width = decalsContext.getOriginWidth();
        float height = decalsContext.getOriginHeight();
        return new PointF(offsetX * width, offsetY * height);
    }

    protected PointF getOffsetFacePointF(DecalsMark decalsMark, DecalsBean decalsBean) {
        float xOffset = decalsBean.getOffsetX();
        float yOffset = decalsBean.getOffsetY();
        /********************************求偏移角度**********************************/
        float aa = 0;
        float bb = 0;
        // Direction of the offset from the origin (aa, bb), shifted by 360 minus the face angle so
        // the direction turns with the face.
        double angle = Math.toRadians(MathExt.calculate_degree(aa,
                bb,
                xOffset,
                -yOffset)
                + (360 - expressionData.getFaceAngle()));
        double xAxis = (double) expressionData.getFaceWidth() * xOffset;
        double yAxis = (double) expressionData.getFaceHeight() * yOffset;
        // Length scales each component by face size: offsets 0.3 and 0.4 on a 100 x 100 face give
        // 30 and 40, a 50 px move.
        double offset = Math.sqrt(xAxis * xAxis + yAxis * yAxis);
        float x = (float) (offset * (float) Math.cos(angle));
        float y = (float) (-offset * (float) Math.sin(angle));
        return new PointF(x, y);
    }

    protected PointF getOffsetSelfPointF(DecalsMark decalsMark, DecalsBean decalsBean) {
        RectF rectF = new RectF();
        rectF.set(0, 0, decalsMark.getWidth(), decalsMark.getHeight());
        // Bounds after the mark's current rotation and zoom, so a 100 x 50 mark turned 90 degrees
        // measures 50 x 100 here; the angle and length math then matches the face case.
        decalsMark.getMatrix().mapRect(rectF);
        float xOffset = decalsBean.getOffsetX();
        float yOffset = decalsBean.getOffsetY();

        /********************************求偏移角度**********************************/
        float aa = 0;
        float bb = 0;
        double angle = Math.toRadians(MathExt.calculate_degree(aa,
                bb,
                xOffset,
                -yOffset)
                + (360 - expressionData.getFaceAngle()));
        double xAxis = (double) rectF.width() * xOffset;
        double yAxis = (double) rectF.height() * yOffset;
        double offset = Math.sqrt(xAxis * xAxis + yAxis * yAxis);
        float x = (float) (offset * (float) Math.cos(angle));
        float y = (float) (-offset * (float) Math.sin(angle));
        return new PointF(x, y);
    }

    /**
     * Same dispatch as applyOffset but only returns the vector, so candidate anchors can be scored
     * without moving the mark; an unknown type gives (0, 0).
     */
    protected PointF getOffsetPointF(DecalsMark decalsMark, DecalsBean decalsBean) {
        PointF pointF;
        switch (OffsetType.configToCode(decalsBean.getOffsetType())) {
            case 1:
                pointF = getOffsetBackGroundPointF(decalsMark, decalsBean);
                break;
            case 2:
                pointF = getOffsetFacePointF(decalsMark, decalsBean);
                break;
            case 4:
                pointF = getOffsetSelfPointF(decalsMark, decalsBean);
                break;
            default:
                pointF = new PointF();
                break;
        }
        return pointF;
    }

    protected void applyRelative(DecalsMark decalsMark, DecalsBean decalsBean) {
        int code = RelativeType.configToCode(decalsBean.getRelativeType());
        List<PointF> pointFs = ((ExactlyData) expressionData).getPointF(code);
        int size = pointFs.size();
        // A single point moves the mark by that point; no points leave the mark where it is.
        if (size == 1) {
            PointF pointF = pointFs.get(0);
            decalsMark.translateXY(pointF.x, pointF.y);
        }

        if (size > 1) {
            // 选取与画布重叠判定值最小的关联点
            int select = 0;
            int containsSize = Integer.MAX_VALUE;
            // Strict less-than keeps the earliest index on a tie; even indexes are scored with
            // mirrored offsets, matching how they are applied below.
            for (int i = 0; i < size; i++) {
                int temp = getContainsSize(decalsMark,
                        decalsBean,
                        pointFs.get(i),
                        i % 2 == 0);
                if (temp < containsSize) {
                    containsSize = temp;
                    select = i;
                }
            }
            PointF pointF = pointFs.get(select);
            decalsMark.translateXY(pointF.x, pointF.y);
            // The bean's offsets are negated in place, so applyOffset, which runs next, uses the
            // mirrored offset, and the bean stays changed afterwards. Scores 3 and 5 for [left
            // eye, right eye] pick index 0, mirror the mark and turn offsetX 0.2 into -0.2.
            if (select % 2 == 0) {
                decalsMark.horizontalMirror();
                decalsBean.setOffsetX(-decalsBean.getOffsetX());
                decalsBean.setOffsetY(-decalsBean.getOffsetY());
            }
        }

    }

    private int getContainsSize(DecalsMark decalsMark,
                                DecalsBean decalsBean,
                                PointF pointF, boolean mirror) {
        // Works on a clone so trial mirroring never touches the caller's bean, and on a copy of
        // the point so the candidate list stays unchanged; the context scores the point plus its
        // offset against the original bean.
        DecalsBean temp = decalsBean.clone();
        PointF pointF1 = new PointF();
        pointF1.set(pointF);
        if (mirror) {
            float offsetX = -decalsBean.getOffsetX();
            float offsetY = -decalsBean.getOffsetY();
            temp.setOffsetX(offsetX);
            temp.setOffsetY(offsetY);
        }
        PointF offsetPointF = getOffsetPointF(decalsMark, temp);
        pointF1.offset(offsetPointF.x, offsetPointF.y);
        return decalsContext.containsSize(decalsBean, pointF1.x, pointF1.y);
    }

}
