package us.renbenix.camerasdk.core.util;

/**
 * Camera1 parameters read and written as strings by name, like Camera.Parameters.get and set.
 */
public interface IPGCameraParameters {
    String get(String key);

    void set(String key, String value);
}
