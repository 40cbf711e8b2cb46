package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * The base of every effect: a key, the priority that orders effects when they are applied (lower
 * first), a type and the precision of the GPU commands (1 medium, 2 high). Subclasses build the
 * PGEft the engine is handed for an on-screen render and for a final make, and turn their values
 * into JSON and back.
 */
public abstract class PGAbsEffect implements Comparable<PGAbsEffect> {
    protected String mEffectKey;
    protected int mType;
    protected int mPriority;
    protected int mPrecision = 2;

    public String getEffectKey() {
        return mEffectKey;
    }

    public void setEffectKey(String effectKey) {
        mEffectKey = effectKey;
    }

    public int getType() {
        return mType;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getPrecision() {
        return mPrecision;
    }

    public void setPrecision(int precision) {
        mPrecision = precision;
    }

    /**
     * Sets the value named paramKey; effects with no named values ignore it.
     */
    public void setParamValue(String paramKey, float val) {
    }

    public abstract PGEft buildRenderEft();

    public abstract PGEft buildMakeEft();

    public abstract String buildParamJson();

    public abstract void parseParamJson(String json);

    /**
     * Lower priority first.
     */
    @Override
    public int compareTo(PGAbsEffect another) {
        return mPriority < another.mPriority ? -1 : (mPriority > another.mPriority ? 1 : 0);
    }
}
