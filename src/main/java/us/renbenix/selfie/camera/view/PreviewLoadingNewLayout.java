/*
 * Runs a three-dot loading indicator in which two dots at a time trade places in a hop, looping
 * until hidden and then fading out. showLoading looks up the dots, makes the layout visible and
 * starts a chain of four frames. Each frame plays two ObjectAnimators together through
 * startSetAnimator. When a frame ends, its listener either posts the next frame 100 ms later or,
 * once hideLoading has set mHideView, clears mLooping and fades the dots before setting the layout
 * GONE. The dot fields and mBaseY are shared by every frame and are set by showLoading before the
 * first frame runs.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.AnimationAdapter;

public class PreviewLoadingNewLayout extends RelativeLayout {

    /**
     * Length of the fade-out in setGoneView, in ms; frame lengths come from AnimParams.duration
     * instead.
     */
    private static final int DURATION = 300;
    /**
     * Peak vertical offset of a dot in frames one, two and four, 25 dp converted to pixels; frame
     * three uses 35 dp instead.
     */
    private int mDistance;
    /**
     * These stay null until the first showLoading looks them up; each keeps its view while that
     * view's x changes from frame to frame.
     */
    ImageView mAnimView1;
    ImageView mAnimView2;
    ImageView mAnimView3;
    /**
     * Resting y shared by the dots, read at each loop start; every frame starts and ends each
     * moving dot at this height.
     */
    float mBaseY;
    /**
     * Set by hideLoading and cleared by showLoading; it is read only when a frame ends, so a hide
     * waits for the running frame to finish.
     */
    private boolean mHideView = false;
    /** True from the start of a loop until its fade-out begins. */
    private boolean mLooping = false;

    public PreviewLoadingNewLayout(Context context) {
        super(context);
        init();
    }

    public PreviewLoadingNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreviewLoadingNewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDistance = UIUtils.getUtil().dpToPixel(25f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Setting a listener makes the layout clickable, so taps on it are consumed here and only
        // logged.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.log(" loading view ");
            }
        });
    }

    /**
     * Starts the loop, or lets a running one go on. cancelAnim only stops view Animations such as
     * the fade-out from setGoneView, not ObjectAnimators already running in a frame.
     */
    public void showLoading() {
        // Clearing the flag first means a loop that is still running skips the fade when its
        // current frame ends.
        mHideView = false;
        // The dot fields are still null on the first call, which cancelAnim tolerates.
        cancelAnim(mAnimView1);
        cancelAnim(mAnimView2);
        cancelAnim(mAnimView3);

        setVisibility(VISIBLE);
        mAnimView1 = (ImageView) findViewById(R.id.loading_anim_1);
        mAnimView2 = (ImageView) findViewById(R.id.loading_anim_2);
        mAnimView3 = (ImageView) findViewById(R.id.loading_anim_3);

        mAnimView1.setAlpha(1f);
        mAnimView2.setAlpha(1f);
        mAnimView3.setAlpha(1f);

        // A loop that hasn't faded out yet keeps going, clear of the hide flag, so no second
        // chain moves the same dots.
        if (mLooping) {
            return;
        }
        mLooping = true;
        // Reading y 100 ms later rather than at once gives the layout that was just made visible a
        // chance to be laid out first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLog.log(" showLoading " + mAnimView1.getX() + "," + mAnimView2.getX() + "," + mAnimView3.getX());
                mBaseY = mAnimView1.getY();
                startFirstFrameAnim();
            }
        }, 100);
    }

    private void cancelAnim(View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null)
                animation.cancel();
        }
    }

    /**
     * Frame one: view 1 rises by mDistance while moving to view 2's current x, and view 2 dips
     * while moving to view 1's x, both over 300 ms. The local named dot3 holds view 2's move. If
     * no hide was requested, frame two is posted 100 ms after the set ends.
     */
    final void startFirstFrameAnim() {
        float from = mBaseY;
        float to = mBaseY - mDistance;
        AnimParams dot1 = new AnimParams(mAnimView1, mAnimView1.getX(), mAnimView2.getX(), from, to);
        from = mBaseY;
        to = from + mDistance;
        AnimParams dot3 = new AnimParams(mAnimView2, mAnimView2.getX(), mAnimView1.getX(), from, to);

        startSetAnimator(dot1, dot3, new IAnimatorFinish() {
            @Override
            public void onFinish() {
                AppLog.log(" startFirstFrameAnim finish, " +
                        mAnimView1.hashCode() + "=" + mAnimView1.getX() + "," +
                        mAnimView2.hashCode() + "=" + mAnimView2.getX() + "," +
                        mAnimView3.hashCode() + "=" + mAnimView3.getX());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSecondFrameAnim();
                    }
                }, 100);
            }
        });
    }

    /**
     * Frame two: view 1 drops by mDistance while moving to view 3's current x, and view 3 rises
     * while moving to view 1's x.
     */
    final void startSecondFrameAnim() {
        float from = mBaseY;
        float to = from + mDistance;
        AnimParams aParams = new AnimParams(mAnimView1, mAnimView1.getX(), mAnimView3.getX(), from, to);
        from = mBaseY;
        to = from - mDistance;
        AnimParams aParams2 = new AnimParams(mAnimView3, mAnimView3.getX(), mAnimView1.getX(), from, to);
        startSetAnimator(aParams, aParams2, new IAnimatorFinish() {
            @Override
            public void onFinish() {
                AppLog.log(" startSecondFrameAnim finish, " +
                        mAnimView1.hashCode() + "=" + mAnimView1.getX() + "," +
                        mAnimView2.hashCode() + "=" + mAnimView2.getX() + "," +
                        mAnimView3.hashCode() + "=" + mAnimView3.getX());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startThirdFrameAnim();
                    }
                }, 100);
            }
        });
    }

    /**
     * Frame three is a taller, slower hop of 35 dp over 500 ms. View 2 rises while moving to view
     * 1's x, and view 1 drops while moving to view 2's x.
     */
    final void startThirdFrameAnim() {
        float fromY = mBaseY;
        float toY = mBaseY + (-UIUtils.getUtil().dpToPixel(35f));
        AnimParams aParams = new AnimParams(mAnimView2, mAnimView2.getX(), mAnimView1.getX(), fromY, toY);
        aParams.duration = 500;

        fromY = mBaseY;
        toY = mBaseY + UIUtils.getUtil().dpToPixel(35f);
        AnimParams aParams2 = new AnimParams(mAnimView1, mAnimView1.getX(), mAnimView2.getX(), fromY, toY);
        aParams2.duration = 500;

        startSetAnimator(aParams, aParams2, new IAnimatorFinish() {
            @Override
            public void onFinish() {
                AppLog.log(" startSecondFrameAnim finish, " +
                        mAnimView1.hashCode() + "=" + mAnimView1.getX() + "," +
                        mAnimView2.hashCode() + "=" + mAnimView2.getX() + "," +
                        mAnimView3.hashCode() + "=" + mAnimView3.getX());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFourthFrameAnim();
                    }
                }, 100);
            }
        });
    }

    /**
     * Frame four: view 3 rises to view 2's x and view 2 drops to view 3's x, then frame one is
     * posted again. Each frame reads getX when it starts, so the four swaps bring the dots back
     * home. With views 1, 2, 3 starting at A, B, C, they are at B, A, C after frame one, then C,
     * A, B, then A, C, B, and finally A, B, C.
     */
    final void startFourthFrameAnim() {
        float from = mBaseY;
        float to = from - mDistance;
        AnimParams aParams = new AnimParams(mAnimView3, mAnimView3.getX(), mAnimView2.getX(), from, to);
        from = mBaseY;
        to = from + mDistance;
        AnimParams aParams2 = new AnimParams(mAnimView2, mAnimView2.getX(), mAnimView3.getX(), from, to);
        startSetAnimator(aParams, aParams2, new IAnimatorFinish() {
            @Override
            public void onFinish() {
                AppLog.log(" startSecondFrameAnim finish, " +
                        mAnimView1.hashCode() + "=" + mAnimView1.getX() + "," +
                        mAnimView2.hashCode() + "=" + mAnimView2.getX() + "," +
                        mAnimView3.hashCode() + "=" + mAnimView3.getX());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFirstFrameAnim();
                    }
                }, 100);
            }
        });
    }

    /**
     * Callback for startSetAnimator, run only when a frame ends with no hide requested.
     */
    public interface IAnimatorFinish {
        void onFinish();
    }

    /**
     * Plays both dots' animators as one set. Its end listener is the loop's only branch point: a
     * pending hide ends the loop and fades the dots, otherwise finish chains the next frame.
     */
    private void startSetAnimator(AnimParams params1,
                                  AnimParams params2, final IAnimatorFinish finish) {
        ObjectAnimator animator1 = getObjectAnimator(params1);
        ObjectAnimator animator2 = getObjectAnimator(params2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isHideView()) { //loading 需要消失
                    // Clearing mLooping here lets a later showLoading start a fresh chain, because
                    // the old chain ends at this point.
                    mLooping = false;
                    setGoneView();
                } else if (finish != null) { //重复动画
                    finish.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppLog.log(" onAnimationCancel " + finish);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Fades all three dots from opaque to clear over DURATION ms using one shared AlphaAnimation,
     * then hides the whole layout when the fade ends. A showLoading call during the fade cancels
     * this animation.
     */
    final void setGoneView() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setViewGone();
            }
        });
        mAnimView1.startAnimation(alphaAnimation);
        mAnimView2.startAnimation(alphaAnimation);
        mAnimView3.startAnimation(alphaAnimation);
    }

    public void setViewGone() {
        setVisibility(GONE);
    }

    /**
     * Builds one dot's hop. y follows 21 keyframes at fractions 0, 0.05 and so on up to 1, and x
     * moves from fromX to toX over params.duration.
     */
    private ObjectAnimator getObjectAnimator(AnimParams params) {
        View target = params.target;
        float fromY = params.fromY;
        float toY = params.toY;
        float fromX = params.fromX;
        float toX = params.toX;
        float percent = 0.05f;
        int count = 21;

        // y reaches toY at the midpoint and returns to fromY at the end, while x moves linearly
        Keyframe[] values = new Keyframe[count];
        float distance = toY - fromY;
        // Example with fromY 100 and toY 50: i 5 (f 0.25) gives 75, i 10 gives 50, i 15 (f 0.75)
        // gives 75 and i 20 gives 100. The i < 10 and i == 10 branches use the same formula.
        for (int i = 0; i < values.length; i++) {
            float f = percent * i;
            if (i < 10) {
                values[i] = Keyframe.ofFloat(f, fromY + distance * f * 2.0f);
            } else if (i > 10) {
                values[i] = Keyframe.ofFloat(f, fromY + (1 - f) * distance * 2.0f);
            } else {
                values[i] = Keyframe.ofFloat(f, fromY + distance * f * 2.0f);
            }
        }

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("y", values);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", fromX, toX);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, pvhY, pvhX);
        anim.setDuration(params.duration);
        return anim;
    }

    /**
     * Only requests the hide; the dots keep moving until the running frame ends, then fade. If no
     * loop is running, the flag simply waits until showLoading clears it.
     */
    public void hideLoading() {
        mHideView = true;
    }

    /**
     * Stays true through the fade-out, until setViewGone sets GONE.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    final boolean isHideView() {
        return mHideView;
    }

    /**
     * One dot's move within a frame; duration defaults to 300 ms and frame three raises it to 500.
     */
    public class AnimParams {
        public int duration = 300;
        public View target;
        public float fromX;
        public float toX;
        public float fromY;
        public float toY;

        public AnimParams(View target, float fromX, float toX, float fromY, float toY) {
            this.target = target;
            this.fromX = fromX;
            this.toX = toX;
            this.fromY = fromY;
            this.toY = toY;
        }
    }
}
