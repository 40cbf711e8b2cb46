/*
 * Builds a fisheye-distortion command from a strength and a center point. Both builders emit the
 * same two-stage string: a distortion pass, then an edge-clipping pass joined by "|Effect=", each
 * carrying the same strength and center. Only strength round-trips through the JSON parameter
 * methods. The center must be set separately before building, because the builders dereference
 * mCenter.
 */
package us.renbenix.edit.sdk.core.effect;

import android.graphics.PointF;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * 广角效果参数
 */
public class PGWideAngleEffect extends PGAbsEffect {
    private static final String PARAM_KEY_STRENGTH = "strength";
    private static final String PARAM_KEY_CENTER = "center";

    private double mStrength;
    private PointF mCenter;
    private int mRadius;

    @Override
    public PGEft buildRenderEft() {
        PGEft pgEft = new PGEft();

        // With strength 0.5 and center (0.5, 0.5) this yields
        // "FishEyeDisort;strength=0.5;center=0.5,0.5;|Effect=FishEyeDisortClipEdge;strength=0.5;center=0.5,0.5".
        String effects  = "FishEyeDisort;" +
                "strength=" + mStrength + ";" +
                "center=" + mCenter.x + "," + mCenter.y +
                ";|Effect=" + "FishEyeDisortClipEdge;" +
                "strength=" + mStrength + ";" +
                "center=" + mCenter.x + "," + mCenter.y;
        // The chained assignment gives the GPU and preview commands the same string.
        pgEft.gpu_cmd = pgEft.preview_cmd = effects;

        return pgEft;
    }

    @Override
    public PGEft buildMakeEft() {
        PGEft pgEft = new PGEft();

        String effects  = "FishEyeDisort;" +
                "strength=" + mStrength + ";" +
                "center=" + mCenter.x + "," + mCenter.y +
                ";|Effect=" + "FishEyeDisortClipEdge;" +
                "strength=" + mStrength + ";" +
                "center=" + mCenter.x + "," + mCenter.y;
        pgEft.gpu_cmd = pgEft.preview_cmd = effects;

        return pgEft;
    }

    @Override
    public String buildParamJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException. In that case the
            // method returns "{}".
            jsonObject.put(PARAM_KEY_STRENGTH, getStrength());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Invalid JSON or a missing "strength" key is caught and leaves the current strength
            // unchanged. getDouble also accepts a numeric string such as "0.3".
            setStrength(jsonObject.getDouble(PARAM_KEY_STRENGTH));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getStrength() {
        return mStrength;
    }

    public void setStrength(double mStrength) {
        this.mStrength = mStrength;
    }

    public void setCenter(PointF mCenter) {
        this.mCenter = mCenter;
    }

    public PointF getCenter() {
        return mCenter;
    }
}
