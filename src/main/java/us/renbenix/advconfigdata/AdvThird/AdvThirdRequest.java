/*
 * Runs one GET to a third-party ad API and hands its single answer to every callback it holds.
 * AdvThirdManager adds callbacks, then calls execute with the API url. execute appends the
 * manager's request parameters to the query, tells each callback onStart, and starts the request.
 * The answer or the error sets completed and reaches each callback in the list at that moment, so
 * a callback added after execute but before the answer still hears it.
 */
package us.renbenix.advconfigdata.AdvThird;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.renbenix.common.network.StringRequest;

/**
 * One call of a third-party ad API, with AdvThirdManager's request parameters added to its
 * query; its answer goes to every callback added before it ends.
 */
class AdvThirdRequest {

    private final List<AdvThirdCallback> callbacks = new ArrayList<AdvThirdCallback>();
    private StringRequest request;
    private boolean completed;

    void addCallback(AdvThirdCallback callback) {
        callbacks.add(callback);
    }

    boolean isCompleted() {
        return completed;
    }

    /**
     * False before execute has made the request.
     */
    boolean isCancelled() {
        return request != null && request.isCanceled();
    }

    void execute(String api) {
        Uri.Builder url = Uri.parse(api).buildUpon();
        for (Map.Entry<String, String> param : AdvThirdManager.getInstance().buildRequestParams().entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        for (AdvThirdCallback callback : callbacks) {
            callback.onStart();
        }
        request = new StringRequest(url.toString()) {
            @Override
            protected void onResponse(String response) {
                completed = true;
                for (AdvThirdCallback callback : callbacks) {
                    callback.onSuccess(new AdvThirdItem(response));
                }
            }

            @Override
            protected void onErrorResponse(Exception e) {
                completed = true;
                for (AdvThirdCallback callback : callbacks) {
                    callback.onFailure();
                }
            }
        };
        request.execute();
    }
}
