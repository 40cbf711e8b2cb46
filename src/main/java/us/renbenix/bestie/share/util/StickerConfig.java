/*
 * Fixed parts of the sticker store requests. StickerUtil joins the host, TICKET and an action path
 * into URLs, and StickerModel sends APP_NAME and TYPE as request parameters.
 */
package us.renbenix.bestie.share.util;

public class StickerConfig {
    public static final String HOST_TICKET_TOCKEN = "http://store.photoapp.example";
    public static final String HOST_TICKET_TOCKEN_DEBUG = "http://store-server-dev.photoapp.example";
    public static final String TICKET = "/sticker";
    public static final String GET_SHARE_URL = "/GetShareUrl";
    public static final String UPLOAD_AUTH = "/UploadAuth";
    public static final String APP_NAME = "Bestie";
    public static final String TYPE = "video";
    public static final String TICKET_SECRET = "";
}
