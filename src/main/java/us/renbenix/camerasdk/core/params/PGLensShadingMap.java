package us.renbenix.camerasdk.core.params;

/**
 * A lens-shading correction map, a value type of capture results. The Camera1 path reports none.
 */
public final class PGLensShadingMap {
}
