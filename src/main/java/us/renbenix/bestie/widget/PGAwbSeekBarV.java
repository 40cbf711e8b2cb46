/*
 * A vertical seek bar whose thumb is drawn from a drawable, with the track drawn as two rectangles
 * above and below the thumb. mThumbOffset is measured upward from mSeekLineEnd, so 0 is the bottom
 * and mSeekLength is the top. Touches go through a GestureDetector driven by
 * SeekBarGestureListener, which moves the offset and reports the rate. A Handler with
 * SeekBarHandlerCallback reports the line-draw state and redraws after release. The track geometry
 * is computed lazily on the first onDraw, while mSeekLength is still 0.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;

import us.renbenix.common.log.AppLog;

/**
 * <pre>
 *
 * 纵向的seekBar，滑块使用图片绘制
 *
 *
 * </pre>
 */
public class PGAwbSeekBarV extends PGSeekBar {
    private boolean mIsDrawLine = true;
    private boolean mIsShowBar = true;
    /**
     * Created in the field initializer, so it uses the looper of the thread that builds the view.
     * Message 0 means: report the draw state and redraw.
     */
    private Handler mHandler = new Handler(new SeekBarHandlerCallback(this));
    private PGSeekBar.OnDrawListener mDrawListener;
    private int tdHeight;

    public PGAwbSeekBarV(Context context) {
        super(context);
        init();
    }

    public PGAwbSeekBarV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Passes the current mIsDrawLine to the listener, if one is set. It is called from touches,
     * from the handler and from visibility changes.
     */
    final void onDrawState() {
        if (mDrawListener != null) {
            mDrawListener.onDrawState(mIsDrawLine);
        }
    }

    @SuppressWarnings("deprecation")
    private void init() {
        // The line paints get shadow layers at the end of init; the software layer type makes them
        // render through the software pipeline.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setOrientation(true);
        // 默认滑块
        mDefaultThumbDrawable = getResources().getDrawable(R.drawable.camera_focus_icon);
        // mid滑块
        mMidThumbDrawable = getResources().getDrawable(R.drawable.camera_focus_icon_mid);
        // mThumbDrawable must be set here, because the radius below and onMeasure both read its
        // intrinsic size.
        mThumbDrawable = mDefaultThumbDrawable;

        mGestureDetector = new GestureDetector(getContext(), new SeekBarGestureListener(this));

        // Adds half the thumb's intrinsic height, so a 60 px drawable adds 30.
        mThumbRadius += mThumbDrawable.getIntrinsicHeight() / 2;//默认两个，这么算是只中间白圈
        mLargeThumbRadius = 0;//0个，只有，中间白圈
        mThumbStrokeWidth = 0;

        // A rate of 0.5 puts the thumb mid-track when onDraw first computes the offset.
        mSeekRate = 0.5F;

        int shadowColor1 = Color.argb(73, Color.red(Color.DKGRAY), Color.green(Color.DKGRAY),
                Color.blue(Color.DKGRAY));
        mLinePaint1.setShadowLayer(4, 0, 2, shadowColor1);
        mLinePaint2.setShadowLayer(4, 0, 2, shadowColor1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. For example, radius 30 with padding 10+10 gives a width
        // of 80, and a 60 px thumb gives a height of 600.
        int width = mThumbRadius * 2 + (getPaddingLeft() + getPaddingRight());
        int height = mThumbDrawable.getIntrinsicHeight() * 10;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 初始化各种参数
        if (mSeekLength == 0) {
            // The track is inset by the thumb radius and stroke at both ends, so the thumb stays
            // inside. For example, height 600, no padding, radius 30 and stroke 0 give length 540,
            // start 30, end 570 and offset 270.
            int height = getHeight();
            // 一个完整的SeekBar长度
            mSeekLength = height - getPaddingTop() - getPaddingBottom()
                    - mThumbRadius * 2 - mThumbStrokeWidth * 2;
            // SeekBar起点Y坐标
            mSeekLineStart = getPaddingTop() + mThumbRadius + mThumbStrokeWidth;
            // seekBar终点Y坐标
            mSeekLineEnd = height - getPaddingBottom() - mThumbRadius - mThumbStrokeWidth;

            // 默认滑块在中间
            mThumbOffset = (int) (mSeekLength * mSeekRate);
        }

        AppLog.c(" PGSeekBar onDraw  rate = " + mSeekRate);

        if (mIsDrawLine) {

            // 默认整个seekBar是满的
            int rectLeft = getPaddingLeft() + mThumbRadius - mLineWidth / 2;
            int rectRight = getPaddingLeft() + mThumbRadius + mLineWidth / 2;
            // boundB is the top of the gap left for the thumb. With end 570 and offset 270, the
            // thumb center is at 300 and boundB is 270, so the upper rectangle spans 30 to 270.
            int boundB = mSeekLineEnd - mThumbOffset + mThumbStrokeWidth / 2 - mThumbRadius;
            if (boundB > mSeekLineStart) {
                canvas.drawRect(rectLeft, mSeekLineStart, rectRight, boundB, mLinePaint2);
            }

            // offset Position
            int boundT = boundB + mThumbRadius * 2;
            // The lower rectangle starts one thumb diameter below boundB, at 330 in the example,
            // and is drawn only if it is non-empty.
            if (mSeekLineEnd > boundT) {
                canvas.drawRect(rectLeft, boundT, rectRight, mSeekLineEnd, mLinePaint1);
            }
        }

        // 绘制滑块图片
        int x = getPaddingLeft() + mThumbRadius;
        int y = mSeekLineEnd - mThumbOffset;
        int tdWidth = mThumbDrawable.getIntrinsicWidth();
        tdHeight = mThumbDrawable.getIntrinsicHeight();
        int left = x - tdWidth / 2;
        int top = y - tdHeight / 2;
        int right = x + tdWidth / 2;
        int bottom = y + tdHeight / 2;

        mThumbDrawable.setBounds(left, top, right, bottom);
        mThumbDrawable.draw(canvas);

        // 滑块滚动动画
        if (mScroller.computeScrollOffset()) {
            // The scroller's current y becomes the offset, and it is drawn on the next onDraw.
            mThumbOffset = mScroller.getCurrY();
        }
    }


    @Override
    public void actionUp() {
        // After the base release handling, message 0 is posted, so the state report happens
        // asynchronously.
        super.actionUp();
        // 滑动线恢复
        removeSeekBarLine();
    }

    /**
     * Sets the flag and redraws without notifying the draw listener.
     */
    public void setShowBarLine(boolean isDrawLine) {
        this.mIsDrawLine = isDrawLine;
        invalidate();
    }

    final void showSeekBarLine() {
        // Removes any pending message 0, so a queued release from an earlier gesture does not
        // report after this touch has turned the line back on.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mIsDrawLine = true;
            onDrawState();
        }
    }

    final void removeSeekBarLine() {
        // Posting, rather than calling directly, runs the report after the current event handling
        // returns.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * The int cast truncates before clamping. For example, -3.7 becomes -3 and then 0, and with a
     * length of 540, 600.2 becomes 540.
     */
    final int getThumbOffset(float offset) {
        int x = (int) offset;
        if (x < 0) {
            x = 0;
        } else if (x > mSeekLength) {
            x = mSeekLength;
        }
        return x;
    }

    public void reset() {
        mSeekRate = 0.5f;
        // Before the first onDraw, mSeekLength is 0, so this gives 0. onDraw then recomputes the
        // offset from the rate anyway.
        mThumbOffset = (int) (mSeekLength * mSeekRate);
        defaultStyle();
        invalidate();
    }

    @Override
    public void setOnSeekChangedListener(PGSeekBar.OnSeekChangedListener listener) {
        // Only stores the listener in mListener, which the gesture listener reads.
        this.mListener = listener;
    }

    public void setDrawStateListener(PGSeekBar.OnDrawListener listener) {
        this.mDrawListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {

        // INVISIBLE and GONE both stop any running animation, such as a setSelfAlpha fade, and
        // report the state before the base change. VISIBLE passes straight through.
        switch (visibility) {
            case INVISIBLE:
                clearAnimation();
                onDrawState();
                break;
            case GONE:
                clearAnimation();
                onDrawState();
                break;
            case VISIBLE:
                break;
        }
        super.setVisibility(visibility);
    }

    public void setSelfAlpha(float fromAlpha, float toAlpha) {

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        // Fill-after keeps the final alpha once the animation ends, until clearAnimation removes
        // it.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        startAnimation(animation);
    }
}
