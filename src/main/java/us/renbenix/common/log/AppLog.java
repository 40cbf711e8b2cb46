/*
 * Most methods are aliases that differ only in level and name. A call with a single String always
 * picks the one-argument form, so that string is the message under the fixed tag, never a tag. Two
 * or more arguments pick the tag-and-parts form.
 */
package us.renbenix.common.log;

import android.util.Log;

/**
 * The app's log. Each level writes to Android's log and hands the entry to LogQueue. A call takes
 * a message, or a tag followed by parts (text, values or a Throwable) that are joined in order.
 */
public final class AppLog {

    /**
     * The tag used by every one-argument method, including debug(Throwable).
     */
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    /**
     * Logs at debug level, as debug, d, c and trace do.
     */
    public static void log(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void logWithTag(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    /**
     * The whole stack trace is written, not just the exception's message.
     */
    public static void debug(Throwable e) {
        print(Log.DEBUG, TAG, e);
    }

    public static void debugWithTag(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void d(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void c(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void trace(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void trace(String tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    /**
     * Info level; i logs the same way.
     */
    public static void info(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void i(String tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    /**
     * Verbose level; v logs the same way.
     */
    public static void verbose(String msg) {
        print(Log.VERBOSE, TAG, msg);
    }

    public static void verbose(String tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    public static void v(String msg) {
        print(Log.VERBOSE, TAG, msg);
    }

    public static void v(String tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    /**
     * Warn level; w logs the same way.
     */
    public static void warn(String msg) {
        print(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void w(String msg) {
        print(Log.WARN, TAG, msg);
    }

    public static void w(String tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    /**
     * Error level; e logs the same way.
     */
    public static void error(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void e(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    /**
     * A one-argument call reaches here as a single part, so every method shares this path.
     */
    private static void print(int priority, String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A Throwable part becomes its full stack trace. Any other part goes through
            // String.valueOf, so a null part prints as the text null.
            sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        String msg = sb.toString();
        // Log.println takes the priority as a value, so one call serves every level. A null tag is
        // written as the text null.
        Log.println(priority, String.valueOf(tag), msg);
        // The entry gets the same text, whatever the level, along with the name of the calling
        // thread.
        LogQueue.enqueue(new LogEntry(Thread.currentThread().getName(), String.valueOf(tag), msg));
    }
}
