/*
 * Builds the face-lift command from three landmark points (left eye, right eye, mouth), a thin
 * level and an eye level, and saves or restores those values as JSON. Each build call makes a
 * fresh PGThinFaceAnalyzer from the current coordinates and gives it the stored thin level. It
 * then joins the command name and the analyzer's result with a semicolon, for both the preview and
 * GPU commands. The eye level travels separately as an eyeStrong parameter. Coordinates and levels
 * must be set, through the setters or parseParamJson, before building.
 */
package us.renbenix.edit.sdk.core.effect.face;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.utils.PGThinFaceAnalyzer;
import us.renbenix.edit.sdk.core.utils.PGThinFaceAnalyzer.PointType;

/**
 * 瘦脸算法
 *
 */
public class PGFaceLiftEffect extends PGAbsEffect {

    private static final String PARAM_KEY_LEFT_EYE_X = "leftEyeX";

    private static final String PARAM_KEY_LEFT_EYE_Y = "leftEyeY";

    private static final String PARAM_KEY_RIGHT_EYE_X = "rightEyeX";

    private static final String PARAM_KEY_RIGHT_EYE_Y = "rightEyeY";

    private static final String PARAM_KEY_MOUTH_X = "mouthX";

    private static final String PARAM_KEY_MOUTH_Y = "mouthY";

    private static final String PARAM_KEY_THIN_LEVEL = "thinLevel";

    private static final String PARAM_KEY_EYE_LEVEL = "eyeLevel";

    public PGFaceLiftEffect() {
    }

    private double mLeftEyeX;

    private double mLeftEyeY;

    private double mRightEyeX;

    private double mRightEyeY;

    private double mMouthX;

    private double mMouthY;

    /**
     * Holds the already scaled value, since setThinLevel multiplies its input by 0.6 before
     * storing it.
     */
    private float mThinLevel = 0f;

    private float mEyeLevel = 0f;

    public double getLeftEyeX() {
        return mLeftEyeX;
    }

    public void setLeftEyeX(double leftEyeX) {
        this.mLeftEyeX = leftEyeX;
    }

    public double getLeftEyeY() {
        return mLeftEyeY;
    }

    public void setLeftEyeY(double leftEyeY) {
        this.mLeftEyeY = leftEyeY;
    }

    public double getRightEyeX() {
        return mRightEyeX;
    }

    public void setRightEyeX(double rightEyeX) {
        this.mRightEyeX = rightEyeX;
    }

    public double getRightEyeY() {
        return mRightEyeY;
    }

    public void setRightEyeY(double rightEyeY) {
        this.mRightEyeY = rightEyeY;
    }

    public double getMouthX() {
        return mMouthX;
    }

    public void setMouthX(double mouthX) {
        this.mMouthX = mouthX;
    }

    public double getMouthY() {
        return mMouthY;
    }

    public void setMouthY(double mouthY) {
        this.mMouthY = mouthY;
    }

    public float getThinLevel() {
        return mThinLevel;
    }

    public void setThinLevel(float level) {
        // setThinLevel(1.0f) stores 0.6, and getThinLevel then returns 0.6 rather than 1.0.
        mThinLevel = 0.6f * level;
    }

    public float getEyeLevel() {
        return mEyeLevel;
    }

    public void setEyeLevel(float mEyeLevel) {
        this.mEyeLevel = mEyeLevel;
    }

    @Override
    public PGEft buildRenderEft() {
        PGEft pgEft = new PGEft();

        // Coordinates are copied into new PointType objects on each call, so the command reflects
        // the field values at build time.
        PointType leftEyeType = new PointType();
        leftEyeType.x = mLeftEyeX;
        leftEyeType.y = mLeftEyeY;
        PointType rightEyeType = new PointType();
        rightEyeType.x = mRightEyeX;
        rightEyeType.y = mRightEyeY;
        PointType mouthType = new PointType();
        mouthType.x = mMouthX;
        mouthType.y = mMouthY;
        PGThinFaceAnalyzer pgThinFaceAnalyzer = new PGThinFaceAnalyzer(leftEyeType, rightEyeType, mouthType);
        // Passes the stored level, which is already scaled, so the 0.6 factor is not applied a
        // second time.
        pgThinFaceAnalyzer.setThinFaceLevel(mThinLevel);
        String thinEffectStr = pgThinFaceAnalyzer.execCalc();
        String cmdStr = "Portrait_FaceLift";
        // Precision comes from the base class. A value of 1 selects the _M variant, so both
        // commands and the eyeStrong parameter use Portrait_FaceLift_M.
        if (getPrecision() == 1) {
            cmdStr += "_M";
        }

        PGParam pgParam = new PGParam();
        // The eye level is a separate parameter tied to the same command name, not part of the
        // analyzer's string.
        pgParam.param_key = "eyeStrong";
        pgParam.eft_gpu_cmd = cmdStr;
        pgParam.val = String.valueOf(mEyeLevel);
        pgEft.eft_param_map.put(pgParam.param_key, pgParam);

        // Preview and GPU commands are the same: the command name, a semicolon, then the analyzer
        // output.
        pgEft.preview_cmd = cmdStr + ";" + thinEffectStr;
        pgEft.gpu_cmd = cmdStr + ";" + thinEffectStr;
        return pgEft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Same steps and output as buildRenderEft, so a change to one must be copied to the other
        // to keep the two results identical.
        PGEft pgEft = new PGEft();

        PointType leftEyeType = new PointType();
        leftEyeType.x = mLeftEyeX;
        leftEyeType.y = mLeftEyeY;
        PointType rightEyeType = new PointType();
        rightEyeType.x = mRightEyeX;
        rightEyeType.y = mRightEyeY;
        PointType mouthType = new PointType();
        mouthType.x = mMouthX;
        mouthType.y = mMouthY;
        PGThinFaceAnalyzer pgThinFaceAnalyzer = new PGThinFaceAnalyzer(leftEyeType, rightEyeType, mouthType);
        pgThinFaceAnalyzer.setThinFaceLevel(mThinLevel);
        String thinEffectStr = pgThinFaceAnalyzer.execCalc();
        String cmdStr = "Portrait_FaceLift";
        if (getPrecision() == 1) {
            cmdStr += "_M";
        }
        PGParam pgParam = new PGParam();
        pgParam.param_key = "eyeStrong";
        pgParam.eft_gpu_cmd = cmdStr;
        pgParam.val = String.valueOf(mEyeLevel);
        pgEft.eft_param_map.put(pgParam.param_key, pgParam);

        pgEft.preview_cmd = cmdStr + ";" + thinEffectStr;
        pgEft.gpu_cmd = cmdStr + ";" + thinEffectStr;
        return pgEft;
    }

    @Override
    public String buildParamJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(PARAM_KEY_LEFT_EYE_X, getLeftEyeX());
            jo.put(PARAM_KEY_LEFT_EYE_Y, getLeftEyeY());
            jo.put(PARAM_KEY_RIGHT_EYE_X, getRightEyeX());
            jo.put(PARAM_KEY_RIGHT_EYE_Y, getRightEyeY());
            jo.put(PARAM_KEY_MOUTH_X, getMouthX());
            jo.put(PARAM_KEY_MOUTH_Y, getMouthY());
            // Writes the scaled thin level, which parseParamJson restores without scaling it
            // again.
            jo.put(PARAM_KEY_THIN_LEVEL, getThinLevel());
            jo.put(PARAM_KEY_EYE_LEVEL, getEyeLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public void parseParamJson(String paramJson) {
        try {
            JSONObject jo = new JSONObject(paramJson);
            setLeftEyeX(jo.getDouble(PARAM_KEY_LEFT_EYE_X));
            setLeftEyeY(jo.getDouble(PARAM_KEY_LEFT_EYE_Y));
            setRightEyeX(jo.getDouble(PARAM_KEY_RIGHT_EYE_X));
            setRightEyeY(jo.getDouble(PARAM_KEY_RIGHT_EYE_Y));
            setMouthX(jo.getDouble(PARAM_KEY_MOUTH_X));
            setMouthY(jo.getDouble(PARAM_KEY_MOUTH_Y));
            // Assigns the field directly instead of calling setThinLevel, so a saved 0.6 comes
            // back as 0.6. Going through the setter would shrink it to 0.36.
            mThinLevel = (float) jo.getDouble(PARAM_KEY_THIN_LEVEL);
            // Only eyeLevel is optional. If it is absent or not numeric, optDouble falls back to
            // the current eye level, which therefore stays unchanged.
            setEyeLevel((float) jo.optDouble(PARAM_KEY_EYE_LEVEL, getEyeLevel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
