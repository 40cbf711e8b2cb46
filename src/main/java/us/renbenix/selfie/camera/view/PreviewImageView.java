/*
 * An OptimizeImageView sized by FixRateMeasureHelper: the helper's measure mode is computed once
 * from the context at construction, and each measure pass turns the incoming width spec into an
 * exact width and height. showSelf and hideSelf set visibility only when it differs.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.widget.FixRateMeasureHelper;
import us.renbenix.bestie.widget.FixRateMeasureHelper.Size;
import us.renbenix.bestie.widget.OptimizeImageView;

public class PreviewImageView extends OptimizeImageView {

    private final FixRateMeasureHelper mMeasureHelper = new FixRateMeasureHelper();

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMeasureHelper.computeMeasureMode(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored; both dimensions come from the helper and are forced
        // EXACTLY before the superclass measures.
        Size size = mMeasureHelper.getMeasureSize(widthMeasureSpec, true);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size.height, View.MeasureSpec.EXACTLY);
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size.width, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void showSelf() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hideSelf() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

}
