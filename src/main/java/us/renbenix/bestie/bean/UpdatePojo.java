package us.renbenix.bestie.bean;

/**
 * The update server's answer: a status (200 when it holds data), a message and the newest
 * version's data. Gson fills it by field name.
 */
public class UpdatePojo {

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The newest version. origin is true when the server has nothing newer than the app it was
     * asked about.
     */
    public static class Data {
        private String title;
        private String description;
        private String packageUrl;
        private String versionCode;
        private String versionName;
        private boolean origin;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public boolean isOrigin() {
            return origin;
        }
    }
}
