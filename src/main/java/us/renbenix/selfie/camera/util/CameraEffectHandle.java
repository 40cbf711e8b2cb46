/*
 * Keeps one lazily created instance each of a batch, tilt-shift, filter, vignette and wide-angle
 * effect, and feeds them to the editing engine. Skin, whitening, vignette and tilt-shift settings
 * are flags on the shared batch effect, which is re-added after each change only when the phone is
 * not middle or low end and normal mode is off. The filter and wide-angle methods add their
 * effects without checking that gate. normalEffect clears the engine and sets normal mode.
 * getCurEffectQueue builds a priority-ordered snapshot from the engine's queue plus the
 * sub-effects the batch currently has enabled.
 */
package us.renbenix.selfie.camera.util;

import android.graphics.PointF;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;

import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGFilterEffect;
import us.renbenix.edit.sdk.core.effect.PGNormalEffect;
import us.renbenix.edit.sdk.core.effect.PGSelfieBatchEffect;
import us.renbenix.edit.sdk.core.effect.PGVignetteEffect;
import us.renbenix.edit.sdk.core.effect.PGWideAngleEffect;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.camera.model.effect.PGSelfieBatchEffectImpl;
import us.renbenix.selfie.camera.model.effect.PGTiltShiftSelfieCircleEffectImpl;

public class CameraEffectHandle extends BaseEffectHandle {
    public static final int MIN_EFFECT_LEVEL = 0;
    public static final int MAX_EFFECT_LEVEL = 4;
    /**
     * Index 2 selects SKIN_LEVEL[2], which is 150.
     */
    public static final int DEFAULT_EFFECTLEVEL = 2;
    public static final float WHITE_LEVEL = 0.1f;

    /**
     * Skin values indexed by effect level 0 to 4. addSkinAndWhiteEffectByLevel indexes this array
     * directly, so a level outside 0..4 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] SKIN_LEVEL = {130, 140, 150, 160, 170};

    private PGTiltShiftSelfieCircleEffectImpl mTiltShiftEffect;
    private PGSelfieBatchEffectImpl mBatchEffect;
    private PGFilterEffect mFilterEffect;
    private PGVignetteEffect mVignetteEffect;
    private PGWideAngleEffect mWideAngleEffect;

    private final PGNormalEffect mNormalEffect = new PGNormalEffect();
    /**
     * Only normalEffect sets this, and nothing in this class clears it. After that call every
     * gated batch update changes the batch object but is no longer pushed to the engine.
     */
    private boolean mIsNormalEffect = false;

    public CameraEffectHandle(PGEditCoreAPI api) {
        super(api);
    }

    /**
     * Creates the batch effect once and returns the same instance afterwards. Skin, whitening,
     * vignette and tilt-shift settings therefore build up on one object across calls.
     */
    private PGSelfieBatchEffectImpl initBatchEffect() {
        if (mBatchEffect == null) {
            mBatchEffect = new PGSelfieBatchEffectImpl();
            mBatchEffect.setCenterStrong(0.2f);
            mBatchEffect.setRange(0.8f);
            mBatchEffect.setVignetteStrong(0.7f);
            mBatchEffect.setVignetteScale(0);
            mBatchEffect.setPriority(EFT_PRIORITY_BATCH);
        }
        return mBatchEffect;
    }

    private PGTiltShiftSelfieCircleEffectImpl initTiltShiftEffect() {
        if (mTiltShiftEffect == null) {
            mTiltShiftEffect = new PGTiltShiftSelfieCircleEffectImpl();
            mTiltShiftEffect.setPriority(EFT_PRIORITY_TILT_SHIFT);
            mTiltShiftEffect.setEnableTest(false);
        }
        return mTiltShiftEffect;
    }

    private PGFilterEffect initFilterEffect() {
        if (mFilterEffect == null) {
            mFilterEffect = new PGFilterEffect();
            mFilterEffect.setPriority(EFT_PRIORITY_FILTER);
        }
        return mFilterEffect;
    }


    /**
     * The engine receives vignette through the batch effect's flag. This separate instance only
     * enters the snapshot built by getCurEffectQueue.
     */
    private PGVignetteEffect initVignetteEffect() {
        if (mVignetteEffect == null) {
            mVignetteEffect = newVignetteEffect();
        }
        return mVignetteEffect;
    }


    /**
     * Both instances are created before the flag is set, so getCurEffectQueue can safely read the
     * batch. The flag is stored even when the gate blocks the push.
     */
    public void addVignetteEffect() {
        PGSelfieBatchEffect batchEffect = initBatchEffect();
        initVignetteEffect();
        batchEffect.setEnableVignette(true);
        if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
            AppLog.debug(" addVignetteEffect");
            mEditApi.addEffect(batchEffect);
        }
    }

    /**
     * Does nothing if no batch effect was ever created.
     */
    public void removeVignetteEffect() {
        PGSelfieBatchEffect batchEffect = mBatchEffect;
        if (batchEffect != null) {
            batchEffect.setEnableVignette(false);
            if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
                mEditApi.addEffect(batchEffect);
            }
        }
    }

    @Override
    public void addSkinAndWhiteEffectByLevel(int skinLevel) {
        addSkinAndWhiteEffect(SKIN_LEVEL[skinLevel], WHITE_LEVEL);
    }

    @Override
    public void addSkinAndWhiteEffect(int skinLevel, float whiteLevel) {
        PGSelfieBatchEffect batchEffect = initBatchEffect();
        batchEffect.setSkinLevel(skinLevel);
        batchEffect.setWhiteLevel(whiteLevel);
        if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
            AppLog.debug(" addCameraEffect " + skinLevel + "," + whiteLevel);
            mEditApi.addEffect(batchEffect);
        }
    }

    public void normalEffect() {
        AppLog.debug(" normalEffect ");
        mIsNormalEffect = true;
        mEditApi.clearEffect();
        mEditApi.addEffect(new PGNormalEffect());
    }

    /**
     * Unlike the other setters, the batch is neither created nor changed when the gate is closed.
     */
    public void setFaceSkinBenchmarkForLiveEffect(double[] faceBenchmark) {
        if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
            PGSelfieBatchEffect batchEffect = initBatchEffect();
            batchEffect.setSkinBenchmark(faceBenchmark);
            mEditApi.addEffect(batchEffect);
        }
    }

    @Override
    public void addTiltShiftEffect(FaceInfoRate[]faces, int radius, boolean enable) {
        // More than one face turns tilt-shift off instead. An empty array goes ahead with zero
        // faces, and a null array throws at faces.length.
        if(faces.length>1){
            removeTiltShiftEffect();
            return;
        }
        // The batch is created before the tilt-shift instance. This guarantees that mBatchEffect
        // is non-null whenever mTiltShiftEffect exists, which getCurEffectQueue depends on.
        PGSelfieBatchEffectImpl batchEffect = initBatchEffect();
        PGTiltShiftSelfieCircleEffectImpl tiltShiftEffect = initTiltShiftEffect();
        batchEffect.setParams( faces,radius,enable);
        batchEffect.setMaxBlur(1);
        batchEffect.setEnableTest(false);
        batchEffect.setEnableTiltShift(true);
        // Only the batch, with blur 1, is pushed here. The tilt-shift instance's blur of 2 shows
        // up only in the snapshot from getCurEffectQueue.
        tiltShiftEffect.setMaxBlur(2);
        if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
            mEditApi.addEffect(batchEffect);
        }
    }



    @Override
    public void removeTiltShiftEffect() {
        PGSelfieBatchEffect batchEffect = mBatchEffect;
        if (batchEffect != null) {
            batchEffect.setEnableTest(false);
            batchEffect.setEnableTiltShift(false);
            if (!isMiddleOrLowPhone() && !mIsNormalEffect) {
                mEditApi.addEffect(batchEffect);
            }
        }
    }


    /**
     * The cached instance is kept after removal, so a later wideAngleEffect call reuses its last
     * strength and center.
     */
    public void removeWideAngle() {
        PGWideAngleEffect wideAngleEffect = mWideAngleEffect;
        if (wideAngleEffect != null) {
            mEditApi.removeEffect(wideAngleEffect);
        }
    }


    /**
     * Returns 0 when no batch effect exists. That value matches no SKIN_LEVEL entry.
     */
    public int getBatchSkinLevel() {
        int re = 0;
        PGSelfieBatchEffect batchEffect = mBatchEffect;
        if (batchEffect != null) {
            re = batchEffect.getSkinLevel();
        }
        return re;
    }

    /**
     * The cached filter is removed before its key changes and is then added back. The same
     * instance is updated by updateFilterFace and removeFilterFace, so its face settings carry
     * over.
     */
    public void addFilterEffect(String effectInfo) {
        PGFilterEffect filterEffect = initFilterEffect();
        mEditApi.removeEffect(filterEffect);
        filterEffect.setEffectKey(effectInfo);
        mEditApi.addEffect(filterEffect);
    }

    public void wideAngleEffect(double strength, int faceCount, PointF centerPoint) {
        AppLog.verbose("  wideAngleEffect " + strength + "," + faceCount + "," + centerPoint);
        PGWideAngleEffect wideAngleEffect = initWideAngleEffect();
        wideAngleEffect.setStrength(strength);
        // The center is replaced only when both coordinates are non-zero. A point such as (0, 0.4)
        // keeps the previous center, which starts at (0.5, 0.5).
        if (centerPoint.x != 0 && centerPoint.y != 0) {
            wideAngleEffect.setCenter(centerPoint);
        }
        mEditApi.addEffect(wideAngleEffect);
    }

    private PGWideAngleEffect initWideAngleEffect() {
        if (mWideAngleEffect == null) {
            mWideAngleEffect = new PGWideAngleEffect();
            mWideAngleEffect.setStrength(0);
            mWideAngleEffect.setCenter(new PointF(0.5f, 0.5f));
        }
        // The priority is set again on every call, not only when the instance is created.
        mWideAngleEffect.setPriority(EFT_PRIORITY_WIDEANGLE);
        return mWideAngleEffect;
    }

    @Override
    public Queue<PGAbsEffect> getCurEffectQueue() {

        // Sorts by ascending getPriority, and equal priorities compare as 0, so their order in the
        // queue is not fixed. Iterating a PriorityQueue does not follow priority order; only poll
        // does.
        Queue<PGAbsEffect> pgAbsEffects = new PriorityQueue<>(11, new Comparator<PGAbsEffect>() {
            @Override
            public int compare(PGAbsEffect lhs, PGAbsEffect rhs) {
                int re = 0;
                if (lhs.getPriority() < rhs.getPriority()) {
                    re = -1;
                } else if (lhs.getPriority() > rhs.getPriority()) {
                    re = 1;
                }
                return re;
            }
        });
        // If the engine returns null or an empty queue, the snapshot holds only the entries
        // derived from the batch.
        Queue<PGAbsEffect> curEffectQueue = super.getCurEffectQueue();

        if (curEffectQueue != null && curEffectQueue.size() > 0) {
            pgAbsEffects.addAll(curEffectQueue);
        }
        final PGSelfieBatchEffectImpl batchEffect = mBatchEffect;
        // Add the effects the batch effect currently has enabled
        final PGTiltShiftSelfieCircleEffectImpl tiltShiftEffect = mTiltShiftEffect;
        // batchEffect is read without a null check. This holds because the tilt-shift and vignette
        // instances are each created only after initBatchEffect.
        if (tiltShiftEffect != null && batchEffect.isEnableTiltShift()) {
            pgAbsEffects.add(tiltShiftEffect);
        }

        final PGVignetteEffect vignetteEffect = mVignetteEffect;
        if (vignetteEffect != null && mBatchEffect.isEnableVignette()) {
            pgAbsEffects.add(vignetteEffect);
        }
        // The batch enters the snapshot under exactly the condition that stops it being pushed to
        // the engine.
        if (batchEffect != null && (isMiddleOrLowPhone() || mIsNormalEffect)) {
            pgAbsEffects.add(batchEffect);
        }
        return pgAbsEffects;
    }

    /**
     * Linear search for the stored skin value. A value not in the table returns 0, for example 0
     * when no batch exists or 155 set through addSkinAndWhiteEffect.
     */
    public int getSkinLevelIndex() {
        int indexLevel = 0;
        int curLevel = getBatchSkinLevel();
        for (int i = 0, j = SKIN_LEVEL.length; i < j; i++) {
            if (curLevel == SKIN_LEVEL[i]) {
                indexLevel = i;
                break;
            }
        }
        return indexLevel;
    }

    /**
     * Only the first face is used, and a null array gives an all-zero box. A non-null empty array
     * throws. The filter is updated in place and not re-added here.
     */
    public void updateFilterFace(FaceInfoRate[] rocket, int faceCount, boolean isSideFace) {
        PGFilterEffect filterEffect = initFilterEffect();
        float left = 0, top = 0, right = 0, bottom = 0;
        if (rocket != null) {
            FaceInfoRate infoRate = rocket[0];
            left = infoRate.faceLeft;
            top = infoRate.faceTop;
            right = infoRate.faceRight;
            bottom = infoRate.faceBottom;
        }
        filterEffect.setParams(left, top, right, bottom, faceCount, isSideFace);
        filterEffect.setEnableCircle(true);

    }

    /**
     * Creates the filter if needed, so the flag is already recorded before addFilterEffect is
     * first called.
     */
    public void removeFilterFace() {
        initFilterEffect().setEnableCircle(false);
    }

}
