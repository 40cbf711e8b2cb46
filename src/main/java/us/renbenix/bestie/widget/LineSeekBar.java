/*
 * Draws a horizontal seek bar and turns touches into progress changes. The filled length, the
 * thumb position and the bubble text all follow an integer progress in [mMin, mMax]. Presses held
 * longer than the tap timeout are tracked as drags by onTouchEvent through preformChangeMove and
 * preformChangeUp. Quicker taps reach onSingleTapUp through the GestureDetector, which starts a
 * Scroller that onDraw steps frame by frame. The bubble above the thumb is sized by
 * mThumbBubbleMatrix: ZoomRunnable grows it to the show scale during a press and shrinks it to the
 * near-zero hide scale afterwards, and every touch-driven change reaches the listeners through
 * preformChange.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import us.renbenix.bestie.utils.Util;
import us.renbenix.common.log.AppLog;

public class LineSeekBar extends View implements GestureDetector.OnGestureListener{

    /**
     * Boundary between a tap and a drag: a press whose move or up comes later than this after the
     * down is handled as a drag by preformChangeMove and preformChangeUp, a shorter one as a tap
     * by onSingleTapUp.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * The hidden bubble is scaled to this tiny value rather than 0 because the scale only changes
     * by multiplying with postScale and ZoomRunnable divides by the current scale; a zero scale
     * could never grow back and would divide by zero.
     */
    public static final float THUMB_BUBBLE_HIDE_SIZE = 0.001f;
    public static final float THUMB_BUBBLE_SHOW_SIZE = 1f;
    /**
     * Default duration in milliseconds of the tap animation, replaced by the clickScrollTime
     * attribute when present.
     */
    public static final int SCROLLER_TIME = 1500;

    private int mMax = 100;
    private int mMin = 0;
    private int mProgress = 0;
    private int mProgressHeight = Util.dpToPixel(4f);
    private Drawable mProgressDrawable;
    private Drawable mProgressBgDrawable;
    private Drawable mThumbDrawable;
    private Drawable mThumbBubbleDrawable;
    private int mThumbBubbleTextSize = 10;
    private int mThumbBubbleTextColor = Color.WHITE;
    /**
     * Scale the bubble zooms to when shown; onMeasure lowers it when the view is too short for a
     * full-size bubble.
     */
    private float mThumbBubbleShowSize = THUMB_BUBBLE_SHOW_SIZE;
    private float mThumbBubbleHideSize = THUMB_BUBBLE_HIDE_SIZE;
    private CharSequence mThumbBubbleText = "";
    private Paint mThumbBubblePaint;
    private int mTextPaddingTop = 0;
    private boolean mIsScaleBubble = true;
    /**
     * True from a quick tap until the Scroller finishes; while set, onDraw advances the progress
     * animation on each frame.
     */
    private boolean mIsSingleTap;
    private int mScrollerTime = SCROLLER_TIME;


    /**
     * Holds the bubble's current scale, pivoted at its bottom center; it starts at the hide scale
     * and is only changed by multiplying deltas onto it.
     */
    private Matrix mThumbBubbleMatrix;
    /**
     * Animates progress after a tap, with its x coordinate used as the progress value rather than
     * as a pixel offset.
     */
    private Scroller mProgressScroller;
    /**
     * The zoom started last, kept so that starting a new zoom can stop the old one from posting
     * itself again.
     */
    private ZoomRunnable mZoomRunnable;
    private OnSeekChangeListener mOnSeekChangeListener;
    private OnTediousChangeListener mOnTediousChangeListener;
    private GestureDetector mGestureDetector;

    public LineSeekBar(Context context) {
        this(context, null);
    }

    public LineSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs, defStyle);
        mProgressScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Only attributes actually present in the XML or style are visited, so each field keeps its
     * initializer default when its attribute is missing; the bubble drawable's intrinsic size is
     * read at the end, so thumbBubbleDrawable has to be set.
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineSeekBar, defStyle, 0);
        final int size = typedArray.getIndexCount();
        for (int index = 0; index < size; index++) {
            final int attr = typedArray.getIndex(index);
            if (attr == R.styleable.LineSeekBar_min) {
                mMin = typedArray.getInteger(attr, mMin);
            } else if (attr == R.styleable.LineSeekBar_max) {
                mMax = typedArray.getInteger(attr, mMax);
            } else if (attr == R.styleable.LineSeekBar_progress) {
                mProgress = typedArray.getInteger(attr, mProgress);
            } else if (attr == R.styleable.LineSeekBar_progressHeight) {
                mProgressHeight = typedArray.getDimensionPixelSize(attr, mProgressHeight);
            } else if (attr == R.styleable.LineSeekBar_progressDrawable) {
                mProgressDrawable = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.LineSeekBar_progressBgDrawable) {
                mProgressBgDrawable = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.LineSeekBar_thumbDrawable) {
                mThumbDrawable = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.LineSeekBar_thumbBubbleDrawable) {
                mThumbBubbleDrawable = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.LineSeekBar_thumbBubbleText) {
                mThumbBubbleText = typedArray.getText(attr);
            } else if (attr == R.styleable.LineSeekBar_thumbBubbleTextColor) {
                mThumbBubbleTextColor = typedArray.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.LineSeekBar_thumbBubbleTextSize) {
                mThumbBubbleTextSize = typedArray.getDimensionPixelSize(attr, mThumbBubbleTextSize);
            } else if (attr == R.styleable.LineSeekBar_textPaddingTop) {
                mTextPaddingTop = typedArray.getDimensionPixelSize(attr, mTextPaddingTop);
            } else if (attr == R.styleable.LineSeekBar_isScaleBubble) {
                mIsScaleBubble = typedArray.getBoolean(attr, mIsScaleBubble);
            } else if (attr == R.styleable.LineSeekBar_clickScrollTime) {
                mScrollerTime = typedArray.getInteger(attr, mScrollerTime);
            }
        }
        typedArray.recycle();
        // The paint is built after the loop so it picks up the text color and size read from the
        // attributes.
        mThumbBubblePaint = new Paint();
        mThumbBubblePaint.setColor(mThumbBubbleTextColor);
        mThumbBubblePaint.setTextSize(mThumbBubbleTextSize);
        mThumbBubblePaint.setAntiAlias(true);
        // Starts hidden, with the pivot at the bubble's bottom center so the bubble grows upward
        // out of the thumb.
        mThumbBubbleMatrix = new Matrix();
        mThumbBubbleMatrix.setScale(mThumbBubbleHideSize, mThumbBubbleHideSize, mThumbBubbleDrawable.getIntrinsicWidth() / 2, mThumbBubbleDrawable.getIntrinsicHeight());
    }

    /**
     * Shrinks the show scale when the space above the line is shorter than the bubble.
     * thumbDrawableTop ends up as half the content height minus half the bubble height. For
     * example, a measured height of 100 with no padding and a bubble 80 high gives 50 - 40 = 10,
     * so the show scale becomes 10 / 80 = 0.125; at or above the bubble height the show scale is
     * left as it is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mIsScaleBubble) {
            int bubbleDrawableHeight = mThumbBubbleDrawable.getIntrinsicHeight();
            int thumbDrawableTop = ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2) + getPaddingTop();
            thumbDrawableTop -= getPaddingTop();
            thumbDrawableTop -= bubbleDrawableHeight / 2;
            if (thumbDrawableTop < bubbleDrawableHeight) {
                mThumbBubbleShowSize = (float) thumbDrawableTop / bubbleDrawableHeight;
            }
        }
    }

    /**
     * Draws, in order, the track background, the filled part, the thumb and the scaled bubble with
     * its text, each placed from the left padding and the vertical center of the content area, so
     * later pieces cover earlier ones; nothing is drawn while the bubble text is null.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mThumbBubbleText != null) {
            int lineStartX = getPaddingLeft();
            int lineY = ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2) + getPaddingTop();

            // 画进度条背景
            mProgressBgDrawable.setBounds(0, 0, getProgressLength(), mProgressHeight);
            canvas.save();
            canvas.translate(lineStartX, lineY - mProgressHeight / 2);
            mProgressBgDrawable.draw(canvas);
            canvas.restore();

            // 画当前进度
            int progress = ((int) (getProgressLength() * ((float) (mProgress - mMin) / getProgressSize())));
            mProgressDrawable.setBounds(0, 0, progress, mProgressHeight);
            canvas.save();
            canvas.translate(lineStartX, lineY - mProgressHeight / 2);
            mProgressDrawable.draw(canvas);
            canvas.restore();

            // 画拖动球
            if (mIsSingleTap) {
                if (mProgressScroller.computeScrollOffset()) {
                    setProgress(mProgressScroller.getCurrX());
                    invalidate();
                } else {
                    mIsSingleTap = false;
                    if (mZoomRunnable != null) {
                        mZoomRunnable.cancel();
                    }
                    mZoomRunnable = new ZoomRunnable(this, getThumbBubbleScale(), mThumbBubbleHideSize, mThumbBubbleDrawable.getIntrinsicWidth() / 2, mThumbBubbleDrawable.getIntrinsicHeight());
                    post(mZoomRunnable);
                }
            }

            // The thumb is centered horizontally on the end of the fill and vertically on the
            // line.
            int thumbStartX = progress;
            int thumbDrawableWidth = mThumbDrawable.getIntrinsicWidth();
            int thumbDrawableHeight = mThumbDrawable.getIntrinsicHeight();
            mThumbDrawable.setBounds(0, 0, thumbDrawableWidth, thumbDrawableHeight);
            canvas.save();
            canvas.translate(lineStartX + thumbStartX - thumbDrawableWidth / 2, lineY - thumbDrawableHeight / 2);
            mThumbDrawable.draw(canvas);
            canvas.restore();

            // 画气泡内text
            int bubbleDrawableWidth = mThumbBubbleDrawable.getIntrinsicWidth();
            int bubbleDrawableHeight = mThumbBubbleDrawable.getIntrinsicHeight();

            Rect textRect = new Rect();
            mThumbBubblePaint.getTextBounds(mThumbBubbleText.toString(), 0, mThumbBubbleText.length(), textRect);
            mThumbBubbleDrawable.setBounds(0, 0, bubbleDrawableWidth, bubbleDrawableHeight);
            canvas.save();
            // The bubble's bottom edge sits on the top of the thumb, centered over it; the matrix
            // is applied after this translation, so it scales around the bubble's own bottom
            // center, and the text drawn afterwards scales along with it.
            canvas.translate(lineStartX + thumbStartX - bubbleDrawableWidth / 2, lineY - thumbDrawableHeight / 2 - bubbleDrawableHeight);
            canvas.concat(mThumbBubbleMatrix);
            mThumbBubbleDrawable.draw(canvas);
            // Text is centered horizontally in the bubble by its measured bounds, with
            // mTextPaddingTop as the baseline y inside the bubble.
            canvas.drawText(mThumbBubbleText.toString(), (bubbleDrawableWidth - textRect.width()) / 2, mTextPaddingTop, mThumbBubblePaint);
            canvas.restore();
        }
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        // Values outside [mMin, mMax] are logged and ignored, leaving all state unchanged;
        // postInvalidate lets this run from any thread, and the bubble text becomes the decimal
        // value, e.g. 42 shows "42".
        if (progress >= mMin && progress <= mMax) {
            mProgress = progress;
            mThumbBubbleText = mProgress + "";
            postInvalidate();
        } else {
            AppLog.e("progress is illegal");
        }
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    public int getMin() {
        return mMin;
    }

    /**
     * 获取进度长度
     */
    public int getProgressSize() {
        // Width of the value range; for the default 0..100 this is 100.
        return mMax - mMin;
    }

    /**
     * Returning true here makes the detector claim the down event, so onTouchEvent returns true
     * and this view keeps receiving the rest of the gesture, which onSingleTapUp depends on.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps held past the tap timeout are already finished by preformChangeUp.
        if (e.getEventTime() - e.getDownTime() > TAP_TIMEOUT) {
            return true;
        }
        mIsSingleTap = true;
        // x is clamped to [0, track length], truncated to int, then mapped with integer division.
        // Example: left padding 0, track 300, range 0..100, x 150 gives 150 * 100 / 300 + 0 = 50. A
        // zero track length throws ArithmeticException.
        int progress = (int) Math.max(0, Math.min(getProgressLength(), e.getX() - getPaddingLeft())) * getProgressSize() / getProgressLength() + mMin;
        // Listeners get the tap's target value at once, marked as finished, before the animation
        // has moved mProgress there.
        preformChange(true, progress, mIsSingleTap);
        mProgressScroller.abortAnimation();
        // Animates from the current progress to the target over mScrollerTime ms; onDraw reads the
        // Scroller back after the invalidate below.
        mProgressScroller.startScroll(mProgress, 0, progress - mProgress, 0, mScrollerTime);
        invalidate();

        if (mZoomRunnable != null) {
            mZoomRunnable.cancel();
        }
        // Grows the bubble from whatever its scale is now to the show scale; it shrinks again when
        // onDraw sees the Scroller finish.
        mZoomRunnable = new ZoomRunnable(this, getThumbBubbleScale(), mThumbBubbleShowSize, mThumbBubbleDrawable.getIntrinsicWidth() / 2, mThumbBubbleDrawable.getIntrinsicHeight());
        post(mZoomRunnable);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Drag moves and releases are handled here before the events go to the GestureDetector, whose
     * onScroll and onFling return false; the detector's result is returned so the down is claimed
     * through onDown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            preformChangeMove(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            preformChangeUp(event);
        }
        return mGestureDetector.onTouchEvent(event);
    }
    public void setTextPaddingTop(int textPaddingTop) {
        mTextPaddingTop = textPaddingTop;
    }

    /**
     * postScale multiplies onto the current matrix, so scaleRate is a ratio to the present scale,
     * not an absolute scale.
     */
    public void onThumbBubbleScale(float scaleRate, float focalX, float focalY) {
        mThumbBubbleMatrix.postScale(scaleRate, scaleRate, focalX, focalY);
        invalidate();
    }

    /**
     * Reads the horizontal scale as the length of the matrix's first column, sqrt(MSCALE_X² +
     * MSKEW_Y²); with only scaling applied this equals MSCALE_X, e.g. 0.001 right after initAttr.
     */
    public float getThumbBubbleScale() {
        return (float) Math.sqrt((float) Math.pow(getValue(mThumbBubbleMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getValue(mThumbBubbleMatrix, Matrix.MSKEW_Y), 2));
    }

    private float getValue(Matrix matrix, int whichValue) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[whichValue];
    }



    /**
     * During a drag, progress follows the finger's x through the same clamp-and-map as a tap and
     * is reported as a move, not a tap. The zoom starts only while the bubble is still hidden,
     * i.e. its scale is within mThumbBubbleHideSize of the hide scale (0.001 passes, 0.5 does
     * not), so later move events don't restart it.
     */
    private void preformChangeMove(MotionEvent event) {
        if (event.getEventTime() - event.getDownTime() > TAP_TIMEOUT) {
            int progress = (int) Math.max(0, Math.min(getProgressLength(), event.getX() - getPaddingLeft())) * getProgressSize() / getProgressLength() + mMin;
            setProgress(progress);
            preformChange(false, false);
            if (Math.abs(getThumbBubbleScale() - mThumbBubbleHideSize) < mThumbBubbleHideSize) {
                if (mZoomRunnable != null) {
                    mZoomRunnable.cancel();
                }
                mZoomRunnable = new ZoomRunnable(this, getThumbBubbleScale(), mThumbBubbleShowSize, mThumbBubbleDrawable.getIntrinsicWidth() / 2, mThumbBubbleDrawable.getIntrinsicHeight());
                post(mZoomRunnable);
            }
        }
    }
    /**
     * Ends a drag: sets the final progress from the release x, reports it as finished and zooms
     * the bubble back to the hide scale.
     */
    private void preformChangeUp(MotionEvent event) {
        if (event.getEventTime() - event.getDownTime() > TAP_TIMEOUT) {
            int progress = (int) Math.max(0, Math.min(getProgressLength(), event.getX() - getPaddingLeft())) * getProgressSize() / getProgressLength() + mMin;
            setProgress(progress);
            preformChange(true, false);

            if (mZoomRunnable != null) {
                mZoomRunnable.cancel();
            }
            mZoomRunnable = new ZoomRunnable(this, getThumbBubbleScale(), mThumbBubbleHideSize, mThumbBubbleDrawable.getIntrinsicWidth() / 2, mThumbBubbleDrawable.getIntrinsicHeight());
            post(mZoomRunnable);
        }
    }

    /**
     * preform on seekBar changed
     */
    private void preformChange(boolean isFinish, boolean isSingleTap) {
        preformChange(isFinish, getProgress(), isSingleTap);
    }
    /**
     * OnSeekChangeListener receives every report; OnTediousChangeListener gets it as onChangeUp
     * when isFinish is true and as onChangeMove otherwise, and either listener may be null.
     */
    private void preformChange(boolean isFinish, int progress, boolean isSingleTap) {
        if (mOnSeekChangeListener != null) {
            mOnSeekChangeListener.onSeekChanged(progress, isSingleTap);
        }
        if (mOnTediousChangeListener != null) {
            if (isFinish) {
                mOnTediousChangeListener.onChangeUp(progress);
            } else {
                mOnTediousChangeListener.onChangeMove(progress);
            }
        }
    }

    /**
     * 获取进度长度
     */
    private int getProgressLength() {
        // Track length in pixels, the measured width minus horizontal padding; it is 0 before the
        // first measure.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        mOnSeekChangeListener = onSeekChangeListener;
    }

    public void setOnTediousChangeListener(OnTediousChangeListener onTediousChangeListener) {
        mOnTediousChangeListener = onTediousChangeListener;
    }

    /**
     * Called on each drag move, at drag release and once per tap with the tap's target value;
     * isSingleTap tells a tap apart from a drag.
     */
    public interface OnSeekChangeListener {

        void onSeekChanged(int progress, boolean isSingleTap);
    }

    /**
     * Splits the same reports by phase: onChangeMove during a drag, onChangeUp at drag release and
     * on a tap.
     */
    public interface OnTediousChangeListener {

        void onChangeMove(int progress);

        void onChangeUp(int progress);
    }

    /**
     * Animates the bubble from one absolute scale to another over 400 ms with an
     * accelerate-decelerate curve, one step per animation frame, around a fixed focal point.
     */
    public static class ZoomRunnable implements Runnable {
        final LineSeekBar seekBar;

        private final Interpolator sInterpolator;
        private final int ZOOM_DURATION;
        private final float mFocalX;
        private final float mFocalY;
        private final long mStartTime;
        private final float mZoomStart;
        private final float mZoomEnd;
        private boolean mIsCancel;

        /**
         * The start time is taken here, so timing runs from construction, not from the first run.
         */
        public ZoomRunnable(LineSeekBar seekBar, float startZoomScale, float endZoomScale, float focalX, float focalY) {
            this.seekBar = seekBar;
            sInterpolator = new AccelerateDecelerateInterpolator();
            ZOOM_DURATION = 400;
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = startZoomScale;
            mZoomEnd = endZoomScale;
        }

        @Override
        public void run() {
            float t = interpolate();
            // Each frame computes the absolute target scale and applies it as a ratio to the
            // present scale, so earlier steps don't add up. E.g. start 0.001, end 1 and t 0.5 give
            // 0.5005; with a current scale of 0.2 the ratio is 2.5025, which brings the scale to
            // 0.5005.
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            float deltaScale = scale / seekBar.getThumbBubbleScale();
            seekBar.onThumbBubbleScale(deltaScale, mFocalX, mFocalY);

            // We haven't hit our target scale yet, so post ourselves again
            if (t < 1f && !mIsCancel) {
                Compat.postOnAnimation(seekBar, this);
            }
        }

        /**
         * Elapsed time over 400 ms, capped at 1, then eased; e.g. 200 ms gives 0.5, which the
         * accelerate-decelerate curve maps to 0.5.
         */
        private float interpolate() {
            float t = 1f * (System.currentTimeMillis() - mStartTime) / ZOOM_DURATION;
            t = Math.min(1f, t);
            t = sInterpolator.getInterpolation(t);
            return t;
        }

        /**
         * Only stops reposting; a run already queued still applies its step once.
         */
        public void cancel() {
            mIsCancel = true;
        }
    }
}
