package us.renbenix.edit.sdk.core.strategy.input;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;

/**
 * Loads an input image of type T into the renderer; false when it could not.
 */
public interface IPGRenderInputStrategy<T> {
    boolean setInputImage(PGRendererMethod renderMethod, T inputImage, Bundle inputParams);
}
