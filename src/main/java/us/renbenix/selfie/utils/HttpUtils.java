/*
 * Lazily builds one Volley request queue for the whole app from the application context; the
 * second null check inside the lock stops concurrent first calls from creating two.
 */
package us.renbenix.selfie.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import us.renbenix.selfie.BestieApplication;

/**
 * disallow constructor new instance
 */
public class HttpUtils {

	private HttpUtils() {
	}

	private static RequestQueue queue;

	public static RequestQueue getInstance() {
		if (queue == null) {
			synchronized (HttpUtils.class) {
				if (queue == null) {
					queue = Volley.newRequestQueue(BestieApplication.getAppInstance());
				}
			}
		}

		return queue;
	}

}
