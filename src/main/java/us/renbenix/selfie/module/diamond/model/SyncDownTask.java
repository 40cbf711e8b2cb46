/*
 * Sends the signed download request and passes the parsed SyncDownBean, or the error, to the
 * caller's callback. The URL path and the signed path both come from the same getUriPath. They
 * therefore match as long as one HttpParams object serves both.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;

import java.util.Map;

import us.renbenix.common.network.GsonRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.async.AsyncCallback;

class SyncDownTask extends AsyncGetRequest<SyncDownBean> {

    HttpParams mHttpParams;

    public SyncDownTask(Context context, HttpParams httpParams) {
        super(context);
        mHttpParams = httpParams;
    }

    @Override
    public void get(final AsyncCallback<SyncDownBean> callback) {
        // request method 1: POST
        GsonRequest<SyncDownBean> request = new GsonRequest<SyncDownBean>(1, "https://member.example" + mHttpParams.getUriPath()) {

            @Override
            protected void onResponse(SyncDownBean response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onErrorResponse(Exception exception) {
                callback.onError(exception);
            }

            @Override
            protected Map<String, String> getParams() {
                // The map is built when the request asks for it, from the params given to the
                // constructor.
                return mHttpParams.getHttpParams();
            }
        };
        execute(request);
    }
}
