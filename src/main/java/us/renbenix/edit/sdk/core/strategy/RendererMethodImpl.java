/*
 * Runs one render pass by calling the input, process and output strategies in that order, using
 * the images and params stored through the setters. rendererAction first checks that all six
 * pieces are present, then clears and applies an optional background. It then loads the input,
 * processes it and reads the output, logging the time of each stage. Any missing piece or failed
 * stage ends the pass early with onRenderFinish(-1, null); success reports 0 with the output
 * strategy's result.
 */
package us.renbenix.edit.sdk.core.strategy;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.strategy.input.IPGRenderInputStrategy;
import us.renbenix.edit.sdk.core.strategy.output.IPGRenderOutputStrategy;
import us.renbenix.edit.sdk.core.strategy.process.IPGRenderProcessStrategy;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 执行渲染策略方法
 */
public class RendererMethodImpl<T, K, V> extends PGRendererMethod {

    /**
     * Told once a render ends: 0 with the output's result, or -1 with null.
     */
    public interface IRenderCallback {
        void onRenderFinish(int result, Object obj);
    }

    private int counter = 0;
    private int timeTotal = 0;

    private T mInputImage;
    private Bundle mInputParams;
    private V mOutputImage;
    private Bundle mOutputParams;
    private K mProcessImageInfo;

    private IRenderCallback mRenderCallback;
    private IPGRenderInputStrategy<T> mInputStrategy;
    private IPGRenderProcessStrategy<K> mProcessStrategy;
    private IPGRenderOutputStrategy<V, V> mOutputStrategy;

    public void setRenderCallback(IRenderCallback renderCallback) {
        mRenderCallback = renderCallback;
    }

    public IPGRenderInputStrategy getInputStrategy() {
        return mInputStrategy;
    }

    public void setInputStrategy(IPGRenderInputStrategy<T> inputStrategy) {
        mInputStrategy = inputStrategy;
    }

    public void setProcessStrategy(IPGRenderProcessStrategy<K> processStrategy) {
        mProcessStrategy = processStrategy;
    }

    public void setOutputStrategy(IPGRenderOutputStrategy<V, V> outputStrategy) {
        mOutputStrategy = outputStrategy;
    }

    public void setInputImage(T image) {
        mInputImage = image;
    }

    public void setInputImage(T image, Bundle params) {
        mInputImage = image;
        mInputParams = params;
    }

    public T getInputImage() {
        return mInputImage;
    }

    public Bundle getInputParams() {
        return mInputParams;
    }

    public void setOutputImage(V image) {
        mOutputImage = image;
    }

    public void setOutputImage(V image, Bundle params) {
        mOutputImage = image;
        mOutputParams = params;
    }

    public void setProcessImageInfo(K processImageInfo) {
        mProcessImageInfo = processImageInfo;
    }

    @Override
    public void rendererAction() {
        long start = System.currentTimeMillis();

        // A nonzero code names the first missing piece, but the caller only sees -1 and the code
        // appears only in the error log; with no callback set, failures are silent.
        int reason = isRenderInfoValid();
        if (reason != 0) {
            if (mRenderCallback != null) {
                SdkLog.e("33333333", "render info is not valid:" + reason);
                mRenderCallback.onRenderFinish(-1, null);
            }
            return;
        }

        setAutoClearShaderCache(false);

        long used = System.currentTimeMillis() - start;

        SdkLog.i("33333333", "Render info check time:" + used);

        setCleanColor();

        if(mInputParams !=null){
            // background color packed as ARGB
            int color = mInputParams.getInt("image_background",Integer.MAX_VALUE);
            // Integer.MAX_VALUE is the absent marker, so that exact colour can never be applied.
            // Example: 0x80FF0000 gives a=128, r=255, g=0, b=0. The 0xff masks drop the sign bits
            // that >> copies in for negative values.
            if(Integer.MAX_VALUE != color){
                int a = (color>>24) & 0xff;
                int r = (color>>16) & 0xff;
                int g = (color>>8) & 0xff;
                int b = color &0xff;
                setBackground(r,g,b,a);
            }
        }

        start = System.currentTimeMillis();

        // The input step loads the image into the render method; processImage then also receives
        // the input params, not separate process params.
        boolean bResult = mInputStrategy.setInputImage(this, mInputImage, mInputParams);
        if (bResult) {
            used = System.currentTimeMillis() - start;
            start = System.currentTimeMillis();
            SdkLog.i("33333333", "Set input image time:" + used);
        } else {
            if (mRenderCallback != null) {
                SdkLog.e("33333333", "setInputImage failed");
                mRenderCallback.onRenderFinish(-1, null);
            }
            return;
        }

        bResult = mProcessStrategy.processImage(this, mProcessImageInfo, mInputParams);
        if (bResult) {
            used = System.currentTimeMillis() - start;
            start = System.currentTimeMillis();
            SdkLog.i("33333333", "Process image time:" + used);
        } else {
            if (mRenderCallback != null) {
                SdkLog.e("33333333", "processImage failed");
                mRenderCallback.onRenderFinish(-1, null);
            }
            return;
        }

        V result = mOutputStrategy.getOutputImage(this, mOutputImage, mOutputParams);
        used = System.currentTimeMillis() - start;
        SdkLog.i("33333333", "Get output image time:" + used);
        // After the output is read, index 0 is cleared and both images are released, so a repeated
        // rendererAction without new images fails the check with code 2. Params, strategies and
        // process info are kept.
        clearImage(0);
        mInputImage = null;
        mOutputImage = null;
        if (mRenderCallback != null) {
            mRenderCallback.onRenderFinish(0, result);
        }
    }


    /**
     * Returns 0 when ready, otherwise 1 to 6 for the first null among input strategy, input image,
     * output strategy, output image, process strategy and process info, checked in that order.
     */
    private int isRenderInfoValid() {
        if (mInputStrategy == null) {
            return 1;
        }

        if (mInputImage == null) {
            return 2;
        }

        if (mOutputStrategy == null) {
            return 3;
        }

        if (mOutputImage == null) {
            return 4;
        }

        if (mProcessStrategy == null) {
            return 5;
        }

        if (mProcessImageInfo == null) {
            return 6;
        }

        return 0;
    }
}
