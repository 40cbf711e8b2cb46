/*
 * Renders one effect for final output. It selects the effect by its gpu command, sends each
 * parameter, loads its png or jpg textures, and rotates any rotation-enabled texture by the
 * orientation in the extras. It then calls make and clears one loaded texture slot. A failure in
 * effect selection, in a parameter or in a texture load returns false at once, before make and
 * without clearing.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 通过原生引擎渲染单个滤镜特效.
 */
public class PGRenderFilterProcessStrategy implements IPGRenderProcessStrategy<PGEft> {
    
    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft param, Bundle extras) {
        boolean result = false;
        SdkLog.i("33333333", "setEffect start:" + param.gpu_cmd);
        result = rendererMethodImpl.setEffect("Effect=" + param.gpu_cmd);
        SdkLog.i("33333333", "setEffect end!");
        if (!result) {
            SdkLog.e("", "Set effect failed, gpu cmd:" + param.gpu_cmd);
            return result;
        }

        SdkLog.i("33333333", "setParam start!");
        // Parameters are sent in the map's iteration order, each as key=value under its own gpu
        // command. A null or empty map skips this step, and the first failing parameter ends the
        // call.
        if (null != param.eft_param_map && param.eft_param_map.size() > 0) {
            Iterator<Map.Entry<String, PGParam>> iterator = param.eft_param_map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PGParam> entryMap = iterator.next();
                PGParam pgParam = entryMap.getValue();
                result = rendererMethodImpl.setEffectParams(pgParam.eft_gpu_cmd, pgParam.param_key + "=" + pgParam
                        .val);
                if (!result) {
                    SdkLog.e("", "Set effect param failed, gpu cmd:" + pgParam.eft_gpu_cmd + ", param:" + pgParam
                            .param_key + ", val:" + pgParam.val);
                    return result;
                }
            }
        }
        SdkLog.i("33333333", "setParam end!");

        SdkLog.i("33333333", "setTexture start!");
        // These track the slot of the last png or jpg texture loaded. With textures at index 1 and
        // then 2, only slot 2 is cleared after make.
        boolean needClearTexture = false;
        int needClearCacheIndex = 0;
        if (null != param.texture_pkg && null != param.texture_pkg.items && param.texture_pkg.items.size() > 0) {
            for (PGTexture texture : param.texture_pkg.items) {
                String textureNameInLower = texture.name.toLowerCase();
                String texturelocalPath = texture.eft_texture_pkg_dir + File.separator +
                        texture.name;
                // The format is chosen by the lowercased name's ending, so a name such as MASK.JPG
                // counts as jpg. Other endings are logged and skipped, and they leave the clear
                // tracking untouched.
                if (textureNameInLower.endsWith("png")) {
                    result = rendererMethodImpl.setSupportImageFromPNGPath(texture.index, texturelocalPath);
                    if (!result) {
                        SdkLog.e("", "Set png texture failed, gpu cmd:" + param.gpu_cmd + ", texture:" +
                                texturelocalPath);
                        return result;
                    }
                    needClearTexture = true;
                    needClearCacheIndex = texture.index;
                } else if (textureNameInLower.endsWith("jpg")) {
                    result = rendererMethodImpl.setImageFromPath(texture.index, texturelocalPath);
                    if (!result) {
                        SdkLog.e("", "Set jpg texture failed, gpu cmd:" + param.gpu_cmd + ", texture:" +
                                texturelocalPath);
                        return result;
                    }
                    needClearTexture = true;
                    needClearCacheIndex = texture.index;
                } else {
                    SdkLog.e("", "Unsupported texture format:" + texturelocalPath);
                }

                if (texture.enableRotation) {
                    // Here a missing orientation defaults to 0, and 0 skips the adjustment, unlike
                    // the preview strategy. No mirroring is requested.
                    int rotate = extras.getInt("orientation", 0);
                    if (0 != rotate) {
                        // A rotation of 90 or 270 swaps width and height, while 180 does not. A
                        // failed adjustment is only logged.
                        boolean adjustWidthAndHeight = rotate % 180 != 0 ? true : false;
                        if (!rendererMethodImpl.adjustImage(texture.index, adjustWidthAndHeight,
                                rotate, null, false, false, 0, true)) {
                            SdkLog.e("", "Adjust image failed:" + rotate);
                        }
                    }
                }
            }
        }
        SdkLog.i("33333333", "setTexture end!");

        SdkLog.i("33333333", "make start!");
        // make's result is what the method returns.
        result = rendererMethodImpl.make();
        if (!result) {
            SdkLog.e("", "Make failed, gpu cmd:" + param.preview_cmd);
        }
        SdkLog.i("33333333", "make end!");

        // Clearing happens after make whatever its result. When no png or jpg texture was loaded,
        // nothing is cleared.
        if (needClearTexture) {
            rendererMethodImpl.clearImage(needClearCacheIndex);
        }

        return result;
    }

}
