package us.renbenix.svideo.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLExt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.recorder.AudioVideoRecorder;
import us.renbenix.svideo.recorder.MediaCodecRecorder;
import us.renbenix.svideo.recorder.RecordController;
import us.renbenix.svideo.recorder.RecorderOptions;
import us.renbenix.svideo.recorder.VideoRecorder;
import us.renbenix.svideo.support.SupportChecker;

/**
 * The video library's entry points and file helpers.
 *
 * A raw stream file, as the MediaCodec encoders write it: the codec's output format (mime, width,
 * height, sample rate, channel count, csd-0, csd-1; 0 or empty where absent), then each encoded
 * sample as flags, presentation time in us, size and bytes.
 */
public class SVideoUtil {

    /**
     * The recorder this device records with: the engine's writer where the model is set to it,
     * the surface recorder where the camera draws into the encoder, else MediaCodec fed with
     * frames read back as pixels.
     */
    public static VideoRecorder createRecorder(Context context, PreviewSource camera, String sdkKey) {
        if (SupportChecker.isEngineCodec()) {
            return new AudioVideoRecorder(context, sdkKey, camera);
        }
        if (getRecordParam()) {
            return new RecordController(context, sdkKey, camera);
        }
        return new MediaCodecRecorder(context, sdkKey, camera);
    }

    /**
     * Whether the camera is to draw its frames into the recorder's surface.
     */
    public static boolean getRecordParam() {
        return RecorderOptions.enabled && SupportChecker.isSupported();
    }

    /**
     * The video's length in ms, 0 when it can't be read.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    public static void deleteFiles(List<String> paths) {
        for (String path : paths) {
            new File(path).delete();
        }
    }

    /**
     * Sets the presentation time of the frame drawn next to the current EGL surface.
     */
    public static void applyFrameTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(EGL14.eglGetCurrentDisplay(), EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW), nsecs);
    }

    public static void writeFormat(DataOutputStream out, MediaFormat format) throws IOException {
        out.writeUTF(format.getString(MediaFormat.KEY_MIME));
        for (String key : new String[]{MediaFormat.KEY_WIDTH, MediaFormat.KEY_HEIGHT, MediaFormat.KEY_SAMPLE_RATE,
                MediaFormat.KEY_CHANNEL_COUNT}) {
            out.writeInt(format.containsKey(key) ? format.getInteger(key) : 0);
        }
        for (String key : new String[]{"csd-0", "csd-1"}) {
            ByteBuffer csd = format.containsKey(key) ? format.getByteBuffer(key).duplicate() : ByteBuffer.allocate(0);
            out.writeInt(csd.remaining());
            byte[] bytes = new byte[csd.remaining()];
            csd.get(bytes);
            out.write(bytes);
        }
    }

    public static void writeSample(DataOutputStream out, ByteBuffer sample, MediaCodec.BufferInfo info) throws IOException {
        out.writeInt(info.flags);
        out.writeLong(info.presentationTimeUs);
        byte[] bytes = new byte[sample.remaining()];
        sample.get(bytes);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /**
     * The format at the head of a raw stream file; null for a file the encoder wrote nothing to.
     */
    private static MediaFormat readFormat(DataInputStream in) throws IOException {
        String mime;
        try {
            mime = in.readUTF();
        } catch (EOFException e) {
            return null;
        }
        int width = in.readInt();
        int height = in.readInt();
        int sampleRate = in.readInt();
        int channels = in.readInt();
        MediaFormat format = mime.startsWith("video/") ? MediaFormat.createVideoFormat(mime, width, height)
                : MediaFormat.createAudioFormat(mime, sampleRate, channels);
        for (String key : new String[]{"csd-0", "csd-1"}) {
            byte[] csd = new byte[in.readInt()];
            in.readFully(csd);
            if (csd.length > 0) {
                format.setByteBuffer(key, ByteBuffer.wrap(csd));
            }
        }
        return format;
    }

    /**
     * Reads the next sample into info; null at the end of the file.
     */
    private static ByteBuffer readSample(DataInputStream in, MediaCodec.BufferInfo info) throws IOException {
        int flags;
        try {
            flags = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        long ptsUs = in.readLong();
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        info.set(0, bytes.length, ptsUs, flags & MediaCodec.BUFFER_FLAG_KEY_FRAME);
        return ByteBuffer.wrap(bytes);
    }

    private static DataInputStream open(String path) throws IOException {
        return new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
    }

    /**
     * Puts the raw video stream, laid out evenly as frameCount frames over durationMs, and the raw
     * audio stream (none when audioPath is null or the file holds no audio) into an MP4 at
     * outputPath, turned by rotation degrees. Errors are reported; false then.
     */
    public static boolean muxAudioVideo(String videoPath, String audioPath, String outputPath, int frameCount,
                                        int durationMs, int rotation) {
        MediaMuxer muxer = null;
        DataInputStream video = null;
        DataInputStream audio = null;
        try {
            video = open(videoPath);
            MediaFormat videoFormat = readFormat(video);
            if (videoFormat == null) {
                throw new IOException("no video in " + videoPath);
            }
            MediaFormat audioFormat = null;
            if (audioPath != null) {
                audio = open(audioPath);
                audioFormat = readFormat(audio);
            }
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation);
            int videoTrack = muxer.addTrack(videoFormat);
            int audioTrack = audioFormat == null ? -1 : muxer.addTrack(audioFormat);
            muxer.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            ByteBuffer sample;
            for (int i = 0; (sample = readSample(video, info)) != null; i++) {
                info.presentationTimeUs = (long) i * durationMs * 1000L / frameCount;
                muxer.writeSampleData(videoTrack, sample, info);
            }
            while (audioTrack >= 0 && (sample = readSample(audio, info)) != null) {
                muxer.writeSampleData(audioTrack, sample, info);
            }
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            ErrorReporter.getInstance().report(e);
            return false;
        } finally {
            close(video);
            close(audio);
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    ErrorReporter.getInstance().report(e);
                }
            }
        }
    }

    private static void close(DataInputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
    }
}
