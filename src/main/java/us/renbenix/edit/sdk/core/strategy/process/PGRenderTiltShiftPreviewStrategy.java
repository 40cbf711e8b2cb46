/*
 * Draws a circular tilt-shift in two render passes. The first pass applies TiltShiftCircle_BBlur
 * with a circle param and a strength, and its made result goes to index 1 through
 * setResultImageToInput. The input is then set again from the renderer's stored image and params,
 * and the second pass applies FastSharpen_AutoFit chained with TiltShiftCircle_Single. Every
 * checked call gates the rest: the first false is logged and returned, and otherwise the final
 * make decides the result.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 处理虚化效果的策略
 */
public class PGRenderTiltShiftPreviewStrategy extends PGRenderFilterProcessStrategy {

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft entity, Bundle args) {

        boolean ret = false ;

        // The size argument 500 is the one the mosaic strategy fills from MaxTextureLength; here
        // it is fixed.
        ret = rendererMethodImpl.adjustImage(0, false, 0, null, false, false, 500, false);
        if (ret) {
            ret = rendererMethodImpl.setEffect("Effect=TiltShiftCircle_BBlur");
            if (ret) {
                // Used without a null check, so eft_param_map must contain this key and each later
                // key read here.
                PGParam param = entity.eft_param_map.get("TiltShiftCircle_BBlurtiltShiftCircleParam");
                ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd,param.param_key+ "=" + param.val);
                if (ret) {

                    param = entity.eft_param_map.get("TiltShiftCircle_BBlurStrong");
                    ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd,param.param_key+ "=" + param.val);
                    if (ret) {
                        // The result of this make is not checked before the blurred image is
                        // passed on.
                        rendererMethodImpl.make();
                        rendererMethodImpl.setResultImageToInput(1);

                        // The second pass starts again from the stored input image and params, not
                        // from the blurred result.
                        ret = rendererMethodImpl.getInputStrategy().setInputImage(rendererMethodImpl, rendererMethodImpl.getInputImage(), rendererMethodImpl.getInputParams());
                        if (ret) {
                            ret = rendererMethodImpl.setEffect("Effect="+"FastSharpen_AutoFit"+"|"+"Effect=TiltShiftCircle_Single");
                            if (ret) {
                                // Read only for the failure log; the sharpness sent is fixed at
                                // 0.5 under the literal name FastSharpen_AutoFit.
                                PGParam param1 = entity.eft_param_map.get("FastSharpen_AutoFitsharpness");
                                ret = rendererMethodImpl.setEffectParams("FastSharpen_AutoFit","sharpness=0.5");
                                if (ret) {
                                    param = entity.eft_param_map.get("TiltShiftCircle_SingletiltShiftCircleParam");
                                    ret = rendererMethodImpl.setEffectParams(param.eft_gpu_cmd,param.param_key+ "=" + param.val);
                                    if (ret) {
                                        ret = rendererMethodImpl.make();
                                    } else {
                                        SdkLog.e("", "Set param failed:" + param.eft_gpu_cmd + ", param:" + param.param_key);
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
            } else {
                SdkLog.e("", "Set effect failed:" + "TiltShiftCircle_BBlur");
            }
        } else {
            SdkLog.e("", "Adjust image failed!");
        }

        return ret;
    }
}
