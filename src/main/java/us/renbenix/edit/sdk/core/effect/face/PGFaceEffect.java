/*
 * Holds the settings for a set of face retouching adjustments as plain mutable state: strength
 * values, nose texture paths, landmark point lists, a face rectangle, an acne point and pupil
 * parameters. Values go in and out only through getters and setters, which store what they are
 * given with no checks or scaling. The nested PupilParams groups the pupil settings into one
 * object that is held by reference. Most fields start at zero or null, nosePointList is filled in
 * the constructor, and isInit and isDestroy start true.
 */
package us.renbenix.edit.sdk.core.effect.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.androidsdk.PGFaceMakeUp.PGMakeUpPoint;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;

public class PGFaceEffect extends PGAbsEffect {

    /**
     * Plain holder for the pupil settings, passed around as one object. Its fields are public and
     * set directly, so nothing enforces the ranges noted beside them.
     */
    public static class PupilParams {
        public boolean rotateChange;
        public int     strength;//（瞳仁强度，0到100）；
        public int     blendType;//（0或1，0代表正片叠底，1代表滤色）；
        public int     initialOpacity;//（透明度, 取值范围 0～255）；
        public int     outRadius;//（取值范围 0~100，最大半径为瞳孔和上下眼皮交界点的距离）；
        public int     innerRadius;//（取值范围 0~100）；
        public String  maskImagePath;//（mask 图片全路径）；
        public String  materialImagePath;
    }

    /** 大眼 */
    private float bigEyeStrength = 0;
    /** 祛除眼袋 */
    private int eyeBagStrength = 0;
    /** 瘦脸 */
    private int thinFaceUpStrength = 0 ;
    /**
     * The thin-face strength is kept as two separate values, upper and lower, and each has its own
     * setter.
     */
    private int thinFaceDownStrength = 0;
    /** 炯炯有神 */
    private int sparkingEyeStrength = 0 ;
    /** 皮肤美化 */
    private int skinSoftenStrength = 0;
    /**  鼻影 */
    private float noseShadowStrength = 0;
    /** 鼻高光  */
    private float noseLightStrength;
    /** 鼻影纹理路径 */
    private String noseShadowTexturePath;
    /** 鼻光纹理路径 */
    private String noseLightTexturePath ;

    /** 脸的区域 */
    private Rect faceArea;
    /** 嘴巴的点坐标 */
    private List<PGMakeUpPoint> mouthPointList;
    /** 右眼的点的集合 */
    private List<PGMakeUpPoint> rightEyePointList;
    /** 左眼的点的集合 */
    private List<PGMakeUpPoint> leftEyePointList;

    /**痘印*/
    private PGFaceCleanAcneEffect.PGFaceAcnePoint acnePoint;

    /**瞳孔增强算法的一个结构体*/
    private PupilParams pupilParams;

    /**
     * This is the only field filled at construction, so getNosePointList returns a non-null list
     * unless setNoseShadowPointList is given null. The list is mutable and is returned by
     * reference.
     */
    private List<PGMakeUpPoint> nosePointList = new ArrayList<PGMakeUpPoint>();


    public static final String PARAM_KEY_BIG_EYE_STRENGTH = "bigEyeStrength";
    public static final String PARAM_KEY_EYE_BAG_STRENGTH = "eyeBagStrength";
    public static final String PARAM_KEY_FACE_UP_STRENGTH = "faceUpStrength";
    public static final String PARAM_KEY_FACE_DOWN_STRENGTH = "faceDownStrength";
    public static final String PARAM_KEY_FLW_STRENGTH = "flwStrength";
    public static final String PARAM_KEY_SOFTEN_STRENGTH_LEVEL = "SoftenStrength";
    public final static String PARAM_KEY_PICTURE_WIDTH = "PictureWidth";
    public final static String PARAM_KEY_PICTURE_HEIGHT = "PictureHeight";
    public final static String PARAM_KEY_FACE_AREA = "faceArea";
    public final static String PARAM_KEY_FACE_LEFT_EYE_POINTS = "faceLeftEyePoints";
    public final static String PARAM_KEY_FACE_RIGHT_EYE_POINTS = "faceRightEyePoints";
    public final static String PARAM_KEY_FACE_MOUTH_POINTS = "faceMouthPoints";
    public static final String PARAM_KEY_IS_INIT = "isInit";
    public static final String PARAM_KEY_IS_DESTROY = "isDestroy";
    public static final String PARAM_KEY_SAVE_MIDDLE_RESULT = "saveMiddleResult";
    public static final String PARAM_KEY_OPTIONS = "options";
    public static final String PARAM_KEY_ACNE_POINT = "acnePoint";

    /**
     * Seeds nosePointList with six fixed points. They sit on two rows, y 208 and y 292, with x
     * values 146, 208 and 270. They are added in the order (146,208), (270,208), (146,292),
     * (270,292), (208,208), (208,292), and any code that reads by index sees that order.
     */
    public PGFaceEffect() {

        // Each entry gets its own PGMakeUpPoint because the list holds references. Reusing one
        // object would leave all six entries with the last coordinates set.
        PGMakeUpPoint pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(146, 208);
        nosePointList.add(pgMakeUpPoint);

        pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(270, 208);
        nosePointList.add(pgMakeUpPoint);

        pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(146, 292);
        nosePointList.add(pgMakeUpPoint);


        pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(270, 292);
        nosePointList.add(pgMakeUpPoint);


        pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(208, 208);
        nosePointList.add(pgMakeUpPoint);


        pgMakeUpPoint = new PGMakeUpPoint();
        pgMakeUpPoint.setXY(208, 292);
        nosePointList.add(pgMakeUpPoint);
    }

    @Override
    public PGEft buildRenderEft() {
        return null;
    }

    @Override
    public PGEft buildMakeEft() {
        return null;
    }

    @Override
    public void parseParamJson(String paramJson) {
    }

    @Override
    public String buildParamJson() {
        return null;
    }


    public int getSkinSoftenStrength() {
        return skinSoftenStrength;
    }

    public void setSkinSoftenStrength(int skinSoftenStrength) {
        this.skinSoftenStrength = skinSoftenStrength;
    }

    public int getSparkingEyeStrength() {
        return sparkingEyeStrength;
    }

    public void setSparkingEyeStrength(int sparkingEyeStrength) {
        this.sparkingEyeStrength = sparkingEyeStrength;
    }

    public int getThinFaceDownStrength() {
        return thinFaceDownStrength;
    }

    /**
     * Despite its generic parameter name, this setter writes the lower strength. Like the other
     * setters, it applies no clamping.
     */
    public void setThinFaceDownStrength(int thinFaceStrength) {
        this.thinFaceDownStrength = thinFaceStrength;
    }

    public int getThinFaceUpStrength() {
        return thinFaceUpStrength;
    }

    public void setThinFaceUpStrength(int thinFaceStrength) {
        this.thinFaceUpStrength = thinFaceStrength;
    }

    public int getEyeBagStrength() {
        return eyeBagStrength;
    }

    public void setEyeBagStrength(int eyeBagStrength) {
        this.eyeBagStrength = eyeBagStrength;
    }

    public float getBigEyeStrength() {
        return bigEyeStrength;
    }

    /**
     * Big-eye strength is a float while most other strengths are ints, so fractional values
     * survive here.
     */
    public void setBigEyeStrength(float bigEyeStrength) {
        this.bigEyeStrength = bigEyeStrength;
    }

    public Rect getFaceArea() {
        return faceArea;
    }

    /**
     * Keeps the caller's Rect itself, so later changes to that Rect show through getFaceArea.
     */
    public void setFaceArea(Rect faceArea) {
        this.faceArea = faceArea;
    }

    public List<PGMakeUpPoint> getMouthPointList() {
        return mouthPointList;
    }

    /**
     * The point-list setters keep the caller's list object rather than a copy, so edits the caller
     * makes later show through the matching getter.
     */
    public void setMouthPointList(List<PGMakeUpPoint> faceMouthPointList) {
        this.mouthPointList = faceMouthPointList;
    }

    public List<PGMakeUpPoint> getRightEyePointList() {
        return rightEyePointList;
    }

    public void setRightEyePointList(List<PGMakeUpPoint> faceRightEyePointList) {
        this.rightEyePointList = faceRightEyePointList;
    }

    public List<PGMakeUpPoint> getLeftEyePointList() {
        return leftEyePointList;
    }

    public void setLeftEyePointList(List<PGMakeUpPoint> faceLeftEyePointList) {
        this.leftEyePointList = faceLeftEyePointList;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void setIsDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    /**
     * Both flags start true, so isInit() and isDestroy() report true until a setter clears them.
     */
    private boolean isInit = true;
    private boolean isDestroy = true;

    public PGFaceCleanAcneEffect.PGFaceAcnePoint getAcnePoint() {
        return acnePoint;
    }

    public void setAcnePoint(PGFaceCleanAcneEffect.PGFaceAcnePoint acnePoint) {
        this.acnePoint = acnePoint;
    }

    public float getNoseShadowStrength() {
        return noseShadowStrength;
    }

    /**
     * Nose shadow and light strengths are floats with no range applied. noseLightStrength has no
     * initializer and starts at 0 like any float field.
     */
    public void setNoseShadowStrength(float noseShadowStrength) {
        this.noseShadowStrength = noseShadowStrength;
    }

    public float getNoseLightStrength() {
        return noseLightStrength;
    }

    public void setNoseLightStrength(float noseLightStrength) {
        this.noseLightStrength = noseLightStrength;
    }

    public String getNoseShadowTexturePath() {
        return noseShadowTexturePath;
    }

    public void setNoseShadowTexturePath(String noseShadowTexturePath) {
        this.noseShadowTexturePath = noseShadowTexturePath;
    }

    public String getNoseLightTexturePath() {
        return noseLightTexturePath;
    }

    public void setNoseLightTexturePath(String noseLightTexturePath) {
        this.noseLightTexturePath = noseLightTexturePath;
    }

    public List<PGMakeUpPoint>  getNosePointList() {
         return nosePointList;
    }

    /**
     * Replaces the whole list that getNosePointList returns, including the six constructor
     * defaults. One list serves both this setter and that getter.
     */
    public void setNoseShadowPointList(List<PGMakeUpPoint> noseShadowPointList) {
        this.nosePointList = noseShadowPointList;
    }

    public PupilParams getPupilParams() {
        return pupilParams;
    }

    /**
     * Keeps the PupilParams reference itself, so later edits to its public fields show through
     * getPupilParams. The field is null until this is called.
     */
    public void setPupilParams(PupilParams pupilParams) {
        this.pupilParams = pupilParams;
    }
}
