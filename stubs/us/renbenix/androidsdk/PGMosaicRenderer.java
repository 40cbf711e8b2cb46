/*
 * Stand-in for the native engine's mosaic brush renderer (a renderer that can't be had). It takes
 * the licence key the code hands it: with an empty key its engine refuses (handle 0) and every
 * command fails. Each command is a PGMosaicAction run at once on the caller's thread; the pixel
 * work is PGNativeMethod's.
 */
package us.renbenix.androidsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.List;

public class PGMosaicRenderer {

    public enum MosaicType {
        MOSAIC_NORMAL(0),
        MOSAIC_ERASER(1),
        MOSAIC_OILPAINT(2),
        MOSAIC_FEATHER_ERASER(3),
        MOSAIC_FEATHER_TEXTURELINE(4),
        MOSAIC_MULTIBRUSH2(5),
        MOSAIC_IMAGE(6);

        private final int index;

        MosaicType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static class PGMosaicPoint {
        public int x;
        public int y;

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    private final long mHandle;

    public PGMosaicRenderer(String key, Context context) {
        mHandle = PGNativeMethod.createAndroidSDK(key, context, null);
    }

    private static PGMosaicAction run(PGMosaicAction action) {
        action.run();
        return action;
    }

    public boolean setMosicImage(String imagePath) {
        return run(new PGMosaicAction(mHandle, imagePath)).GetBooleanResult();
    }

    public boolean setMosaicImageByPNG(String imagePath) {
        return run(new PGMosaicAction(mHandle, imagePath, PGMosaicAction.ParamType.SET_IMAGE_PATH_PNG)).GetBooleanResult();
    }

    public boolean setMosaicType(MosaicType type, List<String> textures, AssetManager assetManager) {
        return run(new PGMosaicAction(mHandle, type, textures, assetManager)).GetBooleanResult();
    }

    public boolean setBrushThickness(int thickness) {
        return run(new PGMosaicAction(mHandle, thickness, PGMosaicAction.ParamType.SET_BRUSH_THICKNESS)).GetBooleanResult();
    }

    public boolean drawMosaicStart() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.DRAW_MOSAIC_START)).GetBooleanResult();
    }

    public boolean drawMosaicStop() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.DRAW_MOSAIC_STOP)).GetBooleanResult();
    }

    public boolean drawMosaicAtPoints(List<PGMosaicPoint> points) {
        return run(new PGMosaicAction(mHandle, points)).GetBooleanResult();
    }

    public boolean updatePreviewImageWithSize(Bitmap preview) {
        return run(new PGMosaicAction(mHandle, preview, PGMosaicAction.ParamType.UPDATE_PREVIEW_IMAGE)).GetBooleanResult();
    }

    public byte[] getMosaicResult() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.GET_MOSAIC_RESULT)).GetMosaicResult();
    }

    public boolean getDetailsRect(int width, int height, int leftCornerX, int leftCornerY, Bitmap bitmap) {
        return run(new PGMosaicAction(mHandle, leftCornerX, leftCornerY, leftCornerX + width, leftCornerY + height,
                bitmap)).GetBooleanResult();
    }

    public void cleanMosaicImage() {
        run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.CLEAN_MOSAIC_IMAGE));
    }

    public int getMosaicImageWidth() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.GET_MOSAIC_IMAGEWIDTH)).GetIntResult();
    }

    public int getMosaicImageHeight() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.GET_MOSAIC_IMAGEHEIGHT)).GetIntResult();
    }

    public boolean saveMosaicImageToStepList() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.SAVE_MOSAIC_IMAGETOSTEPLIST)).GetBooleanResult();
    }

    public boolean forwardMosaicStep() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.FORWARD_MOSAIC_STEP)).GetBooleanResult();
    }

    public boolean backwardMosaicStep() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.BACKWARD_MOSAIC_STEP)).GetBooleanResult();
    }

    public int getCurrentStepNum() {
        return run(new PGMosaicAction(mHandle, PGMosaicAction.ParamType.GET_CURRENT_STEPNUM)).GetIntResult();
    }

    public boolean setMaxMosaicStep(int maxStep) {
        return run(new PGMosaicAction(mHandle, maxStep, PGMosaicAction.ParamType.SET_MAX_STEP)).GetBooleanResult();
    }

    public boolean saveMosaicResult(String imagePath, int quality) {
        return run(new PGMosaicAction(mHandle, imagePath, quality)).GetBooleanResult();
    }

    public boolean saveMosaicResultAsPNG(String imagePath, int quality) {
        return run(new PGMosaicAction(mHandle, imagePath, quality, PGMosaicAction.ParamType.SAVE_MOSAIC_RESULT_PNG)).GetBooleanResult();
    }
}
