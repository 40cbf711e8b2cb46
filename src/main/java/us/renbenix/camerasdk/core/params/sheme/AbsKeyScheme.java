package us.renbenix.camerasdk.core.params.sheme;

/**
 * A scheme whose current value is the camera parameter named keyName.
 */
public abstract class AbsKeyScheme<T> extends AbsScheme<T> {
    public AbsKeyScheme(String keyName, Type type) {
        super(keyName, type);
    }
}
