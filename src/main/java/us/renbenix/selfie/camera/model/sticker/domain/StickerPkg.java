package us.renbenix.selfie.camera.model.sticker.domain;

import java.util.List;

/**
 * One package of the sticker list the server sends: a category, its stickers and the category
 * type (see Category).
 */
public class StickerPkg {
    private Category category;
    private List<Sticker> stickers;
    private int type;

    public Category getCategory() {
        return category;
    }

    public String getCategoryId() {
        return category.getCategoryId();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public boolean hasStickers() {
        return stickers != null && !stickers.isEmpty();
    }

    public int getCgType() {
        return type;
    }

    public void setCgType(int type) {
        this.type = type;
    }
}
