/*
 * Bundles what decal interpretation needs: the original image size, the face data, and the list of
 * decal marks already placed. invalid() reports whether any of these is missing, and containsSize
 * counts the placed marks with a given decal's name that cover a point.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import java.util.List;

import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.resource.bean.DecalsBean;

/**
 * 贴纸参数封装类
 */

public class DecalsContext {
    //原始图片宽度
    private final int originWidth;

    //原始图片高度
    private final int originHeight;

    //FaceInfoRate
    private final FaceInfoRate faceInfoRate;

    // 贴纸集合
    private final List<DecalsMark> decalsMarks;

    public DecalsContext(int originWidth, int originHeight, FaceInfoRate faceInfoRate, List<DecalsMark> decalsMarks) {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.faceInfoRate = faceInfoRate;
        this.decalsMarks = decalsMarks;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public FaceInfoRate getFaceInfoRate() {
        return faceInfoRate;
    }

    public List<DecalsMark> getDecalsMarks() {
        return decalsMarks;
    }

    /**
     * 参数是否不合法
     *
     * @return 参数不合法时返回true
     */
    public boolean invalid() {
        // Only zero sizes and null references count as invalid; a negative width or height passes
        // this check.
        return originWidth == 0 || originHeight == 0 || faceInfoRate == null || decalsMarks == null;
    }

    /**
     * 统计与传入贴纸名称相同且包含(x,y)的贴纸数量
     *
     * @param decals 贴纸
     * @param x x轴坐标
     * @param y y轴坐标
     * @return 名称相同且包含(x,y)的贴纸数量
     */
    public int containsSize(DecalsBean decals, float x, float y) {
        // With a null or empty list the result is 0, and the decal's name is never read.
        int count = 0;
        if (null != decalsMarks && !decalsMarks.isEmpty()) {
            String key = decals.getName();
            for (DecalsMark mark : decalsMarks) {
                // Marks are matched on key and then hit-tested against their drawn matrix, not
                // their operate matrix. Each mark's key must be non-null, because equals is called
                // on it.
                if (mark.getKey().equals(key) && mark.isMatrixContain(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }
}
