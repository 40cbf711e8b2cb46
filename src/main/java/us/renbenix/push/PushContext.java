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


}
