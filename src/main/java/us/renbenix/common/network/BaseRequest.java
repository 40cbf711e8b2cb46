/*
 * Turns Volley's listener-based request into one with two abstract callbacks: parsed results go to
 * onResponse and failures go to onErrorResponse. Each request gets a 15-second timeout and no
 * retries, and execute() adds it to the shared HttpRequestQueue.
 */
package us.renbenix.common.network;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Base
 */
public abstract class BaseRequest<T> extends Request<T> {

    public BaseRequest(String url) {
        // Method 0 is Volley's GET; the error listener is null because deliverError is overridden.
        super(0, url, null);
        setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 0, 1.0F));
    }

    public BaseRequest(int method, String url) {
        super(method, url, null);
        setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 0, 1.0F));
    }

    protected abstract void onResponse(T T);

    protected abstract void onErrorResponse(Exception ioe);

    @Override
    protected void deliverResponse(T T) {
        onResponse(T);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        onErrorResponse(volleyError);
    }

    public void execute() {
        HttpRequestQueue.getQueue().add(this);
    }
}
