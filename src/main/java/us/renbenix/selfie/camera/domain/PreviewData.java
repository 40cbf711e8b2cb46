/*
 * Mutable bundle of one capture's results: the preview bitmap, effect queue, JPEG path,
 * orientation, skin level, image list and grid layout. RequestShowPreviewEvent and
 * RequestShowPreviewForMultiEvent carry it. Fields are stored by reference with no copying, so the
 * queue and list stay shared with whoever set them.
 */
package us.renbenix.selfie.camera.domain;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Queue;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;

public class PreviewData {
    private Bitmap previewBitmap;
    private Queue<PGAbsEffect> effects;
    private boolean mEnableMirror = false;
    private String jpegPath;
    private int pictureOrientation;
    private int skinLevelIndex;
    private List<String> imageArrays; // 大图list
    private MultiGridType multiGridType;
    private boolean isCaptureScreen = false; // 是否是截屏的Bitmap

    public String getJpegPath() {
        return jpegPath;
    }

    public void setJpegPath(String jpegPath) {
        this.jpegPath = jpegPath;
    }

    public Queue<PGAbsEffect> getEffects() {
        return effects;
    }

    public void setEffects(Queue<PGAbsEffect> effects) {
        this.effects = effects;
    }

    public boolean isEnableMirror() {
        return mEnableMirror;
    }

    public void setEnableMirror(boolean mEnableMirror) {
        this.mEnableMirror = mEnableMirror;
    }

    public int getPictureOrientation() {
        return pictureOrientation;
    }

    public void setPictureOrientation(int pictureOrientation) {
        this.pictureOrientation = pictureOrientation;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public int getSkinLevelIndex() {
        return skinLevelIndex;
    }

    public void setSkinLevelIndex(int skinLevelIndex) {
        this.skinLevelIndex = skinLevelIndex;
    }

    public List<String> getImageArray() {
        return imageArrays;
    }

    public void setImageArray(List<String> imageArrays) {
        this.imageArrays = imageArrays;
    }

    public MultiGridType getGridType() {
        return multiGridType;
    }

    public void setGridType(MultiGridType multiGridType) {
        this.multiGridType = multiGridType;
    }

    /**
     * This drops only the reference and does not recycle the Bitmap. getUUID afterwards falls back
     * to its time-based value.
     */
    public void resetPreviewBitmap() {
        this.previewBitmap = null;
    }

    /**
     * Requires setGridType first: with a null grid type, this method and is11Grid throw
     * NullPointerException.
     */
    public boolean isMulti() {
        return multiGridType.isMulti();
    }

    public boolean is11Grid() {
        return multiGridType.is11Grid();
    }

    public boolean isCaptureScreen() {
        return isCaptureScreen;
    }

    public void setCaptureScreen(boolean isCaptureScreen) {
        this.isCaptureScreen = isCaptureScreen;
    }

    /**
     * When a bitmap is set, this returns its hashCode, so repeated calls agree. Without one it
     * hashes the current millisecond as a string, so calls a millisecond apart usually differ.
     */
    public int getUUID(){
        return previewBitmap == null ? String.valueOf(System.currentTimeMillis()).hashCode() : previewBitmap.hashCode();
    }
}
