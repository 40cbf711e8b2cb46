/*
 * Target that a rendered frame is drawn to, given the native handle.
 */
package us.renbenix.renderer.frame.output;

/**
 * 
 * 
 * FrameOutput 帧的输出
 * 
 */
public interface FrameOutput {
    public boolean drawToScreen(long nativeHandle);
}
