/*
 * Keeps one reusable instance of each camera effect (face beautify, tilt-shift circle, vignette,
 * filter, wide angle, watermark, mirror adjust) and pushes them into the shared PGEditCoreAPI,
 * which then renders the preview or the saved picture. Callers first store face data, picture size
 * and feature flags through the setters, then call the add methods. Each add method lazily creates
 * its effect with a fixed priority, updates its parameters and hands the same object to the API
 * again. The remove and resume methods detach or re-attach those cached instances without losing
 * their settings. copyEffect rebuilds an earlier effect queue onto this handle, and
 * getCurEffectQueue returns the API's current effects ordered by priority.
 */
package us.renbenix.selfie.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import us.renbenix.androidsdk.PGFaceMakeUp;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGAdjust;
import us.renbenix.edit.sdk.core.effect.PGFilterEffect;
import us.renbenix.edit.sdk.core.effect.PGSelfieBatchEffect;
import us.renbenix.edit.sdk.core.effect.PGSelfieWatermarkEffect;
import us.renbenix.edit.sdk.core.effect.PGTiltShiftSelfieCircleEffect;
import us.renbenix.edit.sdk.core.effect.PGVignetteEffect;
import us.renbenix.edit.sdk.core.effect.PGWideAngleEffect;
import us.renbenix.edit.sdk.core.effect.face.PGFaceAutoBeautyEffect;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.camera.model.effect.PGTiltShiftSelfieCircleEffectImpl;

/**
 * 用于打包相机各种滤镜使用参数，预览以及保存传递PGEditApi使用
 */
public class PreviewEffectHandle extends BaseEffectHandle {

    /**
     * Full opacity, used whenever a caller gives none; it is passed to the filter, vignette and
     * tilt-shift effects.
     */
    public static final int FILTER_OPACITY = 100;
    /**
     * Only stored and returned here; no effect in this class reads it.
     */
    private FaceInfoRate[] mFaceInfoRates;
    /**
     * Face rectangle in picture pixels; addSkinAndWhiteEffect checks it against mPictureWidth and
     * mPictureHeight before use.
     */
    private Rect mFaceArea;

    /**
     * When true, the next getFaceSkinEffect marks the skin effect for re-initialisation even if
     * the acne flag did not change.
     */
    private boolean mIsFirstProcessSkinEffect;
    /**
     * Created once and reused; getFaceSkinEffect rewrites its flag-dependent parameters on every
     * call.
     */
    private PGFaceAutoBeautyEffect mFaceSkinEffect;  //磨皮，，大眼，瘦脸
    private boolean mIsAdjustFaceShapeEnable = false;  //瘦脸默认禁用
    private boolean mIsCleanEyeBagEnable = true; //去眼袋默认启用
    private boolean mIsCleanAcneEnable = false; //去青春痘默认禁用
    private boolean mEnableLightStrength = false; //曝光补偿，默认禁用

    private PGAdjust mAdjust;  //镜像
    private PGFilterEffect mFilterEffect;  //滤镜
    private PGVignetteEffect mVignetteEffect; //边缘渐变
    private PGSelfieWatermarkEffect mWatermarkEffect; //水印
    private PGTiltShiftSelfieCircleEffectImpl mTiltShiftEffect;
    private PGWideAngleEffect mWideAngleEffect; //广角

    /**
     * Gates eye-bag removal, acne removal and the face-shape options in getFaceSkinEffect; while
     * it is false, those stay off.
     */
    private boolean mIsFaceDetectSucceed = false;
    private int mPictureWidth;
    private int mPictureHeight;
    /**
     * Landmark lists, passed unchanged to the skin effect on each addSkinAndWhiteEffect call.
     */
    private List<PGFaceMakeUp.PGMakeUpPoint> mLeftEyePointList;
    private List<PGFaceMakeUp.PGMakeUpPoint> mRightEyePointList;
    private List<PGFaceMakeUp.PGMakeUpPoint> mMouthPointList;
    private int pictureOrientation;

    /**
     * The four preference reads replace the field initialisers, so the stored user settings decide
     * the starting state.
     */
    public PreviewEffectHandle(PGEditCoreAPI editApi, Context context) {
        super(editApi);
        mIsCleanEyeBagEnable = CameraPreference.isEyeBagEnable(context);
        mEnableLightStrength = CameraPreference.isExposureEnable(context);
        mIsCleanAcneEnable = CameraPreference.isQuDouEnable(context);
        mIsAdjustFaceShapeEnable = CameraPreference.isAdjustFaceShapeEnable(context);
    }

    /**
     * Lazily creates the mirror adjust; every addMirror call reuses this same instance.
     */
    private PGAdjust initAdjust() {
        if (mAdjust == null) {
            mAdjust = new PGAdjust();
        }
        return mAdjust;
    }

    /**
     * Builds a fresh adjust that carries over only the mirror settings of the cached one; the
     * cached field itself is not replaced.
     */
    private PGAdjust reInitAdjust() {
        PGAdjust pgAdjust = new PGAdjust();
        if (mAdjust != null) {
            pgAdjust.setEnableMirror(mAdjust.isEnableMirror(), mAdjust.isMirrorX(), mAdjust.isMirrorY());
        }
        return pgAdjust;
    }

    /**
     * Creates the skin effect once with fixed base values and priority 11, then recomputes every
     * flag-dependent parameter on each call. Call it only after the flags and the face-detect
     * state are set, or the effect gets stale values.
     */
    private PGFaceAutoBeautyEffect getFaceSkinEffect() {
        if (mFaceSkinEffect == null) {
            mFaceSkinEffect = new PGFaceAutoBeautyEffect();
            mFaceSkinEffect.setSaveMiddleResult(0);
            mFaceSkinEffect.setFlwStrength(101);
            // face light parameter
            mFaceSkinEffect.setLightStrength(0.0f);
            mFaceSkinEffect.setPriority(11);
        }

        // Eye-bag strength is 80 only when the user enables it and a face was found; otherwise it
        // is 0.
        if (mIsCleanEyeBagEnable && mIsFaceDetectSucceed) {
            mFaceSkinEffect.setEyeBagStrength(80);
        } else {
            mFaceSkinEffect.setEyeBagStrength(0);
        }

        boolean isNeedAutoCleanAcne = false;
        if (mIsCleanAcneEnable && mIsFaceDetectSucceed) {
            isNeedAutoCleanAcne = true;
        } else {
            isNeedAutoCleanAcne = false;
        }
        // This reads the effect's previous acne flag, so it must run before setAutoCleanAcne
        // below. A change in the acne flag (for example false to true) or the first-process flag
        // sets IsInit true; otherwise IsInit is false.
        if (mFaceSkinEffect.isAutoCleanAcne() != isNeedAutoCleanAcne || mIsFirstProcessSkinEffect) {
            mFaceSkinEffect.setIsInit(true);
            mFaceSkinEffect.setIsDestroy(false);
        } else {
            mFaceSkinEffect.setIsInit(false);
            mFaceSkinEffect.setIsDestroy(false);
        }

        AppLog.debug("isNeedAutoCleanAcne = " + isNeedAutoCleanAcne + "mFaceSkinEffect.isAutoCleanAcne() = " + mFaceSkinEffect.isAutoCleanAcne());
        mFaceSkinEffect.setAutoCleanAcne(isNeedAutoCleanAcne);

        // Overwrites the 0.0 set at creation, so exposure follows mEnableLightStrength on every
        // call.
        if (mEnableLightStrength) {
            mFaceSkinEffect.setLightStrength(1.0f);
        } else {
            mFaceSkinEffect.setLightStrength(0.0f);
        }

        float bigEyeStrength = 0.0f;
        int faceUpStrength = 0;
        int faceDownStrength = 0;
        // Face shape on with a face gives options 31, big-eye 0.2, face-up 2 and face-down 18.
        // Face shape off with a face gives 19. No face gives 3 in both branches, with all shape
        // strengths left at zero.
        if (mIsAdjustFaceShapeEnable) {
            if (mIsFaceDetectSucceed) {
                mFaceSkinEffect.setOptions(31);
                bigEyeStrength = 0.2f;
                faceUpStrength = 2;
                faceDownStrength = 18;
            } else {
                mFaceSkinEffect.setOptions(3);
            }
        } else {
            if (mIsFaceDetectSucceed) {
                mFaceSkinEffect.setOptions(19);
            } else {
                mFaceSkinEffect.setOptions(3);
            }
        }

        mFaceSkinEffect.setBigEyeStrength(bigEyeStrength);
        mFaceSkinEffect.setFaceDownStrength(faceDownStrength);
        mFaceSkinEffect.setFaceUpStrength(faceUpStrength);

        AppLog.debug(" PreviewTag, getFaceSkinEffect "
                + "mIsCleanEyeBagEnable = " + mIsCleanEyeBagEnable
                + ",mEnableLightStrength = " + mEnableLightStrength
                + ",mIsAdjustFaceShapeEnable=" + mIsAdjustFaceShapeEnable);
        return mFaceSkinEffect;
    }

    /**
     * Created through newVignetteEffect; priority 14 puts it after tilt-shift (13) and before the
     * filter (15).
     */
    private PGVignetteEffect initVignetteEffect() {
        if (mVignetteEffect == null) {
            mVignetteEffect = newVignetteEffect();
            mVignetteEffect.setPriority(14);
        }
        return mVignetteEffect;
    }

    /**
     * Priority 13 is set only here at creation; an instance adopted through
     * addTiltShiftEffect(effect) keeps its own priority.
     */
    private PGTiltShiftSelfieCircleEffectImpl initTiltShiftEffect() {
        if (null == mTiltShiftEffect) {
            mTiltShiftEffect = new PGTiltShiftSelfieCircleEffectImpl();
            mTiltShiftEffect.setPriority(13);
        }
        return mTiltShiftEffect;
    }

    /**
     * Priority 15, set once when the filter is first created.
     */
    private PGFilterEffect initFilterEffect() {
        if (mFilterEffect == null) {
            mFilterEffect = new PGFilterEffect();
            mFilterEffect.setPriority(15);
        }
        return mFilterEffect;
    }

    /**
     * High precision (2) is set only when the API reports support, and only at creation. Priority
     * 20 is the highest used here, so the watermark sorts last.
     */
    private PGSelfieWatermarkEffect initWatermarkEffect() {
        if (mWatermarkEffect == null) {
            mWatermarkEffect = new PGSelfieWatermarkEffect();
            if (mEditApi.isSupportHighPrecision()) {
                mWatermarkEffect.setPrecision(2);
            }
            mWatermarkEffect.setPriority(20);
        }
        return mWatermarkEffect;

    }

    /**
     * Unlike the other initialisers, this one reapplies priority 16 on every call.
     */
    private PGWideAngleEffect initWideAngleEffect() {
        if (mWideAngleEffect == null) {
            mWideAngleEffect = new PGWideAngleEffect();
        }
        mWideAngleEffect.setPriority(16);
        return mWideAngleEffect;
    }

    //=============================================================================================================================
    //                                              磨皮,美化,大眼
    //=============================================================================================================================
    private static final int[] SOFTEN_LEVEL = new int[]{100, 300, 500, 700, 900};

    /**
     * level indexes SOFTEN_LEVEL, so it must be 0 to 4; for example, level 2 gives soften strength
     * 500 with no bleaching. Any other value throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void addSkinAndWhiteEffectByLevel(int level) {
        addSkinAndWhiteEffect(SOFTEN_LEVEL[level], 0.0F);
    }

    /**
     * bleachStrength is not applied; only the soften strength, landmarks, picture size and face
     * area reach the effect.
     */
    @Override
    public void addSkinAndWhiteEffect(int softenStrength, float bleachStrength) {
        AppLog.debug(" addSkinAndWhiteEffect " + softenStrength);

        PGFaceAutoBeautyEffect faceSkinEffect = getFaceSkinEffect();

        // A null face area, or one that is reversed or lies outside the picture, is replaced by an
        // empty Rect. For example, with a 1000x800 picture, left 900 and right 1100 fail the check
        // because right exceeds 1000.
        Rect faceRect = mFaceArea;
        faceSkinEffect.setSoftenStrength(softenStrength);
        faceSkinEffect.setLeftEyePointList(mLeftEyePointList);
        faceSkinEffect.setRightEyePointList(mRightEyePointList);
        faceSkinEffect.setMouthPointList(mMouthPointList);
        faceSkinEffect.setPictureWidth(mPictureWidth);
        faceSkinEffect.setPictureHeight(mPictureHeight);
        // 设置选择
        if (null == faceRect) {
            faceSkinEffect.setFaceArea(new Rect());
        } else if (faceRect.left > faceRect.right ||
                faceRect.left < 0 || faceRect.left > mPictureWidth ||
                faceRect.right < 0 || faceRect.right > mPictureWidth ||
                faceRect.top > faceRect.bottom ||
                faceRect.bottom < 0 || faceRect.bottom > mPictureHeight ||
                faceRect.top < 0 || faceRect.top > mPictureHeight
                ) {
            faceSkinEffect.setFaceArea(new Rect());
        } else {
            faceSkinEffect.setFaceArea(faceRect);
        }

        // Adds the same cached instance each time, so repeated calls resend it instead of creating
        // a second skin effect.
        addEffect(faceSkinEffect);
    }

    //曝光补偿
    public void enableLightStrength() {
        // getFaceSkinEffect turns the flag into light strength 1.0, and the rebuilt effect is then
        // re-added.
        mEnableLightStrength = true;
        addEffect(getFaceSkinEffect());
    }

    public void disableLightStrength() {
        // Same path as enableLightStrength, with light strength ending at 0.0.
        mEnableLightStrength = false;
        addEffect(getFaceSkinEffect());
    }

    public boolean isEnableLightStrength() {
        return mEnableLightStrength;
    }

    @Override
    public void addTiltShiftEffect(FaceInfoRate[] faceInfoRates, int orientation, boolean mirrorX) {
        // faceInfoRates must not be null. More than one face removes the effect instead; zero or
        // one face configures it with maximum blur 2.0 at full opacity.
        if (faceInfoRates.length > 1) {
            removeTiltShiftEffect();
        } else {
            PGTiltShiftSelfieCircleEffectImpl tiltShiftEffect = initTiltShiftEffect();
            tiltShiftEffect.setParams(faceInfoRates, orientation, mirrorX);
            tiltShiftEffect.setMaxBlur(2.0f);
            tiltShiftEffect.setOpacity(FILTER_OPACITY);
            addEffect(tiltShiftEffect);
        }
    }

    /**
     * Changes only the opacity; face parameters from an earlier call stay on the cached instance.
     */
    public void addTiltShiftEffect(int opacity) {
        PGTiltShiftSelfieCircleEffect tiltShiftEffect = initTiltShiftEffect();
        tiltShiftEffect.setOpacity(opacity);
        addEffect(tiltShiftEffect);
    }

    /**
     * Replaces the cached instance, so later opacity changes, removeTiltShiftEffect and
     * resumeTiltShift act on the passed effect.
     */
    public void addTiltShiftEffect(PGTiltShiftSelfieCircleEffectImpl effect) {
        mTiltShiftEffect = effect;
        addEffect(mTiltShiftEffect);
    }


    @Override
    public void removeTiltShiftEffect() {
        // Does nothing if the effect was never created.
        if (mTiltShiftEffect != null) {
            getEditApi().removeEffect(mTiltShiftEffect);
        }
    }

    //=============================================================================================================================
    //                                                  边缘渐变
    //=============================================================================================================================
    public void addVignetteEffect() {
        addVignetteEffect(PreviewEffectHandle.FILTER_OPACITY);
    }

    /**
     * Creates the vignette on first use; updateVignetteOpacity follows the same steps.
     */
    public void addVignetteEffect(int opacity) {
        PGVignetteEffect vignetteEffect = initVignetteEffect();
        vignetteEffect.setOpacity(opacity);
        addEffect(vignetteEffect);
    }

    public void addVignette() {
    }

    public void setFaceInfoRate(FaceInfoRate[] faceInfoRates) {
        mFaceInfoRates = faceInfoRates;
    }

    public FaceInfoRate[] getFaceInfoRates() {
        return mFaceInfoRates;
    }

    public void setFaceArea(Rect mFaceArea) {
        this.mFaceArea = mFaceArea;
    }

    public Rect getFaceArea() {
        return mFaceArea;
    }

    /**
     * Same as copyEffect.
     */
    public void addEffects(Queue<PGAbsEffect> effects, boolean isMirror, int oldLevel) {
        copyEffect(effects, isMirror, oldLevel);
    }

    /**
     * Branches on exact classes, so subclasses of the listed types and any other effect types are
     * dropped, and a null or empty queue only logs. Skin, vignette and filter are rebuilt on this
     * handle's cached instances, while the tilt-shift instance from the queue is adopted as is.
     */
    public void copyEffect(Queue<PGAbsEffect> effects, boolean isMirror, int oldLevel) {
        if (isEmpty(effects)) {
            AppLog.error(" copy effects is null or empty ");
            return;
        }

        AppLog.debug(" copyEffect size = " + effects.size());
        for (PGAbsEffect effect : effects) {
            if (effect.getClass() == PGSelfieBatchEffect.class) {
                copySkinAndWhiteEffect((PGSelfieBatchEffect) effect, oldLevel);
            } else if (effect.getClass() == PGTiltShiftSelfieCircleEffect.class) {  // 光圈
                PGTiltShiftSelfieCircleEffectImpl tiltShiftCircleEffect = (PGTiltShiftSelfieCircleEffectImpl) effect;
                addTiltShiftEffect(tiltShiftCircleEffect);
            } else if (effect.getClass() == PGVignetteEffect.class) {
                // The vignette is re-added at full opacity; the source effect's opacity is not
                // copied.
                copyPGVignetteEffect();
            } else if (effect.getClass() == PGFilterEffect.class) {
                PGFilterEffect filterEffect = (PGFilterEffect) effect;
                String effectKey = filterEffect.getEffectKey();
                copyFilterEffect(filterEffect, isMirror, effectKey);
            }
        }
    }

    /**
     * The batch effect's own settings are not read; the skin effect is rebuilt from oldLevel
     * alone.
     */
    public void copySkinAndWhiteEffect(PGSelfieBatchEffect batchEffect, int oldLevel) {
        addSkinAndWhiteEffectByLevel(oldLevel);
    }

    public void copyPGVignetteEffect() {
        addVignetteEffect();
    }

    //=============================================================================================================================
    //                                            滤镜
    //=============================================================================================================================
    public void addFilterEffect(String effectKey) {
        AppLog.debug(" addFilterEffect " + effectKey);
        addFilterEffect(effectKey, FILTER_OPACITY);
    }

    public void addFilterEffect(float faceLeft, float faceTop, float faceRight, float faceBottom, int orientation, boolean mirrorX, boolean enableCircle, String effectKey) {
        AppLog.debug(" addFilterEffect " + effectKey);
        addFilterEffect(faceLeft, faceTop, faceRight, faceBottom, orientation, mirrorX, enableCircle, effectKey, FILTER_OPACITY);
    }

    /**
     * The filter is removed from the API before its key changes and is then added again with the
     * new key and opacity.
     */
    public void addFilterEffect(String effectKey, int opacity) {
        AppLog.debug(" addFilterEffect filterKey=" + effectKey + ",opacity=" + opacity);
        PGFilterEffect pgFilterEffect = initFilterEffect();
        mEditApi.removeEffect(pgFilterEffect);
        pgFilterEffect.setEffectKey(effectKey);
        pgFilterEffect.setOpacity(opacity);
        addEffect(pgFilterEffect);
    }

    /**
     * Face bounds, orientation, mirror and circle mode are set first, then the same remove and
     * re-add cycle as the two-argument overload runs.
     */
    public void addFilterEffect(float faceLeft, float faceTop, float faceRight, float faceBottom, int orientation, boolean mirrorX, boolean enableCircle, String effectKey, int opacity) {
        AppLog.debug(" addFilterEffect filterKey=" + effectKey + ",opacity=" + opacity);
        PGFilterEffect pgFilterEffect = initFilterEffect();
        pgFilterEffect.setParams(faceLeft, faceTop, faceRight, faceBottom, orientation, mirrorX);
        pgFilterEffect.setEnableCircle(enableCircle);

        mEditApi.removeEffect(pgFilterEffect);
        pgFilterEffect.setEffectKey(effectKey);
        pgFilterEffect.setOpacity(opacity);
        addEffect(pgFilterEffect);
    }

    /**
     * Creates the filter if it is missing just to remove it; the cached settings stay for
     * resumeFilter.
     */
    public void removeFilterEffect() {
        PGFilterEffect filterEffect = initFilterEffect();
        mEditApi.removeEffect(filterEffect);
    }

    //=============================================================================================================================
    //                                              广角
    //=============================================================================================================================
    public void addWideAngleEffect(PointF centerPoint, int scaleIndex, double strength) {
        PGWideAngleEffect wideAngleEffect = initWideAngleEffect();
        wideAngleEffect.setCenter(centerPoint);
        wideAngleEffect.setStrength(strength);
        addEffect(wideAngleEffect);
    }
    //=============================================================================================================================
    //                                              镜像
    //=============================================================================================================================

    public void addMirror(boolean mirrorX, boolean mirrorY) {
        // Mirroring is always enabled here; removeMirror detaches the adjust from the API, but the
        // cached instance stays.
        PGAdjust adjust = initAdjust();
        adjust.setEnableMirror(true, mirrorX, mirrorY);
        mEditApi.addAdjust(adjust);
    }

    public void removeMirror() {
        mEditApi.removeAdjust();
    }

    //=============================================================================================================================
    //                                              水印
    //=============================================================================================================================

    public String addWatermark(int index, PointF rdPoint, float wmScale, int wmWidth) {
        // The watermark is created before the key lookup, but it is added only when a key is
        // found. Returns that key, or null when the lookup fails.
        PGSelfieWatermarkEffect watermarkEffect = initWatermarkEffect();
        String key = getWatermarkKey(index);
        if (TextUtils.isEmpty(key)) {
            AppLog.error(" add watermark error:  key is empty ");
            return null;
        }
        watermarkEffect.setEffectKey(key);
        watermarkEffect.setScale(wmScale);
        watermarkEffect.setPosition(rdPoint);
        watermarkEffect.setMaxLength(wmWidth);
        AppLog.debug(" addWatermark " + index + "," + key + "," + wmScale
                + ",point[" + rdPoint.x + "," + rdPoint.y + "]");
        addEffect(watermarkEffect);
        return key;
    }

    /**
     * index is 1-based: index 1 returns the first effect of the watermark package. Any exception,
     * such as an index out of range, is printed and yields null.
     */
    public String getWatermarkKey(int index) {
        try {
            List<PGEftPkgDispInfo> pkgLists = PGEditCoreAPI.loadFilterPkgs();
            String watermarkPkgKey = "";
            for (PGEftPkgDispInfo info : pkgLists) {
                if (info.eft_pkg_key.equals("C360_Watermark")) {
                    watermarkPkgKey = info.eft_pkg_key;
                    break;
                }
            }
            List<PGEftDispInfo> watermarkList = PGEditCoreAPI.loadEffects(watermarkPkgKey);
            return watermarkList.get(index - 1).eft_key;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.size() <= 0;
    }

    // 操作渲染
    public void render(Bitmap srcbmp, Rect rect, final IPGEditCallback callback) {
        mEditApi.render(srcbmp, rect, callback);
    }

    public void preview(Bitmap srcbmp, int nShowPixSize, final IPGEditCallback callback) {
        mEditApi.preview(srcbmp, nShowPixSize, callback);
    }

    /**
     * Each remove method leaves the cached instance and its settings intact, so the matching
     * resume method can re-add it.
     */
    public void removeWideAngle() {
        if (mWideAngleEffect != null) {
            mEditApi.removeEffect(mWideAngleEffect);
        }
    }

    public void removeSkin() {
        if (mFaceSkinEffect != null) {
            mEditApi.removeEffect(mFaceSkinEffect);
        }
    }

    public void removeVignette() {
        if (mVignetteEffect != null) {
            mEditApi.removeEffect(mVignetteEffect);
        }
    }

    public void removeWatermark() {
        if (mWatermarkEffect != null) {
            mEditApi.removeEffect(mWatermarkEffect);
        }
    }

    /**
     * Each resume method does nothing if its effect was never created.
     */
    public void resumeFilter() {
        if (mFilterEffect != null) {
            addEffect(mFilterEffect);
        }
    }

    public void resumeVignette() {
        if (mVignetteEffect != null) {
            addEffect(mVignetteEffect);
        }

    }

    public void resumeWideAngle() {
        if (mWideAngleEffect != null) {
            addEffect(mWideAngleEffect);
        }
    }

    public void resumeSkin() {
        if (mFaceSkinEffect != null) {
            addEffect(mFaceSkinEffect);
        }
    }

    public void resumeTiltShift() {
        if (mTiltShiftEffect != null) {
            addEffect(mTiltShiftEffect);
        }
    }

    private void addEffect(PGAbsEffect effect) {
        mEditApi.addEffect(effect);
    }

    public void clearEffect () {
        mEditApi.clearEffect();
    }

    /**
     * Re-adds the effects in the queue's iteration order; for a PriorityQueue, that order is not
     * sorted by priority.
     */
    public void resumeEffects(Queue<PGAbsEffect> effects) {

        if (isEmpty(effects)) {
            AppLog.debug(" resumeEffects effects is empty ");
            return;
        }

        AppLog.debug(" resumeEffects effects size = " + effects.size());
        for (PGAbsEffect effect : effects) {
            addEffect(effect);
        }
    }

    /**
     * Copies the API's queue into a new PriorityQueue ordered by EffectPriorityComparator; 11 is
     * only the initial capacity. Polling yields the lowest priority first, for example skin (11),
     * then filter (15), then watermark (20). A null or empty source gives an empty queue.
     */
    @Override
    public Queue<PGAbsEffect> getCurEffectQueue() {
        Queue<PGAbsEffect> ret = new PriorityQueue<>(11, new EffectPriorityComparator());
        Queue<PGAbsEffect> effectQueue = mEditApi.getCurEffectQueue();
        if (effectQueue != null && effectQueue.size() > 0) {
            ret.addAll(effectQueue);
        }
        return ret;
    }

    /**
     * Returns the key of the first exact PGFilterEffect met while iterating, or an empty string if
     * there is none; effects must not be null.
     */
    public String getFilterKey(Queue<PGAbsEffect> effects) {
        String ret = "";
        for (PGAbsEffect effect : effects) {
            if (effect.getClass() == PGFilterEffect.class) {
                ret = ((PGFilterEffect) effect).getEffectKey();
                break;
            }
        }
        return ret;
    }

    public void updateVignetteOpacity(int opacity) {
        PGVignetteEffect vignetteEffect = initVignetteEffect();
        vignetteEffect.setOpacity(opacity);
        addEffect(vignetteEffect);
    }

    /**
     * Used to validate the face rectangle and passed to the skin effect, so set it before
     * addSkinAndWhiteEffect.
     */
    public void setPictureSize(int pictureWidth, int pictureHeight) {
        mPictureWidth = pictureWidth;
        mPictureHeight = pictureHeight;
    }

    public int getPictureWidth() {
        return mPictureWidth;
    }

    public int getPictureHeight() {
        return mPictureHeight;
    }

    public void setFacePoints(List<PGFaceMakeUp.PGMakeUpPoint> leftEyepointList,
                              List<PGFaceMakeUp.PGMakeUpPoint> rightEyePointList,
                              List<PGFaceMakeUp.PGMakeUpPoint> mouthPointList) {
        mLeftEyePointList = leftEyepointList;
        mRightEyePointList = rightEyePointList;
        mMouthPointList = mouthPointList;
    }

    /**
     * These flag setters take effect only at the next getFaceSkinEffect call, that is, the next
     * skin add or light toggle.
     */
    public void setAdjustFaceShapeEnable(boolean isAdjustFaceShape) {
        mIsAdjustFaceShapeEnable = isAdjustFaceShape;
    }

    public void setCleanEyeBagEnable(boolean isCleanEyeBag) {
        mIsCleanEyeBagEnable = isCleanEyeBag;
    }

    public void setCleanAcneEnable(boolean isCleanAcne) {
        mIsCleanAcneEnable = isCleanAcne;
    }

    public boolean isCleanEyeBagEnable() {
        return mIsCleanEyeBagEnable;
    }

    /**
     * Consumed by getFaceSkinEffect; the flag stays set until it is toggled back.
     */
    public void toggleFirstProcessSkinEffect(boolean isFirst) {
        mIsFirstProcessSkinEffect = isFirst;
    }

    /**
     * Reads the source filter's face bounds. When isMirror is false, one edge is recomputed: for
     * any orientation other than 0 or 180, right becomes 1 - left; otherwise left becomes 1 -
     * right. Example: orientation 0, left 0.2, right 0.6 gives left 0.4 and right 0.6. isFront
     * supplies mirrorX.
     */
    public void copyFilterEffect(PGFilterEffect filterEffect, boolean isMirror, String effectKey) {
        float left = filterEffect.getFaceLeft();
        float top = filterEffect.getFaceTop();
        float right = filterEffect.getFaceRight();
        float bottom = filterEffect.getFaceBottom();
        int orientation = filterEffect.getOrientation();
        boolean mirrorX = filterEffect.isFront();
        boolean enableCircle = filterEffect.isEnableCircle();
        if (!isMirror) {
            if (orientation != 0 && 180 != orientation) {
                right = 1.0F - left;
            } else {
                left = 1.0F - right;
            }
        }
        addFilterEffect(left, top, right, bottom, orientation, mirrorX, enableCircle, effectKey);
    }

    public boolean isFaceDetectSucceed() {
        return mIsFaceDetectSucceed;
    }

    /**
     * Read by getFaceSkinEffect, so set it before adding the skin effect for it to apply.
     */
    public void setFaceDetectSucceed(boolean faceDetectSucceed) {
        mIsFaceDetectSucceed = faceDetectSucceed;
    }

    public int getPictureOrientation() {
        return pictureOrientation;
    }

    public void setPictureOrientation(int pictureOrientation) {
        this.pictureOrientation = pictureOrientation;
    }

    public boolean isAdjustFaceShape() {
        return this.mIsAdjustFaceShapeEnable;
    }

    public boolean isAutoCleanAcne() {
        return this.mIsCleanAcneEnable;
    }

    /**
     * Returns 0 until the skin effect exists; after that, returns what the effect reports, and
     * getFaceSkinEffect only ever sets 80 or 0.
     */
    public int getEyeBagStrength() {
        if (mFaceSkinEffect == null) {
            return 0;
        } else {
            return mFaceSkinEffect.getEyeBagStrength();
        }
    }
}
