package us.renbenix.camerasdk.core.params;

/**
 * Colour-correction gains for the red, green and blue channels, a value type of capture requests and results. The Camera1 path reports none.
 */
public final class PGRggbChannelVector {
}
