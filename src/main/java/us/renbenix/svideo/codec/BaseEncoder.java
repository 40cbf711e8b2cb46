package us.renbenix.svideo.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import us.renbenix.svideo.recorder.BaseRecorder;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.SVideoUtil;

/**
 * A MediaCodec encoder writing its output format and encoded samples to a raw stream file
 * (SVideoUtil's layout), for SVideoUtil.muxAudioVideo to put into an MP4. A failing codec is
 * released and reported to the listener; the encoder then writes nothing more.
 */
abstract class BaseEncoder {
    private static final long TIMEOUT_US = 10000;
    final String path;
    private final CountDownLatch latch;
    private BaseRecorder listener;
    MediaCodec codec;
    private DataOutputStream out;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private boolean formatWritten;
    boolean finished;
    private int frameCount;
    private long firstPtsUs = -1;
    private long lastPtsUs;

    BaseEncoder(String path, CountDownLatch latch) {
        this.path = path;
        this.latch = latch;
    }

    public void setListener(BaseRecorder listener) {
        this.listener = listener;
    }

    /**
     * Makes and configures the codec and opens the file; the codec is started by the caller.
     */
    void configure(MediaFormat format) throws IOException {
        codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
    }

    /**
     * Queues as much of data as one input buffer takes; returns how much that was, or -1 when no
     * buffer was free.
     */
    int queue(byte[] data, int offset, int length, long ptsUs, int flags) {
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return -1;
        }
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        int size = Math.min(length, buffer.capacity());
        buffer.put(data, offset, size);
        codec.queueInputBuffer(index, 0, size, ptsUs, flags);
        return size;
    }

    /**
     * Writes the samples the codec has ready; with toEnd, waits for the end of the stream.
     */
    void drain(boolean toEnd) throws IOException {
        int waits = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, toEnd ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                writeFormat();
            } else if (index >= 0) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    writeFormat();
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    buffer.position(info.offset);
                    buffer.limit(info.offset + info.size);
                    SVideoUtil.writeSample(out, buffer, info);
                    if (firstPtsUs < 0) {
                        firstPtsUs = info.presentationTimeUs;
                    }
                    lastPtsUs = info.presentationTimeUs;
                    frameCount++;
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!toEnd || ++waits > 100) {
                return;
            }
        }
    }

    private void writeFormat() throws IOException {
        if (!formatWritten) {
            SVideoUtil.writeFormat(out, codec.getOutputFormat());
            formatWritten = true;
        }
    }

    /**
     * Reports the error, and the encoder takes no more input.
     */
    void fail(Throwable error) {
        if (listener != null) {
            listener.onError(error);
        } else {
            ErrorReporter.getInstance().report(error);
        }
        finish();
    }

    /**
     * Releases the codec, closes the file and counts down the latch, once.
     */
    void finish() {
        if (finished) {
            return;
        }
        finished = true;
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
        } catch (RuntimeException e) {
            ErrorReporter.getInstance().report(e);
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
        latch.countDown();
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * From the first sample written to the last, in ms.
     */
    public long getDuration() {
        return firstPtsUs < 0 ? 0 : (lastPtsUs - firstPtsUs) / 1000;
    }
}
