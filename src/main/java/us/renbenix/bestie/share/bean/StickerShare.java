package us.renbenix.bestie.share.bean;

/**
 * The share server's answer to a share-URL request: status 200 with the address prefix and host
 * part that, followed by the uploaded file's ETag, make the video's share URL.
 */
public class StickerShare {

    private int status;
    private ShareDataBean data;

    public int getStatus() {
        return status;
    }

    public ShareDataBean getData() {
        return data;
    }

    public static class ShareDataBean {
        private String shareUrl;
        private String host;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getHost() {
            return host;
        }
    }
}
