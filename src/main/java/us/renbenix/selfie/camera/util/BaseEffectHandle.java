/*
 * Holds the editing engine handle and a middle-or-low-phone flag shared with subclasses, and
 * defines the priority numbers that order effects in the engine's queue. Subclasses implement the
 * skin, whitening and tilt-shift operations and decide when to push effects to the engine. The
 * vignette factory and the wide-angle strength helper give them shared preset values.
 */
package us.renbenix.selfie.camera.util;

import java.util.Queue;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGVignetteEffect;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class BaseEffectHandle {
    // Effect priorities; the effect queue is ordered by ascending priority.
    public static final int EFT_PRIORITY_BATCH = 10;
    /**
     * The priorities count up one at a time from 10: batch 10, skin 11, whitening 12, tilt-shift
     * 13, vignette 14, filter 15, wide-angle 16. Watermark is fixed at 20, so it sorts after every
     * one of them.
     */
    public static final int EFT_PRIORITY_SKIN = EFT_PRIORITY_BATCH + 1;
    public static final int EFT_PRIORITY_WHITENING = EFT_PRIORITY_SKIN + 1;
    public static final int EFT_PRIORITY_TILT_SHIFT = EFT_PRIORITY_WHITENING + 1;
    public static final int EFT_PRIORITY_VIGNETTE = EFT_PRIORITY_TILT_SHIFT + 1;
    public static final int EFT_PRIORITY_FILTER = EFT_PRIORITY_VIGNETTE + 1;
    public static final int EFT_PRIORITY_WIDEANGLE = EFT_PRIORITY_FILTER + 1;
    public static final int EFT_PRIORITY_WATERMARK = 20;
    public static final float MAX_BLUR = 2.0f;


    /**
     * The five indexes 0 to 4 cover the same range as MIN_EFFECT_LEVEL to MAX_EFFECT_LEVEL and the
     * five SKIN_LEVEL entries in CameraEffectHandle.
     */
    protected static final int INDEX_EFFECTLEVEL_0 = 0;
    protected static final int INDEX_EFFECTLEVEL_1 = 1;
    protected static final int INDEX_EFFECTLEVEL_2 = 2;
    protected static final int INDEX_EFFECTLEVEL_3 = 3;
    protected static final int INDEX_EFFECTLEVEL_4 = 4;
    protected PGEditCoreAPI mEditApi;
    /**
     * Defaults to false, so subclasses push effects to the engine until setMiddleOrLowPhone(true)
     * is called.
     */
    private boolean mIsMiddleOrLowPhone = false;


    public BaseEffectHandle(PGEditCoreAPI editApi) {
        mEditApi = editApi;
    }


    /**
     * Builds a new instance on every call with fixed range and strength and the vignette priority.
     * Callers that want one shared vignette must cache the result, as initVignetteEffect does.
     */
    protected PGVignetteEffect newVignetteEffect() {
        PGVignetteEffect pgPGVignetteEffect = new PGVignetteEffect();
        pgPGVignetteEffect.setCenterStrong(0);
        pgPGVignetteEffect.setRange(0.8f);
        pgPGVignetteEffect.setVignetteStrong(0.7f);
        pgPGVignetteEffect.setVignetteScale(0);
        pgPGVignetteEffect.setPriority(EFT_PRIORITY_VIGNETTE);
        return pgPGVignetteEffect;
    }

    protected PGEditCoreAPI getEditApi() {
        return mEditApi;
    }


    public abstract void addSkinAndWhiteEffect(int skinLevel, float whiteLevel);

    public abstract void addSkinAndWhiteEffectByLevel(int skinLevel);


    public abstract void addTiltShiftEffect(FaceInfoRate[]faces,int radius,boolean enable);

    public abstract void removeTiltShiftEffect();

    public Queue<PGAbsEffect> getCurEffectQueue() {
        return mEditApi.getCurEffectQueue();
    }


    public boolean isMiddleOrLowPhone() {
        return mIsMiddleOrLowPhone;
    }

    public void setMiddleOrLowPhone(boolean middleOrLowPhone) {
        mIsMiddleOrLowPhone = middleOrLowPhone;
    }

    public void destroySkinSoftenEngine() {
        mEditApi.destroySkinSoftenEngine();
    }

    /**
     * Returns 0.15 when iLow is true and 0.1 otherwise. It is static, so it can be called without
     * a handle.
     */
    public static double getWideangleStrength(boolean iLow) {
        double dStrong;
        if (iLow) {
            dStrong = 0.15;
        } else {
            dStrong = 0.1;
        }
        return dStrong;
    }
}
