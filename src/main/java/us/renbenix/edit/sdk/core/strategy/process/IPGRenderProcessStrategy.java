package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;

/**
 * Applies K, an effect or a list of effects, to the loaded image; false when it failed.
 */
public interface IPGRenderProcessStrategy<K> {
    boolean processImage(RendererMethodImpl renderer, K param, Bundle extras);
}
