/*
 * Media item that adds an image orientation to the fields inherited from AlbumMediaItem.
 */
package us.renbenix.selfie.module.newhome.model.bean;

public class PhotoItem extends AlbumMediaItem {

    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
