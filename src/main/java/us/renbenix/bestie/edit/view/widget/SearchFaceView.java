/*
 * Shows an image after a short delay and then slides it repeatedly over `toYDelta` pixels as a
 * scanning effect. `stopSearchAnim` lets the current pass finish. The animation is then cleared at
 * the next repeat and the listener is told. `stopSearchAnimNow` cancels a pending start and any
 * running animation straight away, and hides the view without notifying the listener.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import us.renbenix.bestie.utils.Util;
import us.renbenix.bestie.widget.ConstrainImageView;

public class SearchFaceView extends ConstrainImageView {

    public static float SEARCH_RATE = 1;
    public static long ANIM_DELAY_TIME = 300;
    /**
     * Milliseconds per pixel, fixed per instance when it is constructed. With the default
     * `SEARCH_RATE` this is 4 ms per dp. At a density where 1 dp is 3 pixels, it is 4 / 3 ≈ 1.33
     * ms per pixel.
     */
    final float mSearchRate = 4.0f / Util.dpToPixel(SEARCH_RATE);

    /**
     * Read only in `onAnimationRepeat`, so a stop request takes effect at the end of a pass.
     */
    boolean mStop;

    /** The delayed start that startSearchAnim posts, which stopSearchAnimNow takes back. */
    Runnable mStartRunnable;

    OnStopListener mOnStopListener;

    public interface OnStopListener{
        public void onStopSearch();
    }

    public SearchFaceView(Context context) {
        super(context);
    }

    /**
     * The view stays visible. The listener is called at the next repeat, not here.
     */
    public void stopSearchAnim() {
        mStop = true;
    }

    public void stopSearchAnimNow() {
        mStop = true;
        // Removes the delayed start, so a stop that comes before the delay ends keeps the
        // animation from ever starting.
        removeCallbacks(mStartRunnable);
        clearAnimation();
        setVisibility(GONE);
    }

    public void setOnStopListener(OnStopListener listener) {
        this.mOnStopListener = listener;
    }

    public void startSearchAnim(final int toYDelta) {
        mStartRunnable = new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, toYDelta);
                // `abs` lets upward (negative) deltas work as well. A 600 pixel delta at 1.33 ms
                // per pixel lasts about 800 ms.
                animation.setDuration((long) (Math.abs(toYDelta) * mSearchRate));
                // An infinite repeat ends only through `clearAnimation`. `onAnimationRepeat` fires
                // after each pass, which is where the stop flag is checked.
                animation.setRepeatCount(TranslateAnimation.INFINITE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if(mStop) {
                            clearAnimation();
                            if(mOnStopListener != null) {
                                mOnStopListener.onStopSearch();
                            }
                        }
                    }
                });
                startAnimation(animation);
            }
        };
        // Holds `mStartRunnable` so that `stopSearchAnimNow` can take this delayed start back.
        this.postDelayed(mStartRunnable, ANIM_DELAY_TIME); //延时
    }
}
