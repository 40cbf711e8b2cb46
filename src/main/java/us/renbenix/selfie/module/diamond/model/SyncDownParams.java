/*
 * Supplies the download path /bestie/data/get, so the request carries only the common and signing
 * fields.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;

public class SyncDownParams extends HttpParams {
    public SyncDownParams(Context context) {
        super(context);
    }

    public static final String URI_PATH = "/bestie/data/get";

    @Override
    protected String getUriPath() {
        return URI_PATH;
    }
}
