package us.renbenix.edit.sdk.core.strategy.output;

import android.graphics.Rect;
import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Draws the rendered image on the GL view, in the given rect, mirrored when "mirror" is 1.
 */
public class PGRenderScreenOutputStrategy implements IPGRenderOutputStrategy<Rect, Rect> {

    @Override
    public Rect getOutputImage(PGRendererMethod pgRenderer, Rect param, Bundle extras) {
        int mirror = extras == null ? 0 : extras.getInt("mirror", 0);
        if (!pgRenderer.getMakedImage2Screen(mirror, param.left, param.top, param.width(), param.height())) {
            SdkLog.e("", "Draw made image to screen failed:" + param);
        }
        return param;
    }
}
