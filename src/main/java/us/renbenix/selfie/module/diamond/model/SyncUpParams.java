/*
 * Adds the upload value as a content field to both the sent and the signed parameters for
 * /bestie/data/set. setContent must be called before getHttpParams, or the field is null and signs
 * as the text null.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;

import java.util.HashMap;

public class SyncUpParams extends HttpParams {
    private String content;

    public SyncUpParams(Context context) {
        super(context);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final String URI_PATH = "/bestie/data/set";
    @Override
    protected HashMap<String, String> getCommonParams() {
        HashMap<String, String> param = super.getCommonParams();
        param.put("content", content);
        return param;
    }
    @Override
    protected HashMap<String, String> getSignatureParams() {
        HashMap<String, String> param = super.getSignatureParams();
        // Unlike the base fields, content is signed without URL encoding. Numeric strings, as
        // SyncModel sends, are the same either way.
        param.put("content", content);
        return param;
    }

    @Override
    protected String getUriPath() {
        return URI_PATH;
    }
}
