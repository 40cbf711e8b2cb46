package us.renbenix.svideo.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import us.renbenix.svideo.callback.FrameConsumer;
import us.renbenix.svideo.callback.SurfaceCreateCallback;

/**
 * Encodes video to H.264 with MediaCodec. Frames come either as NV12 bytes through onFrame, or
 * drawn into the codec's input surface, which setSurface hands out; onFrame(null, ...) then only
 * writes what the codec has encoded. The codec starts with the first frame or surface request.
 */
public class MediaVideoEncoder extends BaseEncoder implements FrameConsumer {
    private final int width;
    private final int height;
    private final int bitRate;
    private final int frameRate;
    private final int iFrameInterval;
    private boolean started;
    private boolean surfaceInput;
    private long firstFrameUs;

    /**
     * sdkKey is the engine's key the recorder was made with; the codec takes the frames as they
     * come and doesn't use it. A surfaceCallback asks for surface input at once.
     */
    public MediaVideoEncoder(String sdkKey, int width, int height, int bitRate, int frameRate, int iFrameInterval,
                             String path, SurfaceCreateCallback surfaceCallback, CountDownLatch latch) {
        super(path, latch);
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        if (surfaceCallback != null) {
            setSurface(surfaceCallback);
        }
    }

    private void start(int colorFormat) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        configure(format);
        started = true;
    }

    /**
     * Starts the codec with an input surface and hands the surface to callback.
     */
    public synchronized void setSurface(SurfaceCreateCallback callback) {
        if (started || finished) {
            return;
        }
        try {
            start(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            surfaceInput = true;
            Surface surface = codec.createInputSurface();
            if (surface == null) {
                throw new IllegalStateException("the encoder has no input surface");
            }
            codec.start();
            callback.onSurfaceCreate(surface);
        } catch (Exception e) {
            fail(e);
        }
    }

    /**
     * Encodes one NV12 frame of width x height; ptsUs is in microseconds. A frame that finds the
     * codec busy is dropped.
     */
    @Override
    public synchronized void onFrame(byte[] nv12, long ptsUs) {
        if (finished) {
            return;
        }
        try {
            if (nv12 == null) {
                if (surfaceInput) {
                    drain(false);
                }
                return;
            }
            if (!started) {
                start(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                codec.start();
                firstFrameUs = ptsUs;
            }
            int queued = queue(nv12, 0, nv12.length, ptsUs - firstFrameUs, 0);
            if (queued >= 0 && queued < nv12.length) {
                throw new IllegalStateException("a frame of " + nv12.length + " bytes does not fit the encoder's input");
            }
            drain(false);
        } catch (Exception e) {
            fail(e);
        }
    }

    /**
     * Ends the stream, writes the rest and closes the file.
     */
    public synchronized void stop() {
        if (finished) {
            return;
        }
        try {
            if (surfaceInput) {
                codec.signalEndOfInputStream();
                drain(true);
            } else if (started) {
                queue(new byte[0], 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            }
        } catch (Exception e) {
            fail(e);
        }
        finish();
    }
}
