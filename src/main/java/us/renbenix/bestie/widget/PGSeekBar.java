/*
 * Draws and drives a one-dimensional seek bar, vertical by default, as a thin line split around a
 * circular thumb with an optional drawable on top. Touches pass through onTouchEvent, which tracks
 * press state and can hold the thumb at the midpoint. Unless that hold is active, the touches are
 * then fed to a GestureDetector, whose listener turns the touch coordinate into a pixel offset and
 * a 0..1 rate and reports it. The track geometry is computed lazily in onDraw whenever mSeekLength
 * is 0, so setOrientation clears it to force a recompute. onDraw also advances the Scroller that
 * animates horizontal taps.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.common.log.AppLog;

public class PGSeekBar extends View {
    /**
     * Milliseconds after entering the midpoint hold during which the thumb is pinned to the stored
     * rate, before finger travel can release it.
     */
    private final static int PAUSETIME = 100;
    private static final int DEFAULT_COLOR = Color.parseColor("#ffffff");
    private static final int MID_COLOR = Color.parseColor("#ff72cc");
    protected Paint mThumbPaint;
    protected Paint mLinePaint1;
    protected Paint mLinePaint2;
    /**
     * Intrinsic height of the focus icon drawable; the bar's long side is ten times this value.
     */
    private int thumbHeight;
    protected int mThumbRadius;
    protected int mLargeThumbRadius;
    protected int mThumbStrokeWidth;
    protected int mLineWidth;
    protected boolean mDrawLargeCircle;
    boolean mIsVertical = true;
    /**
     * True while a move is held at the midpoint; while set, events are not passed to the gesture
     * detector.
     */
    private boolean mPauseDraw = false;
    private boolean mUserInteration = false;
    private long mPauseTime = 0;
    private int mPauseY;
    /**
     * Pixel distance the finger must travel from mPauseY to leave the midpoint hold once PAUSETIME
     * has passed.
     */
    private int minMove = 0;
    private int mThumbColor = MID_COLOR;
    private int mBackgroundColor = MID_COLOR;
    private int mProgressColor = MID_COLOR;
    private OnDrawListener mOnDrawListener;
    protected boolean mIsMidPause = true;

    /**
     * Position as a fraction in [0, 1]; the value reported to listeners and returned by
     * getCurrentSeekValue.
     */
    protected float mSeekRate;
    protected int mSeekLength;// 进度的总长度
    /**
     * Thumb position in pixels within [0, mSeekLength], measured from mSeekLineStart when
     * horizontal and upward from mSeekLineEnd when vertical.
     */
    protected int mThumbOffset;
    protected int mSeekLineStart;
    protected int mSeekLineEnd;
    protected GestureDetector mGestureDetector;
    protected Scroller mScroller;
    protected Drawable mThumbDrawable;
    protected Drawable mDefaultThumbDrawable;
    protected Drawable mMidThumbDrawable;
    protected OnSeekChangedListener mListener;

    public PGSeekBar(Context context) {
        this(context, null);
    }

    public PGSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = UIUtils.getUtil().dpToPixel(6);
        mLargeThumbRadius = (int) (mThumbRadius * 1.5f);
        mThumbStrokeWidth = Math.round(UIUtils.getUtil().dpToPixel(1.5f));
        mLineWidth = Math.round(UIUtils.getUtil().dpToPixel(2));
        mDrawLargeCircle = false;

        init();
    }

    private void init() {
        // Both line paints start with DEFAULT_COLOR; the progress and background colors take
        // effect only through the setters or changeStyle.
        int mBackgrounColor = DEFAULT_COLOR;

        mScroller = new Scroller(getContext());
        mGestureDetector = new GestureDetector(getContext(), new SeekBarGestureListener(this));

        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStrokeWidth(mThumbStrokeWidth);
        mThumbPaint.setStyle(Paint.Style.FILL);

        mLinePaint1 = new Paint();
        mLinePaint1.setAntiAlias(true);
        mLinePaint1.setColor(mBackgrounColor);
        mLinePaint2 = new Paint();
        mLinePaint2.setAntiAlias(true);
        mLinePaint2.setColor(mBackgrounColor);

        minMove = UIUtils.getUtil().dpToPixel(8);

        thumbHeight = getResources().getDrawable(R.drawable.camera_focus_icon_mid).getIntrinsicHeight();
    }

    public void setThumbColor(final int color) {
        mThumbColor = color;
        mThumbPaint.setColor(color);
    }

    public void setProgressBackgroundColor(final int color) {
        mBackgroundColor = color;
        mLinePaint2.setColor(color);
    }

    public void setProgressColor(final int color) {
        mProgressColor = color;
        mLinePaint1.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP has no break, so it falls through into the ACTION_CANCEL branch and also
        // clears the large-circle flag, press state and hold.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mUserInteration = true;
                if (mListener != null) {
                    mListener.onActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    actionUp();
                    mListener.onActionUp();
                }
            case MotionEvent.ACTION_CANCEL:
                mDrawLargeCircle = false;
                mUserInteration = false;
                resetPauseState();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                mDrawLargeCircle = true;
                if (mIsMidPause) {
                    int currentY = (int) event.getY();
                    // Enters the hold the first time a move finds the rate within 0.005 of 0.5,
                    // and records when and where it started.
                    if (!mPauseDraw && isMidSeek(0.005f)) {
                        mPauseDraw = true;
                        mPauseTime = System.currentTimeMillis();
                        mPauseY = (int) event.getY();
                    }

                    // When no hold was ever entered, mPauseTime is 0, so this branch is taken and
                    // the else branch is not. Example with minMove 24 px and a hold entered at
                    // y=300: after 150 ms, a move to y=310 stays held and breaks out, while y=330
                    // releases the hold.
                    if ((System.currentTimeMillis() - mPauseTime) > PAUSETIME) {
                        if (Math.abs(currentY - mPauseY) >= minMove) {
                            mPauseDraw = false;
                        } else {
                            // Leaves the switch before the style update and invalidate; the thumb
                            // stays at the middle because a held move also skips the gesture
                            // detector.
                            break;
                        }
                    } else {
                        // During the first PAUSETIME ms of a hold, the offset is re-derived from
                        // the unchanged rate, so the thumb stays where the hold began.
                        mThumbOffset = (int) (mSeekLength * mSeekRate);
                    }

                    // At the midpoint, the default drawable and white lines are used; elsewhere,
                    // the mid drawable and the progress/background colors.
                    if (isMidSeek(0.005f)) {
                        defaultStyle();
                    } else {
                        changeStyle();
                    }

                    AppLog.log(" onTouchEvent move, " + mPauseDraw + "," + mSeekRate);
                }

                invalidate();
                break;
        }

        // Checked after the switch, so events are also withheld from the detector on the move that
        // starts a hold.
        if (!mPauseDraw) {
            mGestureDetector.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Called on both UP and CANCEL so the next gesture starts with no hold, and the style matches
     * where the thumb ended.
     */
    private void resetPauseState() {
        mPauseTime = 0;
        mPauseDraw = false;

        if (mIsMidPause && isMidSeek(0.005f)) {
            defaultStyle();
        } else {
            changeStyle();
        }
    }

    protected boolean isUserInteration() {
        return mUserInteration;
    }

    /**
     * True when the rate lies within float_value of 0.5, bounds exclusive. With 0.005, a rate of
     * 0.503 gives 0.003 and counts as mid, while 0.506 does not.
     */
    protected boolean isMidSeek(final float float_value) {
        float value = Math.abs(mSeekRate - 0.5f);
        return value >= 0 && value < float_value;
    }

    protected void changeStyle() {
        mThumbDrawable = mMidThumbDrawable;
        mLinePaint1.setColor(mProgressColor);
        mLinePaint2.setColor(mBackgroundColor);
    }

    protected void defaultStyle() {
        mThumbDrawable = mDefaultThumbDrawable;
        mLinePaint1.setColor(DEFAULT_COLOR);
        mLinePaint2.setColor(DEFAULT_COLOR);
    }

    public void setRedThumbDrawable() {
        mThumbDrawable = mMidThumbDrawable;
    }

    public void actionUp() {

    }

    /**
     * The measure specs are ignored. Width is the thumb diameter plus padding, and height is ten
     * times the focus icon height; the two are swapped in horizontal orientation.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumbdiameter = mThumbRadius * 2;
        if (mIsVertical) {
            setMeasuredDimension(thumbdiameter + getPaddingLeft() + getPaddingRight(), getSelfHeight());
        } else {
            setMeasuredDimension(getSelfHeight(), thumbdiameter + getPaddingTop() + getPaddingBottom());
        }
    }

    private int getSelfHeight() {
        return thumbHeight * 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed only when mSeekLength is 0, that is before the first draw or after
        // setOrientation. The offset is then rebuilt from the rate, so a value set before layout
        // still lands correctly.
        if (mSeekLength == 0) {
            if (mIsVertical) {
                // The vertical track uses getSelfHeight instead of getHeight. Example: with height
                // 600, no padding, radius 18 and stroke 4, the length is 556, the start is 22 and
                // the end is 578.
                mSeekLength = getSelfHeight() - getPaddingTop() - getPaddingBottom() - 2 * mThumbRadius - 2
                        * mThumbStrokeWidth;
                mSeekLineStart = getPaddingTop() + mThumbRadius + mThumbStrokeWidth;
                mSeekLineEnd = getSelfHeight() - getPaddingBottom() - mThumbRadius - mThumbStrokeWidth;
            } else {
                mSeekLength = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius - 2
                        * mThumbStrokeWidth;
                mSeekLineStart = getPaddingLeft() + mThumbRadius + mThumbStrokeWidth;
                mSeekLineEnd = getWidth() - getPaddingRight() - mThumbRadius - mThumbStrokeWidth;
            }
            mThumbOffset = (int) (mSeekLength * mSeekRate);
        }

        if (mIsVertical) {
            // left and right give a line mLineWidth wide, centred on the thumb's x coordinate.
            int left = getPaddingLeft() + mThumbRadius + mThumbStrokeWidth / 2 - mLineWidth / 2;
            int right = getPaddingLeft() + mLineWidth + mThumbRadius + mThumbStrokeWidth / 2
                    - mLineWidth / 2;
            // top and bottom bracket a gap of one thumb diameter around the thumb centre. The part
            // above uses mLinePaint2 and the part below uses mLinePaint1, so vertical progress
            // fills from the bottom.
            int top = mSeekLineEnd - mThumbOffset + mThumbStrokeWidth / 2 - mThumbRadius;
            if (top > mSeekLineStart) {
                // draw upper line
                canvas.drawRect(left, mSeekLineStart, right, top, mLinePaint2);
            }
            int bottom = mThumbRadius * 2 + top;
            if (mSeekLineEnd > bottom) {
                canvas.drawRect(left, bottom, right, mSeekLineEnd, mLinePaint1);
            }
        } else {
            int top = getPaddingTop() + mThumbRadius + mThumbStrokeWidth / 2
                    - mLineWidth / 2;
            int bottom = getPaddingTop() + mLineWidth + mThumbRadius + mThumbStrokeWidth / 2
                    - mLineWidth / 2;
            // Horizontal progress fills from the left: the segment before the gap uses mLinePaint1
            // and the one after uses mLinePaint2.
            int left = mSeekLineStart + mThumbOffset + mThumbStrokeWidth / 2 - mThumbRadius;

            if (left > mSeekLineStart) {
                // draw left line
                canvas.drawRect(mSeekLineStart, top, left, bottom, mLinePaint1);
            }
            int right = left + mThumbRadius * 2;
            if (mSeekLineEnd > right) {
                //draw right line
                canvas.drawRect(right, top, mSeekLineEnd, bottom, mLinePaint2);
            }

            // The listener receives, in order, the track start, the gap's left edge, the gap's
            // right edge and the track end, for horizontal drawing only.
            if (mOnDrawListener != null) {
                mOnDrawListener.onHorizontalDrawLineFinish(canvas, mSeekLineStart, left, right, mSeekLineEnd);
            }
        }

        int x, y;
        if (mIsVertical) {
            // Example: with the end at 578 and an offset of 139 (rate 0.25 of 556), the thumb
            // centre is drawn at y = 439.
            y = mSeekLineEnd - mThumbOffset;
            x = getPaddingLeft() + mThumbRadius + mThumbStrokeWidth / 2;
        } else {
            x = mSeekLineStart + mThumbOffset;
            y = getPaddingTop() + mThumbRadius + mThumbStrokeWidth / 2;
        }

        // draw thumb circle
        canvas.drawCircle(x, y, mThumbRadius, mThumbPaint);

        // draw thumb drawable centered on the circle
        if (mThumbDrawable != null) {
            int w = mThumbDrawable.getIntrinsicWidth();
            int h = mThumbDrawable.getIntrinsicHeight();
            mThumbDrawable.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            mThumbDrawable.draw(canvas);
        }

        // Runs after drawing, so each frame shows the previous step. While the tap animation is
        // running, the Scroller's y value is reused as the offset and each frame requests the
        // next.
        if (mScroller.computeScrollOffset()) {
            mThumbOffset = mScroller.getCurrY();
            invalidate();
        }

        super.onDraw(canvas);
    }

    /**
     * Truncates toward zero and clamps to [0, mSeekLength]. With a length of 556, a raw value of
     * 600 gives 556 and -10 gives 0.
     */
    private int getThumbOffset(float rawThumbOffset) {
        int thumbOffset = (int) rawThumbOffset;
        if (rawThumbOffset < 0) {
            thumbOffset = 0;
        } else if (rawThumbOffset > mSeekLength) {
            thumbOffset = mSeekLength;
        }
        return thumbOffset;
    }

    public void setOnSeekChangedListener(OnSeekChangedListener listener) {
        mListener = listener;
    }

    public void setmOnDrawListener(OnDrawListener listener) {
        mOnDrawListener = listener;
    }

    public float getCurrentSeekValue() {
        return mSeekRate;
    }

    /**
     * Clamps to [0, 1]. Before the first draw, mSeekLength is 0, so the offset is 0 until onDraw
     * recomputes it from the stored rate.
     */
    public void setCurrentSeekValue(float value) {
        if (value > 1.0f) {
            value = 1.0f;
        } else if (value < 0.0f) {
            value = 0.0f;
        }
        mSeekRate = value;
        mThumbOffset = (int) (mSeekLength * mSeekRate);
        invalidate();
    }

    /**
     * Maps the rate to 0..100 with rounding, so 0.256 returns 26. setProgress(150) is clamped to a
     * rate of 1.
     */
    public int getProgress() {
        return Math.round(mSeekRate * 100);
    }

    public void setProgress(int progress) {
        setCurrentSeekValue(progress / 100f);
    }

    /**
     * requestLayout is needed because onMeasure swaps width and height; zeroing mSeekLength makes
     * the next draw rebuild the track along the new axis.
     */
    public void setOrientation(boolean isVertical) {
        mIsVertical = isVertical;
        mSeekLength = 0;
        requestLayout();
    }

    public void setIsMidPause(boolean isMidPause) {
        mIsMidPause = isMidPause;
    }

    public Paint getLinePaint1() {
        return mLinePaint1;
    }

    static class SeekBarGestureListener extends GestureDetector.SimpleOnGestureListener {
        final PGSeekBar seekBar;

        SeekBarGestureListener(PGSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (seekBar.mIsVertical) {
                float y = e2.getY();
                // Position comes from e2's absolute coordinate, not from the distance deltas. The
                // rate is only updated when the length is known.
                seekBar.mThumbOffset = seekBar.getThumbOffset(seekBar.mSeekLineEnd - y);
            } else {
                float x = e2.getX();
                seekBar.mThumbOffset = seekBar.getThumbOffset(x - seekBar.mSeekLineStart);
            }
            if (seekBar.mSeekLength != 0) {
                seekBar.mSeekRate = seekBar.mThumbOffset / (float) seekBar.mSeekLength;
                if (seekBar.mListener != null) {
                    seekBar.mListener.onSeekValueChanged(seekBar.mSeekRate);
                }
            }

            seekBar.invalidate();

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A vertical tap jumps straight to the new offset. A horizontal tap animates over 400
            // ms, but it reports the target rate at once. Example: with the start at 22 and a tap
            // at x=300, the target is 278, and 278/556 gives a rate of 0.5.
            int thumbOffsetTo = 0;
            if (seekBar.mIsVertical) {
                float y = e.getY();
                seekBar.mThumbOffset = seekBar.getThumbOffset(seekBar.mSeekLineEnd - y);
                if (seekBar.mSeekLength != 0) {
                    seekBar.mSeekRate = seekBar.mThumbOffset / (float) seekBar.mSeekLength;
                    if (seekBar.mListener != null) {
                        seekBar.mListener.onSeekValueChanged(seekBar.mSeekRate);
                    }
                }
            } else {
                float x = e.getX();
                thumbOffsetTo = seekBar.getThumbOffset(x - seekBar.mSeekLineStart);
                // startScroll runs from the current offset by the difference to the target, and
                // onDraw reads the Scroller's y back as the offset.
                seekBar.mScroller.startScroll(0, seekBar.mThumbOffset, 0,
                        thumbOffsetTo - seekBar.mThumbOffset, 400);
                if (seekBar.mSeekLength != 0) {
                    seekBar.mSeekRate = thumbOffsetTo / (float) seekBar.mSeekLength;
                    if (seekBar.mListener != null) {
                        seekBar.mListener.onSeekValueChanged(seekBar.mSeekRate);
                    }
                }
            }

            seekBar.invalidate();

            return true;
        }
    }

    /**
     * Receives the split points of the horizontal line after the line segments are drawn, before
     * the thumb is drawn.
     */
    public interface OnDrawListener {
        public void onHorizontalDrawLineFinish(Canvas canvas, int lineflag1, int lineflag2, int lineflag3, int lineflag4);

        public void onDrawState(boolean isMove);
    }

    /**
     * onActionDown fires on each press. onActionUp fires on release only when a listener is set.
     * onSeekValueChanged receives the 0..1 rate from scroll and tap gestures.
     */
    public interface OnSeekChangedListener {
        public void onActionDown();

        public void onActionUp();

        public void onSeekValueChanged(float seekValue);
    }
}
