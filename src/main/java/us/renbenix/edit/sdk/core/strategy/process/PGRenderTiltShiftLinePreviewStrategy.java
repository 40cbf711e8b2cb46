/*
 * Draws a linear tilt-shift in two render passes. The first pass calls adjustImage, applies
 * TiltShiftLine_BBlur with two line params and a strength, makes the image, and hands the result
 * to index 1 through setResultImageToInput. The input is then set again from the renderer's stored
 * image and params. The second pass chains FastSharpen_AutoFit with TiltShiftLine_Single before
 * the final make. Every call whose result is checked gates the rest, and the first false is logged
 * and returned.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 线性虚化处理的策略
 */
public class PGRenderTiltShiftLinePreviewStrategy extends PGRenderFilterProcessStrategy {

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft entity, Bundle args) {

        boolean ret = false;

        // 500 fills the argument that the mosaic strategy takes from MaxTextureLength; rotation is
        // 0 and swap is false.
        ret = rendererMethodImpl.adjustImage(0, false, 0, null, false, false, 500, false);
        if (ret) {
            ret = rendererMethodImpl.setEffect("Effect=TiltShiftLine_BBlur");
            if (ret) {
                // The lookup result is used without a null check, so eft_param_map must hold this
                // key and each later key read here.
                PGParam param = entity.eft_param_map.get("TiltShiftLine_BBlurtiltShiftLineParam1");
                ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd, param.param_key+"="+param.val);
                if (ret) {
                    param = entity.eft_param_map.get("TiltShiftLine_BBlurtiltShiftLineParam2");
                    ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd, param.param_key+"="+param.val);
                    if (ret) {
                        param = entity.eft_param_map.get("TiltShiftLine_BBlurStrong");
                        ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd, param.param_key+"="+param.val);
                        if (ret) {
                            // The result of this make is not checked; only the final make decides
                            // the returned value.
                            rendererMethodImpl.make();
                            rendererMethodImpl.setResultImageToInput(1);

                            // The second pass starts again from the renderer's stored input image
                            // and params rather than from the blurred result.
                            ret = rendererMethodImpl.getInputStrategy().setInputImage(rendererMethodImpl, rendererMethodImpl.getInputImage(), rendererMethodImpl.getInputParams());
                            if (ret) {
                                // The two effects are joined with "|" into one setEffect string,
                                // and both get their params before the single make below.
                                ret = rendererMethodImpl.setEffect("Effect=FastSharpen_AutoFit|Effect=TiltShiftLine_Single");
                                if (ret) {
                                    // The map's sharpness entry is fetched only for the failure
                                    // log; the value sent is always 0.5.
                                    PGParam param1 = entity.eft_param_map.get("FastSharpen_AutoFitsharpness");
                                    ret = rendererMethodImpl.setEffectParams("FastSharpen_AutoFit", "sharpness=0.5");

                                    if (ret) {
                                        param = entity.eft_param_map.get("TiltShiftLine_SingletiltShiftLineParam1");
                                        ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd, param.param_key+"="+param.val);
                                        if (ret) {
                                            param = entity.eft_param_map.get("TiltShiftLine_SingletiltShiftLineParam2");
                                            ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd, param.param_key+"="+param.val);
                                            if (ret) {
                                                ret = rendererMethodImpl.make();
                                            } else {
                                                SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd+", param:"+param.param_key);
                                            }
                                        } else {
                                            SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd+", param:"+param.param_key);
                                        }

                                    } else {
                                        SdkLog.e("", "Set param failed:" + param1.eft_gpu_cmd + ", param:" + param1.param_key);
                                    }
                                } else {
                                    SdkLog.e("", "Set effect failed:" + "FastSharpen_AutoFit");
                                }
                            } else {
                                SdkLog.e("", "Set input image failed!");
                            }


                        } else {
                            SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd + ", param:" + param.param_key);
                        }

                    } else {
                        SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd + ", param:" + param.param_key);
                    }
            }else {
                SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd + ", param:" + param.param_key);
            }
            } else {
                SdkLog.e("", "Set effect failed:" + "TiltShiftLine_BBlur");
            }

        } else {
            SdkLog.e("", "Adjust image failed!");
        }


        return ret;
}

}
