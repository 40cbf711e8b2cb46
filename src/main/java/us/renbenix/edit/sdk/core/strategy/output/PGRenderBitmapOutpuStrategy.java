/*
 * Turns the renderer's finished image into an ARGB_8888 Bitmap built from its color buffer. When
 * the renderer gives back no buffer, it logs an error and returns the caller's Bitmap unchanged.
 */
package us.renbenix.edit.sdk.core.strategy.output;

import android.graphics.Bitmap;
import android.os.Bundle;

import us.renbenix.androidsdk.PGColorBuffer;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 通过内存传递编辑效果到下一环节.
 */
public class PGRenderBitmapOutpuStrategy implements IPGRenderOutputStrategy<Bitmap, Bitmap> {

    @Override
    public Bitmap getOutputImage(PGRendererMethod pgRenderer, Bitmap param, Bundle extras) {
        PGColorBuffer pgColorBuffer = pgRenderer.getMakedImage2Buffer();
        if (null == pgColorBuffer) {
            SdkLog.e("", "pgColorBuffer is null");
        } else {
            // Width and height are read from the buffer itself, so the pixel array must hold at
            // least width times height colors for the Bitmap to be created.
            param = Bitmap.createBitmap(pgColorBuffer.getColorBuffer(), pgColorBuffer.getImageWidth(),
                    pgColorBuffer.getImageHeight(), Bitmap.Config.ARGB_8888);
        }
        return param;
    }
}
