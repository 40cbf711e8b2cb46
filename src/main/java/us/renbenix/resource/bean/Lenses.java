/*
 * Holds one lens effect: an icon, name, key and a strength value, plus the parameters its effect
 * filter renders with (radii, initial opacity, blend type, rotation flag and material and mask
 * image paths). It is a plain holder with no logic of its own; callers fill it through the
 * four-argument constructor or the setters.
 */
package us.renbenix.resource.bean;

public class Lenses {
    public static final float DEFAULT_LENSES_VALUE = 0.5f;      //默认值

    private int icon;
    private String name;
    private String key;
    /**
     * The 0.5 default holds only for objects made with the no-argument constructor or left without
     * setValue; the four-argument constructor replaces it with the given value.
     */
    private float value = DEFAULT_LENSES_VALUE;

    //特效filter 渲染用参数
    private int outRadius;
    private int innerRadius;
    private int initialOpcity;
    private int blendType;
    private boolean rotateChange;
    private String materialImagePath;
    private String maskImagePath;

    /**
     * Leaves name, key and both image paths null, the numeric render parameters at zero,
     * rotateChange false and value at DEFAULT_LENSES_VALUE.
     */
    public Lenses() {
    }

    /**
     * Sets only the display fields and value; the render parameters keep their zero, false or null
     * defaults until their setters are called.
     */
    public Lenses(int icon, String name, String key, float value) {
        this.icon = icon;
        this.name = name;
        this.key = key;
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getOutRadius() {
        return outRadius;
    }

    public void setOutRadius(int outRadius) {
        this.outRadius = outRadius;
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
    }

    public int getInitialOpcity() {
        return initialOpcity;
    }

    public void setInitialOpcity(int initialOpcity) {
        this.initialOpcity = initialOpcity;
    }

    public int getBlendType() {
        return blendType;
    }

    public void setBlendType(int blendType) {
        this.blendType = blendType;
    }

    public boolean isRotateChange() {
        return rotateChange;
    }

    public void setRotateChange(boolean rotateChange) {
        this.rotateChange = rotateChange;
    }

    public String getMaterialImagePath() {
        return materialImagePath;
    }

    public void setMaterialImagePath(String materialImagePath) {
        this.materialImagePath = materialImagePath;
    }

    public String getMaskImagePath() {
        return maskImagePath;
    }

    public void setMaskImagePath(String maskImagePath) {
        this.maskImagePath = maskImagePath;
    }
}
