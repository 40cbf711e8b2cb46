/*
 * Renders the image at a path through the edit core with a single PGNormalEffect, writing to
 * savePath at the file's EXIF orientation. Its long side is capped so the output is about
 * DEDAULT_ADJUST_MAX_PX pixels, and the result reaches the caller through handleCallBack.
 */
package us.renbenix.bestie.edit.model.effect;

import android.text.TextUtils;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGNormalEffect;
import us.renbenix.edit.sdk.core.utils.Exif;

public class  AdjustEffect extends EditEffect {

    public static final int DEDAULT_ADJUST_MAX_PX = 4000000;

    public AdjustEffect(PGEditCoreAPI editCore) {
        super(editCore);
    }

    public void makeAdjustImage(String inputPath, final String savePath, final IMakeCallBack<String> back) {
        int maxLength = getMaxLength(inputPath);

        mEditCoreApi.clearEffect();
        PGNormalEffect normalEffect = new PGNormalEffect();
        mEditCoreApi.addEffect(normalEffect);

        int orientation = Exif.getPhotoOrientation(inputPath);
        mEditCoreApi.make(inputPath, savePath, orientation, maxLength, new IPGEditCallback() {
            @Override
            public void onEditFinish(int errorCode, Object outPath) {
                handleCallBack(errorCode, outPath, back);
            }
        });
    }

    private int getMaxLength(String inputPath) {
        int maxLength = 0;
        if (!TextUtils.isEmpty(inputPath)) {
            int[] bounds = BitmapUtil.getImgBound(inputPath);

            // The long side is chosen so the area is about 4,000,000: a 4000x3000 image gives
            // ratio 1.333 and sqrt(5,333,333) ≈ 2309, with a short side of about 1732. Portraits
            // use sqrt(max/ratio) for the height; an empty path leaves 0.
            float ratio = (float) bounds[0] / bounds[1];
            if (ratio > 1) {
                maxLength = (int)Math.sqrt(ratio * DEDAULT_ADJUST_MAX_PX);
            } else {
                maxLength = (int)Math.sqrt(DEDAULT_ADJUST_MAX_PX / ratio);
            }
        }
        return maxLength;
    }
}
