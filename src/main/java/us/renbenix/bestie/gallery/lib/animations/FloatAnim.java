package us.renbenix.bestie.gallery.lib.animations;

/**
 * Moves a value from one float to another over the duration.
 */
public class FloatAnim extends Animation {
    private final float mFrom;
    private final float mTo;
    private float mCurrent;

    public FloatAnim(float from, float to, int duration) {
        mFrom = from;
        mTo = to;
        mCurrent = from;
        setDuration(duration);
    }

    @Override
    protected void onCalculate(float progress) {
        mCurrent = mFrom + (mTo - mFrom) * progress;
    }

    public float get() {
        return mCurrent;
    }
}
