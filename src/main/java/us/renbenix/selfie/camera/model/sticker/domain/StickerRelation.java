package us.renbenix.selfie.camera.model.sticker.domain;

/**
 * A row of the stickerRelation table: which category a sticker is listed in.
 */
public class StickerRelation {
    private final String id;
    private final String categoryId;
    private final String stickerId;

    public StickerRelation(String id, String categoryId, String stickerId) {
        this.id = id;
        this.categoryId = categoryId;
        this.stickerId = stickerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStickerId() {
        return stickerId;
    }
}
