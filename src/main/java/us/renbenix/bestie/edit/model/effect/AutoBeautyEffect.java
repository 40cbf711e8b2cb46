/*
 * Drives one PGFaceAutoBeautyEffect through both a bitmap preview and a file render.
 * applyEffectLevel sets strengths from the level tables plus fixed values, and picks options from
 * face-detection success and the shape toggle. The prepare methods feed the image size, eye and
 * mouth points and a validated face rect before adding the effect to the core.
 * isFirstMakeSmallPicture marks previews as init until a callback reports success, and
 * initInputPicture sets it again for a new picture.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;
import android.graphics.Rect;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.face.PGFaceAutoBeautyEffect;
import us.renbenix.facedetector.FaceInfoRate;

public class AutoBeautyEffect extends BSSFaceDetectorEffect {

    PGFaceAutoBeautyEffect mFaceSkinEffect;

    /**
     * The three tables each hold nine entries indexed by the same level, so applyEffectLevel
     * accepts 0..8; level 4 gives soften 600, eye bag 78 and light 0.74.
     */
    public static final int[] SOFTEN_VALUE = new int[]{
            200, 300, 400, 500, 600, 700,
            800, 900, 1000
    };
    public static final int[] EYE_BAG_VALUE = new int[]{56, 61, 67, 72, 78, 83, 89, 94, 100};
    public static final float[] LIGHT_VALUE = new float[]{0.38f, 0.44f, 0.51f, 0.67f, 0.74f, 0.8f, 0.87f, 0.94f, 1.0f};

    private boolean isFirstMakeSmallPicture = true;
    private boolean mIsShapeEnable = true;

    public AutoBeautyEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
        mFaceSkinEffect = new PGFaceAutoBeautyEffect();
    }

    public void applyEffectLevel(int level) {
        mFaceSkinEffect.setSoftenStrength(SOFTEN_VALUE[level]);
        mFaceSkinEffect.setSaveMiddleResult(0);

        mFaceSkinEffect.setEyeBagStrength(EYE_BAG_VALUE[level]);

        mFaceSkinEffect.setLightStrength(LIGHT_VALUE[level]);

        mFaceSkinEffect.setSparkEyeStrength(60);

        mFaceSkinEffect.setBigEyeStrength(0.4f);

        mFaceSkinEffect.setFlwStrength(101);
        mFaceSkinEffect.setFaceUpStrength(0.0f);
        mFaceSkinEffect.setFaceDownStrength(20.0f);

        // A null mFaceInfoRate is treated like failed detection; each branch then chooses its
        // option value by mIsShapeEnable.
        if (mFaceInfoRate != null && mFaceInfoRate.isCheckSuccess()) {
            if (mIsShapeEnable) {
                mFaceSkinEffect.setOptions(31);
            } else {
                mFaceSkinEffect.setOptions(19);
            }
        } else {
            if (mIsShapeEnable) {
                mFaceSkinEffect.setOptions(11);
            } else {
                mFaceSkinEffect.setOptions(2);
            }
        }
        mEditCoreApi.addEffect(mFaceSkinEffect);
    }

    @Override
    public void prepareSmallImage(Bitmap inBmp) throws Exception {
        // super rejects a null bitmap and, when the base class flags it, rescales face info to the
        // bitmap size, so the point lists below match this bitmap.
        super.prepareSmallImage(inBmp);
        mFaceSkinEffect.setPictureWidth(inBmp.getWidth());
        mFaceSkinEffect.setPictureHeight(inBmp.getHeight());
        mFaceSkinEffect.setLeftEyePointList(mLeft);
        mFaceSkinEffect.setRightEyePointList(mRight);
        mFaceSkinEffect.setMouthPointList(mMouth);
        Rect rect = getFaceRect(inBmp.getWidth(), inBmp.getHeight(), mFaceInfoRate);
        // The face rect is used only if it is not inverted and lies fully within the picture;
        // otherwise an empty Rect is passed.
        if (rect.left <= rect.right && rect.left >= 0 && rect.left <= inBmp.getWidth()
                && rect.right >= 0 && rect.right <= inBmp.getWidth() && rect.top <= rect.bottom
                && rect.bottom >= 0 && rect.bottom <= inBmp.getHeight() && rect.top >= 0
                && rect.top <= inBmp.getHeight()) {
            mFaceSkinEffect.setFaceArea(rect);
        } else {
            mFaceSkinEffect.setFaceArea(new Rect());
        }
        // For previews, init follows isFirstMakeSmallPicture, while the big render below always
        // passes both init and destroy as true.
        mFaceSkinEffect.setIsInit(isFirstMakeSmallPicture);
        mFaceSkinEffect.setIsDestroy(false);
        mEditCoreApi.addEffect(mFaceSkinEffect);
    }

    @Override
    public void prepareBigImage(String input, String output) throws Exception {
        super.prepareBigImage(input, output);
        int[] bounds = BitmapUtil.getImgBound(input);
        // Large inputs are scaled to about 2,000,000 pixels at the same aspect: 4000x3000 gives
        // height round(sqrt(1,500,000)) = 1225 and width round(1.333*1225) = 1633. Face info is
        // converted to these sizes.
        int MAX_EDIT_PICTURE = 2000000;
        if (bounds[0] * bounds[1] > MAX_EDIT_PICTURE) {
            float ratio = ((float) bounds[0] * 1.0f / bounds[1]) * 1.0f;
            bounds[1] = (int) Math.round(Math.sqrt(MAX_EDIT_PICTURE / ratio));
            bounds[0] = Math.round(ratio * bounds[1]);
        }
        convertFaceInfoByWH(bounds[0], bounds[1]);
        mFaceSkinEffect.setPictureWidth(bounds[0]);
        mFaceSkinEffect.setPictureHeight(bounds[1]);
        mFaceSkinEffect.setLeftEyePointList(mLeft);
        mFaceSkinEffect.setRightEyePointList(mRight);
        mFaceSkinEffect.setMouthPointList(mMouth);
        Rect rect = getFaceRect(bounds[0], bounds[1], mFaceInfoRate);
        if (rect.left <= rect.right && rect.left >= 0 && rect.left <= bounds[0]
                && rect.right >= 0 && rect.right <= bounds[0] && rect.top <= rect.bottom
                && rect.bottom >= 0 && rect.bottom <= bounds[1] && rect.top >= 0
                && rect.top <= bounds[1]) {
            mFaceSkinEffect.setFaceArea(rect);
        } else {
            mFaceSkinEffect.setFaceArea(new Rect());
        }
        mFaceSkinEffect.setIsInit(true);
        mFaceSkinEffect.setIsDestroy(true);
        mEditCoreApi.addEffect(mFaceSkinEffect);
    }

    public void initInputPicture() {
        isFirstMakeSmallPicture = true;
    }

    public void destroyEffect() {
        mEditCoreApi.destroySkinSoftenEngine();
    }

    public void toggleFaceShape(boolean status) {
        mIsShapeEnable = status;
    }

    @Override
    protected void handleCallBack(int ret, Object result, IMakeCallBack back) {
        super.handleCallBack(ret, result, back);
        // Only success (ret 0) clears the first-preview flag, so after a failure the next preview
        // is sent as init again.
        if (ret == 0) {
            isFirstMakeSmallPicture = false;
        }
    }
}
