package us.renbenix.svideo.utils;

import android.content.Context;

/**
 * Where the recorders report their errors and timings: to the log.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable error) {
        Logger.error("record error", error);
    }

    public void reportError(Throwable error) {
        report(error);
    }

    /**
     * Wall time per second of video, in ms, of the engine's writer.
     */
    public void reportDuration(Context context, int msPerVideoSecond) {
        Logger.log("SVideo", "record time per video second: " + msPerVideoSecond + "ms");
    }

    /**
     * Wall time per second of video, in ms, of the MediaCodec recorders.
     */
    public void reportCodecDuration(Context context, int msPerVideoSecond) {
        Logger.log("SVideo", "codec record time per video second: " + msPerVideoSecond + "ms");
    }

    public void reportEncodeTime(Context context, int encodeTimeMs) {
        Logger.log("SVideo", "ending encoded in " + encodeTimeMs + "ms");
    }

    public void reportSuccess(Context context, int encodeTimeMs) {
        Logger.log("SVideo", "ending rendered in " + encodeTimeMs + "ms");
    }
}
