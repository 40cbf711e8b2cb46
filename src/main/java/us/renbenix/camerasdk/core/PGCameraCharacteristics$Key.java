package us.renbenix.camerasdk.core;

import us.renbenix.camerasdk.core.util.PGTypeReference;

/**
 * Key of a camera characteristic: its number and value type.
 */
public final class PGCameraCharacteristics$Key<T> {
    private Class<T> mType;
    private final int mSupportNumer;

    /**
     * Key does not override equals or hashCode, so two keys with the same number are still
     * different keys. Use the shared constants.
     */
    public PGCameraCharacteristics$Key(int supportNumer, Class<T> type) {
        this.mSupportNumer = supportNumer;
        this.mType = type;
    }

    public PGCameraCharacteristics$Key(int supportNumer, PGTypeReference<T> typeReference) {
        this.mSupportNumer = supportNumer;
        this.mType = (Class<T>) typeReference.getRawType();
    }

    public final int getSupportNumer() {
        return mSupportNumer;
    }

    public Class<T> getType() {
        return mType;
    }
}
