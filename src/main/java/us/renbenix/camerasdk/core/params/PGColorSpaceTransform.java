package us.renbenix.camerasdk.core.params;

import us.renbenix.camerasdk.core.util.PGRational;

/**
 * A 3x3 colour transform matrix, row by row.
 */
public final class PGColorSpaceTransform {
    private final PGRational[] mElements;

    public PGColorSpaceTransform(PGRational[] elements) {
        mElements = elements.clone();
    }
}
