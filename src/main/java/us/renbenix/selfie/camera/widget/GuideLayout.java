/*
 * Runs a translucent gesture tutorial in three steps, vertical swipe, horizontal swipe and tap,
 * with mStatus holding the current step. showGuide picks the step and switchAnim starts its
 * looping hint; gestures from the inner FixRateGestureContainer reach the step handlers through
 * slideCallback, and a handler acts only when mStatus matches its step, then fades the layout out,
 * logs a statistics event and marks the step done in GuideConfig. The fade's end hides the view
 * and calls IGuideCallback.onEnd. Child views are looked up in onFinishInflate, which must run
 * before showGuide or any animation method.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.widget.FixRateGestureContainer;
import us.renbenix.bestie.widget.FixRateMeasureHelper;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.util.GuideConfig;

public class GuideLayout extends RelativeLayout implements View.OnClickListener {

    public final static int STATUS_UP = 0;
    public final static int STATUS_LEFT = 1;
    public final static int STATUS_ALPHA = 2;

    /**
     * switchAnim has no branch for this value, so a guide shown with it starts no animation, and
     * taps, clicks and gestures leave it unchanged.
     */
    protected static final int STATUS_SHAKE = 3;

    protected TextView mGuideText;
    private static final int ANIM_DURATION = 500;
    private static final int ANIM_DURATION_AHPHA = 1000;
    private static final int ANIM_DURATION_HAND = 250;

    private FixRateGestureContainer mSecondView;

    private ImageView mGuideImage;
    /**
     * Half the travel of the finger animations, in pixels; init replaces this default with 25 dp
     * scaled by density.
     */
    private int mOffset = 25;
    protected int mStatus = STATUS_UP;

    private ImageView mGuideAlpha;
    private ImageView mGuideAlphaHand;

    /**
     * When set, showGuide starts the horizontal step whatever type it is given.
     */
    private boolean mLowPhone = false;
    /**
     * Once set, the tap step's two alternating animations stop restarting each other; nothing in
     * this class sets it back to false.
     */
    private boolean mStopAlpha = false;
    IGuideCallback mCallback;

    private FixRateMeasureHelper mMeasureHelper;


    /**
     * onEnd is called with true when the hide fade finishes, and onGuideSingleTapUp receives the
     * tap that completes the tap step; a null callback is skipped.
     */
    public interface IGuideCallback{
        public void onEnd(boolean bIgnore);
        public void onLeftRight(boolean bLeft);
        public void onUpDown(boolean bUp );
        public void onGuideSingleTapUp(float x, float y);
    }

    /**
     * Returning false without calling super means no touch is dispatched to this layout or its
     * children, and the event is reported as unhandled to the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
    public GuideLayout(Context context) {
        super(context);
        init();
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void  init(){
        // The cast truncates, e.g. density 2.625 gives 65 px of offset.
        mOffset = (int)((UIUtils.getUtil().getDensity() * 25 ));
        mMeasureHelper = new FixRateMeasureHelper();
        mMeasureHelper.computeMeasureMode(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSecondView = (FixRateGestureContainer) findViewById(R.id.camera_guide_secondlayout);
        mGuideImage = (ImageView) findViewById(R.id.camera_guide_image);
        mGuideText = (TextView) findViewById(R.id.camera_guide_text);

        mGuideAlpha = (ImageView) findViewById(R.id.camera_guide_image_point);
        mGuideAlphaHand = (ImageView) findViewById(R.id.camera_guide_image_hand);
        // The 0.7 alpha matches the start value of hideGuide's fade, so the fade begins without a
        // jump.
        this.setAlpha(0.7f);
        this.setOnClickListener(this);

        // slideCallback is a field initialiser, so it already exists when inflation finishes.
        mSecondView.setSlideCallback(slideCallback);
    }




    /**
     * Taps go to singleTapUp, horizontal flings to flingLeftRight and vertical flings or scrolls
     * to flingUpDown; those handlers act the same for either direction. Long presses and touch-up
     * do nothing.
     */
    final FixRateGestureContainer.ISlideCallback slideCallback = new FixRateGestureContainer.ISlideCallback() {

        @Override
        public void onSingleTapUp(float x, float y) {
            GuideLayout.this.singleTapUp(x,y);

        }

        @Override
        public void onLongPressAfterUp() {
        }

        @Override
        public void onTouchUp() {
        }

        @Override
        public void onFlingUp() {
            GuideLayout.this.flingUpDown(false);
        }

        @Override
        public void onFlingRight() {
            GuideLayout.this.flingLeftRight(false);
        }

        @Override
        public void onLongPress() {
        }

        @Override
        public void onFlingLeft() {
            GuideLayout.this.flingLeftRight(true);
        }

        @Override
        public void onFlingDown() {
            GuideLayout.this.flingUpDown(true);
        }

        @Override
        public void onScrollDown() {
            GuideLayout.this.flingUpDown(false);
        }

        @Override
        public void onScrollUp() {
            GuideLayout.this.flingUpDown(true);
        }
    };

    /**
     * Completes only the tap step. The stop flag is set before the animations are cleared so that
     * the alternating end listeners find it set and start nothing more; then the layout fades out,
     * the step is recorded as done and the tap position is forwarded. A tap in any other step is
     * ignored.
     */
    final void singleTapUp(float x, float y) {
        if (mStatus == STATUS_ALPHA) {
            stopAlpha();
            clearAnim();
            this.hideGuide();
            SelfieStatis.event(getContext(), "Selfie_0_2");
            GuideConfig.setCameraTakePicDisable(getContext());
            callbackOnSingleTapUp(x,y);
        }
    }

    /**
     * Any horizontal fling completes the horizontal step; no callback is forwarded here.
     */
    public void flingLeftRight(boolean bLeft)
    {
        if (mStatus == STATUS_LEFT) {
            clearAnim();
            this.hideGuide();
            SelfieStatis.event(getContext(), "Selfie_0_1");
            GuideConfig.setCameraHorizontalDisable(getContext());
        }
    }

    /**
     * Any vertical fling or scroll completes the vertical step; callbackOnUpDown is not called
     * here.
     */
    public void flingUpDown(boolean bUp)
    {
        if (mStatus == STATUS_UP) {
            clearAnim();
            this.hideGuide();
            SelfieStatis.event(getContext(), "Selfie_0_0");
            GuideConfig.setCameraVerticalDisable(getContext());
        }
    }

    private void callbackOnLeftRight(boolean bLeft) {
        if (mCallback !=null)
            mCallback.onLeftRight(bLeft);

    }
    protected void callbackOnUpDown(boolean bUp) {
        if (mCallback !=null)
            mCallback.onUpDown(bUp);
    }
    private void callbackOnSingleTapUp(float x, float y){
        if(mCallback != null){
            mCallback.onGuideSingleTapUp(x,y);
        }
    }

    /**
     * Hides the tap-step images and moves the finger image from +mOffset to -mOffset on Y and
     * back, 500 ms each way, until cleared; with 75 px of offset it travels 150 px.
     */
    protected void startUp(){
        mGuideAlpha.setVisibility(View.GONE);
        mGuideAlphaHand.setVisibility(View.GONE);
        mGuideImage.setImageResource(R.drawable.guide_finger_updown);
        mGuideText.setText(R.string.priviewguide_up_and_down);
        Animation anim = new TranslateAnimation(0, 0, mOffset, -mOffset);
        anim.setDuration(ANIM_DURATION);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Integer.MAX_VALUE);
        mGuideImage.startAnimation(anim);
    }

    private void startLeft(){
        clearAnim();
        mGuideImage.setImageResource(R.drawable.guide_finger_leftright);
        mGuideText.setText(R.string.guide_left_and_right);
        Animation anim = new TranslateAnimation(mOffset, -mOffset, 0, 0);
        anim.setDuration(ANIM_DURATION);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Integer.MAX_VALUE);
        mGuideImage.startAnimation(anim);
    }


    /**
     * Shows the point and hand images and enters the loop at the hand animation, which then
     * alternates with startAlphaAnim.
     */
    private void startAlpha(){
        clearAnim();
        showAlphaView();
        mGuideImage.setImageResource(R.drawable.guide_normal);
        mGuideText.setText(R.string.guide_alpha);
        startHandAnim();
    }

    /**
     * One 1000 ms pulse on the guide image: it grows to 8 times its size about its own centre
     * (pivot type 1 at 0.5, 0.5) while fading from 0.6 to 0. The set plays once, and its end
     * starts the hand animation unless mStopAlpha is set.
     */
    final void startAlphaAnim(){

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f,8.0f,1.0f,8.0f,1,0.5f,1,0.5f);
        scaleAnim.setRepeatMode(Animation.RESTART);
        scaleAnim.setDuration(1000);

        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f,0.0f);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setDuration(1000);



        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnim);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLog.log(" startAlphaAnim onAnimationEnd ");
                if (!isStopAlpha())
                {
                    startHandAnim();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mGuideImage.startAnimation(animationSet);
    }

    /**
     * One 250 ms press scaling the hand image to 1.3 about its centre; its end starts the pulse
     * unless mStopAlpha is set, so the cycle is 250 ms hand, 1000 ms pulse, repeated.
     */
    final void startHandAnim()
    {
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f,1.3f,1.0f,1.3f,1,0.5f,1,0.5f);
        scaleAnim.setRepeatMode(Animation.RESTART);
        scaleAnim.setDuration(250);

        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                AppLog.log(" startHandAnim onAnimationEnd ");
                if (!isStopAlpha())
                {
                    startAlphaAnim();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mGuideAlphaHand.startAnimation(scaleAnim);
    }

    private void showAlphaView() {

        mGuideAlpha.setVisibility(View.VISIBLE);
        mGuideAlphaHand.setVisibility(View.VISIBLE);

    }

    /**
     * Only the guide and hand images are cleared; the point image keeps its animation state and
     * visibility.
     */
    protected void clearAnim() {
        mGuideImage.clearAnimation();
        mGuideAlphaHand.clearAnimation();
    }

    protected void switchAnim() {
        switch (mStatus) {
            case STATUS_UP:
                startUp();
                break;
            case STATUS_LEFT:
                startLeft();
                break;
            case STATUS_ALPHA:
                startAlpha();
                break;
        }
    }

    /**
     * The low-phone flag overrides the requested type before any animation starts.
     */
    public void showGuide(int type) {
        setVisibility(View.VISIBLE);
        mStatus = type;
        if (isLowPhone()) {
            mStatus = STATUS_LEFT;
        }
        switchAnim();
    }

    /**
     * Fades only when the view isn't already GONE; visibility changes only at the end of the 500
     * ms fade, so a second call during it starts the fade again.
     */
    public void hideGuide() {
        if (getVisibility() != View.GONE) {
            AlphaAnimation alpha = new AlphaAnimation(0.7f, 0.0f);
            alpha.setDuration(ANIM_DURATION);

            alpha.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                    if (mCallback != null)
                    {
                        mCallback.onEnd(true);
                    }
                }
            });
            this.startAnimation(alpha);
        }
    }

    /**
     * Clicks whose source is this layout itself are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v != this){
            cameraGuideClick();
        }
    }

    /**
     * A click moves the vertical or horizontal step straight to the tap step and starts its
     * animation, and ends the guide during the tap step. This path writes nothing to GuideConfig
     * and forwards no tap position; any other status returns unchanged.
     */
    private void cameraGuideClick() {
        if (mStatus == STATUS_UP) {
            mStatus = STATUS_ALPHA;
            SelfieStatis.event(getContext(), "Selfie_0_0");
        } else if (mStatus == STATUS_LEFT) {
            mStatus = STATUS_ALPHA;
            SelfieStatis.event(getContext(), "Selfie_0_1");
        } else if (mStatus == STATUS_ALPHA) {
            stopAlpha();
            clearAnim();
            this.hideGuide();
            SelfieStatis.event(getContext(), "Selfie_0_2");
            return;
        } else
        {
            return;
        }
        switchAnim();
    }

    public void setLowPhone(boolean lowPhone) {
        this.mLowPhone = lowPhone;
    }

    private boolean isLowPhone() {
        return this.mLowPhone;
    }
    private void stopAlpha()
    {
        mStopAlpha = true;
    }
    final boolean isStopAlpha()
    {
        return mStopAlpha;
    }

    /**
     * The view stays VISIBLE for the whole hide fade, so this is true until the fade ends.
     */
    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    public int getStatus() {
        return this.mStatus;
    }

    ////////////////////////////////////////////////////
    //// SCREEN saver
    ////////////////////////////////////////////////////



    private HandlerThread mScreenSaveHandlerThread;

    public void setGuideCallback(IGuideCallback cb) {
        mCallback = cb;

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
