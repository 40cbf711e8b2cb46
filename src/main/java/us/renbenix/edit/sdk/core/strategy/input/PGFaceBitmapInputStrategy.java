/*
 * Copies an input Bitmap's pixels into the renderer's image slot 0.
 */
package us.renbenix.edit.sdk.core.strategy.input;

import android.graphics.Bitmap;
import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.image.PGEditImage;

/**
 * Loads the Bitmap of a face render's input into slot 0.
 */
public class PGFaceBitmapInputStrategy implements IPGRenderInputStrategy<PGEditImage> {

    @Override
    public boolean setInputImage(PGRendererMethod renderMethod, PGEditImage inputImage, Bundle inputParams) {
        // The input's image must be a Bitmap, or the cast fails.
        Bitmap bitmap = (Bitmap) inputImage.getImage();
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The buffer holds width × height ARGB ints; 1920 × 1080 gives 2,073,600 ints, about 8 MB.
        // The stride equals width, so rows are packed.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return renderMethod.setImageFromARGB(0, pixels, width, height);
    }
}
