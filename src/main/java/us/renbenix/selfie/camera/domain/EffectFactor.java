/*
 * A mutable value object filled through setters, whose equals and hashCode compare every setting.
 * Two instances match only when the uuid, all levels, all flags and the ordered type array are
 * equal. Unset levels start at -1, eyeBags at 0, the flags at false and types at null.
 */
package us.renbenix.selfie.camera.domain;

import java.util.Arrays;

/**
 * 计算是否需要重绘的因子
 */
public class EffectFactor {
    private int uuid;
    private int skinLevel = -1;
    private int whiteLevel = -1;
    private int filterId = -1;
    private int eyeBags = 0;
    /**
     * Held by reference because setTypes stores the caller's array as is. Writing into a passed-in
     * array later changes the results of equals and hashCode.
     */
    private EffectType[] types;
    private boolean isAdjustFaceShape = false;
    private boolean isAutoCleanAcne = false;
    private boolean exposureEnable = false;


    /**
     * Calling this with no arguments stores an empty array, and Arrays.equals does not treat that
     * as equal to the initial null.
     */
    public void setTypes(EffectType... types) {
        this.types = types;
    }

    public void setUUid(int uuid) {
        this.uuid = uuid;
    }

    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
    }

    public void setEyeBags(int level) {
        this.eyeBags = level;
    }

    public void setIsEnableFaceShape(boolean enable) {
        this.isAdjustFaceShape = enable;
    }

    public void setIsAutoCleanAcne(boolean enable) {
        this.isAutoCleanAcne = enable;
    }

    public void setExposureEnable(boolean enable) { this.exposureEnable = enable; }

// ------------------------------------------equals & hashcode------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EffectFactor that = (EffectFactor) o;

        if (uuid != that.uuid) return false;
        if (skinLevel != that.skinLevel) return false;
        if (whiteLevel != that.whiteLevel) return false;
        if (filterId != that.filterId) return false;
        if (eyeBags != that.eyeBags) return false;
        if (isAdjustFaceShape != that.isAdjustFaceShape) return false;
        if (isAutoCleanAcne != that.isAutoCleanAcne) return false;
        if (exposureEnable != that.exposureEnable) return false;

        // Order matters: {SKIN, FILTER} differs from {FILTER, SKIN}. Two null arrays count as
        // equal.
        return Arrays.equals(types, that.types);

    }

    @Override
    public int hashCode() {
        int result = uuid;
        result = 31 * result + skinLevel;
        result = 31 * result + whiteLevel;
        result = 31 * result + filterId;
        result = 31 * result + eyeBags;
        // These two flags add 31 when true and -31 when false, so flipping one shifts its term by
        // 62 before the remaining multiplications. The exposure flag below uses 1 and 0 instead.
        result = 31 * result + (isAdjustFaceShape ? 31 : -31);
        result = 31 * result + (isAutoCleanAcne ? 31 : -31);
        result = 31 * result + (exposureEnable ? 1 : 0);
        // Arrays.hashCode works element by element in order, matching the order-sensitive
        // Arrays.equals, so objects that are equal hash alike.
        result = 31 * result + (types != null ? Arrays.hashCode(types) : 0);
        return result;
    }


    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 滤镜功能的范围枚举
     *      宽角/滤镜/磨皮/美肤/暗角/Tiltshift
     */
    public enum EffectType {
        /**宽角**/
        WIDEANGLE,
        /** 磨皮**/
        SKIN,
        /** 美肤 **/
        WHITE,
        /** TiltShift **/
        TiltShift,
        /** 滤镜**/
        FILTER,
        /** 暗角 **/
        VIGNETTE
    }

}
