/*
 * Holds the resource id and Type of a floating mark; only its position can change after
 * construction. A position of -1 means no mark is chosen, and the type checks mirror those on
 * Watermark.
 */
package us.renbenix.selfie.camera.domain;

/**
 * 拍摄界面顶部需要浮动的水印
 */
public class MakeMark {
    private int position = -1;
    private int drawableResId;
    private Watermark.Type type = Watermark.Type.NORMAl;

    public MakeMark(int position, int drawableResId, Watermark.Type type) {
        this.position = position;
        this.drawableResId = drawableResId;
        this.type = type;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Position 0 counts as chosen; only negative values, such as the -1 default, return false.
     */
    public boolean hasMake() {
        return position >= 0;
    }

    public boolean isNone() {
        return type == Watermark.Type.NONE;
    }

    public boolean isFilter() {
        return type == Watermark.Type.FILTER;
    }
}
