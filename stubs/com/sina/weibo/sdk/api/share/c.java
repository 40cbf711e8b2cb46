/*
 * Stand-in for the Weibo SDK (not served by any registry), under the name the code calls:
 * c is the Weibo client's answer to a share (BaseResponse).
 */
package com.sina.weibo.sdk.api.share;

public class c {

    /** The transaction the answer belongs to. */
    public String a;
    /** 0: shared, 1: cancelled, 2: failed. */
    public int b;
    /** The error message. */
    public String c;
    /** The package that asked. */
    public String d;
}
