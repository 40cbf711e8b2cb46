/*
 * TextureView whose size is decided by FixRateMeasureHelper from the width spec and a full-size
 * flag, with both dimensions forced to EXACTLY; setFull and resetFull toggle that flag.
 */
package us.renbenix.selfie.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import us.renbenix.bestie.widget.FixRateMeasureHelper;
import us.renbenix.bestie.widget.IFixViewOption;

/**
 * <p/>description： 纹理的View
 */
public class FixRateTextureView extends TextureView implements IFixViewOption {

    private boolean mFull = false;
    private final FixRateMeasureHelper mMeasureHelper = new FixRateMeasureHelper();


    public FixRateTextureView(Context context, AttributeSet attr) {
        super(context, attr);

        // The helper's measure mode is computed once from the context at construction.
        mMeasureHelper.computeMeasureMode(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read; the parent's height spec is ignored and the helper supplies
        // both dimensions.
        FixRateMeasureHelper.Size size = mMeasureHelper.getMeasureSize(widthMeasureSpec, mFull);

        int heightMeasure = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);
        int widthMeasure = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasure, heightMeasure);
    }

    @Override
    public void setFull(){
        // Like resetFull, request a layout so the new size applies at once.
        mFull = true;
        requestLayout();
    }

    @Override
    public void resetFull(){
        mFull = false;
        requestLayout();
    }

}
