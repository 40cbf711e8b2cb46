/*
 * Stand-in for Umeng's app agent (obfuscated name com.umeng.b.a_2), an outside statistics/push
 * service that is not rebuilt here. It holds only the members CameraActivity calls and reports
 * nothing anywhere.
 */
package com.umeng.b;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The agent. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** An activity started. */
    public void a(Context context) {
    }
}
