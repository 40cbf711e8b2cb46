/*
 * Stand-in for the Umeng analytics agent (obfuscated name com.umeng.a.b), an outside statistics
 * service that is not rebuilt here. It holds only the members UmengStatistics calls and sends
 * nothing anywhere.
 */
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public class b {

    /** Page start. */
    public static void a(String pageName) {
    }

    /** Page end. */
    public static void b(String pageName) {
    }

    /** Session resume. */
    public static void b(Context context) {
    }

    /** Session pause. */
    public static void a(Context context) {
    }

    public static void a(Context context, String eventId) {
    }

    public static void a(Context context, String eventId, String label) {
    }

    public static void a(Context context, String eventId, Map<String, String> map) {
    }

    public static void a(Context context, String eventId, Map<String, String> map, int value) {
    }
}
