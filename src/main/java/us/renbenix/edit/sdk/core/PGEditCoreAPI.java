/*
 * Acts as the central entry point of an Android image-editing SDK. It holds a native image engine,
 * an optional GL surface view, a live-camera helper and a mosaic renderer. Effects are collected
 * in a queue ordered by type, and a sorted snapshot of that queue is rebuilt on each add or
 * remove; make, preview, render and live read that snapshot to build the effect lists they pass to
 * a render strategy or the live helper. The crop and mirror settings from the current adjust, and
 * an optional background colour, go into the input Bundle of each job. The expected call order is
 * the static init with the Application context, then construction, then onCreate with the surface
 * view, with onResume creating the engine and onPause destroying it. Static helpers cover GPU
 * capability checks, effect package install and uninstall on a background task, resource listing,
 * and licence lookups that use a key read from the manifest.
 */
package us.renbenix.edit.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGColorBuffer;
import us.renbenix.androidsdk.PGGLListener;
import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.PGMosaicRenderer;
import us.renbenix.androidsdk.PGRect;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.androidsdk.PGShaderHolder;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGAdjust;
import us.renbenix.edit.sdk.core.effect.PGNormalEffect;
import us.renbenix.edit.sdk.core.effect.face.PGFaceEffect;
import us.renbenix.edit.sdk.core.exception.UnsupportDataFormatException;
import us.renbenix.edit.sdk.core.image.PGEditImage;
import us.renbenix.edit.sdk.core.live.PGLiveEffectAPIImpl;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGEftPkg;
import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.model.PGParamDispInfo;
import us.renbenix.edit.sdk.core.resource.PGEftResMgr;
import us.renbenix.edit.sdk.core.resource.SharedPreferences.PGSDKSharedPreferences;
import us.renbenix.edit.sdk.core.strategy.PGRenderStrategy;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImplV2;
import us.renbenix.edit.sdk.core.strategy.input.PGFaceBitmapInputStrategy;
import us.renbenix.edit.sdk.core.strategy.input.PGFacePathInputStrategy;
import us.renbenix.edit.sdk.core.strategy.output.PGFaceBitmapOutputStrategy;
import us.renbenix.edit.sdk.core.strategy.output.PGFacePathOutputStrategy;
import us.renbenix.edit.sdk.core.strategy.process.PGFaceBatchProcessStrategy;
import us.renbenix.edit.sdk.core.utils.ExifUtils;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Implements the live callback so that it can register itself with the live helper, clear the EGL
 * rebind flag, and pass the result on to any recording listener.
 */
public class PGEditCoreAPI implements PGLiveEffectAPIImpl.ILiveCallback {

    /**
     * Told the result of the GPU check: 1 when the GPU is too old for high performance, else 0.
     */
    public interface IGLPrefCheckCallback {
        void onCheckFinish(int result);
    }

    private static final String GPU_VENDOR_ARM = "ARM";
    private static final String GPU_VENDOR_IT = "Imagination Technologies";
    private static final String GPU_VENDOR_QUALCOMM = "Qualcomm";
    private static final String GPU_VENDOR_HISILICON = "Hisilicon Technologies";

    private Context mContext;
    private PGImageSDK mPGImageSDK;
    private PGGLSurfaceView mPGGLSurfaceView;
    /**
     * Ordered by ascending effect type through the comparator below. The queue's iterator and
     * toArray do not follow that order, so the sorted snapshot is kept separately.
     */
    private PriorityBlockingQueue<PGAbsEffect> mEffectQueue;
    IPGEditCallback mPenddingCallback;
    private PGLiveEffectAPIImpl mLiveAPI;
    private PGAdjust mAdjust;
    /**
     * Set to true between startRecord and stopRecord. Each live call passes it so that the live
     * helper reads pixels back while recording.
     */
    private boolean readPixel;
    /**
     * Holds the isIOS flag from the last startRecord. stopRecord does not reset it.
     */
    private boolean useReadPixel;
    private PGLiveEffectAPIImpl.ILiveCallback liveCallback;
    /**
     * Set to true by onCreate and cleared by the first onLiveFinish. Each live call passes it, so
     * only the frames before the first finish ask for a rebind.
     */
    private boolean resetEGLBind;
    /**
     * Snapshot of the effect queue, sorted, read by the effect-list builders and the live calls.
     * It is null before any effect is added and after clearEffect. It becomes an empty array when
     * removeEffect takes out the last effect.
     */
    private Object[] mSortedEffectArray;
    /**
     * Static, so every instance shares it. It is filled from the manifest meta-data by init, or
     * lazily by the first key lookup.
     */
    private static String mKey;
    /**
     * Precision level applied to each effect before its engine effect is built. It is loaded from
     * prefs at construction and lowered to 1 by startPrefCheck for one renderer/version pair.
     */
    int mPrecision;
    private PGMosaicRenderer mPGMosaicRenderer;

    /**
     * Integer.MAX_VALUE means no background colour. Any other value is added to the input Bundle
     * of make, preview and render jobs as "image_background".
     */
    private int mBackgroundColor = Integer.MAX_VALUE;

    /**
     * Static flag that onDestroy resets to false.
     */
    public static boolean isInit = false;

    public PGEditCoreAPI(Context mContext) {
        // Initial capacity 11; effects of equal type compare as 0, so their relative order in the
        // queue is not defined.
        mEffectQueue = new PriorityBlockingQueue<>(11, new Comparator<PGAbsEffect>() {
            @Override
            public int compare(PGAbsEffect lhs, PGAbsEffect rhs) {
                if (lhs.getType() > rhs.getType()) {
                    return 1;
                } else if (lhs.getType() < rhs.getType()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        mPrecision = 2;
        this.mContext = mContext;
        // Resolves the licence-derived key that the engine needs. If init was not called first,
        // this also loads the static manifest key on the way.
        String renderKey = getEffectKey(mContext);
        byte[] shaderBinary = PGShaderHolder.getShaderFile(mContext);
        // The stored precision replaces the default of 2 set just above.
        mPrecision = PGEditSdkPref.instance().loadPrecition();
        // This engine lives until the first onPause. onResume then builds a fresh one from the
        // context passed to it.
        mPGImageSDK = new PGImageSDK(mContext, renderKey, shaderBinary);
    }

    /**
     * set background color
     * @param color
     */
    public void enableBackgroundColor(int color) {
        // Any int is accepted except Integer.MAX_VALUE, because that value counts as "disabled"
        // and would drop the colour from later jobs.
        mBackgroundColor = color;
    }

    public void disableBackgroundColor() {
        mBackgroundColor = Integer.MAX_VALUE;
    }

    public int getPrecision() {
        return mPrecision;
    }

    /**
     * Returns 1 when the GPU's model number is below the vendor's cutoff, and also for any vendor
     * not in the four known names. Otherwise it returns 0. For example, an ARM renderer string
     * containing "628" gives 628, which is not below 400, so the result is 0; a renderer string
     * with no digits parses to 0 and gives 1.
     */
    final int needEnableHighPerformance(final String vendor, final String render) {
        boolean result;
        if (GPU_VENDOR_ARM.equals(vendor)) {
            result = getGPUVersion(render, 3) < 400;
        } else if (GPU_VENDOR_IT.equals(vendor)) {
            result = getGPUVersion(render, 3) < 544;
        } else if (GPU_VENDOR_QUALCOMM.equals(vendor)) {
            result = getGPUVersion(render, 3) < 300;
        } else if (GPU_VENDOR_HISILICON.equals(vendor)) {
            // Hisilicon names are matched on two digits, and a value of 16 or less counts as
            // needing high performance.
            result = getGPUVersion(render, 2) <= 16;
        } else {
            result = true;
        }

        return result ? 1 : 0;

    }

    /**
     * Writes its verdict to the static PGEftDispInfo.enableHighPerformance flag, so the setting is
     * process-wide. It enables at version 400 or more for ARM, 544 or more for Imagination, 220 or
     * more for Qualcomm, or above 16 for Hisilicon, and disables it for any other vendor.
     */
    public void checkEnableHighPerformance(final String vendor, final String render) {
        boolean result;
        if (GPU_VENDOR_ARM.equals(vendor)) {
            result = getGPUVersion(render, 3) >= 400;
        } else if (GPU_VENDOR_IT.equals(vendor)) {
            result = getGPUVersion(render, 3) >= 544;
        } else if (GPU_VENDOR_QUALCOMM.equals(vendor)) {
            result = getGPUVersion(render, 3) >= 220;
        } else if (GPU_VENDOR_HISILICON.equals(vendor)) {
            result = getGPUVersion(render, 2) > 16;
        } else {
            result = false;
        }
        PGEftDispInfo.enableHighPerformance = result;
    }

    /**
     * Takes the first run of exactly len consecutive digits in the renderer string and parses it.
     * If no such run exists, it returns 0.
     */
    private static int getGPUVersion(String render , int len){
    	SdkLog.i("", "get gpu check result render:" + render);
    	// With len 3, "GPU 5400" yields "540", because the pattern stops after three digits. With
    	// len 2, "X 123" yields "12".
    	Pattern p = Pattern.compile("\\d{" + len + "}");
        Matcher m = p.matcher(render);
        int gpuVersion = 0;
        if (m.find()) {
            String version = m.group();
            SdkLog.i("", "get gpu check result version:" + version);
            try{
            	gpuVersion = Integer.valueOf(version);
            }catch (NumberFormatException e){
            	e.printStackTrace();
            }
        }
    	return gpuVersion;
    }
    
    /**
     * Does nothing when the engine is absent or destroyed. Otherwise it asks the engine once, on
     * its render thread, whether it accepts the HSL effect command, and saves both the answer and
     * a checked mark in shared preferences so later resumes skip the probe.
     */
    private void checkHSL(final Context context) {
        if (mPGImageSDK == null || mPGImageSDK.isDestroy()) {
            return;
        }

        if (!PGSDKSharedPreferences.isCheckedHSL(context)) {
            // The engine tells whether it can run the HSL command; the answer is kept.
            mPGImageSDK.renderAction(new PGRendererMethod() {
                @Override
                public void rendererAction() {
                    // The boolean from setEffect becomes the stored HSL support flag. checkHSL
                    // then records that the probe ran, so it is not repeated.
                    PGSDKSharedPreferences.setSupportHSL(context, setEffect("Effect=LightZ_HSL"));
                    PGSDKSharedPreferences.checkHSL(context);
                }
            });
        }
    }

    /**
     * Returns the live queue itself. Changes made through it do not refresh the sorted snapshot
     * that make, preview, render and live use until the next addEffect or removeEffect.
     */
    public Queue<PGAbsEffect> getCurEffectQueue() {
        return mEffectQueue;
    }

    public void printCurEffectQueue() {
        // Logs in the queue's internal heap order, which can differ from the type order used for
        // rendering.
        Object[] effects = mEffectQueue.toArray();
        for (int i = 0; i < effects.length; i++) {
            SdkLog.i("", "Index:" + i + ", Effect:" + effects[i].getClass().getSimpleName());
        }
    }

    @Override
    public void onLiveFinish(int resultCode, Object o) {
        // Once the first live frame has finished, later live calls stop asking for an EGL rebind
        // until onCreate sets the flag again.
        resetEGLBind = false;
        if (liveCallback != null) {
            liveCallback.onLiveFinish(resultCode, o);
        }
    }

    public static String getGPUVendor() {
        return PGEditSdkPref.instance().getGPUVendor();
    }

    public static String getGPURenderer() {
        return PGEditSdkPref.instance().getGPURenderer();
    }

    /**
     * Adds a 1x1 GL surface view to the given group only to obtain a GL context and read the
     * vendor, renderer and version strings. The result goes to the callback from the GL thread's
     * glCreated, and the view is removed once the context exists.
     */
    public void startPrefCheck(final Activity activity, final ViewGroup group, final IGLPrefCheckCallback callback) {
        final PGGLSurfaceView view = new PGGLSurfaceView(activity);
        view.setKey(getEffectKey(mContext));
        view.setListener(new PGGLListener() {
            @Override
            public void glCreated(GL10 gl) {

                // View removal has to happen on the UI thread, and it is skipped when the activity
                // is null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            group.removeView(view);
                        }
                    });
                }

                if ("Adreno (TM) 320".equals(gl.glGetString(GL10.GL_RENDERER))) {
                	String versionString = gl.glGetString(GL10.GL_VERSION);
                	String[] versions = versionString.split("@");
                	
                	if (versions.length > 1 && "4.1 AU".equals(versions[1])) {
                		PGEditSdkPref.instance().savePrecision(1);
                        mPrecision = 1;
                	}
                }

                // The strings are stored so that the static getGPUVendor and getGPURenderer can
                // return them later without a GL context.
                String vendor = gl.glGetString(GL10.GL_VENDOR);
                String render = gl.glGetString(GL10.GL_RENDERER);
                PGEditSdkPref.instance().saveGPUVendor(vendor);
                PGEditSdkPref.instance().saveGPURenderer(render);
                // Only the 0/1 verdict reaches the callback. The static high-performance flag is
                // not touched here.
                int result = needEnableHighPerformance(vendor, render);

                if (callback != null) {
                    callback.onCheckFinish(result);
                }
            }

            @Override
            public void glDestroyed() {


            }
        });
        // The 1x1 size keeps the probe view practically invisible while still creating a GL
        // context.
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        group.addView(view);
    }

    /**
     * Must be called before using the resource manager or the prefs singletons, because both are
     * initialised here. It also caches the manifest key for all later key lookups.
     */
    public static void init(Context context) {

        // Only an Application instance passes this check; passing an Activity throws
        // IllegalArgumentException.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Require application context!");
        }
        mKey = getKey(context);
        PGEftResMgr.instance().init(context);
        PGEditSdkPref.instance().init(context);
    }

    /**
     * A null view is accepted; it leaves the live helper unset, so the later live and getLiveFrame
     * calls cannot be used.
     */
    public void onCreate(PGGLSurfaceView pgGLSurfaceView) {
        mPGGLSurfaceView = pgGLSurfaceView;


        if (mPGGLSurfaceView != null) {
            // The live helper is created once and keeps the first view it was given, even if
            // onCreate is called again with a different view.
            if (mLiveAPI == null) {
                mLiveAPI = new PGLiveEffectAPIImpl();
                mLiveAPI.setPGGLSurfaceView(mPGGLSurfaceView);
            }

            mPGGLSurfaceView.setKey(getEffectKey(mContext));
        }

        // Makes the next live frames request an EGL rebind until onLiveFinish clears the flag.
        resetEGLBind = true;
    }

    /**
     * Builds a new engine on every resume with a key and shader binary taken from the given
     * context, then runs the one-time HSL probe and points the surface view at the same key.
     */
    public void onResume(Context context, PGGLSurfaceView pgGLSurfaceView) {
        String renderKey = getEffectKey(context);
        byte[] shaderBinary = PGShaderHolder.getShaderFile(context);
        mPGImageSDK = new PGImageSDK(context, renderKey, shaderBinary);
        // The application context is used for the probe, so the stored flags do not hold on to an
        // activity.
        checkHSL(context.getApplicationContext());

        mPGGLSurfaceView = pgGLSurfaceView;
        if (mPGGLSurfaceView != null) {
            mPGGLSurfaceView.setKey(renderKey);
        }
    }

    /**
     * Destroys the engine and nulls it, so make and faceBeauty stop early or report -1 until the
     * next onResume. It also resets the live helper's texture.
     */
    public void onPause() {
        if (mPGImageSDK != null) {
            mPGImageSDK.destroySDK();
        }
        mPGImageSDK = null;
        resetTexture();
    }


    /**
     * Drops the context, the live helper and the mosaic renderer. After this, the live calls and
     * the mosaic calls need a new onCreate or initMosaic.
     */
    public void onDestroy() {
        mContext = null;
        mLiveAPI = null;
        mPGMosaicRenderer = null;
        isInit = false;
    }


    public void resetTexture() {
        if (mLiveAPI != null) {
            mLiveAPI.resetTexture();
        }
    }


    /**
     * Equality decides what counts as a duplicate. Adding an effect that is already in the queue
     * first removes it, so it appears once and is placed again by its current type.
     */
    public void addEffect(PGAbsEffect pgAbsEffect) {
        if (mEffectQueue.contains(pgAbsEffect)) {
            mEffectQueue.remove(pgAbsEffect);
        }
        mEffectQueue.offer(pgAbsEffect);
        mSortedEffectArray = mEffectQueue.toArray();
        // Arrays.sort on an Object[] uses the elements' own natural ordering (Comparable), not the
        // queue's comparator. The sorted array is what every render path reads.
        Arrays.sort(mSortedEffectArray);
    }

    /**
     * An effect that is not in the queue leaves both the queue and the snapshot as they are.
     * Removing the last effect leaves an empty array rather than null, so the list builders then
     * produce an empty list instead of the normal effect.
     */
    public void removeEffect(PGAbsEffect pgAbsEffect) {

        if (mEffectQueue.contains(pgAbsEffect)) {
            mEffectQueue.remove(pgAbsEffect);
            mSortedEffectArray = mEffectQueue.toArray();
            Arrays.sort(mSortedEffectArray);
        }
    }

    /**
     * Setting the snapshot back to null makes the list builders fall back to a single normal
     * effect.
     */
    public void clearEffect() {
        mEffectQueue.clear();
        mSortedEffectArray = null;
    }

    /**
     * Only one adjust is held; a new call replaces the previous one. Its crop and mirror settings
     * are read each time a job starts.
     */
    public void addAdjust(PGAdjust pgAdjust) {
        mAdjust = pgAdjust;
    }

    public void removeAdjust() {
        mAdjust = null;
    }

    /**
     * Runs a face effect on a Bitmap through a strategy-based render method: bitmap input, batch
     * processing, bitmap output. The same Bitmap object is given as both input and output image.
     * The job runs on the engine's render thread.
     */
    public void faceBeauty(Bitmap pgFaceBeautyImage, PGFaceEffect pgAbsEffect, IPGEditCallback editCallback) {
        PGFaceBitmapInputStrategy pgFaceInputStrategy = new PGFaceBitmapInputStrategy();
        PGFaceBatchProcessStrategy pgFaceProcessStrategy = new PGFaceBatchProcessStrategy();
        PGFaceBitmapOutputStrategy pgFaceOutputStrategy = new PGFaceBitmapOutputStrategy();
        RendererMethodImplV2<PGFaceEffect> facePGRendererMethodImplV2 = new RendererMethodImplV2<PGFaceEffect>();
        PGEditImage input = new PGEditImage();
        input.setImage(pgFaceBeautyImage);
        facePGRendererMethodImplV2.setInputImage(input);
        facePGRendererMethodImplV2.setEffect(pgAbsEffect);
        PGEditImage output = new PGEditImage();
        output.setImage(pgFaceBeautyImage);
        // The effect's destroy flag is passed to the output strategy as the string "true" or
        // "false".
        output.addParam("isDestroy", String.valueOf(pgAbsEffect.isDestroy()));
        facePGRendererMethodImplV2.setOutputImage(output);
        facePGRendererMethodImplV2.setInputStrategy(pgFaceInputStrategy);
        facePGRendererMethodImplV2.setProcessStrategy(pgFaceProcessStrategy);
        facePGRendererMethodImplV2.setOutputStrategy(pgFaceOutputStrategy);
        facePGRendererMethodImplV2.setCallback(editCallback);
        // Between onPause and the next onResume there is no engine, so the callback receives -1
        // with a null result at once, on the calling thread.
        if (mPGImageSDK == null) {    //mPGImageSDK can be null
            if (editCallback != null)
                editCallback.onEditFinish(-1, null);
        } else {
            mPGImageSDK.renderAction(facePGRendererMethodImplV2);
        }

    }

    /**
     * Path variant: reads the image from imagePath and writes the result to localPath, with the
     * JPEG quality passed to the output strategy as a string parameter.
     */
    public void faceBeauty(String imagePath, String localPath, int outPutQuality, PGFaceEffect pgAbsEffect, IPGEditCallback editCallback) {
        PGFacePathInputStrategy pgFaceInputStrategy = new PGFacePathInputStrategy();
        PGFaceBatchProcessStrategy pgFaceProcessStrategy = new PGFaceBatchProcessStrategy();
        PGFacePathOutputStrategy pgFaceOutputStrategy = new PGFacePathOutputStrategy();
        RendererMethodImplV2<PGFaceEffect> facePGRendererMethodImplV2 = new RendererMethodImplV2<PGFaceEffect>();
        PGEditImage input = new PGEditImage();
        input.setImage(imagePath);
        facePGRendererMethodImplV2.setInputImage(input);
        facePGRendererMethodImplV2.setEffect(pgAbsEffect);
        PGEditImage output = new PGEditImage();
        output.setImage(localPath);
        output.addParam("out_put_quality", String.valueOf(outPutQuality));
        output.addParam("isDestroy", String.valueOf(pgAbsEffect.isDestroy()));
        facePGRendererMethodImplV2.setOutputImage(output);
        facePGRendererMethodImplV2.setInputStrategy(pgFaceInputStrategy);
        facePGRendererMethodImplV2.setProcessStrategy(pgFaceProcessStrategy);
        facePGRendererMethodImplV2.setOutputStrategy(pgFaceOutputStrategy);
        facePGRendererMethodImplV2.setCallback(editCallback);
        if (mPGImageSDK == null) {    //mPGImageSDK can be null
            if (editCallback != null)
                editCallback.onEditFinish(-1, null);
        } else {
            mPGImageSDK.renderAction(facePGRendererMethodImplV2);
        }


    }

    /**
     * Renders the current effects on the engine into a temporary JPEG, then hands the EXIF data
     * returned by the strategy to ExifUtils for input and output. The callback gets the strategy's
     * return code and the output path, and the temporary file is then deleted. Without an engine
     * it returns without calling back.
     */
    public void make(final Object input, final String output, final int orientation, final int maxLength, final IPGEditCallback callback) {
        if (mPGImageSDK == null) {
            return;
        }

        // The temporary name is the current time in milliseconds, placed in the app's private
        // files directory. This needs mContext, which onDestroy sets to null.
        final String tempImagePath = mContext.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {

            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                // The strategy's result object is cast to String, so the strategy must report the
                // EXIF text or null here.
                String exifInfo = (String) o;
                ExifUtils.writeExifInfoWithOutOrientation(input, output, exifInfo);
                if (callback != null)
                    callback.onEditFinish(retCode, output);

                // The temporary file is deleted after the callback has run, so the callback must
                // not rely on it.
                File tmp = new File(tempImagePath);
                if (tmp.exists()) {
                    tmp.delete();
                }
            }

        });
        SdkLog.i("PGEditCoreApi", "Prepare effect for make");
        // The make list comes from the sorted snapshot, or from a single normal effect when no
        // effects are set.
        List<PGEft> pgEftList = createSdkMakeEftList();

        Bundle inputBundle = new Bundle();
        inputBundle.putString("image_format", "input_format_file_path");
        // maxLength is sent with both the input and the output bundle; the other make overload
        // sends neither.
        inputBundle.putInt("max_length", maxLength);
        inputBundle.putInt("orientation", orientation);

        // The background colour is sent only when it was enabled.
        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }

        // A null crop rect is left out. The mirror axes are sent only when the adjust enables
        // mirroring.
        if (mAdjust != null) {
            PGRect pgRect = mAdjust.getCropRect();
            if (pgRect != null) {
                inputBundle.putSerializable("input_adjust_rect", pgRect);
            }
            if (mAdjust.isEnableMirror()) {
                inputBundle.putSerializable("input_mirror_x", mAdjust.isMirrorX());
                inputBundle.putSerializable("input_mirror_y", mAdjust.isMirrorY());
            }
        }

        // If the strategy rejects the input or output format, the stack trace is printed and the
        // method returns without invoking the callback.
        try {
            pgRenderStrategy.setInputImage(input, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("orientation", orientation);
        outPutBundle.putInt("max_length", maxLength);
        try {
            pgRenderStrategy.setOutputImage(tempImagePath, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        // Runs the job on the engine and passes in the effect list built above.
        pgRenderStrategy.processImage(mPGImageSDK, pgEftList);
    }

    /**
     * Same flow as the other make, but without a maximum length in the input or output bundle.
     */
    public void make(final Object input, final String output, final int orientation,final IPGEditCallback callback) {
        if (mPGImageSDK == null) {
            return;
        }

        final String tempImagePath = mContext.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {

            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                String exifInfo = (String) o;
                ExifUtils.writeExifInfoWithOutOrientation(input, output, exifInfo);
                if (callback != null)
                    callback.onEditFinish(retCode, output);

                File tmp = new File(tempImagePath);
                if (tmp.exists()) {
                    tmp.delete();
                }
            }

        });
        SdkLog.i("PGEditCoreApi", "Prepare effect for make");
        List<PGEft> pgEftList = createSdkMakeEftList();

        Bundle inputBundle = new Bundle();
        inputBundle.putString("image_format", "input_format_file_path");
        inputBundle.putInt("orientation", orientation);

        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }

        if (mAdjust != null) {
            PGRect pgRect = mAdjust.getCropRect();
            if (pgRect != null) {
                inputBundle.putSerializable("input_adjust_rect", pgRect);
            }
            if (mAdjust.isEnableMirror()) {
                inputBundle.putSerializable("input_mirror_x", mAdjust.isMirrorX());
                inputBundle.putSerializable("input_mirror_y", mAdjust.isMirrorY());
            }
        }

        try {
            pgRenderStrategy.setInputImage(input, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("orientation", orientation);
        try {
            pgRenderStrategy.setOutputImage(tempImagePath, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        pgRenderStrategy.processImage(mPGImageSDK, pgEftList);
    }

    /**
     * Runs the make-quality effect list on the engine into a placeholder output and passes the
     * strategy's result object to the callback. Unlike make, it does not check for the engine
     * first and creates no temporary file.
     */
    public void preview(Object input, int orientation, final IPGEditCallback callback) {
        SdkLog.i("PGEditCoreApi", "Prepare effect for preview");
        List<PGEft> pgEftList = createSdkMakeEftList();
        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {
            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                if (callback != null)
                    callback.onEditFinish(retCode, o);
                // A finished preview also clears any pending edit callback.
                if (mPenddingCallback != null) {
                    mPenddingCallback = null;
                }
            }
        });

        Bundle inputBundle = new Bundle();
        inputBundle.putString("image_format", "input_format_file_path");
        inputBundle.putInt("orientation", orientation);

        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }
        if (mAdjust != null) {
            PGRect pgRect = mAdjust.getCropRect();
            if (pgRect != null) {
                inputBundle.putSerializable("input_adjust_rect", pgRect);
            }
            if (mAdjust.isEnableMirror()) {
                inputBundle.putSerializable("input_mirror_x", mAdjust.isMirrorX());
                inputBundle.putSerializable("input_mirror_y", mAdjust.isMirrorY());
            }
        }

        try {
            pgRenderStrategy.setInputImage(input, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("orientation", orientation);

        // A 1x1 ARGB bitmap is given as the output target, so the strategy receives a Bitmap-type
        // output.
        Bitmap pendingObject = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        try {
            pgRenderStrategy.setOutputImage(pendingObject, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        pgRenderStrategy.processImage(mPGImageSDK, pgEftList);
    }

    /**
     * A Bitmap argument binds to this overload at compile time. Its body is the same as the Object
     * overload.
     */
    public void preview(Bitmap input, int orientation, final IPGEditCallback callback) {
        SdkLog.i("PGEditCoreApi", "Prepare effect for preview");
        List<PGEft> pgEftList = createSdkMakeEftList();
        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {
            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                if (callback != null)
                    callback.onEditFinish(retCode, o);
                if (mPenddingCallback != null) {
                    mPenddingCallback = null;
                }
            }
        });

        Bundle inputBundle = new Bundle();
        inputBundle.putString("image_format", "input_format_file_path");
        inputBundle.putInt("orientation", orientation);

        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }
        if (mAdjust != null) {
            PGRect pgRect = mAdjust.getCropRect();
            if (pgRect != null) {
                inputBundle.putSerializable("input_adjust_rect", pgRect);
            }
            if (mAdjust.isEnableMirror()) {
                inputBundle.putSerializable("input_mirror_x", mAdjust.isMirrorX());
                inputBundle.putSerializable("input_mirror_y", mAdjust.isMirrorY());
            }
        }

        try {
            pgRenderStrategy.setInputImage(input, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("orientation", orientation);
        Bitmap pendingObject = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        try {
            pgRenderStrategy.setOutputImage(pendingObject, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        pgRenderStrategy.processImage(mPGImageSDK, pgEftList);
    }

    /**
     * Passes a camera byte buffer to the live helper with the current sorted effects, adjust and
     * recording flags. The live helper exists only after onCreate was given a non-null view.
     */
    public void live(byte[] buffer, int srcWidth, int srcHeigth, int orientation,
                     int targetWidth, int targetHeight, int cameraID, boolean isTakePicture) {
        try {
            mLiveAPI.live(buffer, srcWidth, srcHeigth, orientation, targetWidth, targetHeight, cameraID,
                    isTakePicture, 0, mSortedEffectArray, mAdjust, readPixel, useReadPixel, resetEGLBind);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Texture-based live path. Its parameters go straight to the live helper with the same effect
     * snapshot and flags.
     */
    public void live(SurfaceTexture input, int tw, int th, int textureRotate, int pw, int ph,
                     int orientation1, int orientation2, boolean flipHorizental) {
        try {
            // Registers this object on each call, so onLiveFinish can clear the rebind flag and
            // forward results to the recording listener.
            mLiveAPI.setLiveCallback(this);
            mLiveAPI.live(input, tw, th, textureRotate, pw, ph, orientation1, orientation2, flipHorizental, 0, mSortedEffectArray, mAdjust, readPixel, useReadPixel, resetEGLBind);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Turns on pixel readback for the following live calls and keeps the listener that
	 * onLiveFinish forwards to.
	 */
	public void startRecord(PGLiveEffectAPIImpl.ILiveCallback liveCallback, boolean isIOS) {
        this.liveCallback = liveCallback;
        this.useReadPixel = isIOS;
        this.readPixel = true;
	}
	
	/**
	 * Stops forwarding and readback. useReadPixel keeps its last value.
	 */
	public void stopRecord() {
        this.liveCallback = null;
		this.readPixel = false;
	}

    /**
     * Delegates to the live helper, so it also requires onCreate with a non-null view.
     */
    public Bitmap getLiveFrame(int srcWidth, int srcHeight, int srcRotate
            , int pw, int ph, int orientation1, int orientation2) {
        return mLiveAPI.getLiveFrame(srcWidth, srcHeight, srcRotate, pw, ph, orientation1, orientation2);
    }

    /**
     * Draws the bitmap with the render effect list onto the GL surface in a rectangle of the given
     * size, centred horizontally and placed at the given top. Input preview width and height are
     * sent to the strategy.
     */
    public void render(Bitmap bitmap, int top, int width, int height,
                       int surfaceWidth, int surfaceHeight, final IPGEditCallback callback) {
        SdkLog.i("PGEditCoreApi", "Prepare effect for render");
        List<PGEft> pgEftList = createSdkRenderEftList();
        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {
            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                if (callback != null)
                    callback.onEditFinish(retCode, o);
            }
        });

        Bundle inputBundle = new Bundle();
        inputBundle.putInt("preview_width", width);
        inputBundle.putInt("preview_height", height);

        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }
        // Here the crop rect is put even when null, and mirror settings are not sent.
        if (mAdjust != null) {
            inputBundle.putSerializable("input_adjust_rect", mAdjust.getCropRect());
        }

        try {
            pgRenderStrategy.setInputImage(bitmap, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("mirror", 0);
        Rect position = new Rect();
        // For example, surfaceWidth 1080, width 720, top 100 and height 960 give left 180, right
        // 900 and bottom 1060. Integer division rounds an odd margin down.
        position.left = (surfaceWidth - width) / 2;
        position.top = top;
        position.right = position.left + width;
        position.bottom = position.top + height;
        try {
            pgRenderStrategy.setOutputImage(position, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        pgRenderStrategy.renderImage(mPGGLSurfaceView, pgEftList);
    }

    /**
     * Draws the bitmap with the render effect list into the caller's rectangle on the GL surface,
     * including crop and mirror settings from the adjust.
     */
    public void render(Bitmap bitmap, final Rect position, final IPGEditCallback callback) {
        SdkLog.i("PGEditCoreApi", "Prepare effect for render");
        List<PGEft> pgEftList = createSdkRenderEftList();
        PGRenderStrategy pgRenderStrategy = new PGRenderStrategy();
        pgRenderStrategy.setRenderStrategyCallback(new PGRenderStrategy.IPGRenderStrategyCallback() {
            @Override
            public void onRenderStrategyFinish(int retCode, Object o) {
                if (callback != null)
                    callback.onEditFinish(retCode, o);
            }
        });

        Bundle inputBundle = new Bundle();

        if (Integer.MAX_VALUE != mBackgroundColor) {
            inputBundle.putInt("image_background", mBackgroundColor);
        }

        if (mAdjust != null) {
            PGRect pgRect = mAdjust.getCropRect();
            if (pgRect != null) {
                inputBundle.putSerializable("input_adjust_rect", pgRect);
            }
            if (mAdjust.isEnableMirror()) {
                inputBundle.putSerializable("input_mirror_x", mAdjust.isMirrorX());
                inputBundle.putSerializable("input_mirror_y", mAdjust.isMirrorY());
            }
        }

        try {
            pgRenderStrategy.setInputImage(bitmap, inputBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }

        Bundle outPutBundle = new Bundle();
        outPutBundle.putInt("mirror", 0);
        Object pendingObject[] = new Object[2];
        pendingObject[0] = position;
        pendingObject[1] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        try {
            pgRenderStrategy.setOutputImage(position, outPutBundle);
        } catch (UnsupportDataFormatException e) {
            e.printStackTrace();
            return;
        }
        pgRenderStrategy.renderImage(mPGGLSurfaceView, pgEftList);
    }

    /**
     * Removes installed effect packages on a background thread. The callback gets onInstallStart
     * before the work, and onInstallFinish with 0 on success or 1 on failure, both on the thread
     * that owns the task.
     */
    public static void uninstallEffects(final IPGInstallCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.onInstallStart();
                }
            }

            @Override
            protected Boolean doInBackground(Void[] params) {
                return PGEftResMgr.instance().uninstallEffects();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    if (callback != null) {
                        callback.onInstallFinish(0);
                    }
                } else {
                    if (callback != null) {
                        callback.onInstallFinish(1);
                    }
                }
            }
        }.execute();
    }

    /**
     * Queues work on the GL surface's render thread: it reads the made image into a colour buffer,
     * turns it into an ARGB Bitmap and passes that to the callback, then draws the made image to a
     * screen area of the given size. The callback must not be null.
     */
    public void getRenderBitmap(final int screenWidth, final int screenHeight, final IPGEditCallback callback) {
        PGRendererMethod pgRendererMethod = new PGRendererMethod() {
            @Override
            public void rendererAction() {
                PGColorBuffer colorBuffer = getMakedImage2Buffer();
                if (colorBuffer == null) {
                    // No buffer means there is no made image; the callback gets -1 and null.
                    callback.onEditFinish(-1, null);
                    return;
                }

                Bitmap bitmap = Bitmap.createBitmap(colorBuffer.getColorBuffer(),
                        colorBuffer.getImageWidth(), colorBuffer.getImageHeight(),
                        Bitmap.Config.ARGB_8888);

                // The bitmap is delivered with code -1 as well, so callers must test the bitmap
                // rather than the code.
                callback.onEditFinish(-1, bitmap);
                if (!getMakedImage2Screen(0, 0, 0, screenWidth, screenHeight)) {
                }
            }
        };
        // The surface view comes from onCreate or onResume; the work runs only when that view
        // executes its render action.
        mPGGLSurfaceView.renderAction(pgRendererMethod);
    }

    /**
     * Installs effect packages from the given zip path on a background thread, reporting 0 or 1 in
     * the same way as uninstallEffects. A null path is passed to the resource manager unchanged.
     */
    public static void installEffects(final IPGInstallCallback callback, String zipFileSdcardPath) {
        final String finalPath = zipFileSdcardPath;
        new AsyncTask<String, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.onInstallStart();
                }
            }

            @Override
            protected Boolean doInBackground(String[] params) {
                String path = null;
                // The path arrives through the execute arguments, so it is null only if the caller
                // passed null.
                if (params != null && params.length > 0) {
                    path = params[0];
                }
                return PGEftResMgr.instance().installEffects(path);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    if (callback != null) {
                        callback.onInstallFinish(0);
                    }
                } else {
                    if (callback != null) {
                        callback.onInstallFinish(1);
                    }
                }
            }
        }.execute(new String[]{finalPath});
    }

    /**
     * Uses a null path and leaves the choice of source to the resource manager.
     */
    public static void installEffects(final IPGInstallCallback callback) {
        installEffects(callback, null);
    }

    /**
     * Runs the same null-path install synchronously on the calling thread and returns its success
     * flag.
     */
    public static boolean installFaceTexture() {
        return PGEftResMgr.instance().installEffects(null);
    }

    /**
     * get key,the key who obtains a permission to use SDK
     *
     * @param context
     * @return
     */
    public static String getEffectKey(Context context) {
        // Loads the manifest key on first use if init has not run. A new privilege object then
        // derives the effect key from it, and a null manifest key is passed through as is.
        if (mKey == null)
            mKey = getKey(context);
        PGPrivilege pgPrivilege = new PGPrivilege();
        return pgPrivilege.getEffectKey(mKey, context);
    }

    /**
     * Uses the same lazy key as getEffectKey and returns the privilege object's pixel value for
     * it.
     */
    public static int getPixel(Context context) {
        if (mKey == null)
            mKey = getKey(context);
        PGPrivilege pgPrivilege = new PGPrivilege();
        return pgPrivilege.getPixel(mKey, context);
    }

    /**
     * get the function list
     *
     * @param context
     * @return
     */
    public static List<String> getFunctionList(Context context) {
        // Uses the same lazy key and returns the function list the privilege object grants for it.
        if (mKey == null)
            mKey = getKey(context);
        PGPrivilege pgPrivilege = new PGPrivilege();
        return pgPrivilege.getFunctionList(mKey, context);
    }

    // ----------------------------------------------------------------------------------------
    //  Load res by PGEftResMgr
    // ----------------------------------------------------------------------------------------
    public static List<PGEftPkgDispInfo> loadFilterPkgs() {
        // Merges plain filter packages and face filter packages into one list, plain filters
        // first.
        List<PGEftPkgDispInfo> filterList = PGEftResMgr.instance().loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE.Filter);
        List<PGEftPkgDispInfo> filterFaceList = PGEftResMgr.instance().loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE.FilterFace);
        // When there is no plain filter list, the face filter list is returned as it is.
        if (filterList != null) {
            filterList.addAll(filterFaceList);
        } else {
            filterList = filterFaceList;
        }
        return filterList;
    }

    public static List<PGEftPkgDispInfo> loadFramePkgs() {
        return PGEftResMgr.instance().loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE.Frame);
    }

    public static List<PGEftPkgDispInfo> loadLightingPkgs() {
        return PGEftResMgr.instance().loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE.Lighting);
    }

    public static List<PGEftPkgDispInfo> loadAdvancePkgs() {
        return PGEftResMgr.instance().loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE.Advance);
    }

    /**
     * Lists the effects inside the package with this key.
     */
    public static List<PGEftDispInfo> loadEffects(String eftPkgKey) {
        return PGEftResMgr.instance().loadEftDispInfosByPkgKey(eftPkgKey);
    }

    /**
     * Lists the adjustable parameters for this advance key.
     */
    public static List<PGParamDispInfo> loadAdvances(String advancePkgKey) {
        return PGEftResMgr.instance().loadAdvanceParamDispInfosByEftKey(advancePkgKey);
    }


    // ----------------------------------------------------------------------------------------
    //  Private functions
    // ----------------------------------------------------------------------------------------
    private static String getKey(Context context) {
        // Reads the "EDIT_SDK_KEY" string from the application's manifest meta-data.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle throws NullPointerException here. That exception and a
            // missing package are both caught and give null.
            return appInfo.metaData.getString("EDIT_SDK_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Rect computeOutputScreenRect(int inputWidth, int inputHeight,
                                         int surfaceWidth, int surfaceHeight) {
        Rect retRect;
        int outputWidth = surfaceWidth;
        int outputHeight = surfaceHeight;
        float inputRatio = inputWidth / (float) inputHeight;
        if (surfaceWidth > surfaceHeight) {
            if (surfaceWidth / (float) surfaceHeight > inputRatio) {
                outputWidth = (int) (surfaceHeight * inputRatio);
            } else {
                outputHeight = (int) (surfaceWidth / inputRatio);
            }
        } else {
            if (surfaceHeight / (float) surfaceWidth > inputRatio) {
                outputHeight = (int) (surfaceWidth * inputRatio);
            } else {
                outputWidth = (int) (surfaceHeight / inputRatio);
            }
        }
        int leftX = (surfaceWidth - outputWidth) >> 1;
        int leftHight = (surfaceHeight - outputHeight) >> 1;
        retRect = new Rect();
        retRect.left = leftX;
        retRect.top = leftHight;
        retRect.right = leftX + outputWidth;
        retRect.bottom = leftHight + outputHeight;
        return retRect;
    }

    /**
     * Builds one engine effect per sorted effect for the GL render path, or a single normal effect
     * when the snapshot is null. An empty snapshot gives an empty list.
     */
    public List<PGEft> createSdkRenderEftList() {
        List<PGEft> pgEftList = new ArrayList<PGEft>();
        if (mSortedEffectArray == null) {
            PGNormalEffect pgNormalEffect = new PGNormalEffect();
            pgEftList.add(pgNormalEffect.buildRenderEft());
            SdkLog.i("PGEditCoreApi", "No effect added use normal effect!");
        } else {
            Object[] sortedEffects = mSortedEffectArray;
            int count = sortedEffects.length;

            for (int index = 0; index < count; ++index) {
                PGAbsEffect effect = (PGAbsEffect) sortedEffects[index];
                // The current precision is written into each effect before it is built, so a
                // precision change reaches the shared effect objects on the next render.
                effect.setPrecision(mPrecision);
                pgEftList.add(effect.buildRenderEft());
                SdkLog.i("PGEditCoreApi", "Add effect:" + effect.getEffectKey());
            }
        }
        return pgEftList;
    }

    /**
     * Same traversal as the render builder, but builds make-quality effects. make and both preview
     * methods use it.
     */
    public List<PGEft> createSdkMakeEftList() {
        List<PGEft> pgEftList = new ArrayList<PGEft>();
        if (mSortedEffectArray == null) {
            PGNormalEffect pgNormalEffect = new PGNormalEffect();
            pgEftList.add(pgNormalEffect.buildMakeEft());
            SdkLog.i("PGEditCoreApi", "No effect added use normal effect!");
        } else {
            Object[] sortedEffects = mSortedEffectArray;
            int count = sortedEffects.length;

            for (int index = 0; index < count; ++index) {
                PGAbsEffect effect = (PGAbsEffect) sortedEffects[index];
                effect.setPrecision(mPrecision);
                pgEftList.add(effect.buildMakeEft());
                SdkLog.i("PGEditCoreApi", "Add effect:" + effect.getEffectKey());
            }
        }
        return pgEftList;
    }

    /**
     * Change the crop rect of live api to the make api by videoRotate
     */
    private PGRect changeLiveCropRect2MakeCropRect(int videoRotate) {
        PGRect pgRect;
        if (mLiveAPI == null || mLiveAPI.getCropRect() == null) {
            pgRect = new PGRect(0, 0, 1f, 1f);
            return pgRect;
        }
        pgRect = mLiveAPI.getCropRect();
        switch (videoRotate) {
            case 0:
            case 180:
                break;
            case 90:
            case 270:
                // swap the x and y axes for rotated frames
                pgRect = new PGRect(pgRect.getY_1(), pgRect.getX_1(), pgRect.getY_2(), pgRect.getX_2());
                break;
            default:
                pgRect = new PGRect(0, 0, 1f, 1f);
        }
        return pgRect;
    }

    /**
     * Asks the engine for a benchmark skin colour from a YVU frame and returns null without an
     * engine. The array is named bgr, but its layout is set by the engine.
     */
    public double[] getBenchmarkSkinColor(byte[] yvuBuffer, int srcWidth, int srcHeight, int srcRotate
            , int pw, int ph, int orientation1, int orientation2, boolean flipHorizental) {
        double[] bgr = null;
        if (mPGImageSDK == null) {
            return bgr;
        }

        // The mapping is inverted: a flipped frame sends mirror 0 and an unflipped frame sends 1.
        int mirror = flipHorizental ? 0 : 1;
        bgr = mPGImageSDK.getBenchmarkSkinColor(yvuBuffer, srcWidth, srcHeight, srcRotate, pw, ph, orientation1, orientation2, mirror);

        return bgr;
    }

    /**
     * Same frame arguments and mirror mapping as the benchmark call. Without an engine it returns
     * 0.
     */
    public float getSkinAverageBrightness(byte[] yvuBuffer, int srcWidth, int srcHeight, int srcRotate
            , int pw, int ph, int orientation1, int orientation2, boolean flipHorizental) {
        if (mPGImageSDK == null) {
            return 0;
        }
        int mirror = flipHorizental ? 0 : 1;
        return mPGImageSDK.getSkinAverageBrightness(yvuBuffer, srcWidth, srcHeight, srcRotate, pw, ph, orientation1
                , orientation2, mirror);
    }

    /**
     * Creates the mosaic renderer on first call and returns false if no effect key can be derived.
     * Once the renderer exists, later calls return true and ignore the context, until onDestroy
     * clears it.
     */
    public boolean initMosaic(Context context) {
        if (mPGMosaicRenderer == null) {
            String effectKey = getEffectKey(context);
            if (effectKey == null)
                return false;
            mPGMosaicRenderer = new PGMosaicRenderer(effectKey, context);
        }
        return true;
    }

    /**
     * Each mosaic method below logs a warning and returns false, 0 or null, or does nothing, when
     * initMosaic has not succeeded. Otherwise it passes the call to the renderer and returns its
     * result.
     */
    public boolean setMosicImage(String imagePath) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.setMosicImage(imagePath);
    }

    public boolean setMosaicImageByPNG(String imagePath) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.setMosaicImageByPNG(imagePath);
    }

    public boolean setMosaicType(PGMosaicRenderer.MosaicType type, List<String> mosaicImageList, AssetManager am) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.setMosaicType(type, mosaicImageList, am);
    }

    public boolean setBrushThickness(int brushThinkness) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.setBrushThickness(brushThinkness);
    }

    public boolean drawMosaicStart() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.drawMosaicStart();
    }

    public boolean drawMosaicStop() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.drawMosaicStop();
    }

    public boolean drawMosaicAtPoints(List<PGMosaicRenderer.PGMosaicPoint> mosaicPointList) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.drawMosaicAtPoints(mosaicPointList);
    }

    public boolean updatePreviewImageWithSize(Bitmap mosaicImage) {

        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.updatePreviewImageWithSize(mosaicImage);
    }

    /**
     * Returns the renderer's result bytes, or null when no renderer exists.
     */
    public byte[] getMosaicResult() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return null;
        }

        return mPGMosaicRenderer.getMosaicResult();
    }

    public boolean getDetailsRect(int width, int height, int leftCornerX, int leftCornerY, Bitmap bitmap) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.getDetailsRect(width, height, leftCornerX, leftCornerY, bitmap);
    }

    public void cleanMosaicImage() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return;
        }

        mPGMosaicRenderer.cleanMosaicImage();
    }

    public int getMosaicImageWidth() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return 0;
        }

        return mPGMosaicRenderer.getMosaicImageWidth();
    }

    public int getMosaicImageHeight() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return 0;
        }

        return mPGMosaicRenderer.getMosaicImageHeight();
    }

    public boolean saveMosaicImageToStepList() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.saveMosaicImageToStepList();
    }

    public boolean forwardMosaicStep() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.forwardMosaicStep();
    }

    public boolean backwardMosaicStep() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.backwardMosaicStep();
    }

    public int getCurrentStepNum() {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return 0;
        }

        return mPGMosaicRenderer.getCurrentStepNum();
    }

    /**
     * The undo/redo step limit is set on the renderer; the save, forward and backward calls above
     * work against it.
     */
    public boolean setMaxMosaicStep(int maxStepNum) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.setMaxMosaicStep(maxStepNum);
    }

    public boolean saveMosaicResult(String imagePath, int quality) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.saveMosaicResult(imagePath, quality);
    }

    public boolean saveMosaicResultAsPNG(String imagePath, int quality) {
        if (mPGMosaicRenderer == null) {
            SdkLog.w("", "Sdk is null!");
            return false;
        }

        return mPGMosaicRenderer.saveMosaicResultAsPNG(imagePath, quality);
    }
    
    /**
     * Reports true when there is no engine, such as after onPause, and asks the engine otherwise.
     */
    public boolean isSupportHighPrecision() {
        return (mPGImageSDK == null ) ? true : mPGImageSDK.isSupportHighPrecision();
    }



    public void destroySkinSoftenEngine(){
        if(mPGImageSDK != null){
            mPGImageSDK.destroyCpuSkinSoftenEngine();
        }
    }
    
    /**
     * Calls the engine with no null check, so it must be used between onResume and onPause.
     */
    public void portraitEditorClean(){
        mPGImageSDK.PortraitEditorClean();
    }
}
