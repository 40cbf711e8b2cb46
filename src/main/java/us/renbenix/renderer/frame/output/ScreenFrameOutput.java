/*
 * Screen output that passes the native handle, texture id, image width and height, and screen
 * width and height to one native draw call, returning its result.
 */
package us.renbenix.renderer.frame.output;

import us.renbenix.androidsdk.PGNativeMethod;

public class ScreenFrameOutput implements FrameOutput {
    public int width;
    public int height;

    public int screenWidth;
    public int screenHeight;
    public int mirror;
    public int textureId;

    @Override
    public boolean drawToScreen(long nativeHandle) {
        return PGNativeMethod.getMakedImage2Screen(nativeHandle, textureId, width, height, screenWidth, screenHeight);
    }
}
