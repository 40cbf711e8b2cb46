/*
 * Builds the sticker store request URLs from StickerConfig parts and signs the fixed appName and
 * type pair through MD5.renbenixMD5.
 */
package us.renbenix.bestie.share.util;

import java.io.UnsupportedEncodingException;

import us.renbenix.bestie.utils.MD5;

public class StickerUtil {

    public static String getQueryTockenUrl() {
        // Host, then /sticker, then /UploadAuth. getShareUrl follows the same pattern with
        // /GetShareUrl.
        StringBuffer tockenUrl = new StringBuffer(StickerConfig.HOST_TICKET_TOCKEN);
        tockenUrl.append(StickerConfig.TICKET).append(StickerConfig.UPLOAD_AUTH);
        return tockenUrl.toString();
    }

    public static String getShareUrl() {
        StringBuffer tockenUrl = new StringBuffer(StickerConfig.HOST_TICKET_TOCKEN);
        tockenUrl.append(StickerConfig.TICKET).append(StickerConfig.GET_SHARE_URL);
        return tockenUrl.toString();
    }
    /**
     * 生成请求签名，失败时返回 null
     */
    public static String getSign() {
        StringBuilder sb = new StringBuilder();
        // The pairs are joined with no separator, giving appName=Bestietype=video. The server-side
        // check must build the same string.
        sb.append("appName=").append(StickerConfig.APP_NAME);
        sb.append("type=").append(StickerConfig.TYPE);
        String sign = null;
        try {
            sign = MD5.renbenixMD5(sb.toString(), StickerConfig.TICKET_SECRET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sign;
    }

}
