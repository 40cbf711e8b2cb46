package us.renbenix.edit.sdk.core.strategy.output;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import us.renbenix.edit.sdk.core.exception.UnsupportDataFormatException;

/**
 * Picks the output strategy for the output's type: a Bitmap, a String file path for a JPEG, or a
 * Rect on the GL view.
 */
public class PGRenderOutputStrategyFactory {

    public static IPGRenderOutputStrategy create(Object output, Bundle params) throws UnsupportDataFormatException {
        if (output instanceof Bitmap) {
            return new PGRenderBitmapOutpuStrategy();
        } else if (output instanceof String) {
            return new PGRenderPathOutputStrategy();
        } else if (output instanceof Rect) {
            return new PGRenderScreenOutputStrategy();
        }
        throw new UnsupportDataFormatException("Unsupported output: " + output);
    }
}
