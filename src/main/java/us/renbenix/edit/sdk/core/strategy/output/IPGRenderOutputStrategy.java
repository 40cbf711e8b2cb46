package us.renbenix.edit.sdk.core.strategy.output;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;

/**
 * Takes the rendered image out of the renderer into the output K, giving the result T.
 */
public interface IPGRenderOutputStrategy<T, K> {
    T getOutputImage(PGRendererMethod pgRenderer, K param, Bundle extras);
}
