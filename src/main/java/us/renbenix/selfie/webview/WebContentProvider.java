package us.renbenix.selfie.webview;

import us.renbenix.webview.PGWebContentProvider;

public class WebContentProvider extends PGWebContentProvider {

    public static final String AUTHORITY = "us.renbenix.selfie.web.provider";

    public static final String HTTP_AUTHORITY = "http://" + AUTHORITY + "/";

    public static final String CONTENT_AUTHORITY = "content://" + AUTHORITY + "/";

    /**
     * @return 返回当前应用使用的Provider
     */
    @Override
    public String getAuthority() {
        return AUTHORITY;
    }
}
