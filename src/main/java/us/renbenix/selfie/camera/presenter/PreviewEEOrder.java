/*
 * Renders a selfie preview by running effects in up to three stages, one after another. Each stage
 * is posted to a Handler, and the next stage starts inside the previous stage's IPGEditCallback.
 * processEffectQueues looks at the configured effect queue to choose the first stage to run. Each
 * finished stage's bitmap is stored through EffectImageHandle under an EffectFactor key, so
 * renderSkinAndWhite, renderThirdEffect and renderShareImage can start from a cached intermediate
 * bitmap instead of the source. Between stages, effects already baked into the input are removed
 * from the shared PreviewEffectHandle and resumed afterwards, so these remove/resume pairs must
 * stay matched. The final bitmap goes once to the listener set by setRenderBitmapListener.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGFilterEffect;
import us.renbenix.edit.sdk.core.effect.PGVignetteEffect;
import us.renbenix.edit.sdk.core.effect.PGWideAngleEffect;
import us.renbenix.selfie.camera.domain.EffectFactor;
import us.renbenix.selfie.camera.domain.EffectFactor.EffectType;
import us.renbenix.selfie.camera.model.EffectImageHandle;
import us.renbenix.selfie.camera.model.effect.PGSelfieBatchEffectImpl;
import us.renbenix.selfie.camera.model.effect.PGTiltShiftSelfieCircleEffectImpl;
import us.renbenix.selfie.camera.util.PreviewEffectHandle;

@SuppressWarnings("rawtypes")
public class PreviewEEOrder {
    private static final int RENDER_ERROR_CODE = -1;

    /**
     * Receives the result code from the effect handle's callback together with the rendered
     * bitmap; onRenderBitmapCallback delivers to it at most once per registration.
     */
    public interface IRenderBitmapListener {
        void onRenderFinish(int code, Bitmap data);
    }

    /**
     * These class lists decide which stage an entry in mEffects belongs to, matched by exact
     * runtime class in hasContainsClass. Because firstEffects is empty, hasContainsArrs finds no
     * match for it and hasFirstEffects returns false.
     */
    private static final Class[] firstEffects = new Class[0];
    private static final Class[] secondEffects = new Class[] { PGSelfieBatchEffectImpl.class };
    private static final Class[] thirdEffects = new Class[] { PGFilterEffect.class, PGVignetteEffect.class, PGTiltShiftSelfieCircleEffectImpl.class,
        PGWideAngleEffect.class };

    /**
     * These type lists parallel the class lists and become part of each stage's EffectFactor cache
     * key. A later stage's key also includes the types of earlier stages when those stages are
     * present.
     */
    private static final EffectType[] firstTypes = new EffectType[0];
    private static final EffectType[] secondTypes = new EffectType[] { EffectType.SKIN, EffectType.WHITE };
    private static final EffectType[] thirdTypes = new EffectType[] { EffectType.FILTER, EffectType.VIGNETTE, EffectType.TiltShift, EffectType.WIDEANGLE };
    /**
     * Source id. It goes into every EffectFactor and selects the image in getSourceBitmap, so
     * changing it switches every cached-bitmap lookup.
     */
    private int mUUid = 0;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has a Looper, and every preview call runs on that thread.
     */
    private Handler mHandler;
    private Rect mRenderRect;
    private int mOrientation;
    /**
     * The configured queue read by the has and add methods; it is only iterated here, never
     * modified.
     */
    private Queue<PGAbsEffect> mEffects;
    private int mSkinLevelIndex;
    PreviewEffectHandle mEffectHandle;
    EffectImageHandle mImageHandle;
    private boolean mEnableMirror;
    private String mFilterKey;
    /**
     * Guards mCurrEffects only; every other field is read and written without this lock.
     */
    private Object mLock = new Object();
    /**
     * Snapshot of the effect handle's current queue, taken by setCurrEffects. It is kept until
     * resetCurrEffects nulls it, so a second setCurrEffects before the reset keeps the older
     * snapshot.
     */
    private Queue<PGAbsEffect> mCurrEffects;
    private IRenderBitmapListener mRenderSkinListener;
    /**
     * These three flags are read only by resumeThirdEffect, to decide which removed third-stage
     * effects come back.
     */
    private boolean mIsVignetteEnable = false;
    private boolean mIsBlurEnable = false;
    private boolean mIsWideAngleEnable = false;
    private int mWideAngleRadius;
    private PointF mWideAnglePointF;
    /**
     * The most recent second-stage bitmap, held in memory beside the copy saved in mImageHandle;
     * release drops this reference.
     */
    Bitmap mSecondBitmap;

    public PreviewEEOrder(PreviewEffectHandle effectHandle) {
        mHandler = new Handler();
        mEffectHandle = effectHandle;
    }

    public void setEffects(Queue<PGAbsEffect> effects) {
        mEffects = effects;
    }

    public void setSkinLevelIndex(int index) {
        mSkinLevelIndex = index;
    }

    /**
     * Only uid is kept; data is written to the log and nothing more.
     */
    public void setSource(int uid, String data) {
        mUUid = uid;
        AppLog.debug(" setSource " + uid + "," + data);
    }

    public void setRenderRect(Rect rect) {
        mRenderRect = rect;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setEnableMirror(boolean enable) {
        mEnableMirror = enable;
    }

    public void setFilterKey(String key) {
        mFilterKey = key;
    }

    /**
     * Clears the effect handle first, because each stage's add method copies the effects it needs
     * back in from mEffects. The earliest stage with a matching effect runs first, and later
     * stages chain from its callback. For example, mEffects holding a PGSelfieBatchEffectImpl and
     * a PGFilterEffect gives hasSecond=true and hasThird=true, so processSecondEffects runs and
     * then hands its output to processThirdEffects. If no stage matches, nothing renders and the
     * listener is never called.
     */
    public void processEffectQueues(final Bitmap bitmap) {
        clearCurrEffects();
        final boolean hasFirst = hasFirstEffects();
        final boolean hasSecond = hasSecondEffects();
        final boolean hasThird = hasThirdEffects();
        AppLog.debug(" processEffectQueues " + hasFirst + "," + hasSecond + "," + hasThird);
        if (hasFirst) {
            processFirstEffects(bitmap, hasSecond, hasThird);
        } else if (hasSecond) {
            processSecondEffects(bitmap, null, hasThird);
        } else if (hasThird) {
            processThirdEffects(bitmap, null);
        }
    }

    /**
     * The first stage is the only one rendered with mOrientation. Both branches save the result
     * under getFirstFactor; the chained branch then passes it to the next stage as
     * prevLevelBitmap.
     */
    private void processFirstEffects(final Bitmap bitmap, final boolean hasSecond, final boolean hasThird) {
        AppLog.debug(" processEffects First start ");
        addFirstEffects();
        final Rect rect = mRenderRect;
        final int orientation = mOrientation;
        if (hasSecond || hasThird) {
            preview(bitmap, orientation, new IPGEditCallback() {

                @Override
                public void onEditFinish(final int i, final Object o) {
                    AppLog.debug(" processEffects First end preview " + o);
                    Bitmap data = (Bitmap) o;
                    saveFirstBitmap(data);
                    if (hasSecond) {
                        processSecondEffects(bitmap, data, hasThird);
                    } else if (hasThird) {
                        processThirdEffects(bitmap, data);
                    }
                }
            });
        } else {
            preview(bitmap, orientation, new IPGEditCallback() {

                @Override
                public void onEditFinish(final int i, final Object o) {
                    AppLog.debug(" processEffects First end " + o);
                    Bitmap data = (Bitmap) o;
                    saveFirstBitmap(data);
                    onRenderBitmapCallback(i, data);
                }
            });
        }
    }

    final void saveFirstBitmap(final Bitmap data) {
        EffectFactor factor = getFirstFactor();
        saveEffectBitmap(factor, data);
        AppLog.debug(" saveFirstBitmap end, has= " + hasEffectBitmap(factor));
    }

    /**
     * Builds a key with skin level -1 and type WIDEANGLE, independent of mSkinLevelIndex, so one
     * cached first-stage bitmap serves every skin level.
     */
    public EffectFactor getFirstFactor() {
        int strength = -1;
        return getFactor(strength, strength, mEffectHandle.isAdjustFaceShape(), new EffectType[] { EffectType.WIDEANGLE });
    }

    /**
     * A non-null prevLevelBitmap already carries the first stage and the mirror, so both are
     * removed to avoid applying them twice. Orientation 0 is passed for every stage after the
     * first.
     */
    final void processSecondEffects(final Bitmap bitmap, final Bitmap prevLevelBitmap, final boolean hasThird) {
        AppLog.debug(" processEffects Second start ");
        boolean hasFirst = prevLevelBitmap != null;
        Bitmap input = bitmap;
        addSecondEffects();
        if (hasFirst) {
            input = prevLevelBitmap;
            removeFirstEffect();
            removeMirror();
        }
        final Rect rect = mRenderRect;
        preview(input, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(final int i, final Object o) {

                AppLog.debug(" processEffects Second end preview " + i + "," + o);
                // The previous-stage bitmap is recycled once this stage has consumed it; it was
                // already saved through saveFirstBitmap.
                recyleBitmap(prevLevelBitmap);
                Bitmap data = (Bitmap) o;
                saveSecondBitmap(data);
                mSecondBitmap = data;
                if (hasThird) {
                    processThirdEffects(bitmap, data);
                } else {
                    renderFinalSecondEffects(data, rect);
                }
            }

        });
    }

    /**
     * Shows the stage-two result through one more preview with all effects cleared, so the bitmap
     * is displayed as rendered. setCurrEffects snapshots the queue before clearCurrEffects empties
     * the handle. The callback then restores the effects from that snapshot and drops it.
     */
    final void renderFinalSecondEffects(final Bitmap data, final Rect rect) {
        removeMirror();
        setCurrEffects();
        clearCurrEffects();
        preview(data, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(final int i, final Object o) {
                AppLog.debug(" processEffects renderfinal Second end " + o);
                Bitmap result = (Bitmap) o;
                resumeCurrEffects();
                resetCurrEffects();
                onRenderBitmapCallback(i, result);
            }
        });
    }

    final void saveSecondBitmap(final Bitmap data) {
        EffectFactor factor = getSecondFactor();
        saveEffectBitmap(factor, data);
        AppLog.debug(" saveSecondBitmap end, has= " + hasEffectBitmap(factor));

    }

    /**
     * Example: skin index 3 with no first stage gives a key with skin level 3 and types [SKIN,
     * WHITE]. Changing the skin index therefore misses the cache and forces a new render.
     */
    public EffectFactor getSecondFactor() {
        final int skinLevel = mSkinLevelIndex;
        final List<EffectType> temp = new ArrayList<EffectType>();
        if (hasFirstEffects()) {
            temp.addAll(Arrays.asList(firstTypes));
        }
        temp.addAll(Arrays.asList(secondTypes));
        EffectType[] types = new EffectType[temp.size()];
        temp.toArray(types);
        return getFactor(skinLevel, -1, mEffectHandle.isAdjustFaceShape(), types);
    }

    /**
     * Example: skin index 3 with the batch effect present gives types SKIN, WHITE, FILTER,
     * VIGNETTE, TiltShift, WIDEANGLE. The skin level is always passed in, even when no
     * second-stage effect is queued.
     */
    public EffectFactor getThirdFactor() {
        final int skinLevel = mSkinLevelIndex;
        final List<EffectType> temp = new ArrayList<EffectType>();
        if (hasFirstEffects()) {
            temp.addAll(Arrays.asList(firstTypes));
        }
        if (hasSecondEffects()) {
            temp.addAll(Arrays.asList(secondTypes));
        }
        temp.addAll(Arrays.asList(thirdTypes));
        EffectType[] types = new EffectType[temp.size()];
        temp.toArray(types);

        return getFactor(skinLevel, -1, mEffectHandle.isAdjustFaceShape(), types);
    }

    /**
     * When a previous bitmap exists, the first- and second-stage effects and the mirror are
     * removed for this pass. Only the first two are resumed in the callback; the mirror stays
     * removed.
     */
    final void processThirdEffects(final Bitmap bitmap, final Bitmap prevLevelBitmap) {
        AppLog.debug(" processEffects Third start ");
        addThirdEffects();
        final boolean hasSecond = prevLevelBitmap != null;
        Bitmap input = bitmap;
        if (hasSecond) {
            input = prevLevelBitmap;
            removeFirstEffect();
            removeSecondEffect();
            removeMirror();
        }
        final Rect rect = mRenderRect;
        preview(input, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(int i, Object o) {
                AppLog.debug(" processEffects Third end i=" + i + ",o=" + o);
                if (hasSecond) {
                    resumeFirstEffect();
                    resumeSecondEffect();
                }
                Bitmap data = (Bitmap) o;
                saveThirdBitmap(data);
                onRenderBitmapCallback(i, data);
            }
        });
    }

    final void saveThirdBitmap(final Bitmap data) {
        AppLog.debug(" saveThirdBitmap " + data);
        EffectFactor factor = getThirdFactor();
        saveEffectBitmap(factor, data);
    }

    /**
     * Defers the render to the handler's thread even when called from that thread. The result
     * reaches the listener through mEffectHandle.preview.
     */
    private void preview(final Bitmap bitmap, final int orientation, final IPGEditCallback listener) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mEffectHandle.preview(bitmap, orientation, listener);
            }
        });
    }

    private boolean hasFirstEffects() {
        return hasContainsArrs(mEffects, firstEffects);
    }

    private boolean hasSecondEffects() {
        return hasContainsArrs(mEffects, secondEffects);
    }

    private boolean hasThirdEffects() {
        return hasContainsArrs(mEffects, thirdEffects);
    }

    private void addFirstEffects() {
        if (isEmpty(mEffects)) {
            AppLog.error(" add first effects is null or empty ");
            return;
        }
        AppLog.debug(" addFirstEffect size = " + mEffects.size());
    }

    @SuppressWarnings("unchecked")
    private void addSecondEffects() {
        if (isEmpty(mEffects)) {
            AppLog.error(" add second effects is null or empty ");
            return;
        }
        AppLog.debug(" addSecondEffect size = " + mEffects.size());
        Queue<PGAbsEffect> effects = mEffects;
        int index = mSkinLevelIndex;
        for (PGAbsEffect effect : effects) {
            // Matches the exact class only, so subclasses are not copied.
            if (effect.getClass() == PGSelfieBatchEffectImpl.class) {
                // Copies the effect using mSkinLevelIndex as it stands at call time, so
                // setSkinLevelIndex must come first.
                mEffectHandle.copySkinAndWhiteEffect((PGSelfieBatchEffectImpl) effect, index);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addThirdEffects() {
        if (isEmpty(mEffects)) {
            AppLog.error(" add third effects is null or empty ");
            return;
        }
        AppLog.debug(" addThirdEffect size = " + mEffects.size());
        for (PGAbsEffect effect : mEffects) {
            if (effect.getClass() == PGVignetteEffect.class) {
                mEffectHandle.copyPGVignetteEffect();
            } else if (effect.getClass() == PGFilterEffect.class) {
                PGFilterEffect thirdEffect = (PGFilterEffect) effect;
                String framename = thirdEffect.getEffectKey();
                // A non-empty mFilterKey overrides the effect's own key. For example, effect key
                // "a" with mFilterKey "b" copies filter "b", while an empty mFilterKey keeps "a".
                if (!TextUtils.isEmpty(mFilterKey) && !framename.equals(mFilterKey)) {
                    framename = mFilterKey;
                }
                mEffectHandle.copyFilterEffect(thirdEffect, mEnableMirror, framename);
            } else if (effect.getClass() == PGTiltShiftSelfieCircleEffectImpl.class) {
                PGTiltShiftSelfieCircleEffectImpl girdEffect = (PGTiltShiftSelfieCircleEffectImpl) effect;
                // Without face info the tilt-shift effect is still added, but its face params and
                // max blur are left as they were.
                if (mEffectHandle.getFaceInfoRates() != null) {
                    girdEffect.setParams(mEffectHandle.getFaceInfoRates(), mEffectHandle.getPictureOrientation(), mEnableMirror);
                    girdEffect.setMaxBlur(2f);
                }
                mEffectHandle.addTiltShiftEffect(girdEffect);
            } else if (effect.getClass() == PGWideAngleEffect.class) {
                // Wide angle is added only after setWigeAngleParams has supplied a centre. The
                // radius also comes from that call; the strength comes from the queued effect.
                if (mWideAnglePointF != null) {
                    PGWideAngleEffect wideAngle = (PGWideAngleEffect) effect;
                    mEffectHandle.addWideAngleEffect(mWideAnglePointF, mWideAngleRadius, wideAngle.getStrength());
                }
            }
        }
    }

    /**
     * Returns true as soon as any class in clses occurs in the queue; a null queue or null array
     * gives false.
     */
    private boolean hasContainsArrs(Queue<PGAbsEffect> effects, Class<? extends PGAbsEffect>[] clses) {
        if (effects == null || clses == null) {
            AppLog.error("  param ... is null ");
            return false;
        }
        for (Class<? extends PGAbsEffect> cls : clses) {
            if (hasContainsClass(effects, cls)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasContainsClass(Queue<PGAbsEffect> effects, Class<? extends PGAbsEffect> cls) {
        if (isEmpty(effects)) {
            AppLog.error(" effects is null or empty ");
            return false;
        }
        for (PGAbsEffect effect : effects) {
            if (effect.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    private boolean isEmpty(Queue<PGAbsEffect> effects) {
        return effects == null || effects.size() <= 0;
    }

    public void setImageHandle(EffectImageHandle handle) {
        mImageHandle = handle;
    }

    private void saveEffectBitmap(EffectFactor key, Bitmap bitmap) {
        mImageHandle.saveEffectImage(key, bitmap);
    }

    public boolean hasEffectBitmap(EffectFactor key) {
        return mImageHandle.hasEffectImage(key);
    }

    public Bitmap getEffectBitmap(EffectFactor key) {
        return mImageHandle.getEffectImage(key);
    }

    /**
     * Builds a cache key from the given skin level, types and shape flag, plus the uid and the
     * effect handle's current eye-bag, exposure and acne settings. A change to any of these values
     * produces a different key.
     */
    private EffectFactor getFactor(int skinLevel, int filterIndex, boolean isAdjustShape, EffectType... types) {
        int uid = mUUid;
        boolean exposure = mEffectHandle.isEnableLightStrength();
        EffectFactor factor = new EffectFactor();
        factor.setSkinLevel(skinLevel);
        factor.setUUid(uid);
        factor.setTypes(types);
        factor.setEyeBags(mEffectHandle.getEyeBagStrength());
        factor.setIsEnableFaceShape(isAdjustShape);
        factor.setExposureEnable(exposure);
        factor.setIsAutoCleanAcne(mEffectHandle.isAutoCleanAcne());
        return factor;
    }

    /**
     * 是否有第二档保存的bitmap
     */
    public boolean hasSecondBitmap() {
        // Looks up the key for the current mSkinLevelIndex, so this is true only for a bitmap
        // rendered at that level.
        return hasEffectBitmap(getSecondFactor());
    }

    /**
     * 是否有第三档保存的bitmap
     */
    public boolean hasFinalBitmap() {
        return hasEffectBitmap(getThirdFactor());
    }

    /**
     * 第一档保存的bitmap
     */
    private Bitmap getFirstBitmap() {
        return getEffectBitmap(getFirstFactor());
    }

    /**
     * 第二档保存的bitmap
     */
    public Bitmap getSecondBitmap() {
        Bitmap bitmap = getEffectBitmap(getSecondFactor());
        AppLog.debug(" getSecondBitmap " + bitmap);
        return bitmap;
    }

    public Bitmap getCacheSecondBitmap() {
        // Returns the in-memory reference rather than looking anything up in mImageHandle, so it
        // may differ from getSecondBitmap.
        return mSecondBitmap;
    }

    /**
     * 第三档保存的bitmap
     */
    public Bitmap getFinalBitmap() {
        return getEffectBitmap(getThirdFactor());
    }

    public File getSecondFile() {
        // Returns the file for the current second-stage key, whose skin level comes from
        // mSkinLevelIndex.
        return mImageHandle.getEffectFile(getSecondFactor());
    }

    /**
     * Re-renders after a skin or whitening level change. The input is either the cached
     * first-stage bitmap, with first effects and mirror removed, or the source bitmap. The new
     * index is stored and the current queue snapshotted before a path is chosen. If the snapshot
     * holds any third-stage effect other than the filter keyed originalFilterKey, the third-stage
     * path runs; otherwise the second-stage bitmap is reused or rendered and then shown.
     */
    public void renderSkinAndWhite(final int index, final String originalFilterKey) {
        final Bitmap firstCache = getFirstBitmap();
        boolean hasFirstCache = firstCache != null;
        Bitmap bitmap;
        if (hasFirstCache) {
            bitmap = firstCache;
            AppLog.debug(" renderSkinAndWhite cache=true " + "[" + index + "]");
            removeFirstEffect();
            removeMirror();
        } else {
            bitmap = getSourceBitmap();
            if (bitmap == null) {
                AppLog.error(" renderSkin bitmap is null ");
                return;
            }
            if (mEnableMirror) {
                // The source bitmap has no mirror yet, unlike the cached first-stage bitmap, so
                // the mirror is added here when it is enabled.
                mEffectHandle.addMirror(true, false);
            }
        }
        final Rect rect = mRenderRect;
        // Must run before the getSecondBitmap lookups below, since the second-stage key reads
        // mSkinLevelIndex.
        setSkinLevelIndex(index);
        setCurrEffects();
        final Bitmap inputBitmap = bitmap;
        if (currHasContainsThird(originalFilterKey)) {
            processThirdEffectForRenderSecond(index, firstCache, inputBitmap, rect);
        } else {
            Bitmap cacheSecondBitmap = getSecondBitmap();
            AppLog.debug(" renderSkinAndWhite skin not contains third " + "[" + index + "]" + ", secondCache=" + cacheSecondBitmap);
            if (cacheSecondBitmap != null) {
                recyleBitmap(firstCache);
                removeMirror();
                // Cache hit at this skin level, so the second-stage render is skipped.
                renderFinalSkin(cacheSecondBitmap, index, rect);
            } else {
                // Resumes skin so this preview yields a fresh second-stage bitmap, which is saved
                // under the new level's key.
                resumeSecondEffect();
                preview(inputBitmap, 0, new IPGEditCallback() {

                    @Override
                    public void onEditFinish(int i, Object o) {
                        recyleBitmap(firstCache);
                        Bitmap data = (Bitmap) o;
                        saveSecondBitmap(data);
                        removeMirror();
                        renderFinalSkin(data, index, rect);
                    }
                });
            }
        }
        AppLog.debug(" renderSkinAndWhite end, " + "[" + index + "]");
    }

    /**
     * With a second-stage bitmap already cached at this level, goes straight to the final pass.
     * Otherwise it removes the third-stage effects so the preview renders only the earlier stages,
     * saves that bitmap, and then runs the final pass.
     */
    private void processThirdEffectForRenderSecond(final int index, final Bitmap firstCache, final Bitmap inputBitmap, final Rect rect) {
        Bitmap cacheSecondBitmap = getSecondBitmap();
        AppLog.debug(" renderSkinAndWhite skin currHasContainsThird " + "[" + index + "]" + ", secondCache=" + cacheSecondBitmap);
        if (cacheSecondBitmap != null) {
            recyleBitmap(firstCache);
            processFinishForRenderSecond(cacheSecondBitmap, rect);
        } else {
            removeThirdEffect();
            preview(inputBitmap, 0, new IPGEditCallback() {

                @Override
                public void onEditFinish(int i, Object o) {
                    recyleBitmap(firstCache);
                    AppLog.debug(" renderSkinAndWhite processThirdEffectForRenderSecond " + i + "," + o);
                    Bitmap data = (Bitmap) o;
                    mSecondBitmap = data;
                    saveSecondBitmap(data);
                    processFinishForRenderSecond(data, rect);
                }
            });
        }
    }

    /**
     * The input already has the first and second stages, so those effects and the mirror are
     * removed, and the third-stage effects are resumed according to the flags. Skin is resumed
     * only after the listener is called, and the result is then saved under the third key.
     */
    final void processFinishForRenderSecond(final Bitmap data, final Rect rect) {
        mSecondBitmap = data;
        removeFirstEffect();
        removeSecondEffect();
        resumeThirdEffect();
        resetCurrEffects();
        removeMirror();
        preview(data, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(final int i, final Object o) {
                AppLog.debug(" renderSkinAndWhite skin currHasContainsThird " + i + "," + o);
                Bitmap result = (Bitmap) o;
                resumeSecondEffect();
                onRenderBitmapCallback(i, result);
                saveThirdBitmap(result);
            }
        });
    }

    /**
     * Shows the second-stage bitmap with all effects cleared; the callback restores the
     * snapshotted queue before dropping it.
     */
    final void renderFinalSkin(final Bitmap bitmap, final int index, final Rect rect) {
        mSecondBitmap = bitmap;
        clearCurrEffects();
        preview(bitmap, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(final int i, final Object o) {
                AppLog.debug(" renderSkinAndWhite skin onEditFinish " + index + "," + o);
                Bitmap result = (Bitmap) o;
                resumeCurrEffects();
                resetCurrEffects();
                onRenderBitmapCallback(i, result);
            }
        });
    }

    final void resetCurrEffects() {
        synchronized (mLock) {
            mCurrEffects = null;
        }
    }

    /**
     * Fills the snapshot only when it is null, so an existing snapshot is kept.
     */
    private void setCurrEffects() {
        synchronized (mLock) {
            if (mCurrEffects == null) {
                mCurrEffects = mEffectHandle.getCurEffectQueue();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean currHasContainsThird(String originalFilterKey) {
        synchronized (mLock) {
            Queue<PGAbsEffect> effects = mCurrEffects;
            if (isEmpty(effects)) {
                AppLog.error(" effects is null or empty ");
                return false;
            }
            for (Class cls : thirdEffects) {
                for (PGAbsEffect effect : effects) {
                    // Also matches a direct subclass of a listed class, one level up the
                    // hierarchy.
                    if (effect.getClass() == cls || effect.getClass().getSuperclass() == cls) {
                        // The filter whose key equals originalFilterKey is not counted. For
                        // example, a snapshot holding only such a PGFilterEffect yields false, so
                        // the second-stage path runs instead.
                        if (!isOriginalFilterEffect(originalFilterKey, effect)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    private boolean isOriginalFilterEffect(String originalFilterKey, PGAbsEffect effect) {
        // Applies only to the exact PGFilterEffect class, not to its subclasses.
        return effect.getClass() == PGFilterEffect.class && ((PGFilterEffect) effect).getEffectKey().equals(originalFilterKey);
    }

    /**
     * Renders the third stage from the cached second-stage bitmap, with earlier effects and mirror
     * removed, or else from the source with every effect active. It reports to the given listener
     * rather than mRenderSkinListener, and resumes the first and second stages on both paths.
     */
    public void renderThirdEffect(final IRenderBitmapListener listener) {
        Bitmap bitmap = getSecondBitmap();
        if (bitmap != null) {
            AppLog.debug(" renderThirdEffect cahe=true ");
            removeFirstEffect();
            removeSecondEffect();
            removeMirror();
        } else {
            bitmap = getSourceBitmap();
            if (bitmap == null) {
                AppLog.error(" renderThirdEffect bitmap is null ");
                return;
            }
        }

        final Bitmap inputBitmap = bitmap;
        preview(bitmap, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(int i, Object o) {
                AppLog.debug(" renderThirdEffect onEditFinish " + i + "," + o);
                // The input bitmap is passed to BitmapUtil.recyle after the preview, whether it
                // came from the cache or the source.
                recyleBitmap(inputBitmap);
                Bitmap bitmap = (Bitmap) o;
                if (listener != null) {
                    listener.onRenderFinish(i, bitmap);
                }
                saveThirdBitmap(bitmap);
                resumeFirstEffect();
                resumeSecondEffect();
            }
        });
    }

    /**
     * Chooses its input the same way as renderThirdEffect. The result is written to getShareFile
     * before the callback runs, and it is not recycled here.
     */
    public void renderShareImage(final IPGEditCallback callback) {
        AppLog.debug(" renderShareImage start ");
        Bitmap bitmap = getSecondBitmap();
        if (bitmap != null) {
            removeFirstEffect();
            removeSecondEffect();
            removeMirror();
        } else {
            bitmap = getSourceBitmap();
        }
        final Bitmap finalBitmap = bitmap;
        preview(bitmap, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(int i, Object o) {
                // The save result goes only to the log; the callback runs whether or not the write
                // succeeded.
                boolean flag = mImageHandle.saveSharedImage(getShareFile(), (Bitmap) o);
                AppLog.debug(" renderShareImage preview finish ," + i + "," + o + "," + flag);
                recyleBitmap(finalBitmap);
                resumeFirstEffect();
                resumeSecondEffect();
                if (callback != null) {
                    callback.onEditFinish(i, o);
                }
            }
        });
    }

    /**
     * Renders the given bitmap with the mirror removed. The output is passed to BitmapUtil.recyle
     * right after the callback returns, so a callback that needs it later must copy it.
     */
    public void renderShareImage(final IPGEditCallback callback, final Bitmap bitmap) {
        AppLog.debug(" renderShareImage by bitmap start ");
        removeMirror();
        preview(bitmap, 0, new IPGEditCallback() {

            @Override
            public void onEditFinish(int i, Object o) {
                AppLog.debug(" renderShareImage by bitmap preview finish ," + i + "," + o);
                if (callback != null) {
                    callback.onEditFinish(i, o);
                }
                recyleBitmap((Bitmap) o);
            }
        });
    }

    public File getShareFile() {
        Context context = ApplicationAdapter.getInstance().getApplication();
        String dir = AppUtils.getEffectTmpPath(context);
        // Uses a fixed file name, so each share overwrites the previous file.
        return new File(dir, "tmpshare.jpg");
    }

    public Bitmap getSourceBitmap() {
        return mImageHandle.getSourceImage(mUUid);
    }

    // ////////////////////////////////////////////////////////////////
    // effect queue handle

    final void removeMirror() {
        // Removes the mirror only when it is enabled; otherwise the handle is left unchanged.
        if (mEnableMirror) {
            mEffectHandle.removeMirror();
        }
    }

    public void removeFirstEffect() {
    }

    final void resumeFirstEffect() {
        // The first stage's removal does nothing, while its resume restores wide angle on the
        // handle.
        mEffectHandle.resumeWideAngle();
    }

    public void removeSecondEffect() {
        mEffectHandle.removeSkin();
    }

    final void resumeSecondEffect() {
        mEffectHandle.resumeSkin();
    }

    private void removeThirdEffect() {
        mEffectHandle.removeFilterEffect();
        mEffectHandle.removeVignette();
        mEffectHandle.removeTiltShiftEffect();
        mEffectHandle.removeWideAngle();
    }

    private void resumeThirdEffect() {
        // The filter is always resumed; tilt shift, vignette and wide angle come back only when
        // their flags are on.
        mEffectHandle.resumeFilter();
        if (isBlurEnable()) {
            mEffectHandle.resumeTiltShift();
        }
        if (isVignetteEnable()) {
            mEffectHandle.resumeVignette();
        }
        if (isWigeAngleEnable()) {
            mEffectHandle.resumeWideAngle();
        }
    }

    final void resumeCurrEffects() {
        // Restores from the snapshot, so it must run before resetCurrEffects nulls that snapshot.
        mEffectHandle.resumeEffects(mCurrEffects);
    }

    private void clearCurrEffects() {
        mEffectHandle.clearEffect();
    }

    final void recyleBitmap(final Bitmap bitmap) {
        BitmapUtil.recyle(bitmap);
    }

    /**
     * The listener is cleared after one call, so a new listener is needed for each render. If none
     * is set, the result is dropped and an error is logged.
     */
    final void onRenderBitmapCallback(final int code, final Bitmap data) {
        if (mRenderSkinListener != null) {
            mRenderSkinListener.onRenderFinish(code, data);
            mRenderSkinListener = null;
        } else {
            AppLog.error(" onRenderBitmapCallback is null ");
        }
    }

    private boolean isVignetteEnable() {
        return mIsVignetteEnable;
    }

    private boolean isBlurEnable() {
        return mIsBlurEnable;
    }

    private boolean isWigeAngleEnable() {
        return mIsWideAngleEnable;
    }

    /**
     * Stores the centre and radius that addThirdEffects reads when it adds the wide-angle effect.
     */
    public void setWigeAngleParams(PointF pointF, int radius) {
        this.mWideAnglePointF = pointF;
        this.mWideAngleRadius = radius;
    }

    public void setBlurEnable(boolean enable) {
        AppLog.debug(" PreviewOrder setBlurEnable " + enable);
        mIsBlurEnable = enable;
    }

    public void setVignetteEnable(boolean enable) {
        AppLog.debug(" PreviewOrder setVignetteEnable " + enable);
        mIsVignetteEnable = enable;
    }

    public void setWideAngleEnable(boolean enable) {
        AppLog.debug(" PreviewOrder setWideAngleEnable " + enable);
        mIsWideAngleEnable = enable;
    }

    public void setRenderBitmapListener(IRenderBitmapListener listener) {
        mRenderSkinListener = listener;
    }

    public void resetRenderSkinListener() {
        mRenderSkinListener = null;
    }

    /**
     * Drops only the in-memory reference; the bitmaps saved in mImageHandle are left as they are.
     */
    public void release() {
        mSecondBitmap = null;
    }
}
