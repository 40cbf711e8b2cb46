package us.renbenix.push;

import android.content.Context;

public class PushContext {

	/**
	 * Static holder read by the push code; each getter returns null until it is set.
	 */
	static Context appContext;
	static PushTypeRegistry pushManager;
	public static PushListener callback;

	static Context getAppContext() {
		return appContext;
	}

	static PushTypeRegistry getPushManager() {
		return pushManager;
	}

	/**
	 * Where the app starts: the context notifications are posted with, and the push types.
	 */
	public static void init(Context context, PushTypeRegistry registry) {
		appContext = context.getApplicationContext();
		pushManager = registry;
	}


}
