package us.renbenix.bestie.gallery.data;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A photo or video of an album.
 */
public abstract class MediaItem {
    private static int sThumbnailTargetSize = 320;

    protected final Path mPath;

    protected MediaItem(Path path) {
        mPath = path;
    }

    /** Set from the screen: its short side, and the size thumbnails are decoded at. */
    public static void setThumbnailSizes(int size, int thumbnailSize) {
        sThumbnailTargetSize = thumbnailSize;
    }

    public static int getThumbnailTargetSize() {
        return sThumbnailTargetSize;
    }

    public Path getPath() {
        return mPath;
    }

    public abstract String getFilePath();

    public abstract long getDateInMs();

    public boolean isVideo() {
        return false;
    }

    public boolean hasAudio() {
        return false;
    }

    public int getRotation() {
        return 0;
    }

    public boolean existOnStorage() {
        return new File(getFilePath()).exists();
    }

    /** Decodes the item with its longer side near targetSize; null when it can't be read. */
    public abstract Bitmap decode(int targetSize);
}
