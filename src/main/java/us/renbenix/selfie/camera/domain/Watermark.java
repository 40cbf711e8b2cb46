/*
 * Describes one watermark choice: a name, a drawable resource id, its slot position, a Type and a
 * Restrict level. setType and setRestrict return this, so a watermark can be built in one chained
 * expression after the constructor. Equality and hashing use only the resource id, position and
 * type, ignoring name and restriction.
 */
package us.renbenix.selfie.camera.domain;

/**
 * 水印
 */
public class Watermark {

    //限制类型
    public enum Restrict {
        //永不限制
        NONE_LIMIT,
        NEW_LIMIT,
        TIME_LIMIT
    }

    //水印类型
    public enum Type {
        NORMAl, //水印本身
        NONE, //无水印
        FILTER //滤镜
    }

    private String name;
    private int drawableResid; //单个资源
    /**
     * Defaults to 0, unlike MakeMark, where -1 marks no position.
     */
    private int position; //单个资源位置
    private Type type = Type.NORMAl;
    /**
     * Read only through isTimeLimit and isNewLimit; NONE_LIMIT makes both return false.
     */
    private Restrict mRestict = Restrict.NONE_LIMIT;

    public Watermark(String name, int drawableResid) {
        this.name = name;
        this.drawableResid = drawableResid;
    }

    public String getName() {
        return name;
    }

    public int getDrawableResid() {
        return drawableResid;
    }

    public void setDrawableResid(int drawableResid) {
        this.drawableResid = drawableResid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Type getType() {
        return type;
    }

    public Watermark setType(Type type) {
        this.type = type;
        return this;
    }

    public boolean isTimeLimit() {
        return mRestict == Restrict.TIME_LIMIT;
    }

    public boolean isNewLimit() {
        return mRestict == Restrict.NEW_LIMIT;
    }

    public boolean isNone() {
        return type == Type.NONE;
    }

    public boolean isFilter(){
        return type == Type.FILTER;
    }

// ------------------------------------------equals & hashcode------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Watermark watermark = (Watermark) o;

        if (drawableResid != watermark.drawableResid) return false;
        if (position != watermark.position) return false;
        // Example: two watermarks with different names but the same resource id, position 2 and
        // type NORMAl are equal, even if one is TIME_LIMIT.
        return type == watermark.type;

    }

    @Override
    public int hashCode() {
        int result = drawableResid;
        result = 31 * result + position;
        // The null check covers a type that setType has set to null.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public Watermark setRestrict(Restrict restrict) {
        this.mRestict = restrict;
        return this;
    }
}
