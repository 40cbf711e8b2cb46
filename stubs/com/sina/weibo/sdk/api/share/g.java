/*
 * Stand-in for the Weibo SDK (not served by any registry), under the names the code calls:
 * g is the app's handle on the Weibo client (IWeiboShareAPI). c() registers the app, a(intent,
 * handler) delivers an answer the intent carries; isWeiboAppInstalled and sendRequest are what the
 * app's share provider calls.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {

    boolean c();

    boolean a(Intent intent, f handler);

    boolean isWeiboAppInstalled();

    /** Hands a share to the Weibo client; false when the client did not take it. */
    boolean sendRequest(Activity activity, String text, String imagePath);
}
