/*
 * Stand-in for the WeChat open SDK (not served by any registry): a share request, holding what
 * the app's share provider puts in it.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** 0: a chat, 1: Moments. */
        public int scene;
        public String title;
        public String description;
        /** A web page or video address, or null. */
        public String url;
        /** A local image file, or null. */
        public String imagePath;
    }
}
