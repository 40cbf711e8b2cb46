/*
 * Describes a blend of a second image over the current one for the MixTwoImages GPU command. The
 * image path and an opacity percent are set from outside. buildRenderEft and buildMakeEft turn
 * them into identical PGEft descriptions under the effect key set in the constructor. No settings
 * are saved to or read from JSON.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGMixImageEffect extends PGAbsEffect {

    private String mImagePath;
    /**
     * Held as a whole-number percent. The default of 100 is sent as "1.0".
     */
    private int mOpacity = 100;

    public PGMixImageEffect() {
        super();
        mEffectKey = "C360_Mix_Image";
    }

    public int getOpacity() {
        return mOpacity;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    @Override
    public PGEft buildRenderEft() {
        PGEft pgEft = new PGEft();
        // preview_cmd reuses gpu_cmd, so both paths run the same command.
        pgEft.gpu_cmd = "MixTwoImages";
        pgEft.preview_cmd = pgEft.gpu_cmd;
        pgEft.eft_key = mEffectKey;

        PGParam param = new PGParam();
        param.param_key = "ImageFrame2";
        param.eft_gpu_cmd = "MixTwoImages";
        param.val = "8";
        // All three parameters belong to one command, so param_key alone keeps their map keys
        // distinct. ImageFrame2 is a fixed "8".
        pgEft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "Opacity";
        param.eft_gpu_cmd = "MixTwoImages";
        // Sent as a fraction: 60 becomes 60 * 1.0f / 100 = 0.6, sent as "0.6". The 1.0f makes the
        // division floating point; in int arithmetic, 60 / 100 would give 0.
        param.val = String.valueOf(mOpacity * 1.0f / 100);
        pgEft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "ImagePath";
        param.eft_gpu_cmd = "MixTwoImages";
        // The path is passed through as given and stays null until setImagePath is called.
        param.val = mImagePath;
        pgEft.eft_param_map.put(param.param_key, param);


        return pgEft;
    }

    @Override
    public PGEft buildMakeEft() {
        PGEft eft = new PGEft();
        eft.gpu_cmd = "MixTwoImages";
        eft.preview_cmd = eft.gpu_cmd;
        eft.eft_key = mEffectKey;

        PGParam param = new PGParam();
        param.param_key = "ImageFrame2";
        param.eft_gpu_cmd = "MixTwoImages";
        param.val = "8";
        eft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "Opacity";
        param.eft_gpu_cmd = "MixTwoImages";
        param.val = String.valueOf(mOpacity * 1.0f / 100);
        eft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "ImagePath";
        param.eft_gpu_cmd = "MixTwoImages";
        param.val = mImagePath;
        eft.eft_param_map.put(param.param_key, param);
        return eft;
    }

    /**
     * Returns null rather than a JSON string, so callers have to handle null.
     */
    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String param) {

    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
}
