/*
 * Stand-in for the WeChat open SDK (not served by any registry): the app's handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Whether the WeChat app is on the device. */
    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when WeChat did not take it. */
    boolean sendReq(BaseReq req);

    /** Delivers WeChat's answer carried by an intent; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
