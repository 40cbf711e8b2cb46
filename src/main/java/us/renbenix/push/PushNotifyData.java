/*
 * Mutable holder that callers fill in before PushNotifier.show reads it.
 */
package us.renbenix.push;

import android.content.Intent;

public class PushNotifyData {
	/**
	 * PushNotifier.show overwrites the flags on this intent.
	 */
	Intent intent;
	/**
	 * Used by PushNotifier both as the notification id and as the pending-intent request code.
	 */
	int type;
    /**
     * Passed to PushNotifier as the drawable resource id for the icons.
     */
    int count;
    String message;
    String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
