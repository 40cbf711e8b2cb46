/*
 * Offers static init, start, stop and event methods. Only init has an effect: it writes the cid to
 * AppLog.
 */
package us.renbenix.statistics;

import android.content.Context;

import java.util.HashMap;

import us.renbenix.common.log.AppLog;

/**
 * Statistics stub: init only logs, event calls report nothing.
 */
public class BDStatistics {
    /**
     * Private with no setter in this class, so it stays true.
     */
    private static boolean ENABLED = true;

    /**
     * The cid is joined by string concatenation, so a null cid is logged as "null".
     */
    public static void init(Context context, String cid) {
        AppLog.log(" BDStatistics init " + "cid = " + cid);
    }

    public static void start(Context context) {

    }

    public static void stop(Context context) {

    }

    public static void onEvent(Context context, String eventId) {
        if (!ENABLED) {
            return;
        }
    }

    public static void onEventLabel(Context context, String eventId, String eventLabel) {
        if (!ENABLED) {
            return;
        }
    }

    public static void onEventMap(Context context, String eventId, HashMap<String, String> hashMap) {
        if (!ENABLED) {
            return;
        }
    }

}
