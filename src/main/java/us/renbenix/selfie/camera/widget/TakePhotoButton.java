/*
 * Draws a round shutter button as two concentric circles and animates the outer ring's radius to
 * show tap, recording and finish states. Touches pass from onTouchEvent into a GestureDetector.
 * Its onDown and onSingleTapUp callbacks, along with the public *Anim methods, switch
 * StateAction.curState, and onDraw asks that state to paint. A Scroller serves only as a timed
 * source of values for mOutRadius: each animating state pulls the next value on every draw and
 * invalidates until the scroll ends. Delayed messages on mHandler chain a shrink after each
 * expansion or drive the repeating pulse while recording, and onMeasure rescales every size from a
 * design diameter.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Scroller;

import com.growingio.android.sdk.collection.GrowingIO;

import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.selfie.camera.R;

public class TakePhotoButton extends Button implements GestureDetector.OnGestureListener {

    /**
     * Message codes for mHandler: UP_SHRINK returns the ring to its rest radius once, and
     * LONG_SHRINK pulses it repeatedly while recording.
     */
    private static final int UP_SHRINK = 0;
    private static final int LONG_SHRINK = 1;
    /**
     * Base duration in ms. Expansions run for half of it (100), the return shrink for all of it,
     * and each recording pulse for twice it (400).
     */
    private static final int ANIM_TIME = 200;

    /**
     * Each state only paints one frame; the transitions between states live in StateAction.
     */
    interface IStateMachine {
        public void draw(Canvas canvas);
    }

    private StateAction mStateAction;

    int mCenterX; //中心X坐标
    int mCenterY; //中心Y坐标

    int mOutRadius; //外圆半径
    int mInnerRadius; //内圆半径

    int mMinRadius; //外圆缩小的半径
    int mMaxRadius; //外圆放大的半径
    int mInitRadius; //外圆初始半径

    int mInnerSquare; //内圆中矩形边长

    Paint mOuterPaint; //外圆画笔
    Paint mInnerPaint; //内圆画笔
    Paint mSquarePaint; //内圆矩形画笔

    /**
     * Only the Y value is animated and then read back as the outer radius; X stays 0.
     */
    Scroller mScroller;

    private GestureDetector mDetector;

    private int mInnerColor = Color.WHITE;
    private int mOutColor = 0xFFFF72CC;

    //外圆直径
    private int mDiameter = 138;
    /**
     * The design diameter is given against this width, and onMeasure scales it by the real screen
     * width divided by this value.
     */
    private int mDesignScreenWidth = 720;

    private OnSinglePressListener mOnPressListener;

    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set are visited, so any attribute left out keeps the field's
        // default.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TakePhotoButton,
                defStyleAttr, 0
        );

        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr =  array.getIndex(i);

            if (attr == R.styleable.TakePhotoButton_innerColor){
                mInnerColor = array.getColor(attr, mInnerColor);
            } else if (attr == R.styleable.TakePhotoButton_outColor){
                mOutColor = array.getColor(attr, mOutColor);
            } else if (attr == R.styleable.TakePhotoButton_design_diameter){
                mDiameter = array.getInt(attr, mDiameter);
            }

        }
        array.recycle();

        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setColor(mOutColor);

        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(mInnerColor);

        mSquarePaint = new Paint();
        mSquarePaint.setAntiAlias(true);
        mSquarePaint.setColor(mInnerColor);

        // These sizes are provisional: onMeasure overwrites both radii with screen-scaled values
        // and uses a 0.75 inner ratio.
        mOutRadius = mDiameter / 2;
        mInnerRadius = (int) (mOutRadius * 0.6F);

        // The linear interpolator makes the radius change at a constant rate through each
        // animation.
        mScroller = new Scroller(getContext(), new LinearInterpolator());

        mDetector = new GestureDetector(getContext(), this);

        mStateAction = new StateAction(this);

        setWillNotDraw(false);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // This runs before the detector sees the event because the detector's
                // onSingleTapUp, fired on this same ACTION_UP, moves the state to pressUp. A
                // release that ends a recording leaves the state at recoreFinish, so no photo is
                // taken then.
                if (mStateAction.curState == mStateAction.pressDown) {
                    if (mOnPressListener != null) {
                        GrowingIO.setPressed(this);
                        mOnPressListener.takePhoto();
                        Log.i("pmx", "onSingleTapUp takePhoto");
                    }
                }
                break;
            default:
                break;
        }

        // The detector's return value is ignored, so Button's own handling decides whether the
        // event is consumed.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void showTakePhotoButtonAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);

        // Pivots at 0.5 relative to self make the button grow from its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        animationSet.addAnimation(scaleAnimation);

        startAnimation(animationSet);
        // Visibility is set right after the animation starts, not when it ends.
        setVisibility(VISIBLE);
    }

    public void hideTakePhotoBUttomAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        animationSet.addAnimation(scaleAnimation);

        startAnimation(animationSet);
        // INVISIBLE is set as soon as the fade-out starts, not after it finishes.
        setVisibility(INVISIBLE);
    }

    public void setOnSinglepressListener(OnSinglePressListener listener) {
        mOnPressListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 根据设计稿的宽度和外圆直径，按屏幕宽度换算出外圆半径
        mOutRadius = (int) ((mDiameter * 1.0F / mDesignScreenWidth * ResUtils.getScreenWidth(getContext()))) / 2;

        // Kept as the rest radius that UP_SHRINK returns to and LONG_SHRINK compares against,
        // because mOutRadius changes during animations.
        mInitRadius = mOutRadius;

        // Continuing the example, 103 * 0.75 = 77.25, which truncates to 77.
        mInnerRadius = (int) (mOutRadius * 0.75F);

        // The minimum is the midpoint of the inner and outer radii, 90. The maximum is the outer
        // radius plus half the ring width, (309 - 77) / 2 = 116, so a press moves the ring by half
        // its width either way.
        mMinRadius = (mInnerRadius + mOutRadius) / 2;
        mMaxRadius = (mOutRadius * 3 - mInnerRadius) / 2;
        // This is the full side of the recording square, 51 in the example; LongPressedState draws
        // it with half of this as the half-side.
        mInnerSquare = mInitRadius / 2;

        // The size ignores the measure specs so that the fully expanded ring fits: 232 by 232 in
        // the example, centred at 116,116.
        setMeasuredDimension(mMaxRadius * 2, mMaxRadius * 2);

        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The state paints first, and Button's own drawing goes on top of it.
        mStateAction.curState.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the pulse loop if the view returns while still recording.
        if (mStateAction.curState == mStateAction.longPressed && !mHandler.hasMessages(LONG_SHRINK)) {
            mHandler.sendEmptyMessageDelayed(LONG_SHRINK, ANIM_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the message stops the self-reposting pulse while detached; onAttachedToWindow
        // restarts it if recording is still on.
        mHandler.removeMessages(LONG_SHRINK);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A tap while recording ends the recording. The inner circle goes from the recording white
        // back to mInnerColor, and the finish pulse starts before the listener is told.
        if (mStateAction.curState == mStateAction.longPressed) {
            mInnerPaint.setColor(mInnerColor);
            Log.i("pmx", "onDown updateRecoreFinish");
            mStateAction.updateRecoreFinish();
            if (mOnPressListener != null) {
                mOnPressListener.recordFinish();
            }
        } else {
            // Any other down, including one from recoreFinish, shrinks the ring toward mMinRadius
            // over 100 ms.
            mStateAction.updateDown();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Skipping recoreFinish stops the release of the tap that ended a recording from also
        // playing the photo pulse; that state lasts only until the next onDown. Skipping
        // longPressed leaves a recording begun mid-gesture pulsing.
        if (mStateAction.curState != mStateAction.recoreFinish && mStateAction.curState != mStateAction.longPressed) {
            mStateAction.updateUp();
        }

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
     * Called from outside to start recording. The ring then pulses until a tap or
     * longFinishUpdateAnim ends it.
     */
    public void recordUpdateAnim() {
        mStateAction.updateLong();
    }

    /**
     * Ends a recording the way a tap does, but without calling recordFinish on the listener.
     */
    public void longFinishUpdateAnim() {
        Log.i("pmx", "longFinishUpdateAnim updateRecoreFinish");
        mInnerPaint.setColor(mInnerColor);
        mStateAction.updateRecoreFinish();
    }

    /**
     * Plays the same expand-then-return pulse as a tap, without calling takePhoto.
     */
    public void takePhotoAnim() {
        mStateAction.updateUp();
    }

    /**
     * The resting picture. It never reads the scroller, so nothing animates until a transition
     * starts one.
     */
    class IDLEState implements IStateMachine {
        final TakePhotoButton outer;

        IDLEState(TakePhotoButton outer) {
            this.outer = outer;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mOutRadius, outer.mOuterPaint);
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mInnerRadius, outer.mInnerPaint);
        }
    }

    class PressDownState implements IStateMachine {
        final TakePhotoButton outer;

        PressDownState(TakePhotoButton outer) {
            this.outer = outer;
        }
        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mOutRadius, outer.mOuterPaint);
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mInnerRadius, outer.mInnerPaint);
            // Each frame advances the scroller and stores the new radius for the next frame.
            // Invalidating keeps frames coming until the scroll finishes, and the radius then
            // stays where the scroll ended.
            if (outer.mScroller.computeScrollOffset()) {
                outer.mOutRadius = outer.mScroller.getCurrY();
                outer.invalidate();
            }
        }
    }

    class PressUpState implements IStateMachine {
        final TakePhotoButton outer;

        PressUpState(TakePhotoButton outer) {
            this.outer = outer;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mOutRadius, outer.mOuterPaint);
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mInnerRadius, outer.mInnerPaint);
            // The same per-frame stepping, here following the expansion and the UP_SHRINK return.
            if (outer.mScroller.computeScrollOffset()) {
                outer.mOutRadius = outer.mScroller.getCurrY();
                outer.invalidate();
            }
        }
    }

    class LongPressedState implements IStateMachine {
        final TakePhotoButton outer;

        LongPressedState(TakePhotoButton outer) {
            this.outer = outer;
        }

        @Override
        public void draw(Canvas canvas) {
            // Half of the side, for example 51 / 2 = 25, which gives a 50-pixel square centred on
            // the button.
            int squareEdge = outer.mInnerSquare / 2;

            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mOutRadius, outer.mOuterPaint);
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mInnerRadius, outer.mInnerPaint);

            canvas.drawRect(outer.mCenterX - squareEdge, outer.mCenterY - squareEdge,
                    outer.mCenterX + squareEdge, outer.mCenterY + squareEdge,
                    outer.mSquarePaint
            );

            // The pulse restarts the scroller every 400 ms, so this state keeps redrawing for as
            // long as recording lasts.
            if (outer.mScroller.computeScrollOffset()) {
                outer.mOutRadius = outer.mScroller.getCurrY();
                outer.invalidate();
            }
        }
    }

    class RecoreFinishState implements IStateMachine {
        final TakePhotoButton outer;

        RecoreFinishState(TakePhotoButton outer) {
            this.outer = outer;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mOutRadius, outer.mOuterPaint);
            canvas.drawCircle(outer.mCenterX, outer.mCenterY, outer.mInnerRadius, outer.mInnerPaint);

            if (outer.mScroller.computeScrollOffset()) {
                outer.mOutRadius = outer.mScroller.getCurrY();
                outer.invalidate();
            }
        }
    }

    /**
     * Holds one instance of each state plus the current one. Each update method swaps curState,
     * restarts the scroller from the current radius and invalidates, so the new state's draw
     * starts stepping it.
     */
    class StateAction implements IStateMachine {

        final TakePhotoButton outer;
        IStateMachine idle;
        IStateMachine pressDown;
        IStateMachine pressUp;
        IStateMachine longPressed;
        IStateMachine recoreFinish;

        /**
         * onDraw reads this every frame, and the touch callbacks read it to choose transitions; it
         * starts at idle.
         */
        IStateMachine curState;

        public StateAction(TakePhotoButton outer) {
            this.outer = outer;
            idle = new IDLEState(outer);
            pressDown = new PressDownState(outer);
            pressUp = new PressUpState(outer);
            longPressed = new LongPressedState(outer);
            recoreFinish = new RecoreFinishState(outer);

            curState = idle;
        }

        @Override
        public void draw(Canvas canvas) {
            curState.draw(canvas);
            outer.invalidate();
        }

        public void updateDown() {
            Log.i("pmx", "updateDown");
            curState = pressDown;
            // Starting from the current radius, not the rest radius, lets a press interrupt a
            // running animation without a jump.
            int dy = outer.mMinRadius - outer.mOutRadius;
            outer.mScroller.startScroll(0, outer.mOutRadius, 0, dy, ANIM_TIME / 2);
            outer.invalidate();
        }

        public void updateUp() {
            Log.i("pmx", "updateUp");
            curState = pressUp;
            int dy = outer.mMaxRadius - outer.mOutRadius;
            outer.mScroller.startScroll(0, outer.mOutRadius, 0, dy, ANIM_TIME / 2);

            outer.invalidate();
            // Queued to fire after the 100 ms expansion, so the return shrink begins as the
            // expansion ends.
            outer.mHandler.sendEmptyMessageDelayed(UP_SHRINK, ANIM_TIME / 2);
        }

        public void updateLong() {
            Log.i("pmx", "updateLong");
            curState = longPressed;
            // White marks recording whatever the configured inner colour is; both finish paths
            // restore mInnerColor.
            outer.mInnerPaint.setColor(Color.WHITE);
            outer.invalidate();
            // The pulse starts after 200 ms. No scroll starts here, so the ring holds its current
            // radius until then.
            outer.mHandler.sendEmptyMessageDelayed(LONG_SHRINK, ANIM_TIME);
        }

        public void updateRecoreFinish() {
            Log.i("pmx", "updateRecoreFinish");
            // Removing the pending pulse keeps it from restarting the scroller over the finish
            // animation.
            outer.mHandler.removeMessages(LONG_SHRINK);
            curState = recoreFinish;

            int dy = outer.mMaxRadius - outer.mOutRadius;
            outer.mScroller.startScroll(0, outer.mOutRadius, 0, dy, ANIM_TIME / 2);
            outer.mHandler.sendEmptyMessageDelayed(UP_SHRINK, ANIM_TIME / 2);
            outer.invalidate();
        }
    }

    /**
     * takePhoto fires on the release of an ordinary tap, and recordFinish when a tap stops a
     * recording.
     */
    public interface OnSinglePressListener {
        void takePhoto();
        void recordFinish();
    }

    /**
     * Built without a looper, so it runs on the thread that creates the view, normally the UI
     * thread, which invalidate requires.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UP_SHRINK:
                    // Returns the ring from wherever it is to the rest radius over 200 ms.
                    int dy = mInitRadius - mOutRadius;
                    mScroller.startScroll(0, mOutRadius, 0, dy, ANIM_TIME);

                    invalidate();
                    break;
                case LONG_SHRINK:
                    // Alternates direction: below the rest radius the ring grows to mMaxRadius,
                    // otherwise it shrinks to mMinRadius. From a pressed 90 with a rest radius of
                    // 103 it goes to 116, and the next time from 116 back to 90.
                    dy = (mInitRadius > mOutRadius) ? (mMaxRadius - mOutRadius) : (mMinRadius - mOutRadius);
                    mScroller.startScroll(0, mOutRadius, 0, dy, ANIM_TIME * 2);

                    invalidate();
                    // Re-posts itself on the same 400 ms period as the scroll, so each swing
                    // starts as the previous one ends; only removeMessages stops it.
                    mHandler.sendEmptyMessageDelayed(LONG_SHRINK, ANIM_TIME * 2);
                    break;
                default:
                    break;
            }
        }
    };
}
