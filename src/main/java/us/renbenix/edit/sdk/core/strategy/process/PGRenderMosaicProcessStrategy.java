/*
 * Renders an effect that uses one texture. It sets the effect from gpu_cmd, applies every param
 * except MaxTextureLength, and binds the first texture of texture_pkg according to its file
 * suffix. It then adjusts that texture for the orientation in args and runs make. MaxTextureLength
 * is held back from the param loop because it is parsed and passed to adjustImage as its size
 * argument instead. When a texture was bound, its slot is cleared after make, whatever make
 * returns.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import java.io.File;
import java.util.Map;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 处理马赛克的滤镜策略
 */
public class PGRenderMosaicProcessStrategy  implements IPGRenderProcessStrategy<PGEft> {

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft entity, Bundle args) {

        boolean ret = true;

        SdkLog.i("33333333", "setEffect start:"+entity.gpu_cmd);
        ret = rendererMethodImpl.setEffect("Effect=" + entity.gpu_cmd);
        SdkLog.i("33333333", "setEffect end!");
        if (!ret) {
            SdkLog.e("", "Set effect failed, gpu cmd:" + entity.gpu_cmd);
            return ret;
        }

        SdkLog.i("33333333", "setParam start!");

        if(entity.eft_param_map != null && entity.eft_param_map.size() > 0) {
            for(Map.Entry<String, PGParam> param : entity.eft_param_map.entrySet()) {
                // Skipped here; this entry is parsed as an int later and passed to adjustImage
                // instead of being sent as an effect param.
                if (param.getKey().equals("MaxTextureLength")) {
                    continue;
                }
                PGParam p = param.getValue();
                ret = rendererMethodImpl.setEffectParams(p.eft_gpu_cmd, p.param_key+"="+p.val);
                if (!ret) {
                    SdkLog.e("", "Set effect param failed, gpu cmd:" + p.eft_gpu_cmd + ", param:" + p.param_key +", val:"+p.val);
                    return ret;
                }
            }
        }

        SdkLog.i("33333333", "setParam end!");

        SdkLog.i("33333333", "setTexture start!");
        int max_texture_size =  0;
        int img_index = 0;
        boolean isClear = false;

        if(entity.texture_pkg != null) {
            PGTexturePkg texturePkg = entity.texture_pkg;
            if(texturePkg.items != null && texturePkg.items.size() > 0) {
                // Only the first texture of the package is used, and any further items are
                // ignored.
                PGTexture tex = texturePkg.items.get(0);

                String dir_name = tex.eft_texture_pkg_dir;
                String img_name = tex.name;
                // Lower-cased only for the suffix test, so "Drop.PNG" counts as png, while
                // file_path keeps the original case.
                String img_suffix = img_name.toLowerCase();
                String file_path = dir_name + File.separator + img_name;

                img_index = tex.index;

                //绑定纹理时true,不绑定时false
                isClear = true;
                // The suffix test has no dot, so a name ending in "xpng" also counts as png.
                if (img_suffix.endsWith("png")) {
                    ret = rendererMethodImpl.setSupportImageFromPNGPath(tex.index, file_path);
                    if (ret == false) {
                        SdkLog.e("", "Set png texture failed, gpu cmd:" + entity.gpu_cmd + ", texture:" + file_path);
                        return ret;
                    }
                } else if (img_suffix.endsWith("jpg")) {
                    ret = rendererMethodImpl.setImageFromPath(tex.index, file_path);
                    if (ret == false) {
                        SdkLog.e("", "Set jpg texture failed, gpu cmd:" + entity.gpu_cmd + ", texture:" + file_path);
                        return ret;
                    }
                } else {
                    // An unknown format is only logged: isClear is reset so nothing is cleared
                    // later, yet adjustImage and make still run.
                    SdkLog.e("", "Unsupported texture format:" + file_path);
                    isClear = false;
                }

                if (entity.eft_param_map != null) {
                    PGParam param = entity.eft_param_map.get("MaxTextureLength");
                    if (param != null) {
                        // Integer.parseInt throws NumberFormatException if val is not a whole
                        // number; without this param the size stays 0.
                        max_texture_size = Integer.parseInt(param.val);
                    }

                }

                //旋转处理
                int rotate = args.getInt("orientation", 0);
                // Quarter turns swap width and height: with 90 or 270, rotate % 180 is 90, so
                // bswap is true, while 180 leaves it false.
                if (rotate != 0) {
                    boolean bswap = false;
                    if (rotate % 180 != 0) {
                        bswap = true;
                    }
                    ret = rendererMethodImpl.adjustImage(tex.index, bswap, rotate, null, false, false, max_texture_size, true);
                    // A failed adjust is only logged; the returned value is then decided by make.
                    if (!ret) {
                        SdkLog.e("", "Adjust image failed:" + rotate);
                    }
                } else {
                    ret = rendererMethodImpl.adjustImage(tex.index, false, 0, null, false, false, max_texture_size, true);
                    if (!ret) {
                        SdkLog.e("", "Adjust image failed:" + rotate);
                    }
                }

            }
        }


        SdkLog.i("33333333", "setTexture end!");

        SdkLog.i("33333333", "make start!");
        // Runs even when no texture was bound, because texture_pkg and its items are optional.
        ret = rendererMethodImpl.make();
        if (!ret) {
            SdkLog.e("", "Make failed, gpu cmd:" + entity.preview_cmd);
        }
        SdkLog.i("33333333", "make end!");

        if (isClear) {
            rendererMethodImpl.clearImage(img_index);
        }

        return ret;
    }
}
