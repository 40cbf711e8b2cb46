package us.renbenix.camerasdk.core.params;

/**
 * A tone-mapping curve, a value type of capture requests and results. The Camera1 path reports none.
 */
public final class PGTonemapCurve {
}
