package us.renbenix.edit.sdk.core.strategy.output;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.image.PGEditImage;

/**
 * Writes a face render's result as a JPEG to the output path, at "out_put_quality" (95 when
 * absent); the path, or null when it could not be written. With "isDestroy" "true" the portrait
 * editor is cleaned afterwards.
 */
public class PGFacePathOutputStrategy implements IPGRenderOutputStrategy<String, PGEditImage> {

    @Override
    public String getOutputImage(PGRendererMethod pgRenderer, PGEditImage param, Bundle extras) {
        String path = (String) param.getImage();
        String quality = param.getParam("out_put_quality");
        boolean written = pgRenderer.getMakedImage2JpegFile(path, quality == null ? 95 : Integer.parseInt(quality));
        if ("true".equals(param.getParam("isDestroy"))) {
            pgRenderer.PortraitEditorClean();
        }
        return written ? path : null;
    }
}
