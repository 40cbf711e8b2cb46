/*
 * Texture input that passes its texture id, size and rotation to the native handle and returns
 * whether the native call succeeded.
 */
package us.renbenix.renderer.frame.source;

import us.renbenix.androidsdk.PGNativeMethod;

public class TextureImageSource implements ImageSource {

    public int width;

    public int height;

    public int rotation;

    public int textureId;

    @Override
    public boolean uploadToNative(long nativeHandle) {
        return PGNativeMethod.setImageFromTexture(nativeHandle, textureId, width, height, rotation, false);
    }

}
