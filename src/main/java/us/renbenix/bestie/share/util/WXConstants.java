/*
 * WX app identifiers and the client download link. APP_ID alone is non-final and can be reassigned
 * at runtime.
 */
package us.renbenix.bestie.share.util;

public class WXConstants {
    /**
     * 微信分配的appID
     */
    public static String APP_ID = "";

    /**
     * 微信分配的partnerId
     */
    public static final String PARTNER_ID = "";

    /**
     * 下载微信的url
     */
    public static final String WX_DOWNLOAD_URL = "http://weixin.qq.com/d";
}
