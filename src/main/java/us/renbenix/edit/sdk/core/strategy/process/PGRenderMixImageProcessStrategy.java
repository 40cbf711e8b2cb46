/*
 * Applies a mix-image effect in one render pass. It sets the effect from preview_cmd, feeds every
 * entry of eft_param_map to the renderer, runs make, and then clears image slot 8. An ImagePath
 * entry loads a picture into slot 8, and every other entry becomes an effect param. Any failing
 * step makes the call return false, and a failure during setup returns at once.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import java.util.Map;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 处理混合图片效果的策略
 */
public class PGRenderMixImageProcessStrategy implements IPGRenderProcessStrategy<PGEft> {

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft entity, Bundle args) {

        boolean ret = true;

        SdkLog.i("33333333", "setEffect start:"+entity.preview_cmd);
        ret = rendererMethodImpl.setEffect("Effect=" + entity.preview_cmd);
        SdkLog.i("33333333", "setEffect end!");
        if (!ret) {
            SdkLog.e("", "Set effect failed, gpu cmd:" + entity.preview_cmd);
            return ret;
        }

        SdkLog.i("33333333", "setParam start!");

        // Map iteration order decides the order of the renderer calls; a null or empty map goes
        // straight to make.
        if(entity.eft_param_map != null && entity.eft_param_map.size() > 0) {
            for(Map.Entry<String, PGParam> param : entity.eft_param_map.entrySet()) {
                PGParam p = param.getValue();
                // ImagePath is the only key loaded as an image; its val is used as a file path
                // rather than as a param value.
                if (p.param_key.equals("ImagePath")) {
                    ret = rendererMethodImpl.setImageFromPath(8, p.val);
                    if(!ret) {
                        SdkLog.e("", "Set mix jpg failed, gpu cmd:" + p.val);
                        return ret;
                    }
                } else {
                    ret = rendererMethodImpl.setEffectParams(p.eft_gpu_cmd, p.param_key+"="+p.val);
                    if(!ret) {
                        SdkLog.e("", "Set effect param failed, gpu cmd:" + p.eft_gpu_cmd + ", param:" + p.param_key +", val:"+p.val);
                        // Slot 8 may already hold the ImagePath picture from an earlier entry, so
                        // it is cleared before returning.
                        rendererMethodImpl.clearImage(8);
                        return ret;
                    }
                }
            }
        }

        SdkLog.i("33333333", "setParam end!");

        SdkLog.i("33333333", "make start!");
        ret = rendererMethodImpl.make();
        if (!ret) {
            SdkLog.e("", "Make failed, gpu cmd:" + entity.preview_cmd);
        }
        SdkLog.i("33333333", "make end!");

        // Cleared whether make succeeded or not, so the mix image is released on both outcomes.
        rendererMethodImpl.clearImage(8);

        return ret;
    }

}
