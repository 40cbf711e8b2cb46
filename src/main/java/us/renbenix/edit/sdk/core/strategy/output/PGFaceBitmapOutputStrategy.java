package us.renbenix.edit.sdk.core.strategy.output;

import android.graphics.Bitmap;
import android.os.Bundle;

import us.renbenix.androidsdk.PGColorBuffer;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.image.PGEditImage;

/**
 * Writes a face render's result into the output Bitmap when that is mutable and of the same size,
 * else into a new one; null when there is no result. With "isDestroy" "true" the portrait editor
 * is cleaned afterwards.
 */
public class PGFaceBitmapOutputStrategy implements IPGRenderOutputStrategy<Bitmap, PGEditImage> {

    @Override
    public Bitmap getOutputImage(PGRendererMethod pgRenderer, PGEditImage param, Bundle extras) {
        PGColorBuffer buffer = pgRenderer.getMakedImage2Buffer();
        Bitmap result = null;
        if (buffer != null) {
            Bitmap output = (Bitmap) param.getImage();
            if (output != null && output.isMutable() && output.getWidth() == buffer.getImageWidth()
                    && output.getHeight() == buffer.getImageHeight()) {
                output.setPixels(buffer.getColorBuffer(), 0, buffer.getImageWidth(), 0, 0,
                        buffer.getImageWidth(), buffer.getImageHeight());
                result = output;
            } else {
                result = Bitmap.createBitmap(buffer.getColorBuffer(), buffer.getImageWidth(),
                        buffer.getImageHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        if ("true".equals(param.getParam("isDestroy"))) {
            pgRenderer.PortraitEditorClean();
        }
        return result;
    }
}
