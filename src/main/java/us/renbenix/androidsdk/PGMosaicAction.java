/*
 * Wraps one request to a native mosaic renderer as an object whose run method makes the matching
 * native call. Each constructor fixes the request kind in mType and stores only the arguments that
 * kind needs. run then switches on the kind's index and passes mRendererPointer plus those
 * arguments to PGNativeMethod. The native return value goes into exactly one of three result
 * fields, which the caller reads through the getters once run has finished. Kinds that make no
 * call or return nothing leave every result field at its default.
 */
package us.renbenix.androidsdk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.List;

class PGMosaicAction extends PGMosaicActionBase {
    /**
     * Handle given as the first argument to every native call; it stays 0 for the stop action,
     * which makes no call.
     */
    private long mRendererPointer = 0;
    private String mImagePath = null;
    private Bitmap mBitmap = null;

    /**
     * Each index must equal a case label in run. If an index is changed without changing the
     * switch, the action reaches a different native call, or none at all; UNDEFINE (0) already
     * matches no case.
     */
    public enum ParamType {
        UNDEFINE(0),
        SET_IMAGE_PATH(1),
        SET_IMAGE_BITMAP(2),
        SET_MOSAIC_TYPE(3),
        SET_BRUSH_THICKNESS(4),
        DRAW_MOSAIC_START(5),
        DRAW_MOSAIC_AT_POINT(6),
        DRAW_MOSAIC_STOP(7),
        UPDATE_PREVIEW_IMAGE(8),
        GET_MOSAIC_RESULT(9),
        GET_DETAILS_RECT(10),
        CLEAN_MOSAIC_IMAGE(11),
        GET_MOSAIC_IMAGEWIDTH(12),
        GET_MOSAIC_IMAGEHEIGHT(13),
        SAVE_MOSAIC_IMAGETOSTEPLIST(14),
        FORWARD_MOSAIC_STEP(15),
        BACKWARD_MOSAIC_STEP(16),
        GET_CURRENT_STEPNUM(17),
        SET_MAX_STEP(18),
        SAVE_MOSAIC_RESULT(19),
        STOP_RENDER_THREAD(20),
        SAVE_MOSAIC_RESULT_PNG(21),
        SET_IMAGE_PATH_PNG(22),;
        private int index;
        ParamType(int value) {
            this.index = value;
        }
        public int getIndex() {
            return index;
        }
    }
    /**
     * Every constructor overwrites this default, so run never sees UNDEFINE from the shown
     * constructors.
     */
    private ParamType mType = ParamType.UNDEFINE;

    /**
     * Only the result field that belongs to mType is written by run. The other fields keep false,
     * null or 0, so callers must read the getter that matches the kind.
     */
    private boolean mBoolResult = false;
    private byte[] mMosaicResult = null;
    private int mIntResult = 0;

    /**
     * These rectangle edges are set only by the GET_DETAILS_RECT constructor.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * Holds the brush thickness, and also the maximum step count when the type is SET_MAX_STEP,
     * because both arrive through the same (long, int, ParamType) constructor.
     */
    private int mBrushThickness;
    /**
     * Flattened x,y pairs, so the array length is twice mPointsCount; mPointsCount counts points,
     * not ints.
     */
    private int mPointsBuffer[];
    private int mPointsCount;

    /**
     * Sent to both the JPEG save and the PNG save; when a constructor sets no quality it stays 0.
     */
    private int mJpegQuality;

    private PGMosaicRenderer.MosaicType mMosaicType;
    private AssetManager mAssetManager;
    private String[] mTexturePaths;

    /**
     * Makes a STOP_RENDER_THREAD action, whose run case does nothing.
     */
    PGMosaicAction() {
        mType = ParamType.STOP_RENDER_THREAD;
    }

    PGMosaicAction(long rendererPointer, String path) {
        this.mRendererPointer = rendererPointer;
        this.mImagePath = path;
        this.mType = ParamType.SET_IMAGE_PATH;
    }
    PGMosaicAction(long rendererPointer, String path, ParamType type) {
        this.mRendererPointer = rendererPointer;
        this.mImagePath = path;
        this.mType = type;
    }

    /**
     * Lets the caller pick the kind, such as SAVE_MOSAIC_RESULT_PNG, while still supplying a
     * quality.
     */
    PGMosaicAction(long rendererPointer, String path, int quality, ParamType type) {
        this.mRendererPointer = rendererPointer;
        this.mImagePath = path;
        this.mJpegQuality = quality;
        this.mType = type;
    }

    /**
     * Always builds a SAVE_MOSAIC_RESULT action.
     */
    PGMosaicAction(long rendererPointer, String path,int quality) {
        this.mRendererPointer = rendererPointer;
        this.mImagePath = path;
        this.mJpegQuality = quality;
        this.mType = ParamType.SAVE_MOSAIC_RESULT;
    }

    PGMosaicAction(long rendererPointer, Bitmap bitmap, ParamType type) {
        this.mRendererPointer = rendererPointer;
        this.mBitmap = bitmap;
        this.mType = type;
    }

    PGMosaicAction(long rendererPointer, int thickness, ParamType type) {
        this.mRendererPointer = rendererPointer;
        this.mBrushThickness = thickness;
        this.mType = type;
    }

    PGMosaicAction(long rendererPointer, ParamType type) {
        this.mRendererPointer = rendererPointer;
        this.mType = type;
    }

    /**
     * Copies the texture list into an array for the native call. An empty list gives an empty
     * array, and a null list throws at size().
     */
    PGMosaicAction(long rendererPointer, PGMosaicRenderer.MosaicType mosaicType, List<String> textureIDs, AssetManager assetManager) {
        this.mRendererPointer = rendererPointer;
        this.mMosaicType = mosaicType;
        this.mAssetManager = assetManager;
        int tmpSize = textureIDs.size();
        this.mTexturePaths = new String[tmpSize];
        for (int i = 0; i < tmpSize; i++ ) {
            this.mTexturePaths[i] = textureIDs.get(i);
        }
        this.mType = ParamType.SET_MOSAIC_TYPE;
    }

    /**
     * Example: points (3,4) and (5,6) give mPointsBuffer [3,4,5,6] with mPointsCount 2. A null
     * list throws at size().
     */
    PGMosaicAction(long rendererPointer, List<PGMosaicRenderer.PGMosaicPoint> points) {
        this.mRendererPointer = rendererPointer;
        this.mType = ParamType.DRAW_MOSAIC_AT_POINT;
        this.mPointsCount = points.size();
        this.mPointsBuffer = new int[2 * this.mPointsCount];
        int index = 0;
        for (int i = 0; i < mPointsCount; ++i) {
            this.mPointsBuffer[index++] = points.get(i).x;
            this.mPointsBuffer[index++] = points.get(i).y;
        }
    }

    /**
     * The bitmap passed here goes with the rectangle to getDetailsRect in run.
     */
    PGMosaicAction(long rendererPointer, int left, int top, int right, int bottom, Bitmap bitmap) {
        this.mRendererPointer = rendererPointer;
        this.mType = ParamType.GET_DETAILS_RECT;
        this.mBitmap = bitmap;
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    boolean GetBooleanResult() {
        return mBoolResult;
    }

    byte[] GetMosaicResult() {
        return mMosaicResult;
    }

    int GetIntResult() { return mIntResult; }
    @Override
    public void run() {
        // Dispatches on the numeric index rather than the enum constant, so the case labels and
        // the enum indices must stay in step.
        switch (mType.getIndex()) {
            case 1: //SET_IMAGE_PATH
                this.mBoolResult = true;
                this.mBoolResult = PGNativeMethod.setMosaicImage(mRendererPointer, mImagePath);
                break;
            case 2: //SET_IMAGE_BITMAP
                this.mBoolResult = PGNativeMethod.setMosaicImageByBitmap(mRendererPointer, mBitmap);
                break;
            case 3: //SET_MOSAIC_TYPE
                this.mBoolResult = PGNativeMethod.setMosaicType(mRendererPointer, mMosaicType.getIndex(), mTexturePaths, mAssetManager);
                break;
            case 4: //SET_BRUSH_THICKNESS
                this.mBoolResult = PGNativeMethod.setBrushThickness(mRendererPointer, mBrushThickness);
                break;
            case 5: //DRAW_MOSAIC_START
                this.mBoolResult = PGNativeMethod.drawMosaicStart(mRendererPointer);
                break;
            case 6: //DRAW_MOSAIC_AT_POINT
                // The length passed is the int count, not the point count. For two points it is 4,
                // which equals mPointsBuffer.length.
                this.mBoolResult = PGNativeMethod.drawMosaicAtPoints(mRendererPointer, mPointsBuffer, mPointsCount * 2);
                break;
            case 7: //DRAW_MOSAIC_STOP
                this.mBoolResult = PGNativeMethod.drawMosaicStop(mRendererPointer);
                break;
            case 8: //UPDATE_PREVIEW_IMAGE
                this.mBoolResult = PGNativeMethod.updatePreviewImageWithSize(mRendererPointer, mBitmap);
                break;
            case 9:  //GET_MOSAIC_RESULT
                // The array returned by native code is stored as-is and handed out by
                // GetMosaicResult.
                this.mMosaicResult = PGNativeMethod.getMosaicResult(mRendererPointer);
                break;
            case 10: //GET_DETAILS_RECT
                this.mBoolResult = PGNativeMethod.getDetailsRect(mRendererPointer, mLeft, mTop, mRight, mBottom, mBitmap);
                break;
            case 11: //CLEAN_MOSAIC_IMAGE
                // Stores no result, so GetBooleanResult stays false for this kind.
                PGNativeMethod.cleanMosaicImage(mRendererPointer);
                break;
            case 12: //GET_MOSAIC_IMAGEWIDTH
                this.mIntResult = PGNativeMethod.getMosaicImageWidth(mRendererPointer);
                break;
            case 13: //GET_MOSAIC_IMAGEHEIGHT
                this.mIntResult = PGNativeMethod.getMosaicImageHeight(mRendererPointer);
                break;
            case 14: //SAVE_MOSAIC_IMAGETOSTEPLIST
                this.mBoolResult = PGNativeMethod.saveMosaicImageToStepList(mRendererPointer);
                break;
            case 15: //FORWARD_MOSAIC_STEP
                this.mBoolResult = PGNativeMethod.forwardMosaicStep(mRendererPointer);
                break;
            case 16: //BACKWARD_MOSAIC_STEP
                this.mBoolResult = PGNativeMethod.backwardMosaicStep(mRendererPointer);
                break;
            case 17: //GET_CURRENT_STEPNUM
                this.mIntResult = PGNativeMethod.getCurrentStepNum(mRendererPointer);
                break;
            case 18: //SET_MAX_STEP
                // For this kind, mBrushThickness carries the maximum step count.
                this.mBoolResult = PGNativeMethod.setMaxMosaicStep(mRendererPointer, mBrushThickness);
                break;
            case 19: //SAVE_MOSAIC_RESULT
                this.mBoolResult = PGNativeMethod.saveMosaicResult(mRendererPointer, mImagePath, mJpegQuality);
                break;
            case 20: //STOP_RENDER_THREAD
                // Makes no native call and leaves every result field at its default.
                break;
            case 21:  //SAVE_MOSAIC_RESULT_PNG
                Log.i(LOG_TAG, "saveMosaicResultAsPNG:" + this.mImagePath);
               // mJpegQuality is passed here as well; it is 0 when the action came from a
               // constructor without a quality argument.
               this.mBoolResult = PGNativeMethod.saveMosaicResultAsPNG(mRendererPointer, mImagePath, mJpegQuality);
               break;
            case 22: //SET_IMAGE_PATH_PNG
                Log.i(LOG_TAG, "setMosaicImageByPNG" + this.mImagePath);
                // Loads the image named by mImagePath through the PNG-specific native loader and
                // stores its success flag.
                this.mBoolResult = PGNativeMethod.setMosaicImageByPNG(mRendererPointer, mImagePath);
                break;
        }
    }

}
