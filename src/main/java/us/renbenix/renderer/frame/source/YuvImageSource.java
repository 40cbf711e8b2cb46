/*
 * YUV byte input that hands its buffer and size to the native handle in one native call and
 * returns that call's result.
 */
package us.renbenix.renderer.frame.source;

import us.renbenix.androidsdk.PGNativeMethod;

public class YuvImageSource implements ImageSource {

    public int width;

    public int height;

    public byte[] yuvData; // YUV数据

    @Override
    public boolean uploadToNative(long nativeHandle) {
        return PGNativeMethod.setImageFromYUV(nativeHandle, 0, yuvData, width, height, 0f, 1f);
    }

}
