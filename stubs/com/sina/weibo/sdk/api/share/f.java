/*
 * Stand-in for the Weibo SDK (not served by any registry), under the name the code calls:
 * f receives the Weibo client's answer (IWeiboHandler.Response).
 */
package com.sina.weibo.sdk.api.share;

public interface f {

    void onResponse(c response);
}
