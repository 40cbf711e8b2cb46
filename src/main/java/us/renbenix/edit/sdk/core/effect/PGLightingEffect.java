/*
 * Loads a lighting effect template by effect key from PGEftResMgr, then overwrites its opacity and
 * texture angle with the values held here. Opacity starts at 100 and angle at 0, both stored as
 * ints. The JSON field names match the template's parameter keys. Render and make follow identical
 * steps.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.resource.PGEftResMgr;

public class PGLightingEffect extends PGAbsEffect {
    private int mOpacity  = 100;
    private int mAngle = 0;

    public int getOpacity() {
        return mOpacity;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    @Override
    public PGEft buildRenderEft() {
        PGEft eft = PGEftResMgr.instance().loadEftByEftKey(mEffectKey);
        // Each override is applied only when the loaded template defines that parameter, so a
        // template without "textureAngle" still builds, with only opacity set.
        PGParam param = eft.eft_param_map.get("Opacity");
        if (param != null) {
            param.val = String.valueOf(mOpacity);
        }
        PGParam param2 = eft.eft_param_map.get("textureAngle");
        if (param2 != null) {
            param2.val = String.valueOf(mAngle);
        }
        return eft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Same steps as buildRenderEft, so preview and output get matching values.
        PGEft eft = PGEftResMgr.instance().loadEftByEftKey(mEffectKey);
        PGParam param = eft.eft_param_map.get("Opacity");
        if (param != null) {
            param.val = String.valueOf(mOpacity);
        }
        PGParam param2 = eft.eft_param_map.get("textureAngle");
        if (param2 != null) {
            param2.val = String.valueOf(mAngle);
        }
        return eft;
    }

    @Override
    public String buildParamJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("Opacity", getOpacity());
            jobj.put("textureAngle", getAngle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            // Opacity is set before the angle is read, so JSON that lacks textureAngle still
            // updates opacity and keeps the previous angle.
            setOpacity(jobj.getInt("Opacity"));
            setAngle(jobj.getInt("textureAngle"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getAngle() {
        return mAngle;
    }

    public void setAngle(int mAngle) {
        this.mAngle = mAngle;
    }
}
