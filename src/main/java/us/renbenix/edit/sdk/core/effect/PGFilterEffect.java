package us.renbenix.edit.sdk.core.effect;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.resource.PGEftResMgr;

/**
 * A filter installed in the effects database, found by its key, blended at an opacity from 0 to
 * 100. With the face circle on, the face rect (fractions of the image), the orientation and the
 * front-camera flag go along so the engine can spare the face.
 */
public class PGFilterEffect extends PGAbsEffect {
    private static final String PARAM_KEY_OPACITY = "opacity";
    private static final String PARAM_KEY_FACE_CIRCLE = "faceCircle";

    private int mOpacity = 100;
    private float mFaceLeft;
    private float mFaceTop;
    private float mFaceRight;
    private float mFaceBottom;
    private int mOrientation;
    private boolean mFront;
    private boolean mEnableCircle;

    public int getOpacity() {
        return mOpacity;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    public void setParams(float faceLeft, float faceTop, float faceRight, float faceBottom, int orientation,
                          boolean front) {
        mFaceLeft = faceLeft;
        mFaceTop = faceTop;
        mFaceRight = faceRight;
        mFaceBottom = faceBottom;
        mOrientation = orientation;
        mFront = front;
    }

    public float getFaceLeft() {
        return mFaceLeft;
    }

    public float getFaceTop() {
        return mFaceTop;
    }

    public float getFaceRight() {
        return mFaceRight;
    }

    public float getFaceBottom() {
        return mFaceBottom;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public boolean isFront() {
        return mFront;
    }

    public boolean isEnableCircle() {
        return mEnableCircle;
    }

    public void setEnableCircle(boolean enableCircle) {
        mEnableCircle = enableCircle;
    }

    @Override
    public PGEft buildRenderEft() {
        return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    /**
     * A copy of the installed effect, so the cached one is left as loaded; a key that is not
     * installed runs as a command of its own name. The opacity is appended to the GPU command,
     * e.g. "X" at 80 gives "X|EffectOpacity=80;".
     */
    private PGEft buildEft() {
        PGEft eft = new PGEft();
        PGEft installed = mEffectKey == null ? null : PGEftResMgr.instance().loadEftByEftKey(mEffectKey);
        if (installed != null) {
            eft.eft_pkg_key = installed.eft_pkg_key;
            eft.gpu_cmd = installed.gpu_cmd;
            eft.cpu_cmd = installed.cpu_cmd;
            eft.preview_cmd = installed.preview_cmd;
            eft.eft_param_map = new LinkedHashMap<String, PGParam>(installed.eft_param_map);
            eft.texture_pkg = installed.texture_pkg;
        } else {
            eft.gpu_cmd = mEffectKey;
            eft.preview_cmd = mEffectKey;
        }
        eft.eft_key = mEffectKey;
        eft.gpu_cmd += "|EffectOpacity=" + mOpacity + ";";
        eft.preview_cmd += "|EffectOpacity=" + mOpacity + ";";
        if (mEnableCircle) {
            PGParam circle = new PGParam();
            circle.param_key = PARAM_KEY_FACE_CIRCLE;
            circle.eft_gpu_cmd = mEffectKey;
            circle.val = mFaceLeft + "," + mFaceTop + "," + mFaceRight + "," + mFaceBottom + ","
                    + mOrientation + "," + (mFront ? 1 : 0);
            eft.eft_param_map.put(circle.param_key, circle);
        }
        return eft;
    }

    @Override
    public String buildParamJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(PARAM_KEY_OPACITY, mOpacity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            setOpacity(new JSONObject(json).getInt(PARAM_KEY_OPACITY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
