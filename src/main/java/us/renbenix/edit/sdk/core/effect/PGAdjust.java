package us.renbenix.edit.sdk.core.effect;

import us.renbenix.androidsdk.PGRect;

/**
 * How the input is cropped and mirrored before the effects run.
 */
public class PGAdjust {
    private PGRect mCropRect;
    private boolean mEnableMirror;
    private boolean mMirrorX;
    private boolean mMirrorY;

    /**
     * The crop as fractions of the image; null for the whole image.
     */
    public PGRect getCropRect() {
        return mCropRect;
    }

    public void setCropRect(PGRect cropRect) {
        mCropRect = cropRect;
    }

    public void setEnableMirror(boolean enableMirror, boolean mirrorX, boolean mirrorY) {
        mEnableMirror = enableMirror;
        mMirrorX = mirrorX;
        mMirrorY = mirrorY;
    }

    public boolean isEnableMirror() {
        return mEnableMirror;
    }

    public boolean isMirrorX() {
        return mMirrorX;
    }

    public boolean isMirrorY() {
        return mMirrorY;
    }
}
