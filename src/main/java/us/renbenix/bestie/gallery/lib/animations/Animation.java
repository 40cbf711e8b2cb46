package us.renbenix.bestie.gallery.lib.animations;

import android.view.animation.Interpolator;

/**
 * An animation driven by the frames that draw it: each frame calls {@link #calculate} with the
 * time, and the animation stays active until its duration has passed.
 */
public abstract class Animation {
    private static final long ANIMATION_START = -1;
    private static final long NO_ANIMATION = -2;

    private long mStartTime = NO_ANIMATION;
    private int mDuration;
    private Interpolator mInterpolator;

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /** The first frame after this call is the animation's start. */
    public void start() {
        mStartTime = ANIMATION_START;
    }

    public void forceStop() {
        mStartTime = NO_ANIMATION;
    }

    public boolean isActive() {
        return mStartTime != NO_ANIMATION;
    }

    /** Returns whether more frames are needed. */
    public boolean calculate(long currentTimeMillis) {
        if (mStartTime == NO_ANIMATION) {
            return false;
        }
        if (mStartTime == ANIMATION_START) {
            mStartTime = currentTimeMillis;
        }
        long elapse = currentTimeMillis - mStartTime;
        float x = mDuration <= 0 ? 1f : Math.min(1f, (float) elapse / mDuration);
        onCalculate(mInterpolator == null ? x : mInterpolator.getInterpolation(x));
        if (x >= 1f) {
            mStartTime = NO_ANIMATION;
        }
        return isActive();
    }

    protected abstract void onCalculate(float progress);
}
