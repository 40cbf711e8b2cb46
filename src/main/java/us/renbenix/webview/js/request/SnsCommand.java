package us.renbenix.webview.js.request;

/**
 * openSnsClient: the app to open on a user's profile, and the web site to fall back to.
 */
public class SnsCommand {

    private final String packageName;
    private final String appUri;
    private final String webSite;
    private final String userId;

    SnsCommand(String packageName, String appUri, String webSite, String userId) {
        this.packageName = packageName;
        this.appUri = appUri;
        this.webSite = webSite;
        this.userId = userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppUri() {
        return appUri;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getUserId() {
        return userId;
    }
}
