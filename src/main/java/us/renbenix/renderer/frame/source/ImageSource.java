/*
 * Frame input that loads its image into the native handle and reports success.
 */
package us.renbenix.renderer.frame.source;

/**
 * 
 * ImageSource 图像的输入信息
 * 
 */
public interface ImageSource {
    public boolean uploadToNative(final long nativeHandle);
}
