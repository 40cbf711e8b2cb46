/*
 * Container whose width and height are both computed by a FixRateMeasureHelper from the parent's
 * width spec and a full-width flag. Those sizes are then imposed as exact specs on the
 * RelativeLayout measure.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixRateContainer extends RelativeLayout {

    private boolean mFullWidth = false;
    private FixRateMeasureHelper mMeasureHelper;

    public FixRateContainer(Context context) {
        super(context);
        init();
    }

    public FixRateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixRateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so the helper and the mode it computes once from the context
     * exist before the first measure.
     */
    private void init() {
        mMeasureHelper = new FixRateMeasureHelper();
        mMeasureHelper.computeMeasureMode(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never consulted; only the width spec and mFullWidth feed the helper.
        FixRateMeasureHelper.Size size = mMeasureHelper.getMeasureSize(widthMeasureSpec, mFullWidth);

        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
    }

    public void setFullWidth(boolean fullWidth) {
        // No layout is requested here, so the change shows only on the next measure pass.
        mFullWidth = fullWidth;
    }
}
