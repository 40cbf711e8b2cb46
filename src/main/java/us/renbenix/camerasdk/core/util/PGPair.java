package us.renbenix.camerasdk.core.util;

/**
 * Two values held together, such as the near and far ends of a focus range.
 */
public final class PGPair<F, S> {
    public final F first;
    public final S second;

    public PGPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
