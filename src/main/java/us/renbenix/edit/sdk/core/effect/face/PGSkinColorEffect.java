/*
 * Represents a skin whitening effect controlled by one float level. Both build methods give the
 * same result: SkinWhitening as the preview and GPU command, with the level attached as a
 * whiteLevel parameter string. The level is saved to and restored from JSON under that same key.
 */
package us.renbenix.edit.sdk.core.effect.face;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

/**
 * 美白接口
 *
 */
public class PGSkinColorEffect extends PGAbsEffect {

    private static final String PARAM_KEY_WHITE_LEVEL = "whiteLevel";

    @Override
    public PGEft buildRenderEft() {
        PGEft pgEft = new PGEft();
        String baseCmd = "SkinWhitening";
        pgEft.preview_cmd = baseCmd;
        pgEft.gpu_cmd = baseCmd;
        PGParam pgParam = new PGParam();
        pgParam.param_key = PARAM_KEY_WHITE_LEVEL;
        pgParam.eft_gpu_cmd = baseCmd;
        // The float becomes a string through String.valueOf, so 0.5f is sent as "0.5". Before any
        // set call the level is 0 and is sent as "0.0".
        pgParam.val = String.valueOf(mWhiteLevel);
        pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        return pgEft;
    }

    @Override
    public PGEft buildMakeEft() {
        PGEft pgEft = new PGEft();
        String baseCmd = "SkinWhitening";
        pgEft.preview_cmd = baseCmd;
        pgEft.gpu_cmd = baseCmd;
        PGParam pgParam = new PGParam();
        pgParam.param_key = PARAM_KEY_WHITE_LEVEL;
        pgParam.eft_gpu_cmd = baseCmd;
        pgParam.val = String.valueOf(mWhiteLevel);
        pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        return pgEft;
    }

    /**
     美白level
     */
    private float mWhiteLevel;

    @Override
    public String buildParamJson() {
        JSONObject jo = new JSONObject();
        try {
            // A NaN or infinite level makes put throw. The exception is printed and "{}" is
            // returned.
            jo.put(PARAM_KEY_WHITE_LEVEL, getWhiteLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public void parseParamJson(String paramJson) {
        try {
            JSONObject jo = new JSONObject(paramJson);
            // A missing or non-numeric whiteLevel throws, and the exception is only printed, so
            // the current level stays as it was.
            setWhiteLevel((float) jo.getDouble(PARAM_KEY_WHITE_LEVEL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public float getWhiteLevel() {
        return mWhiteLevel;
    }

    public void setWhiteLevel(float level) {
        mWhiteLevel = level;
    }

}
