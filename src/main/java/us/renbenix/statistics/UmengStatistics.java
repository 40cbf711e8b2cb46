/*
 * Each public method checks ENABLED and, if it is set, passes its arguments unchanged to a static
 * method of b. Nothing is stored or returned. Page calls take a name, resume and pause take a
 * Context, and event calls take an id with an optional label, map or int value.
 */
package us.renbenix.statistics;

import android.content.Context;

import com.umeng.a.b;

import java.util.Map;

/**
 * Forwards statistics calls to the Umeng agent.
 */
public final class UmengStatistics {

    /**
     * Private and never assigned here, so every call reaches b; if it were false, each method
     * would return before calling b.
     */
    private static boolean ENABLED = true;

    public static void onPageStart(String pageName) {
        if (!ENABLED) {
            return;
        }
        b.a(pageName);
    }

    public static void onPageEnd(String pageName) {
        if (!ENABLED) {
            return;
        }
        b.b(pageName);
    }

    /**
     * onResume calls b.b(context) and onPause calls b.a(context), the reverse of onPageStart's b.a
     * and onPageEnd's b.b. The letter alone does not mark a start or an end.
     */
    public static void onResume(Context context) {
        if (!ENABLED) {
            return;
        }
        b.b(context);
    }

    public static void onPause(Context context) {
        if (!ENABLED) {
            return;
        }
        b.a(context);
    }

    public static void onEvent(Context context, String eventId) {
        if (!ENABLED) {
            return;
        }
        b.a(context, eventId);
    }

    public static void onEventLabel(Context context, String eventId, String eventLabel) {
        if (!ENABLED) {
            return;
        }
        b.a(context, eventId, eventLabel);
    }

    public static void onEventMap(Context context, String eventId, Map<String, String> map) {
        if (!ENABLED) {
            return;
        }
        b.a(context, eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        if (!ENABLED) {
            return;
        }
        b.a(context, eventId, map, value);
    }
}
