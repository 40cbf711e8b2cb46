package us.renbenix.bestie.gallery.lib.animations;

/**
 * An int that, while enabled, moves to each new target over a short animation; otherwise it takes
 * the target at once.
 */
public class IntegerAnimation extends Animation {
    private static final int DURATION = 180;
    private boolean mEnabled;
    private int mFrom;
    private int mTarget;
    private int mCurrent;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void startAnimateTo(int target) {
        if (!mEnabled) {
            mTarget = mCurrent = target;
            return;
        }
        mFrom = mCurrent;
        mTarget = target;
        setDuration(DURATION);
        start();
    }

    @Override
    protected void onCalculate(float progress) {
        mCurrent = Math.round(mFrom + (mTarget - mFrom) * progress);
    }

    public int get() {
        return mCurrent;
    }
}
