/*
 * Builds one Volley request queue for the process on first use, backed by TlsHurlStack and the
 * Application stored earlier by init.
 */
package us.renbenix.common.network;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley 初始化
 */
public class HttpRequestQueue {

    private static volatile RequestQueue queue = null;

    private static Application application = null;

    private static byte[] lock = new byte[0];

    /**
     * Must run before the first getQueue call, or that call throws.
     */
    public static void init(Application application) {
        HttpRequestQueue.application = application;
    }

    public static RequestQueue getQueue() {
        if (queue == null)
            synchronized (lock) {
                // Rechecked under the lock so that racing first callers create only one queue.
                if (queue == null) {
                    if (application == null)
                        throw new IllegalArgumentException(
                                "please call HttpRequestQueue.initInApp in application oncreate");
                    queue = Volley.newRequestQueue(application, new TlsHurlStack());
                }

            }
        return queue;
    }
}
