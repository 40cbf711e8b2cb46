/*
 * Mutable record for one frame handed to a Renderer: its input source or raw pixels, output
 * target, size, stride, rotation, aspect and mirror flags, effects list, adjustment, and a live
 * callback. All fields are public and unchecked.
 */
package us.renbenix.renderer.frame;

import java.util.List;

import us.renbenix.edit.sdk.core.effect.PGAdjust;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.renderer.frame.output.FrameOutput;
import us.renbenix.renderer.frame.source.ImageSource;
import us.renbenix.edit.sdk.core.live.PGLiveEffectAPIImpl;

/**
 * 
 * Renderer所使用的帧数据，保存了要渲染的帧的元素，比如输入和输出数据等,每个元素记录了每一帧的信息
 */
public class Frame {
    public byte[] pixels;
    public ImageSource source;
    public boolean textureReady;
    public FrameOutput output;
    public int width;
    public int height;
    public int stride;
    public int rotation;
    public boolean keepAspect;
    public boolean mirrored;
    public boolean isLast;
    public PGLiveEffectAPIImpl.ILiveCallback liveCallback;
    public List<PGEft> efts;
    public PGAdjust adjust;

}
