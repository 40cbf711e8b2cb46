/*
 * Each check returns its argument unchanged when it is not null, so the check can wrap a value
 * inline, such as in a field assignment.
 */
package us.renbenix.camerasdk.core.util;

/**
 * Argument checks that throw at once instead of failing later.
 */
public final class PGPreconditions {
    private PGPreconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message becomes the detail message of the NullPointerException.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
