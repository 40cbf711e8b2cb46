/*
 * Sends the signed upload request and hands the parsed SyncUpBean, or the error, to the callback.
 * As in the download task, the URL path and the signed path both come from the params' getUriPath.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;

import java.util.Map;

import us.renbenix.common.network.GsonRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.async.AsyncCallback;

class SyncUpTask extends AsyncGetRequest<SyncUpBean> {

    HttpParams mHttpParams;

    public SyncUpTask(Context context, HttpParams httpParams) {
        super(context);
        mHttpParams = httpParams;
    }

    @Override
    public void get(final AsyncCallback<SyncUpBean> callback) {
        // request method 1: POST
        GsonRequest<SyncUpBean> request = new GsonRequest<SyncUpBean>(1, "https://member.example" + mHttpParams.getUriPath()) {

            @Override
            protected void onResponse(SyncUpBean response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onErrorResponse(Exception exception) {
                callback.onError(exception);
            }

            @Override
            protected Map<String, String> getParams() {
                // Signing happens here, from the params' current content, when the request asks
                // for its parameters.
                return mHttpParams.getHttpParams();
            }
        };
        execute(request);
    }

}
