package us.renbenix.selfie.module.diamond.model;

/**
 * The diamond server's answer to /bestie/data/get: the diamonds it keeps for this device.
 */
public class SyncDownBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
