package us.renbenix.edit.sdk.core.strategy.process;

import us.renbenix.androidsdk.PGRendererMethod;

/**
 * Applies the effect T to the loaded image; false when it failed.
 */
public interface IPGRenderProcessStrategyV2<T> {
    boolean processImage(PGRendererMethod renderer, T effect);
}
