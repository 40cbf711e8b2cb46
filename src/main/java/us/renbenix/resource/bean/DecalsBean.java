/*
 * A plain bean. Setters store values as given, and the only behaviour is ordering by id and
 * copying.
 */
package us.renbenix.resource.bean;

/**
 * One decal of a collection: its images, and how it is laid onto a photo (type "exactly" or
 * "unspecified", scale, relative, offset, grid and layout rules, scale, angle and offsets).
 * Decals are ordered by ascending id.
 */
public class DecalsBean implements Comparable<DecalsBean>, Cloneable {
    /**
     * The only field compareTo reads, so it alone decides where a decal lands in a sorted list.
     */
    private int id;
    /**
     * Holds whatever string it is given; nothing here checks it against the two named values.
     */
    private String type;
    private String name;
    private String originPath;
    private String originUrl;
    private String iconPath;
    private String iconUrl;
    private String scaleType;
    private String relativeType;
    private String offsetType;
    private String gridType;
    private String layoutType;
    /**
     * scale, angle and the two offsets stay 0 until set, and no range is enforced here.
     */
    private float scale;
    private float angle;
    private float offsetX;
    private float offsetY;

    public int getId() {
        return id;
    }

    /**
     * Changing the id of a bean that is already in a sorted collection does not re-sort that
     * collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getRelativeType() {
        return relativeType;
    }

    public void setRelativeType(String relativeType) {
        this.relativeType = relativeType;
    }

    public String getOffsetType() {
        return offsetType;
    }

    public void setOffsetType(String offsetType) {
        this.offsetType = offsetType;
    }

    public String getGridType() {
        return gridType;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int compareTo(DecalsBean another) {
        // The difference of the ids is negative when this id is smaller. For example, 3 against 7
        // gives -4, so 3 sorts first, and equal ids give 0.
        return id - another.id;
    }

    /**
     * A field-by-field copy; the fields are immutable values, so a shallow copy is enough.
     */
    @Override
    public DecalsBean clone() {
        try {
            // Object.clone copies every field, and the String fields end up shared between the two
            // beans.
            return (DecalsBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this exception cannot be thrown. The
            // AssertionError only satisfies the checked signature.
            throw new AssertionError(e);
        }
    }
}
