/*
 * Stand-in for the WeChat open SDK (not served by any registry): WeChat's answer to a request,
 * with the members the app reads.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** The answer codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    /** The kind of request answered. */
    int type;

    public int getType() {
        return type;
    }
}
