/*
 * Decides how a preview is sized against the screen. computeMeasureMode compares the screen's
 * width-to-height ratio with a threshold and may select mode 0. getMeasureSize then turns a width
 * spec into a size for mode 0 or mode 1. It uses mRatio unless the picture ratio differs from it
 * by a nonzero amount of at most 0.05, in which case it uses the picture ratio.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View.MeasureSpec;
import android.view.WindowManager;

/**
 * 画面尺寸拉伸与缩小部分的容差处理
 *
 */
public class ToleranceMeasureHelper extends FixRateMeasureHelper {

    /**
     * 3:4比例TextureView拉伸与缩小的临界值
     */
    public static final float MODE_SWITCH_RATIO_625 = 0.625f;
    /**
     * 拉伸与缩小的切换值
     */
    public static final float MODE_SWITCH_RATIO_582 = 0.582f;

    /**
     * 3:4比例下default_ratio的值
     */
    public static final float DEFAULT_RATIO_625 = 3 / 4f;
    /**
     * 与MODE_SWITCH_RATIO_582对应的default_ratio的值
     */
    public static final float DEFAULT_RATIO_582 = 0.71999997f;

    protected float mRatio = DEFAULT_RATIO_625;

    /**
     * 允许指定界面的拉伸和缩小
     */
    protected static final float DEFAULT_TOLERANCE = 0.05f;

    /**
     * 当前拍摄后照片的比例
     */
    protected float mPictureRatio = DEFAULT_RATIO_625;

    /**
     * 计算图像的绘制模式
     *
     * @param context context
     * @param ratio   比例
     */
    public void computeMeasureMode(Context context, float ratio) {
        // 计算图像的绘制模式
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Mode 0 is set only for screens no wider than ratio relative to their height. For
        // example, 1080 x 1920 gives 0.5625, which is ≤ 0.625. Otherwise mMeasureMode is left as
        // it was.
        if (width * 1.0f / mScreenHeight * 1.0f <= ratio) {
            mMeasureMode = 0;
        }

        // An exact float match selects the 0.582 pairing, and any other ratio leaves mRatio
        // unchanged.
        if (ratio == MODE_SWITCH_RATIO_582) {
            mRatio = DEFAULT_RATIO_582;
        }

    }

    @Override
    public Size getMeasureSize(int widthMeasureSpec) {

        float ratio = mRatio;
        if (isAllowTolerance()) {
            ratio = mPictureRatio;
        }

        Size size;
        if (mMeasureMode == 0) {
            // 窄拉伸模式，画面宽度被铺满，调整画面的高度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Mode 0 fills the width. With ratio 0.75, a 1080 px width gives a height of
            // round(1440) = 1440 px.
            int height = Math.round(1.0f * width / ratio);
            size = new Size(width, height);
        } else if (mMeasureMode == 1) {
            // 宽缩小模式
            int height = Math.round(mScreenHeight * ratio);
            int width = Math.round(height * ratio);
            size = new Size(width, height);
        } else {
            // Any other mode yields 0 x 0.
            size = new Size(0, 0);
        }

        return size;
    }


    /**
     * @return 是否允许拉伸与缩小
     */
    public boolean isAllowTolerance() {
        // Returns false for equal ratios and for differences over 0.05. A picture at 0.72 against
        // 0.75 differs by 0.03, so it is allowed.
        float ratioToleranceValue = Math.abs(mPictureRatio - mRatio);
        return ratioToleranceValue <= DEFAULT_TOLERANCE && ratioToleranceValue != 0;
    }

    /**
     * 拍摄后图片的尺寸_ratio
     *
     * @param pictureRatio 照片尺寸宽高比例
     */
    public void setPictureRatio(float pictureRatio) {
        this.mPictureRatio = pictureRatio;
    }
}
