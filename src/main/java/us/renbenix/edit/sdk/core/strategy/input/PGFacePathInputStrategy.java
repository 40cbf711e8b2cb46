package us.renbenix.edit.sdk.core.strategy.input;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.image.PGEditImage;

/**
 * Loads the file of a face render's input into slot 0.
 */
public class PGFacePathInputStrategy implements IPGRenderInputStrategy<PGEditImage> {

    @Override
    public boolean setInputImage(PGRendererMethod renderMethod, PGEditImage inputImage, Bundle inputParams) {
        return renderMethod.setImageFromPath(0, (String) inputImage.getImage());
    }
}
