/*
 * Writes the renderer's finished image as a JPEG at quality 95 to the given path. It returns that
 * same path even when writing fails, and logs the failure.
 */
package us.renbenix.edit.sdk.core.strategy.output;

import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Get image which is rendered from gpu.
 */
public class PGRenderPathOutputStrategy implements IPGRenderOutputStrategy<String, String> {

    @Override
    public String getOutputImage(PGRendererMethod pgRenderer, String param, Bundle extras) {
        if (!pgRenderer.getMakedImage2JpegFile(param, 95)) {
            SdkLog.e("", "Get made image to jpeg file failed:" + param);
        }
        return param;
    }
}
