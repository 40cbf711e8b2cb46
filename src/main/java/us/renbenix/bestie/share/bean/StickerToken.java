package us.renbenix.bestie.share.bean;

/**
 * The share server's answer to an upload-token request: status 200 with the upload address and
 * the token that lets a video be uploaded there.
 */
public class StickerToken {

    private int status;
    private TokenDataBean data;

    public int getStatus() {
        return status;
    }

    public TokenDataBean getData() {
        return data;
    }

    public static class TokenDataBean {
        private String url;
        private String token;

        public String getUrl() {
            return url;
        }

        public String getToken() {
            return token;
        }
    }
}
