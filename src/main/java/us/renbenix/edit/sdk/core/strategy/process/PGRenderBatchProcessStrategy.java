/*
 * Runs a list of effects one after another through a strategy chosen for each effect. It returns
 * true when at least one of them succeeded, and an empty list returns false.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Use single engine / method to process image.
 */
public class PGRenderBatchProcessStrategy implements IPGRenderProcessStrategy<List<PGEft>> {

    @Override
    public boolean processImage(RendererMethodImpl pgRenderer, List<PGEft> batchList, Bundle extras) {
        boolean result = false;
        boolean tmpResult;
        PGRenderProcessStrategyFactory factory = new PGRenderProcessStrategyFactory();
        for (int i = 0; i < batchList.size(); i++) {
            PGEft eftTask = batchList.get(i);
            IPGRenderProcessStrategy strategy = factory.create(eftTask, false);
            SdkLog.i("", "Process effect:" + eftTask.gpu_cmd);
            tmpResult = strategy.processImage(pgRenderer, eftTask, extras);
            // After a success, the result becomes the input of the next effect, except after the
            // last one. With three effects, for example, the hand-off happens at most twice.
            if (tmpResult) {
                result = true;
                if (i < batchList.size() - 1) {
                    pgRenderer.setResultImageToInput(0);
                }
            }
        }

        return result;
    }
}
