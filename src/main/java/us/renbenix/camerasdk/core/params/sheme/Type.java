package us.renbenix.camerasdk.core.params.sheme;

/**
 * The camera setting a scheme reads.
 */
public enum Type {
    ISO,
    SHARPNESS
}
