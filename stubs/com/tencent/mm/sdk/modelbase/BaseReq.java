/*
 * Stand-in for the WeChat open SDK (not served by any registry): a request the app hands to
 * WeChat, as the stand-in's IWXAPI takes it.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Lets the app tell its requests apart in WeChat's answer. */
    public String transaction;
}
