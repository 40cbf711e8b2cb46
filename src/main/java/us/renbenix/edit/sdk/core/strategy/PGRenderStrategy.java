/*
 * Drives one render through a single RendererMethodImpl. The input and output setters pick
 * strategies from the factories based on the image objects, then hand both the image and its
 * strategy to the render method. renderImage or processImage adds a process strategy, registers
 * this object as the render callback and passes the render method to a GL surface view or the
 * image SDK to run. The result comes back through onRenderFinish, which forwards it to the
 * caller's callback. Set input, output and setRenderStrategyCallback before each render call,
 * since the callback is dropped after every finished render.
 */
package us.renbenix.edit.sdk.core.strategy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.edit.sdk.core.exception.UnsupportDataFormatException;
import us.renbenix.edit.sdk.core.strategy.input.IPGRenderInputStrategy;
import us.renbenix.edit.sdk.core.strategy.input.PGRenderInputStrategyFactory;
import us.renbenix.edit.sdk.core.strategy.output.IPGRenderOutputStrategy;
import us.renbenix.edit.sdk.core.strategy.output.PGRenderOutputStrategyFactory;
import us.renbenix.edit.sdk.core.strategy.process.IPGRenderProcessStrategy;
import us.renbenix.edit.sdk.core.strategy.process.PGRenderProcessStrategyFactory;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 渲染执行策略
 */
public class PGRenderStrategy<T, K, V> implements RendererMethodImpl.IRenderCallback {

    /**
     * Told once a render ends: 0 with the output's result, or -1 with null.
     */
    public interface IPGRenderStrategyCallback {
        void onRenderStrategyFinish(int retCode, Object o);
    }
    /**
     * One render method is reused across renders, so strategies and params set earlier stay until
     * a setter replaces them.
     */
    private final RendererMethodImpl<T, K, V> mRenderMethod = new RendererMethodImpl<T, K, V>();

    private IPGRenderInputStrategy<T> mRenderInputStrategy;
    private IPGRenderProcessStrategy<K> mRenderProcessStrategy;
    private IPGRenderOutputStrategy<V, V> mRenderOutputStrategy;
    private IPGRenderStrategyCallback mRenderStrategyCallback;

    public void setCleanColor() {
        mRenderMethod.setCleanColor();
    }

    public void setInputImage(T inputImage) throws UnsupportDataFormatException {
        mRenderInputStrategy = PGRenderInputStrategyFactory.create(inputImage);
        mRenderMethod.setInputImage(inputImage);
        mRenderMethod.setInputStrategy(mRenderInputStrategy);
    }

    public void setInputImage(T inputImage, Bundle inputParams) throws UnsupportDataFormatException {
        mRenderInputStrategy = PGRenderInputStrategyFactory.create(inputImage);
        mRenderMethod.setInputImage(inputImage, inputParams);
        mRenderMethod.setInputStrategy(mRenderInputStrategy);
    }

    public void setOutputImage(V outputImage) throws UnsupportDataFormatException {
        // Without params the factory receives null, and the render method keeps whatever output
        // params an earlier two-argument call stored.
        mRenderOutputStrategy = PGRenderOutputStrategyFactory.create(outputImage, null);
        mRenderMethod.setOutputImage(outputImage);
        mRenderMethod.setOutputStrategy(mRenderOutputStrategy);
    }

    public void setOutputImage(V outputImage, Bundle outputParams) throws UnsupportDataFormatException {
        mRenderOutputStrategy = PGRenderOutputStrategyFactory.create(outputImage, outputParams);
        mRenderMethod.setOutputImage(outputImage, outputParams);
        mRenderMethod.setOutputStrategy(mRenderOutputStrategy);
    }

    public void renderImage(PGGLSurfaceView glSurfaceView, K processImageInfo) {
        // The factory gets true here for the surface-view path and false in processImage for the
        // SDK path; clean-colour clearing is likewise switched on only here.
        mRenderProcessStrategy = PGRenderProcessStrategyFactory.create(processImageInfo, true);
        mRenderMethod.setProcessImageInfo(processImageInfo);
        mRenderMethod.setProcessStrategy(mRenderProcessStrategy);
        mRenderMethod.setRenderCallback(this);
        mRenderMethod.toggleNeedCleanColor(true);

        if (glSurfaceView != null) {
            glSurfaceView.renderAction(mRenderMethod);
        } else if (mRenderStrategyCallback != null) {
            mRenderStrategyCallback.onRenderStrategyFinish(-1, null);
        }
    }

    public void processImage(PGImageSDK imageSDK, K processImageInfo) {
        mRenderProcessStrategy = PGRenderProcessStrategyFactory.create(processImageInfo, false);
        mRenderMethod.setProcessImageInfo(processImageInfo);
        mRenderMethod.setProcessStrategy(mRenderProcessStrategy);
        mRenderMethod.setRenderCallback(this);
        mRenderMethod.toggleNeedCleanColor(false);

        if (imageSDK != null) {
            imageSDK.renderAction(mRenderMethod);
        } else if (mRenderStrategyCallback != null) {
            mRenderStrategyCallback.onRenderStrategyFinish(-1, null);
        }
    }

    @Override
    public void onRenderFinish(int result, Object obj) {
        if (mRenderStrategyCallback != null) {
            mRenderStrategyCallback.onRenderStrategyFinish(result, obj);
        }

        // Clearing both links means a later render reports to nobody until
        // setRenderStrategyCallback is called again.
        mRenderStrategyCallback = null;
        if (mRenderMethod != null) {
            mRenderMethod.setRenderCallback(null);
        }
    }

    public void setRenderStrategyCallback(IPGRenderStrategyCallback renderStrategyCallback) {
        mRenderStrategyCallback = renderStrategyCallback;
    }

    public Bitmap getLiveFrame(int frameX, int frameY, int frameWidth, int frameHeight, int quality, int qX, int qY) {
        SdkLog.i("", "Start get maked image preview jpeg!");
        // Reads a JPEG of the given frame region from the render method; BitmapFactory returns
        // null if the bytes cannot be decoded.
        byte[] jpegData = mRenderMethod.getMakedImagePreviewJpeg(frameX, frameY, frameWidth, frameHeight, quality, qX, qY);

        SdkLog.i("", "Start decode byte array!");
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

        SdkLog.i("", "End decode byte array!");
        return bitmap;
    }
}
