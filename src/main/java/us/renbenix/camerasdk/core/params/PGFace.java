package us.renbenix.camerasdk.core.params;

/**
 * A face the camera detected, a value type of capture results. The Camera1 path reports none.
 */
public final class PGFace {
}
