/*
 * Drives the editing core's mosaic brush and prepares the texture files each brush type needs.
 * Each setup or drawing step has a plain method that calls the core directly on the caller's
 * thread, and a Sync form that wraps it in a SimpleCmd and hands it to mMosaicCmdHandler, which
 * runs on its own executor thread. Touch points from applyEffect collect in mMosaicPoints under
 * the painter's lock. While preview is on, MosaicPainter, on a second thread, draws them in
 * batches, refreshes mPreviewBitmap and notifies the listener on the main handler.
 * MosaicTypeHelper needs setInputImage or setBasalImage first, since its texture sizes and output
 * paths come from those images.
 */
package us.renbenix.bestie.edit.model.effect;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import us.renbenix.androidsdk.PGMosaicRenderer.MosaicType;
import us.renbenix.androidsdk.PGMosaicRenderer.PGMosaicPoint;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean.MosaicFeatherEraserType;
import us.renbenix.bestie.edit.model.sync.CmdHandler;
import us.renbenix.bestie.edit.model.sync.ICmd;
import us.renbenix.bestie.edit.model.sync.SimpleCmd;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGBathroomEffect;
import us.renbenix.edit.sdk.core.effect.PGRainDropEffect;
import us.renbenix.edit.sdk.core.utils.AssetsUtils;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.edit.sdk.core.utils.Exif;
import us.renbenix.edit.sdk.core.utils.FileUtils;

/**
 * 马赛克操控类
 */
public class MosaicEffect extends EditEffect {
    // 马赛克叠加命令
    CmdHandler mMosaicCmdHandler;

    // 马赛克生成器
    MosaicPainter mMosaicPainter = new MosaicPainter(this);

    // 更新监听器
    OnUpdateListener mOnUpdateListener;

    Bitmap mPreviewBitmap;

    // 待处理的马赛克点
    List<PGMosaicPoint> mMosaicPoints = new ArrayList<>();

    /**
     * Starts two single-thread executors: one runs the painter loop and one runs the command
     * handler. Both run until destroy stops them.
     */
    public MosaicEffect(PGEditCoreAPI editCoreAPI) {
        super(editCoreAPI);
        mMosaicCmdHandler = new CmdHandler();
        Executors.newSingleThreadExecutor().execute(mMosaicPainter);
        Executors.newSingleThreadExecutor().execute(mMosaicCmdHandler);
    }

    /**
     * Runs initMosaic on the command handler's thread instead of the caller's.
     */
    public void initMosaicSync(final Context appContext) {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return initMosaic(appContext);
            }
        });
    }

    /**
     * Always returns true. The core's init call has no result to check here.
     */
    public boolean initMosaic(final Context appContext) {
        AppLog.info("mosaic: cleanMosaicImage do");
        mEditCoreApi.initMosaic(appContext);
        return true;
    }

    public void setMosaicImageSync(final String imagePath) {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return setMosaicImage(imagePath);
            }
        });
    }

    /**
     * Picks the core entry point from the format FileUtils reports: JPEG goes to setMosicImage and
     * PNG goes to setMosaicImageByPNG. A null path, an unrecognised file or any other format
     * leaves the result false, and in those cases nothing is logged.
     */
    public boolean setMosaicImage(final String imagePath) {
        boolean result = false;
        if (imagePath != null) {
            Bitmap.CompressFormat photoType = FileUtils.getPhotoType(imagePath);
            if (photoType != null) {
                if (Bitmap.CompressFormat.JPEG == photoType) {
                    result = mEditCoreApi.setMosicImage(imagePath);
                } else if (Bitmap.CompressFormat.PNG == photoType) {
                    result = mEditCoreApi.setMosaicImageByPNG(imagePath);
                }
                AppLog.info("mosaic: setMosaicImage " + (result ? "success" : "fail"));
            }
        }
        return result;
    }

    public void cleanInputImageSync() {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return cleanInputImage();
            }
        });
    }

    /**
     * Always returns true whatever the core does.
     */
    public boolean cleanInputImage() {
        AppLog.info("mosaic: cleanMosaicImage do");
        mEditCoreApi.cleanMosaicImage();
        return true;
    }

    public void setBrushThicknessSync(final int thickness) {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return setBrushThickness(thickness);
            }
        });
    }

    /**
     * Returns the core's own result, so callers can tell if the thickness was rejected.
     */
    public boolean setBrushThickness(final int thickness) {
        boolean result = mEditCoreApi.setBrushThickness(thickness);
        AppLog.info("mosaic: setBrushThickness " + (result ? "success" : "fail"));
        return result;
    }

    public void setMosaicTypeSync(final MosaicType type, final List<String> filePaths, final AssetManager am) {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return setMosaicType(type, filePaths, am);
            }
        });
    }

    /**
     * The file list and AssetManager pass straight to the core. For special brush types the list
     * is usually built by MosaicTypeHelper.getMosaicTypePaths.
     */
    public boolean setMosaicType(final MosaicType type, final List<String> filePaths, final AssetManager am) {
        boolean setMosaicType = mEditCoreApi.setMosaicType(type, filePaths, am);
        AppLog.info("mosaic: setBrushType " + (setMosaicType ? "success" : "fail"));
        return setMosaicType;
    }

    public void drawMosaicStartSync() {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return drawMosaicStart();
            }
        });
    }

    /**
     * Paired with drawMosaicStop, these bracket one stroke's worth of drawMosaicAtPoints calls
     * made by the painter thread.
     */
    public boolean drawMosaicStart() {
        boolean result = mEditCoreApi.drawMosaicStart();
        AppLog.info("mosaic: drawMosaicStart " + (result ? "success" : "fail"));
        return result;
    }

    public void drawMosaicStopSync() {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return drawMosaicStop();
            }
        });
    }

    public boolean drawMosaicStop() {
        boolean result = mEditCoreApi.drawMosaicStop();
        AppLog.info("mosaic: drawMosaicStop " + (result ? "success" : "fail"));
        return result;
    }

    public void saveMosaicResultSync(final String outputPath) {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                return saveMosaicResult(outputPath);
            }
        });
    }

    /**
     * Passes quality 100, the highest the core accepts in the usual 0–100 scale.
     */
    public boolean saveMosaicResult(final String outputPath) {
        boolean result = mEditCoreApi.saveMosaicResult(outputPath, 100);
        AppLog.info("mosaic: saveMosaicResult " + (result ? "success" : "fail"));
        return result;
    }

    /**
     * The painter thread reads this field after every batch without a lock. Passing null makes
     * later batches skip the preview refresh.
     */
    public void setPreviewBitmap(Bitmap previewBitmap) {
        mPreviewBitmap = previewBitmap;
    }

    /**
     * Queued like the other commands, so the toggle runs on the command handler's thread rather
     * than the caller's.
     */
    public void startPreviewSync() {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                startPreview();
                return true;
            }
        });
    }

    /**
     * Sets the flag under the painter's lock and notifies it, waking a painter that is waiting for
     * preview.
     */
    public void startPreview() {
        mMosaicPainter.startPreview();
    }

    public void stopPreviewSync() {
        mMosaicCmdHandler.addCmd(new SimpleCmd() {
            @Override
            public boolean onExecute() {
                stopPreview();
                return true;
            }
        });
    }

    /**
     * Only clears the flag. The painter sees this on its next pass, then discards pending points
     * and waits.
     */
    public void stopPreview() {
        mMosaicPainter.stopPreview();
    }

    public void setOnUpdateListener(OnUpdateListener updateListener) {
        mOnUpdateListener = updateListener;
    }

    /**
     * Stops the painter loop and the command handler. Clearing mPreviewBitmap first means a batch
     * still in flight skips its refresh once it reads null.
     */
    public void destroy() {
        mPreviewBitmap = null;
        mMosaicPainter.destroy();
        mMosaicCmdHandler.destroy();
    }

    /**
     * Truncates the float touch position to ints: (12.7, 3.2) becomes (12, 3). Adds under the
     * painter's mLock because the painter swaps the list object under that same lock.
     */
    public void applyEffect(PointF event) {
        PGMosaicPoint value = new PGMosaicPoint();
        value.setX((int) event.x);
        value.setY((int) event.y);
        synchronized (mMosaicPainter.mLock) {
            mMosaicPoints.add(value);
        }
    }

    /**
     * Lets other code put its own commands on the same handler thread. A null command, or a null
     * handler, is ignored.
     */
    public void addMosaicSyncQueue(ICmd cmd) {
        if (mMosaicCmdHandler != null && cmd != null) {
            mMosaicCmdHandler.addCmd(cmd);
        }
    }

    // 将assets/mosaic下的贴图拷贝到应用的files目录, 返回其路径, 失败返回null
    static String prepareMosaicTexture(String textureName) {
        // Uses the application context, so this works from static code without a caller-supplied
        // Context.
        Context context = ApplicationAdapter.getInstance().getApplication();
        File filesDir = context.getFilesDir();
        // Returns null when the files directory is missing and cannot be created.
        if (filesDir == null || !filesDir.exists() && !filesDir.mkdir()) {
            return null;
        }
        File textureFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + textureName);
        // Copies only when no file of that name exists yet, so an earlier copy is reused as it
        // stands.
        if (!textureFile.exists()) {
            try {
                AssetsUtils.copyAssetsToDataFiles(ApplicationAdapter.getInstance().getApplication(), "mosaic/" + textureName, textureName);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return textureFile.getAbsolutePath();
    }


    /**
     * Called on the main thread after each batch the painter draws.
     */
    public interface OnUpdateListener {
        public void update();
    }

    /**
     * 在一个独立线程中处理PGMosaicPoint点<br/>
     * 预览开启时, 将收集到的PGMosaicPoint交给SDK绘制并刷新预览图, 预览关闭时清空点并等待
     */
    class MosaicPainter implements Runnable {
        /**
         * Read on each loop pass without the lock, so volatile makes changes from other threads
         * visible.
         */
        volatile boolean mIsPreview;
        /**
         * Guards mMosaicPoints and is the monitor the loop waits on while preview is off.
         */
        Object mLock;
        volatile boolean mIsStop;

        final MosaicEffect mEffect;

        MosaicPainter(MosaicEffect mosaicEffect) {
            mEffect = mosaicEffect;
            mLock = new Object();
        }

        /**
         * notify wakes the single painter thread if it sits in mLock.wait.
         */
        public void startPreview() {
            synchronized (mLock) {
                mIsPreview = true;
                mLock.notify();
            }
        }

        public void stopPreview() {
            mIsPreview = false;
        }

        /**
         * Setting mIsStop under the lock and notifying breaks the loop out of its wait, so the
         * thread can end.
         */
        public void destroy() {
            synchronized (mLock) {
                mIsStop = true;
                mLock.notify();
            }
        }

        @Override
        public void run() {
            // The outer loop runs until destroy sets mIsStop. Each pass either idles while preview
            // is off or draws one batch.
            while (!mIsStop) {
                // While idle, each pass clears the point list, so points gathered with preview off
                // are dropped. The flags are checked again inside the lock before waiting, so a
                // startPreview or destroy that lands between the outer check and wait still wakes
                // the loop.
                while (!mIsPreview && !mIsStop) {
                    synchronized (mLock) {
                        mEffect.mMosaicPoints.clear();
                        try {
                            if (!mIsPreview && !mIsStop) {
                                mLock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!mIsStop) {
                    // 一个点不需要绘制
                    List<PGMosaicPoint> points;
                    synchronized (mLock) {
                    // A lone point gives no segment to draw, so fewer than two points sends the
                    // loop round again without drawing.
                    if (mEffect.mMosaicPoints.size() < 2) {
                        continue;
                    }

                    // Takes the whole batch and leaves a fresh list holding only its last point.
                    // That way the next batch starts where this one ended: after drawing A,B,C,
                    // the next batch begins C,D… and the stroke stays joined.
                    points = mEffect.mMosaicPoints;
                    // 为了防止当drawMosaicAtPoints调用后不影响旧的点列表，创建一个全新的点列表，只拷贝最后一个方便下次画点
                    mEffect.mMosaicPoints = new ArrayList<>();
                    mEffect.mMosaicPoints.add(points.get(points.size() - 1));
                    }
                    // 将这些点设置给SDK
                    try {
                        // Runs outside the lock, so applyEffect can keep adding points while the
                        // core draws.
                        boolean success = mEffect.mEditCoreApi.drawMosaicAtPoints(points);
                        AppLog.info("mosaic: drawMosaicAtPoints " + (success ? "success" : "fail"));

                        // When a preview bitmap is set, success is overwritten by the refresh
                        // result, so the second log line reports the refresh.
                        if (mEffect.mPreviewBitmap != null) {
                            success = mEffect.mEditCoreApi.updatePreviewImageWithSize(mEffect.mPreviewBitmap);
                        }
                        AppLog.info("mosaic: drawMosaicAtPoints " + (success ? "success" : "fail"));

                        // The listener is read when the posted Runnable runs on the main thread,
                        // so a listener set or cleared in between is the one that counts.
                        mEffect.mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mEffect.mOnUpdateListener != null) {
                                    mEffect.mOnUpdateListener.update();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any failure in drawing or refreshing is logged, and the loop goes on
                        // with the next batch.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * helper类，自动处理马赛克图片
     */
    public static class MosaicTypeHelper {
        /**
         * Dimensions are cached from BitmapUtil.getImgBound when a path is set and reused by every
         * texture calculation below.
         */
        private PGEditCoreAPI mEditCoreApi;
        private int inputImageWidth;
        private int inputImageHeight;

        private int basalImageWidth;
        private int basalImageHeight;

        private String inputImage;
        private String basalImage;
        private String eraserImage;

        public MosaicTypeHelper(PGEditCoreAPI editCoreAPI) {
            mEditCoreApi = editCoreAPI;
        }

        public void setInputEraserImage(String inputImagePath, String eraserImagePath) {
            setInputImage(inputImagePath);
            setEraserImage(eraserImagePath);
        }

        // 为了处理马赛克类型, 必须设置原始的输入图片
        public void setInputImage(String inputImagePath) {
            // Null or the same path is ignored, so bounds are read only when the input changes. An
            // empty path is stored but keeps the previous dimensions.
            if (inputImagePath != null && (this.inputImage == null || !inputImagePath.equals(this.inputImage))) {
                this.inputImage = inputImagePath;
                if (!TextUtils.isEmpty(inputImagePath)) {
                    int[] bounds = BitmapUtil.getImgBound(inputImagePath);
                    inputImageWidth = bounds[0];
                    inputImageHeight = bounds[1];
                }
            }
        }

        public void setBasalImage(String basalImagePath) {
            // Same rule as setInputImage, applied to the base image used by the normal mosaic
            // texture.
            if (basalImagePath != null && (this.basalImage == null || !basalImagePath.equals(this.basalImage))) {
                this.basalImage = basalImagePath;
                if (!TextUtils.isEmpty(basalImagePath)) {
                    int[] bounds = BitmapUtil.getImgBound(basalImagePath);
                    basalImageWidth = bounds[0];
                    basalImageHeight = bounds[1];
                }
            }
        }

        // MosaicEraser类型使用的图片
        public void setEraserImage(String eraserImagePath) {
            // Stored as given with no size lookup. It may be null, and getMosaicTypeErasePaths
            // passes it on unchanged.
            this.eraserImage = eraserImagePath;
        }

        /**
         * 特殊处理MosaicEraser及MosaicNormal类型
         *
         * @return 新的路径
         */
        public List<String> getMosaicTypePaths(MosaicTypeBean typeBean) {
            // Chooses the list by brush type. For example, MOSAIC_NORMAL yields one scaled copy of
            // the base image, and MOSAIC_ERASER yields just the eraser image.
            List<String> pathList;
            if (MosaicType.MOSAIC_NORMAL == typeBean.getBrushType()) {
                // MosaicNormal, 使用缩放后的底图
                pathList = getMosaicTypeNormalPaths();
            } else if (MosaicType.MOSAIC_ERASER == typeBean.getBrushType()) {
                // MosaicEraser, 使用擦除图片
                pathList = getMosaicTypeErasePaths();
            } else if (MosaicType.MOSAIC_IMAGE == typeBean.getBrushType()) {
                // mosaicImage, 需要将刷子图片拷贝并缩放
                pathList = getMosaicTypeImagePaths(typeBean);
            } else if (MosaicType.MOSAIC_FEATHER_ERASER == typeBean.getBrushType()) {
                // mosaicFeatherEraser, 刷子图片之后追加一张生成的图片
                pathList = getMosaicTypeFeatherPaths(typeBean);
            } else {
                // Any other type uses the bean's texture list unchanged, which may be null.
                pathList = typeBean.getBrushTextureList();
            }
            return pathList;
        }

        private List<String> getMosaicTypeImagePaths(MosaicTypeBean typeBean) {
            //刷子图片 原路径
            List<String> pathList = typeBean.getBrushTextureList();
            if (pathList != null && !pathList.isEmpty()) {
                //刷子图片 原路径 List
                List<String> brushPathList = pathList;

                //新生成的刷子图片 全路径
                pathList = new ArrayList<String>();

                // The brush side is a tenth of the input's longest side, at least 1. A 4000x3000
                // input gives 400, and a 5x8 input gives 0, which is raised to 1.
                int brushWidth = Math.max(inputImageWidth, inputImageHeight) / 10;
                if (brushWidth == 0) {
                    brushWidth = 1;
                }
                for (String brushPath : brushPathList) {
                    String copyBrushPath = getParentPath(inputImage) + File.separator + getImageNameNoExpand(brushPath) + "_"
                            + getImageNameNoExpand(inputImage) + getImageExpand(brushPath);
                    String assetBrushPath = getParentPath(inputImage) + File.separator + getImageNameNoExpand(brushPath) + getImageExpand(brushPath);

                    if (!TextUtils.isEmpty(copyBrushPath)) {
                        // Both steps skip work when their destination already exists, so a scaled
                        // copy made earlier for the same input name is reused.
                        copyAssetsFile(brushPath, assetBrushPath);
                        scaleImage(assetBrushPath, copyBrushPath, brushWidth);
                        pathList.add(copyBrushPath);
                    }
                }
            }
            return pathList;
        }

        /**
         * 返回一个List<String>马赛克图 路径集合
         */
        private List<String> getMosaicTypeNormalPaths() {
            //由底图缩放出一张新的图片, 名称加后缀 _mosaicTexture
            //计算 马赛克贴图的大小 边长
            int mosaicTextureMaxLength = calculateMosaicNormalTextureMaxLength(basalImageWidth, basalImageHeight);
            String outputPath;
            String inputPath = basalImage;
            // For example, /d/p/base.jpg becomes /d/p/base_mosaicTexture.jpg in the same folder.
            outputPath = getParentPath(basalImage) + "/" + getImageNameNoExpand(basalImage) + "_mosaicTexture" + getImageExpand(basalImage);

            scaleImage(inputPath, outputPath, mosaicTextureMaxLength);

            ArrayList<String> pathList = new ArrayList<String>(1);
            pathList.add(outputPath);

            return pathList;
        }

        /**
         * 特殊处理MosaicEraser类型
         */
        private List<String> getMosaicTypeErasePaths() {
            List<String> pathList = new ArrayList<>();
            // A one-element list holding the eraser image path, which is null if setEraserImage
            // was never called.
            pathList.add(eraserImage);

            return pathList;
        }

        /**
         * 特殊处理MosaicFeatherEraser类型
         */
        private List<String> getMosaicTypeFeatherPaths(MosaicTypeBean typeBean) {
            // The bean's brush textures come first, then at most one generated image is appended
            // after them.
            List<String> pathList = new ArrayList<>();

            List<String> srcPathList = typeBean.getBrushTextureList();
            if (srcPathList != null && !srcPathList.isEmpty()) {
                pathList.addAll(srcPathList);
            }

            String featherBathroomPath = null;
            Object tag = typeBean.getTag();
            if (tag != null && tag instanceof MosaicFeatherEraserType) {
                // The tag is compared by identity against the enum constants. A tag of another
                // type, or neither constant, adds no generated image.
                if (tag == MosaicFeatherEraserType.BATHROOM_MIRROR) {
                    //bathroom 生成
                    featherBathroomPath = waitBathroomImage(inputImage);
                }

                if (tag == MosaicFeatherEraserType.RAIN_DROP) {
                    // RainDrop 生成
                    featherBathroomPath = waitRainDropImage(inputImage);
                }
            }
            if (!TextUtils.isEmpty(featherBathroomPath)) {
                pathList.add(featherBathroomPath);
            }

            return pathList;
        }

        private int calculateMosaicNormalTextureMaxLength(int width, int height) {
            int step = 30;
            int maxLength = Math.max(width, height);
            float minLength = (float) Math.min(width, height) / step;

            float y = maxLength / minLength;
            // A 0x0 base gives 0/0, which is NaN, so the result falls back to maxLength, which is
            // 0.
            if (!Float.isNaN(y)) {
                y = Math.round(y);
            } else {
                y = maxLength;
            }
            return (int) y;
        }

        /**
         * Blocks the caller until the core finishes making the rain-drop image, then returns its
         * path. The FutureTask is only a one-shot latch: it is run from the edit callback, and get
         * waits for that.
         */
        public String waitRainDropImage(String inputPath) {

            if (TextUtils.isEmpty(inputPath)) {
                AppLog.error("input is empty");
                return null;
            }

            // The output sits beside the input: /d/img.jpg becomes /d/img_raindrop.jpg. An
            // existing file is reused without remaking it.
            String outPath = getExpandPath(inputPath, "raindrop");

            final MakeEffect callable = new MakeEffect(outPath);

            final FutureTask<String> future = new FutureTask<>(callable);

            String outputPath = null;
            File outFile = new File(outPath);
            if (!outFile.exists()) {
                String texturePath = prepareMosaicTexture("edit_texture_feather_eraser_raindrop.png");
                if (texturePath == null) {
                    return null;
                }
                // The texture side is a tenth of the longest side, clamped to 100..750. A
                // 4000x3000 input gives 400, 600x400 gives 60 raised to 100, and 9000x6000 gives
                // 900 lowered to 750.
                int textureLength = Math.max(inputImageWidth, inputImageHeight) / 10;
                // 贴图长度下限 100
                textureLength = Math.max(textureLength, 100);
                // 贴图长度上限 750
                textureLength = Math.min(750, textureLength);

                PGRainDropEffect effect = new PGRainDropEffect();
                effect.setTextureLength(textureLength);
                effect.setTexturePath(texturePath);
                // Clears the core's effect list first, so this effect is the only one applied by
                // make. Any effects set earlier on the shared core are gone afterwards.
                mEditCoreApi.clearEffect();
                mEditCoreApi.addEffect(effect);
                //检测输入图片的Exif方向

                int orientation = Exif.getPhotoOrientation(inputPath);
                // The callback runs the future whatever code it gets, so the path is returned even
                // if making the image did not succeed.
                mEditCoreApi.make(inputPath, outPath, orientation, new IPGEditCallback() {
                    @Override
                    public void onEditFinish(int code, Object msg) {
                        future.run();
                    }
                });
            } else {
                // The file already exists, so the future is completed at once and get returns
                // immediately.
                future.run();
            }

            try {
                // Waits until the future has run. If the thread is interrupted, outputPath stays
                // null.
                outputPath = future.get();
            } catch (InterruptedException e) {

            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }

            return outputPath;
        }

        /**
         * Same flow as waitRainDropImage, but it applies PGBathroomEffect with the water-mist
         * texture and writes a _bathroom file.
         */
        public String waitBathroomImage(String inputPath) {

            if (TextUtils.isEmpty(inputPath)) {
                AppLog.error("input is empty");
                return null;
            }

            // /d/img.jpg becomes /d/img_bathroom.jpg. An existing file skips the effect and is
            // returned as is.
            String outPath = getExpandPath(inputPath, "bathroom");

            final MakeEffect callable = new MakeEffect(outPath);

            final FutureTask<String> future = new FutureTask<>(callable);

            String outputPath = null;
            File outFile = new File(outPath);
            if (!outFile.exists()) {
                String texturePath = prepareMosaicTexture("edit_texture_feather_eraser_water_mist.jpg");

                if (texturePath == null) {
                    return null;
                }
                // The side length is clamped to 100..750, as in waitRainDropImage.
                int textureLength = Math.max(inputImageWidth, inputImageHeight) / 10;
                // 贴图长度下限 100
                textureLength = Math.max(textureLength, 100);
                // 贴图长度上限 750
                textureLength = Math.min(750, textureLength);

                PGBathroomEffect effect = new PGBathroomEffect();
                effect.setTexturePath(texturePath);
                effect.setTextureLength(textureLength);
                mEditCoreApi.clearEffect();
                // Replaces any effects already on the shared core before making the image.
                mEditCoreApi.addEffect(effect);
                //检测输入图片的Exif方向

                int orientation = Exif.getPhotoOrientation(inputPath);
                mEditCoreApi.make(inputPath, outPath, orientation, new IPGEditCallback() {
                    @Override
                    public void onEditFinish(int code, Object msg) {
                        future.run();
                    }
                });
            } else {
                future.run();
            }

            try {
                outputPath = future.get();
            } catch (InterruptedException e) {

            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }

            return outputPath;
        }

        /**
         * Maps normalised coordinates onto the input image: (0.5, 0.25) on a 4000x3000 input gives
         * (2000, 750).
         */
        public PointF getInputImagePointF(float x, float y) {
            return new PointF(x * inputImageWidth, y * inputImageHeight);
        }

        private void copyAssetsFile(String srcPath, String dstPath) {
            File dst = new File(dstPath);
            if (!dst.exists()) {
                InputStream src = null;
                try {
                    String assertPath = srcPath.replaceFirst("file:///android_asset/", "");
                    src = ApplicationAdapter.getInstance().getApplication().getAssets().open(assertPath);
                    FileUtils.copyToFile(src, dst);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (src != null) {
                            src.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Scales the source with BitmapUtils.scalePicture to the given width and writes it at
         * quality 100. A destination ending in .jpg, in any case, is written as JPEG, and any
         * other extension as PNG. An existing destination is left untouched.
         */
        private void scaleImage(String srcPath, String dstPath, int width) {
            File dst = new File(dstPath);
            if (!dst.exists()) {
                Bitmap img = BitmapUtils.scalePicture(srcPath, width, true);
                try {
                    dst.createNewFile();
                    FileOutputStream out = new FileOutputStream(dst);
                    try {
                        img.compress(getImageExpand(dstPath).equalsIgnoreCase(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Inserts _target before the last dot: (/d/img.jpg, raindrop) gives /d/img_raindrop.jpg.
         * The path must contain a dot for the substring calls to work.
         */
        private String getExpandPath(String origin, String target) {
            int pos = origin.lastIndexOf(".");
            String imagePath = origin.substring(0, pos);
            imagePath += "_" + target;
            imagePath += origin.substring(pos, origin.length());
            return imagePath;
        }

        /**
         * Returns everything before the last slash: /d/p/img.jpg gives /d/p. An empty or null path
         * gives null.
         */
        private String getParentPath(String srcPath) {
            if (TextUtils.isEmpty(srcPath)) {
                AppLog.error("srcPath is empty !!!");
                return null;
            }
            int fileEndIndex = srcPath.length() - 1;
            if (srcPath.contains("/")) {
                fileEndIndex = srcPath.lastIndexOf("/");
            }
            return srcPath.substring(0, fileEndIndex);
        }

        /**
         * Takes the text between the last slash and the last dot: a/b.c.png gives b.c. An empty or
         * null path gives null.
         */
        private String getImageNameNoExpand(String srcPath) {
            if (TextUtils.isEmpty(srcPath)) {
                AppLog.error("srcPath is empty !!!");
                return null;
            }
            //获取 image 名称的 开始位置（不包含path）
            int fileStartIndex = 0;
            if (srcPath.contains("/")) {
                //包含 '/' fileStartIndex=(最后一个/之后的位置)
                fileStartIndex = srcPath.lastIndexOf("/") + 1;
            }
            //获取 image 名称的 结束位置（不包含path）
            int fileEndIndex = srcPath.length() - 1;
            if (srcPath.contains(".")) {
                fileEndIndex = srcPath.lastIndexOf(".");
            }
            return srcPath.substring(fileStartIndex, fileEndIndex);
        }

        /**
         * Returns the extension including its dot, for example .png. A path without a dot is
         * returned whole, and an empty or null path gives null.
         */
        private String getImageExpand(String srcPath) {
            int fileStartIndex = 0;
            if (TextUtils.isEmpty(srcPath)) {
                AppLog.error("srcPath is empty !!!");
                return null;
            }
            if (srcPath.contains(".")) {
                fileStartIndex = srcPath.lastIndexOf(".");
            }
            return srcPath.substring(fileStartIndex);
        }

        /**
         * Its call simply returns the path it was built with, so a FutureTask around it acts as a
         * latch that hands that path to get once it is run.
         */
        public static class MakeEffect implements Callable<String> {
            public String output;

            public MakeEffect(final String output) {
                this.output = output;
            }

            @Override
            public String call() {
                return output;
            }
        }
    }
}
