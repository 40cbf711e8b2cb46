/*
 * Camera button for the guide screen. It plays an entry animation once inflated and draws a
 * pie-shaped loading mask under its image. startLoading sweeps a Scroller from 0 to 360 over six
 * seconds. onDraw uses the scroller's current value as the arc angle and redraws until the sweep
 * ends. stopLoading then runs one more one-second sweep. Clicks pass through the button itself, so
 * the entry animation is cleared before the outside listener runs.
 */
package us.renbenix.selfie.module.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Scroller;

import us.renbenix.camera360.selfie.R;

public class GuideCameraButton extends ImageButton implements View.OnClickListener {
    private RectF mRectF;
    private Scroller mScroller;
    private boolean mIsLoading = false;
    private View.OnClickListener mOnClickListener;

    private Paint mLoadingMaskPaint = new Paint();

    public GuideCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingMaskPaint.setColor(Color.parseColor("#ffc3d8"));
        mLoadingMaskPaint.setAntiAlias(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.guide_camera_btn_anim));
        // Registers itself with the superclass directly, because the overridden setOnClickListener
        // only stores the outside listener.
        super.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        // Resets the loading flag, so a re-attached button can start loading again.
        mIsLoading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle, inset 3 px from each edge, is built once from the size at first draw. A
        // later size change does not rebuild it.
        if (mRectF == null) {
            mRectF = new RectF(.0f + 3, 0 + 3, getWidth() - 3, getHeight() - 3);
        }
        boolean computeSuccess = false;
        if (mScroller != null) {
            computeSuccess = mScroller.computeScrollOffset();
        }

        // While the sweep runs, it draws an arc of currX degrees starting at the top (-90) and
        // invalidates to keep animating. Once the sweep ends, a loading button shows a full
        // circle.
        if (mScroller != null && computeSuccess) {
            int currX = mScroller.getCurrX();
            canvas.drawArc(mRectF, -90, currX, true, mLoadingMaskPaint);
            invalidate();
        } else if (mIsLoading) {
            canvas.drawArc(mRectF, -90, 360, true, mLoadingMaskPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // With no outside listener, the click is ignored and the entry animation keeps playing.
        if (mOnClickListener != null) {
            clearAnimation();
            mOnClickListener.onClick(view);
        }
    }

    public void startLoading() {
        if (!isLoading()) {
            mScroller = new Scroller(getContext());
            // Moves x from 0 to 360 over 6000 ms, and onDraw reads x as the arc angle in degrees.
            mScroller.startScroll(0, 0, 360, 0, 6000);
            mIsLoading = true;
            invalidate();
        }
    }

    public void stopLoading() {
        // Restarts the scroller from its current angle with a 1000 ms run that adds 360. Stopping
        // at 200 degrees, for example, runs from 200 to 560. mIsLoading stays true, so a full
        // circle remains after the run ends.
        if (isLoading()) {
            int currX = mScroller.getCurrX();
            mScroller.abortAnimation();
            mScroller.startScroll(currX, 0, 360, 0, 1000);
            invalidate();
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }
}
