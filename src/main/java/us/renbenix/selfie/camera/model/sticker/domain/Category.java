package us.renbenix.selfie.camera.model.sticker.domain;

/**
 * A sticker category, read from and written to the categorylist table; equality goes by
 * categoryId alone, as for Sticker.
 */
public class Category {

    /**
     * Stored in the type column: 1 is the built-in "common use" category filled from recently
     * used stickers, 2 a category of preset stickers.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_PRESET = 2;

    private String id;
    private String categoryId;
    private String categoryName;
    private String categoryIconUrl;
    private int priority;
    private int status; // 1: has new stickers
    private int cgType;
    private int validCount;
    private String expColumn1;
    private String expColumn2;
    private String expColumn3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCgType() {
        return cgType;
    }

    public void setCgType(int cgType) {
        this.cgType = cgType;
    }

    /**
     * The number of its stickers valid now, counted when read from the database.
     */
    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public String getExpColumn1() {
        return expColumn1;
    }

    public String getExpColumn2() {
        return expColumn2;
    }

    public String getExpColumn3() {
        return expColumn3;
    }

    public boolean isNew() {
        return status == 1;
    }

    public boolean isDataType() {
        return cgType == TYPE_DATA;
    }

    public boolean isPresetType() {
        return cgType == TYPE_PRESET;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Category && categoryId != null && categoryId.equals(((Category) o).categoryId);
    }

    @Override
    public int hashCode() {
        return categoryId == null ? 0 : categoryId.hashCode();
    }

    @Override
    public String toString() {
        return "[categoryId=" + categoryId + ", validCount=" + validCount + "]";
    }
}
