/*
 * Describes one mosaic brush as an immutable set of values plus a mutable "new" flag, and is built
 * only through the nested Builder. The Builder's constructor fixes the type, icon, radius range
 * and statistics string. Its chainable setters add the tag, the new flag and the texture names.
 * build() hands the Builder to the package-private constructor, which copies everything into the
 * bean. The enum at the end pairs each feather eraser kind with a fixed int index.
 */
package us.renbenix.bestie.edit.model.bean;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.androidsdk.PGMosaicRenderer.MosaicType;

public class MosaicTypeBean {
    /**
     * 画笔类型
     */
    private final MosaicType mBrushType;

    /**
     * 画笔纹理
     */
    private final List<String> mBrushTextureList = new ArrayList<String>();

    /**
     * 画笔图标
     */
    private final int mBrushIcon;

    /**
     * 统计字段
     */
    private final String mBrushStatistics;

    /**
     * Tag
     */
    private final Object mTag;

    /**
     * 是否是新画笔
     */
    private boolean mBrushNew;

    /**
     * 画笔半径最小值
     */
    private final float mBrushRadiusMin;

    /**
     * 画笔半径最大值
     */
    private final float mBrushRadiusMax;

    /**
     * Reads every value from the builder once, so changes made to the builder after build() do not
     * reach this bean.
     */
    MosaicTypeBean(Builder builder) {
        mTag = builder.mTag;
        mBrushIcon = builder.mBrushIcon;
        mBrushNew = builder.mBrushNew;
        mBrushRadiusMin = builder.mBrushRadiusMin;
        mBrushRadiusMax = builder.mBrushRadiusMax;
        mBrushStatistics = builder.mBrushStatistics;
        mBrushType = builder.mBrushType;
        // The texture names are copied one by one into this bean's own list. A null or empty array
        // leaves the list empty, never null. Replacing the builder's array later has no effect
        // here.
        if (builder.mBrushTextureList != null && builder.mBrushTextureList.length > 0) {
            for (String textureName : builder.mBrushTextureList) {
                mBrushTextureList.add(textureName);
            }
        }
    }

    public MosaicType getBrushType() {
        return mBrushType;
    }

    /**
     * Returns the bean's own list rather than a copy, so a caller that adds to it changes this
     * brush.
     */
    public List<String> getBrushTextureList() {
        return mBrushTextureList;
    }

    public int getBrushIcon() {
        return mBrushIcon;
    }

    public String getBrushStatistics() {
        return mBrushStatistics;
    }

    public Object getTag() {
        return mTag;
    }

    public void setBrushNew(boolean brushNew) {
        this.mBrushNew = brushNew;
    }

    public boolean isBrushNew() {
        return mBrushNew;
    }

    public float getBrushRadiusMin() {
        return mBrushRadiusMin;
    }

    public float getBrushRadiusMax() {
        return mBrushRadiusMax;
    }

    /**
     * Five values are final and must be given to the constructor. The tag, the new flag and the
     * textures are optional and default to null, false and no textures.
     */
    public static class Builder {
        /**
         * 画笔类型
         */
        final MosaicType mBrushType;

        /**
         * 画笔图标
         */
        final int mBrushIcon;

        /**
         * 画笔半径最大值
         */
        final float mBrushRadiusMax;

        /**
         * 画笔半径最小值
         */
        final float mBrushRadiusMin;

        /**
         * 画笔纹理
         */
        String[] mBrushTextureList;

        /**
         * 统计字段
         */
        final String mBrushStatistics;

        /**
         * 是否是新画笔
         */
        boolean mBrushNew;

        /**
         * Tag
         */
        Object mTag;

        /**
         * The maximum radius comes before the minimum in the argument list; swapping them stores
         * the range backwards.
         */
        public Builder(MosaicType brushType, int brushIcon, float brushRadiusMax, float brushRadiusMin, String brushStatistics) {
            mBrushType = brushType;
            mBrushIcon = brushIcon;
            mBrushRadiusMax = brushRadiusMax;
            mBrushRadiusMin = brushRadiusMin;
            mBrushStatistics = brushStatistics;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Builder setBrushNew(boolean brushNew) {
            mBrushNew = brushNew;
            return this;
        }

        /**
         * Keeps the varargs array itself. The copy into the bean's list happens only in the
         * constructor during build().
         */
        public Builder setBrushTextureList(String... textures) {
            mBrushTextureList = textures;
            return this;
        }

        /**
         * Each call creates a separate bean. setBrushNew on one bean does not affect the others or
         * the builder.
         */
        public MosaicTypeBean build() {
            return new MosaicTypeBean(this);
        }
    }

    /**
     * Each index value (0 and 1) equals the constant's declared position.
     */
    public enum MosaicFeatherEraserType {
        BATHROOM_MIRROR(0), RAIN_DROP(1);

        private int index;

        MosaicFeatherEraserType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

}
