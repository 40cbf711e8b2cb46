/*
 * Stand-in for the native engine's render action (a GPU renderer that can't be had). The SDK or GL
 * view that runs an action hands it its engine handle; each call goes to PGNativeMethod with that
 * handle, so on a refused (empty-key) engine every call fails. The face and skin calls do no pixel
 * work: they hand slot 0 back as the result.
 */
package us.renbenix.androidsdk;

import android.graphics.Bitmap;

public abstract class PGRendererMethod {
    private long mRendererPointer;
    private boolean mNeedCleanColor;

    /**
     * Runs on the render thread of the SDK or view it was handed to.
     */
    public abstract void rendererAction();

    public void setRendererPointer(long rendererPointer) {
        mRendererPointer = rendererPointer;
    }

    public long getRendererPointer() {
        return mRendererPointer;
    }

    public boolean setImageFromARGB(int index, int[] argb, int width, int height) {
        return PGNativeMethod.setImageFromARGB(mRendererPointer, index, argb, width, height);
    }

    public boolean setImageFromPath(int index, String path) {
        return PGNativeMethod.setImageFromPath(mRendererPointer, index, path, 0f, 1f, 0);
    }

    public boolean setSupportImageFromPNGPath(int index, String path) {
        return PGNativeMethod.setSupportImageFromPNGPath(mRendererPointer, index, path, 0f, 1f);
    }

    public boolean setSupportImageFromPNG(int index, byte[] png) {
        return PGNativeMethod.setSupportImageFromPNG(mRendererPointer, index, png);
    }

    public boolean adjustImage(int index, boolean swapSize, int rotate, PGRect rect, boolean mirrorX, boolean mirrorY,
                               int maxSide, boolean keep) {
        return PGNativeMethod.adjustImage(mRendererPointer, index, swapSize, rotate,
                rect == null ? -1f : rect.getX_1(), rect == null ? -1f : rect.getY_1(),
                rect == null ? -1f : rect.getX_2(), rect == null ? -1f : rect.getY_2(), mirrorX, mirrorY, maxSide, keep);
    }

    public boolean setEffect(String effect) {
        return PGNativeMethod.setEffect(mRendererPointer, effect);
    }

    public boolean setEffectParams(String effectCmd, String param) {
        return PGNativeMethod.setEffectParams(mRendererPointer, effectCmd, param);
    }

    public boolean make() {
        return PGNativeMethod.make(mRendererPointer);
    }

    public boolean clearImage(int index) {
        return PGNativeMethod.clearImage(mRendererPointer, index);
    }

    public boolean setResultImageToInput(int index) {
        return PGNativeMethod.setResultImageToInput(mRendererPointer, index);
    }

    public PGColorBuffer getMakedImage2Buffer() {
        return PGNativeMethod.getMakedImage2Buffer(mRendererPointer);
    }

    public boolean getMakedImage2JpegFile(String path, int quality) {
        return PGNativeMethod.getMakedImage2JpegFile(mRendererPointer, path, quality);
    }

    public byte[] getMakedImagePreviewJpeg(int x, int y, int width, int height, int a, int b, int quality) {
        return PGNativeMethod.getMakedImagePreviewJpeg(mRendererPointer, x, y, width, height, a, b, quality);
    }

    public boolean getMakedImage2Screen(int mirror, int left, int top, int width, int height) {
        return PGNativeMethod.getMakedImage2Screen(mRendererPointer, 0, width, height, width, height);
    }

    public boolean stickerPreviewFrameAdjust(int index, int rotate, boolean mirrorX, boolean keep) {
        return PGNativeMethod.stickerPreviewFrameAdjust(mRendererPointer, index, rotate, mirrorX, keep);
    }

    public boolean stickerPreviewFrameReset(int index) {
        return PGNativeMethod.stickerPreviewFrameReset(mRendererPointer);
    }

    public void setAutoClearShaderCache(boolean autoClear) {
    }

    public void toggleNeedCleanColor(boolean needCleanColor) {
        mNeedCleanColor = needCleanColor;
    }

    /**
     * Drops the last result when clean colour is on.
     */
    public void setCleanColor() {
        PGNativeMethod.Engine engine = PGNativeMethod.engine(mRendererPointer);
        if (mNeedCleanColor && engine != null) {
            engine.result = null;
        }
    }

    public boolean setBackground(int r, int g, int b, int a) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    /**
     * The colour as fractions from 0 to 1.
     */
    public boolean setBackground(float r, float g, float b, float a) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    // Video templates: there is no video decoder, so an ending file has no frames.

    public boolean setSurfaceAndOutputVideoSize(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    public boolean setVideoTemplateAssets(String templatePath, String music, String lut, String font, String text,
                                          String[] assets, float[][] assetTimes, String[] texts) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    public boolean setVideoPlayerRotateAngle(int angle) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    /**
     * The number of frames of the ending: 0.
     */
    public int setVideoEndingFile(String endingPath, byte[] background, int width, int height) {
        return 0;
    }

    public boolean renderEndingFrame(int frame) {
        return false;
    }

    public boolean PortraitEditorSetPoints(int left, int top, int right, int bottom, int[] leftEye, int[] rightEye,
                                           int[] mouth) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    public boolean PortraitEditorBigEye(float strength) {
        return make();
    }

    public boolean PortraitEditorEyeBagRemoval(int strength) {
        return make();
    }

    public boolean PortraitEditorSkinSoften(int strength) {
        return make();
    }

    public boolean PortraitEditorSparkingEye(int strength) {
        return make();
    }

    public boolean PortraitEditorThinFace(int upStrength, int downStrength) {
        return make();
    }

    public boolean PortraitEditorCleanAcne(int x, int y, int radius) {
        return make();
    }

    public boolean PortraitEditorImproveNose(String shadowTexture, int[] shadowPoints, float shadowStrength,
                                             String lightTexture, int[] lightPoints, float lightStrength) {
        return make();
    }

    public boolean PortraitEditorBeautifyPupil(int strength, Bitmap material, Bitmap mask, int outRadius,
                                               int innerRadius, int opacity, int blendType, boolean rotateChange) {
        return make();
    }

    public void PortraitEditorClean() {
    }

    public void setCpuSkinSoftenEngineParam(int saveMiddleResult, float bigEye, int flw, int eyeBag, float faceUp,
                                            float faceDown, int sparkEye, float light, int autoCleanAcne) {
    }

    public boolean initCpuSkinSoftenEngine(int width, int height, int left, int top, int right, int bottom,
                                           int[] leftEye, int[] rightEye, int[] mouth) {
        return PGNativeMethod.engine(mRendererPointer) != null;
    }

    public boolean runCpuSkinSoftenEngine(int percent, int options) {
        return make();
    }

    public void destroyCpuSkinSoftenEngine() {
    }
}
