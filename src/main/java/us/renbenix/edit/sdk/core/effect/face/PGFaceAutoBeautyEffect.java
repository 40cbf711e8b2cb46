/*
 * Collects settings for an automatic face beauty pass and turns them into a PGEft whose parameter
 * map is keyed by the PARAM_KEY strings. Every value is written as text and every entry is bound
 * to the CPUSkinSoften command. buildRenderEft and buildMakeEft add the same nineteen parameters
 * in the same order and differ only in the eft_key they set. buildParamJson and parseParamJson
 * save and restore just soften strength, options, picture size and face area, so the other
 * strengths, flags and point lists live only in memory. A face area has to be set before either
 * build method runs, because both read its four edges directly.
 */
package us.renbenix.edit.sdk.core.effect.face;

import android.graphics.Rect;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.androidsdk.PGFaceMakeUp.PGMakeUpPoint;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

/**
 * 人脸自动美颜
 * 
 */
public class PGFaceAutoBeautyEffect extends PGAbsEffect {

    /**
     * Soften strength is the only strength that buildParamJson keeps; mFlwStrength below is sent
     * to the effect but never saved.
     */
    private int mSoftenStrength;
    private int mFlwStrength;

    /**
     * Passed through unchanged as a decimal string under the options key, and also kept in the
     * saved JSON.
     */
    private int mOptions;

    /**
     * Must be non-null when buildRenderEft or buildMakeEft runs. It is written as "left, top,
     * right, bottom" in the effect but in Rect's flattened form in the JSON.
     */
    private Rect mFaceArea;

    /**
     * Picture size goes both into the effect and into the JSON; nothing here checks it against the
     * face area.
     */
    private int mPictureWidth;
    private int mPictureHeight;

    /**
     * A null list and an empty list both send an empty string for that key.
     */
    private List<PGMakeUpPoint> mLeftEyePointList;
    private List<PGMakeUpPoint> mRightEyePointList;
    private List<PGMakeUpPoint> mMouthPointList;

    /**
     * The float strengths are written with String.valueOf(float), so 1.5f goes out as "1.5" and 2f
     * as "2.0", while the int strengths go out without a decimal point.
     */
    private float bigEyeStrength;
    private int eyeBagStrength;
    private float faceUpStrength;
    private float faceDownStrength;
    private int sparkEyeStrength;
    private float lightStrength;
    /**
     * Starts true, so a new effect sends "1" for isInit until setIsInit(false) is called.
     */
    private boolean isInit = true;
    /**
     * Starts false, so "0" is sent until it is switched on.
     */
    private boolean autoCleanAcne;
    /**
     * Starts true, so "1" is sent for isDestroy unless it is turned off.
     */
    private boolean isDestroy = true;
    //是否保存中间结果
    private int saveMiddleResult;
    /**
     * These strings name the entries in eft_param_map; the first five of them also serve as the
     * field names in the saved JSON.
     */
    public static final String PARAM_KEY_SOFTEN_STRENGTH_LEVEL = "SoftenStrength";

    public static final String PARAM_KEY_OPTIONS = "options";
    public static final String PARAM_KEY_FACE_AREA = "faceArea";

    public static final String PARAM_KEY_PICTURE_WIDTH = "PictureWidth";
    public static final String PARAM_KEY_PICTURE_HEIGHT = "PictureHeight";

    public static final String PARAM_KEY_FACE_LEFT_EYE_POINTS = "faceLeftEyePoints";
    public static final String PARAM_KEY_FACE_RIGHT_EYE_POINTS = "faceRightEyePoints";
    public static final String PARAM_KEY_FACE_MOUTH_POINTS = "faceMouthPoints";
    
    // 是否保存中间结果
    public static final String PARAM_KEY_SAVE_MIDDLE_RESULT = "saveMiddleResult";
    public static final String PARAM_KEY_BIG_EYE_STRENGTH = "bigEyeStrength";
    public static final String PARAM_KEY_FLW_STRENGTH = "flwStrength";
    public static final String PARAM_KEY_EYE_BAG_STRENGTH = "eyeBagStrength";
    public static final String PARAM_KEY_FACE_UP_STRENGTH = "faceUpStrength";
    public static final String PARAM_KEY_FACE_DOWN_STRENGTH = "faceDownStrength";
    public static final String PARAM_KEY_SPARK_EYE_STRENGTH = "sparkEyeStrength";
    public static final String PARAM_KEY_LIGHT_STRENGTH = "lightStrength";
    public static final String PARAM_KEY_IS_INIT = "isInit";
    public static final String PARAM_KEY_IS_AUTO_CLEAN_ACNE = "isAutoCleanAcne";
    public static final String PARAM_KEY_IS_DESTROY = "isDestroy";
    public PGFaceAutoBeautyEffect() {
        // mEffectKey comes from PGAbsEffect and becomes the eft_key of the render effect only;
        // buildMakeEft uses CMD instead.
        mEffectKey = "C360_Face_Auto_Beauty";
    }

    /**
     * Used as preview_cmd, gpu_cmd and every parameter's eft_gpu_cmd in both build methods, and
     * also as the eft_key in buildMakeEft.
     */
    private static final String CMD = "CPUSkinSoften";

    /**
     * Builds a new PGEft on each call from the current field values, turning each one into a
     * string. Setter calls made afterwards therefore do not change an effect that was already
     * returned.
     */
    @Override
    public PGEft buildRenderEft() {
        PGEft pgEft = new PGEft();
        pgEft.eft_key = mEffectKey;
        pgEft.preview_cmd = CMD;
        pgEft.gpu_cmd = CMD;

        {
            // Each block makes its own PGParam, fills key, command and value, and puts it into the
            // map under its param_key.
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SAVE_MIDDLE_RESULT;
            pgParam.eft_gpu_cmd = CMD;
            // The int is sent as its decimal value, so 1 becomes "1" and 0 becomes "0".
            pgParam.val = String.valueOf(this.saveMiddleResult);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_INIT;
            pgParam.eft_gpu_cmd = CMD;
            // Booleans are encoded as "1" for true and "0" for false; isDestroy and
            // isAutoCleanAcne below use the same convention.
            if(this.isInit){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_DESTROY;
            pgParam.eft_gpu_cmd = CMD;
            if(this.isDestroy){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_BIG_EYE_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            // Trace: a bigEyeStrength of 0.3f becomes "0.3".
            pgParam.val = String.valueOf(this.bigEyeStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_EYE_BAG_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            // The int strengths are written plainly, so an eyeBagStrength of 40 becomes "40".
            pgParam.val = String.valueOf(this.eyeBagStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SPARK_EYE_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.sparkEyeStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_AUTO_CLEAN_ACNE;
            pgParam.eft_gpu_cmd = CMD;
            if(this.autoCleanAcne){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_LIGHT_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.lightStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FLW_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.mFlwStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_UP_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.faceUpStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_DOWN_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.faceDownStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SOFTEN_STRENGTH_LEVEL;
            pgParam.eft_gpu_cmd = CMD;
            // Trace: a soften strength of 60 becomes "60".
            pgParam.val = String.valueOf(mSoftenStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_OPTIONS;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mOptions);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_PICTURE_WIDTH;
            pgParam.eft_gpu_cmd = CMD;
            // Width and height are sent as plain integers, so a 1080 by 1920 picture gives "1080"
            // and "1920".
            pgParam.val = String.valueOf(mPictureWidth);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_PICTURE_HEIGHT;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mPictureHeight);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_AREA;
            pgParam.eft_gpu_cmd = CMD;
            // The edges are joined with a comma and a space, so a Rect with left 10, top 20, right
            // 110 and bottom 140 becomes "10, 20, 110, 140". A null mFaceArea throws
            // NullPointerException here.
            pgParam.val = mFaceArea.left + ", " + mFaceArea.top + ", " + mFaceArea.right + ", " + mFaceArea.bottom;
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            // The builder is local to this block, so each point list starts from an empty string.
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_LEFT_EYE_POINTS;
            pgParam.eft_gpu_cmd = CMD;
            if (mLeftEyePointList != null) {
                for (PGMakeUpPoint makeUpPoint : mLeftEyePointList) {
                    // Each point contributes its own toString text followed by a comma, so points
                    // whose text is P1 and P2 give "P1,P2," before trimming.
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                // Removes the trailing comma, turning "P1,P2," into "P1,P2". The length check
                // keeps deleteCharAt(-1) from throwing when the list is empty and nothing was
                // appended.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                // A missing list is sent as an empty string, so the effect always receives all
                // three point keys.
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_RIGHT_EYE_POINTS;
            pgParam.eft_gpu_cmd = CMD;
            // Uses the same joining and trimming as the left eye block, applied to the right eye
            // points.
            if (mRightEyePointList != null) {
                for (PGMakeUpPoint makeUpPoint : mRightEyePointList) {
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_MOUTH_POINTS;
            pgParam.eft_gpu_cmd = CMD;
            // Uses the same joining and trimming as the eye blocks, applied to the mouth points.
            if (mMouthPointList != null) {
                for (PGMakeUpPoint makeUpPoint : mMouthPointList) {
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        return pgEft;
    }

    /**
     * Produces the same parameters as buildRenderEft from the same fields, but with CMD as eft_key
     * in place of mEffectKey. A parameter added to one method has to be added to the other to keep
     * both in step.
     */
    @Override
    public PGEft buildMakeEft() {
        PGEft pgEft = new PGEft();
        // The make effect is keyed by the command name rather than by mEffectKey.
        pgEft.eft_key = CMD;
        pgEft.preview_cmd = CMD;
        pgEft.gpu_cmd = CMD;

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SAVE_MIDDLE_RESULT;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.saveMiddleResult);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_INIT;
            pgParam.eft_gpu_cmd = CMD;
            if(this.isInit){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_DESTROY;
            pgParam.eft_gpu_cmd = CMD;
            if(this.isDestroy){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_BIG_EYE_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.bigEyeStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_EYE_BAG_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.eyeBagStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SPARK_EYE_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.sparkEyeStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_IS_AUTO_CLEAN_ACNE;
            pgParam.eft_gpu_cmd = CMD;
            if(this.autoCleanAcne){
                pgParam.val = "1";
            }else{                
                pgParam.val = "0";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_LIGHT_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.lightStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FLW_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.mFlwStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_UP_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.faceUpStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_DOWN_STRENGTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(this.faceDownStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);            
        }        
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_SOFTEN_STRENGTH_LEVEL;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mSoftenStrength);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_OPTIONS;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mOptions);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_PICTURE_WIDTH;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mPictureWidth);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }

        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_PICTURE_HEIGHT;
            pgParam.eft_gpu_cmd = CMD;
            pgParam.val = String.valueOf(mPictureHeight);
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_AREA;
            pgParam.eft_gpu_cmd = CMD;
            // Relies on the same non-null face area as buildRenderEft and uses the same "left,
            // top, right, bottom" text.
            pgParam.val = mFaceArea.left + ", " + mFaceArea.top + ", " + mFaceArea.right + ", " + mFaceArea.bottom;
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_LEFT_EYE_POINTS;
            pgParam.eft_gpu_cmd = CMD;
            // The point lists follow the same null, empty and trailing comma rules as in
            // buildRenderEft.
            if (mLeftEyePointList != null) {
                for (PGMakeUpPoint makeUpPoint : mLeftEyePointList) {
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_RIGHT_EYE_POINTS;
            pgParam.eft_gpu_cmd = CMD;

            if (mRightEyePointList != null) {
                for (PGMakeUpPoint makeUpPoint : mRightEyePointList) {
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        {
            StringBuilder stringBuilder = new StringBuilder();

            PGParam pgParam = new PGParam();
            pgParam.param_key = PARAM_KEY_FACE_MOUTH_POINTS;
            pgParam.eft_gpu_cmd = CMD;

            if (mMouthPointList != null) {
                for (PGMakeUpPoint makeUpPoint : mMouthPointList) {
                    stringBuilder.append(makeUpPoint.toString());
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                pgParam.val = stringBuilder.toString();
            } else {
                pgParam.val = "";
            }
            pgEft.eft_param_map.put(pgParam.param_key, pgParam);
        }
        return pgEft;
    }

    /**
     * Saves only the five values that parseParamJson reads back; the other strengths, flags and
     * point lists are not written.
     */
    @Override
    public String buildParamJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws JSONException, the trace is printed and the object built so far is
            // still returned, without the remaining keys.
            jsonObject.put(PARAM_KEY_SOFTEN_STRENGTH_LEVEL, getSoftenStrength());
            jsonObject.put(PARAM_KEY_OPTIONS, getOptions());
            jsonObject.put(PARAM_KEY_PICTURE_HEIGHT, getPictureHeight());
            jsonObject.put(PARAM_KEY_PICTURE_WIDTH, getPictureWidth());
            // stored in the format Rect.unflattenFromString reads back
            jsonObject.put(PARAM_KEY_FACE_AREA, getFaceArea() != null ? getFaceArea().flattenToString() : null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the face area is null, org.json's put with a null value leaves faceArea out of the
        // text, and parseParamJson will then stop at that key.
        return jsonObject.toString();
    }

    /**
     * Restores the five saved values in the order they are read. getInt and getString throw
     * JSONException for a missing key, so parsing stops at that key with the earlier setters
     * already applied and the later fields left as they were.
     */
    @Override
    public void parseParamJson(String paramJson) {
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            setSoftenStrength(jsonObject.getInt(PARAM_KEY_SOFTEN_STRENGTH_LEVEL));
            setOptions(jsonObject.getInt(PARAM_KEY_OPTIONS));
            setPictureHeight(jsonObject.getInt(PARAM_KEY_PICTURE_HEIGHT));
            setPictureWidth(jsonObject.getInt(PARAM_KEY_PICTURE_WIDTH));
            // The face area is read last, so saved text without faceArea still restores the four
            // ints. Rect.unflattenFromString returns null for text not in Rect's flattened form,
            // which leaves mFaceArea null, while the build methods need a non-null area.
            setFaceArea(Rect.unflattenFromString(jsonObject.getString(PARAM_KEY_FACE_AREA)));
        } catch (JSONException e) {
            // Errors are only printed, so the caller gets no signal that parsing stopped early.
            e.printStackTrace();
        }
    }

    public int getSoftenStrength() {
        return mSoftenStrength;
    }

    public void setSoftenStrength(int strength) {
        mSoftenStrength = strength;
    }

    public int getOptions() {
        return mOptions;
    }

    public void setOptions(int options) {
        this.mOptions = options;
    }

    public Rect getFaceArea() {
        return mFaceArea;
    }

    /**
     * Keeps the caller's Rect itself, so changes made to it afterwards show up in the next build.
     */
    public void setFaceArea(Rect faceArea) {
        this.mFaceArea = faceArea;
    }

    public int getPictureWidth() {
        return mPictureWidth;
    }

    public void setPictureWidth(int pictureWidth) {
        this.mPictureWidth = pictureWidth;
    }

    public int getPictureHeight() {
        return mPictureHeight;
    }

    public void setPictureHeight(int pictureHeight) {
        this.mPictureHeight = pictureHeight;
    }

    public List<PGMakeUpPoint> getLeftEyePointList() {
        return mLeftEyePointList;
    }

    /**
     * Keeps the caller's list itself, and it is read only when a build method runs, so points
     * added to it later are included.
     */
    public void setLeftEyePointList(List<PGMakeUpPoint> leftEyePointList) {
        this.mLeftEyePointList = leftEyePointList;
    }

    public List<PGMakeUpPoint> getRightEyePointList() {
        return mRightEyePointList;
    }

    public void setRightEyePointList(List<PGMakeUpPoint> rightEyePointList) {
        this.mRightEyePointList = rightEyePointList;
    }

    public List<PGMakeUpPoint> getMouthPointList() {
        return mMouthPointList;
    }

    public void setMouthPointList(List<PGMakeUpPoint> mouthPointList) {
        this.mMouthPointList = mouthPointList;
    }

    public int getSaveMiddleResult() {
		return saveMiddleResult;
	}

	/**
	 * Any int is accepted and sent as its decimal string.
	 */
	public void setSaveMiddleResult(int saveMiddleResult) {
		this.saveMiddleResult = saveMiddleResult;
	}

	public float getBigEyeStrength() {
		return bigEyeStrength;
	}

	/**
	 * No range check; the float goes out exactly as given.
	 */
	public void setBigEyeStrength(float bigEyeStrength) {
		this.bigEyeStrength = bigEyeStrength;
	}

	public int getEyeBagStrength() {
		return eyeBagStrength;
	}

	public void setEyeBagStrength(int eyeBagStrength) {
		this.eyeBagStrength = eyeBagStrength;
	}

	public int getFlwStrength() {
		return mFlwStrength;
	}

	/**
	 * Stored as an int, unlike the face up and face down strengths, so it is sent without a
	 * decimal point.
	 */
	public void setFlwStrength(int flwStrength) {
		this.mFlwStrength = flwStrength;
	}

	public float getFaceUpStrength() {
		return faceUpStrength;
	}

	public void setFaceUpStrength(float faceUpStrength) {
		this.faceUpStrength = faceUpStrength;
	}

	public float getFaceDownStrength() {
		return faceDownStrength;
	}

	public void setFaceDownStrength(float faceDownStrength) {
		this.faceDownStrength = faceDownStrength;
	}

	public int getSparkEyeStrength() {
		return sparkEyeStrength;
	}

	public void setSparkEyeStrength(int sparkEyeStrength) {
		this.sparkEyeStrength = sparkEyeStrength;
	}

	public float getLightStrength() {
		return lightStrength;
	}

	public void setLightStrength(float lightStrength) {
		this.lightStrength = lightStrength;
	}

    public boolean isInit() {
        return isInit;
    }

    /**
     * Only changes the "1" or "0" sent for isInit in the next build.
     */
    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * Only changes the "1" or "0" sent for isDestroy in the next build.
     */
    public void setIsDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    public boolean isAutoCleanAcne() {
        return autoCleanAcne;
    }

    public void setAutoCleanAcne(boolean autoCleanAcne) {
        this.autoCleanAcne = autoCleanAcne;
    }
}
