/*
 * Holds one share row's icon drawable id and title string id, set at construction.
 */
package us.renbenix.selfie.module.push;

class ShareItem {
    public int getIconDrawableId() {
        return iconDrawableId;
    }

    int iconDrawableId;

    public int getTitleId() {
        return titleId;
    }

    int titleId;

    ShareItem(int iconId, int titleId) {
        this.iconDrawableId = iconId;
        this.titleId = titleId;
    }

}
