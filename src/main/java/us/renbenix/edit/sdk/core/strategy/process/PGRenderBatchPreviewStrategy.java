/*
 * Runs a list of effects one after another for preview, feeding each successful result in as the
 * next input. Texture slots 6 to 8 are cleared first unless the extras set
 * need_clear_filter_texture to false. Only the first effect runs inside a preview frame
 * adjustment, which is reset right after it.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Use single engine / method to process image, and support rotation and flip feature.
 */
public class PGRenderBatchPreviewStrategy extends PGRenderBatchProcessStrategy {

    @Override
    public boolean processImage(RendererMethodImpl pgRenderer, List<PGEft> param, Bundle extras) {
        boolean result = false;
        boolean tmpResult;
        PGRenderProcessStrategyFactory factory = new PGRenderProcessStrategyFactory();
        if (extras.getBoolean("need_clear_filter_texture", true)) {
            for (int i = 6; i <= 8; i++) {
                pgRenderer.clearImage(i);
            }
        }

        for (int i = 0; i < param.size(); i++) {
            PGEft eftTask = param.get(i);
            IPGRenderProcessStrategy strategy = factory.create(eftTask, true);
            SdkLog.i("", "Process effect:" + eftTask.gpu_cmd);
            if (0 == i) {
                // Only the first effect works on the adjusted preview frame
                pgRenderer.stickerPreviewFrameAdjust(0, 90, false, true);
            }
            tmpResult = strategy.processImage(pgRenderer, eftTask, extras);
            if (0 == i) {
                pgRenderer.stickerPreviewFrameReset(0);
            }
            // A failed effect does not move its output to the input, so the next effect works on
            // the last successful result. The final effect's output stays as the result.
            if (tmpResult) {
                result = true;
                if (i < param.size() - 1) {
                    pgRenderer.setResultImageToInput(0);
                }
            }
        }

        return result;
    }
}
