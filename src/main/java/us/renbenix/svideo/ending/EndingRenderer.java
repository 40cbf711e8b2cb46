/*
 * Drives a native renderer to produce the ending frame by frame. The first rendererAction call
 * configures the output size, template, ending file and optional EGL image binding, and keeps the
 * value returned by setVideoEndingFile. Each later call renders one ending frame and reads it into
 * the frame buffer given at construction. setup must run before the first rendererAction, because
 * that call reads the fields setup sets. EndingSdkTask uses getEndingHandle as the frame count and
 * getFrameBuffer to hand each frame on.
 */
package us.renbenix.svideo.ending;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.svideo.utils.Logger;

public class EndingRenderer extends PGRendererMethod {
    private int width = 0;
    private int height = 0;
    private String templatePath = null;
    private String endingPath = null;
    private boolean initialized = false;
    private int frameIndex = 0;
    /**
     * Owned by the caller and overwritten by every readFrame, so getFrameBuffer always returns the
     * same array holding only the latest frame.
     */
    private byte[] frameBuffer;
    /**
     * Passed with the size to setVideoEndingFile when the renderer is initialized; EndingSdkTask
     * supplies its caller's frame buffer here.
     */
    private byte[] background;
    private int endingHandle;
    private boolean useEglImage = false;
    public EndingRenderer(byte[] frameBuffer, boolean useEglImage) {
        this.frameBuffer = frameBuffer;
        this.useEglImage = useEglImage;
    }
    public void setup(int width, int height, String templatePath, byte[] background, String endingPath) {
        this.width = width;
        this.height = height;
        this.templatePath = templatePath;
        this.background = background;
        this.endingPath = endingPath;
    }

    @Override
    public void rendererAction() {
        // The first call only initializes and reads nothing back; every call after that renders
        // and reads exactly one frame.
        if (initialized == false) {
            setSurfaceAndOutputVideoSize(width, height, width, height);

            String[] ASSETS = {this.endingPath};
            setVideoTemplateAssets(this.templatePath, null, null, null, null, ASSETS, (float[][]) null, null);

            setVideoPlayerRotateAngle(0);
            /****************************片尾********************************/
            endingHandle = setVideoEndingFile(this.endingPath, background, width, height);
            // When enabled, binds an EGL image of the output size so readFrame can read through
            // it; readFrame passes the same flag to the native read.
            if (useEglImage) {
                int usageFlags = PGNativeMethod.UsageSoftwareRead | PGNativeMethod.UsageTexture | PGNativeMethod.UsageTarget;
                PGNativeMethod.initBindEGLImage(getRendererPointer(), width, height, usageFlags, 1);
            }
            initialized = true;
        } else {
            // Clears to transparent black before each ending frame is drawn.
            setBackground(0.0f, 0.0f, 0.0f, 0.0f);
            Logger.debug("renderEndingFrame+");
            int framePerSec = 0;
            renderEndingFrame(framePerSec);
            Logger.debug("renderEndingFrame-:" + frameIndex);
            readFrame(frameBuffer, useEglImage);
            frameIndex++;
        }
    }
    /**
     * Fills buffer with the current width by height frame; the buffer must be at least
     * width*height*3/2 bytes, the size EndingSdkTask allocates.
     */
    private void readFrame(byte[] buffer, boolean isEglImage) {
        PGNativeMethod.readEGLImage2NV12ForVideoSDK(getRendererPointer(),
                this.width, this.height, buffer, isEglImage);
    }
    public byte[] getFrameBuffer() {
        return frameBuffer;
    }
    /**
     * Stays 0 until the first rendererAction has run.
     */
    public int getEndingHandle() {
        return endingHandle;
    }
}
