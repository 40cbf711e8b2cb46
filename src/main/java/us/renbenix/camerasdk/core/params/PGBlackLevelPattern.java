package us.renbenix.camerasdk.core.params;

/**
 * The black level offsets of the four colour channels of a sensor's 2x2 pattern.
 */
public final class PGBlackLevelPattern {
    private final int[] mOffsets;

    public PGBlackLevelPattern(int[] offsets) {
        mOffsets = offsets.clone();
    }
}
