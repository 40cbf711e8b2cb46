/*
 * A GL surface view whose measured size is supplied by FixRateMeasureHelper from the width spec
 * and a full-screen flag, which setFull and resetFull toggle before requesting a new layout.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.widget.FixRateMeasureHelper;
import us.renbenix.bestie.widget.IFixViewOption;

/**
 * 固定比例的GLSurfaceView
 */
public class FixRatePGGLSurfaceView extends PGGLSurfaceView implements IFixViewOption{

    private boolean mFull = false;

    /**
     * The helper's measure mode is computed once, in the constructor, from the context.
     */
    private final FixRateMeasureHelper mMeasureHelper = new FixRateMeasureHelper();

	public FixRatePGGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
        mMeasureHelper.computeMeasureMode(context);
    }

    /**
     * The helper's size replaces both incoming specs with EXACTLY values, so the parent's height
     * constraint is not used.
     */
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		FixRateMeasureHelper.Size size = mMeasureHelper.getMeasureSize(widthMeasureSpec, mFull);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setFull() {
		// Like resetFull, request a layout so the new size applies at once.
		mFull = true;
		requestLayout();
	}

	@Override
	public void resetFull() {
		mFull = false;
		requestLayout();
	}
}
