package us.renbenix.edit.sdk.core.strategy.input;

import android.graphics.Bitmap;

import us.renbenix.edit.sdk.core.exception.UnsupportDataFormatException;

/**
 * Picks the input strategy for the input's type: a Bitmap, or a String holding a file path.
 */
public class PGRenderInputStrategyFactory {

    public static IPGRenderInputStrategy create(Object input) throws UnsupportDataFormatException {
        if (input instanceof Bitmap) {
            return new PGRenderBitmapInputStrategy();
        } else if (input instanceof String) {
            return new PGRenderPathInputStrategy();
        }
        throw new UnsupportDataFormatException("Unsupported input: " + input);
    }
}
