/*
 * Renders one effect for preview. It selects the effect by its preview command, sends each
 * parameter, loads the png or jpg textures into their indexed slots and optionally rotates them to
 * the orientation in the extras, then calls make. The first failure in effect selection, in a
 * parameter or in a texture load ends the call with false; otherwise make's result is returned.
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
public class PGRenderFilterPreviewStrategy implements IPGRenderProcessStrategy<PGEft> {

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft param, Bundle extras) {
        boolean result = false;
        SdkLog.i("33333333", "setEffect start:" + param.preview_cmd);
        result = rendererMethodImpl.setEffect("Effect=" + param.preview_cmd);
        SdkLog.i("33333333", "setEffect end!");
        if (!result) {
            SdkLog.e("", "Set effect failed, gpu cmd:" + param.preview_cmd);
            return result;
        }

        SdkLog.i("33333333", "setParam start!");
        // Parameters go in the map's iteration order, each as key=value under its own gpu command.
        // A null or empty map skips this step.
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
        // Textures load only when need_clear_filter_texture is absent or true, the same flag under
        // which the batch preview strategy clears slots 6 to 8. When the flag is false no texture
        // is set here.
        if (extras.getBoolean("need_clear_filter_texture", true) && null != param.texture_pkg &&
                null != param.texture_pkg.items && param.texture_pkg.items.size() > 0) {
            for (PGTexture texture : param.texture_pkg.items) {
                String textureNameInLower = texture.name.toLowerCase();
                String texturelocalPath = texture.eft_texture_pkg_dir + File.separator +
                        texture.name;
                // The format is picked by the lowercased name's ending, so a name such as LUT.PNG
                // counts as png. Any other ending is only logged, and the loop goes on.
                if (textureNameInLower.endsWith("png")) {
                    result = rendererMethodImpl.setSupportImageFromPNGPath(texture.index, texturelocalPath);
                    if (!result) {
                        SdkLog.e("", "Set png texture failed, gpu cmd:" + param.gpu_cmd + ", texture:" +
                                texturelocalPath);
                        return result;
                    }
                } else if (textureNameInLower.endsWith("jpg")) {
                    result = rendererMethodImpl.setImageFromPath(texture.index, texturelocalPath);
                    if (!result) {
                        SdkLog.e("", "Set jpg texture failed, gpu cmd:" + param.gpu_cmd + ", texture:" +
                                texturelocalPath);
                        return result;
                    }
                } else {
                    SdkLog.e("", "Unsupported texture format:" + texturelocalPath);
                }

                if (texture.enableRotation) {
                    // Integer.MAX_VALUE marks a missing orientation, so rotation is skipped only
                    // when no value is given. An orientation of 0 still calls adjustImage, with
                    // input_mirror_x as the x flip.
                    int rotate = extras.getInt("orientation", Integer.MAX_VALUE);
                    boolean xFlip = extras.getBoolean("input_mirror_x", false);
                    if (Integer.MAX_VALUE != rotate) {
                        // Width and height are swapped for quarter turns: 90 or 270 give true,
                        // while 0 or 180 give false. A failed adjustment is logged but does not
                        // fail the render.
                        boolean adjustWidthAndHeight = rotate % 180 != 0 ? true : false;
                        if (!rendererMethodImpl.adjustImage(texture.index, adjustWidthAndHeight,
                                rotate, null, xFlip, false, 0, false)) {
                            SdkLog.e("", "Adjust image failed:" + rotate);
                        }
                    }
                }
            }
        }
        SdkLog.i("33333333", "setTexture end!");

        SdkLog.i("33333333", "make start!");
        // make runs even if some textures had unsupported formats, and its result becomes the
        // method's result.
        result = rendererMethodImpl.make();
        if (!result) {
            SdkLog.e("", "Make failed, gpu cmd:" + param.preview_cmd);
        }
        SdkLog.i("33333333", "make end!");

        return result;
    }

}
