/*
 * Runs one render as a fixed chain once the setters have supplied the images, effect, strategies
 * and an optional callback. rendererAction loads the input through the input strategy and applies
 * the effect through the process strategy. Only when both report success does it ask the output
 * strategy for the result, which it then hands to the callback.
 */
package us.renbenix.edit.sdk.core.strategy;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.image.PGEditImage;
import us.renbenix.edit.sdk.core.strategy.input.IPGRenderInputStrategy;
import us.renbenix.edit.sdk.core.strategy.output.IPGRenderOutputStrategy;
import us.renbenix.edit.sdk.core.strategy.process.IPGRenderProcessStrategyV2;

/**
 * Renders one effect T from an input image to an output image: input, process, output. The
 * callback gets 0 with the output's result, or -1 with null when a step failed or gave nothing.
 */
public class RendererMethodImplV2<T> extends PGRendererMethod {
    private PGEditImage mInputImage;
    private PGEditImage mOutputImage;
    private T mEffect;
    private IPGRenderInputStrategy<PGEditImage> mInputStrategy;
    private IPGRenderProcessStrategyV2<T> mProcessStrategy;
    private IPGRenderOutputStrategy<?, PGEditImage> mOutputStrategy;
    private IPGEditCallback mCallback;

    public void setInputImage(PGEditImage inputImage) {
        mInputImage = inputImage;
    }

    public void setOutputImage(PGEditImage outputImage) {
        mOutputImage = outputImage;
    }

    public void setEffect(T effect) {
        mEffect = effect;
    }

    public void setInputStrategy(IPGRenderInputStrategy<PGEditImage> inputStrategy) {
        mInputStrategy = inputStrategy;
    }

    public void setProcessStrategy(IPGRenderProcessStrategyV2<T> processStrategy) {
        mProcessStrategy = processStrategy;
    }

    public void setOutputStrategy(IPGRenderOutputStrategy<?, PGEditImage> outputStrategy) {
        mOutputStrategy = outputStrategy;
    }

    public void setCallback(IPGEditCallback callback) {
        mCallback = callback;
    }

    @Override
    public void rendererAction() {
        Object result = null;
        // The && stops at the first false: processing is skipped when loading fails, and output is
        // skipped when either step fails. The strategies are called without null checks, so the
        // input and process strategies must be set before this runs.
        if (mInputStrategy.setInputImage(this, mInputImage, null) && mProcessStrategy.processImage(this, mEffect)) {
            result = mOutputStrategy.getOutputImage(this, mOutputImage, null);
        }
        if (mCallback != null) {
            // Success is judged only by a non-null result. Without a callback, the outcome is not
            // reported.
            mCallback.onEditFinish(result != null ? 0 : -1, result);
        }
    }
}
