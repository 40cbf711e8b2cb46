package us.renbenix.network;

import android.content.Context;

import com.android.volley.Request;

import us.renbenix.common.network.HttpRequestQueue;
import us.renbenix.network.async.AsyncCallback;

/**
 * A request whose result reaches an AsyncCallback. A subclass builds its Volley request in get(),
 * runs it with execute() and hands the reply on with postResponse() or postError().
 */
public abstract class AsyncGetRequest<T> {

    protected Context mContext;

    private Request<?> mRequest;
    private volatile boolean mDone;

    public AsyncGetRequest(Context context) {
        mContext = context;
    }

    public abstract void get(AsyncCallback<T> callback);

    protected void execute(Request<?> request) {
        mRequest = request;
        HttpRequestQueue.getQueue().add(request);
    }

    protected void postResponse(AsyncCallback<T> callback, T data) {
        mDone = true;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    protected void postError(AsyncCallback<T> callback, Exception e) {
        mDone = true;
        if (callback != null) {
            callback.onError(e);
        }
    }

    /** Whether the reply or the error has been handed on. */
    public boolean isDone() {
        return mDone;
    }

    public boolean isCancelled() {
        return mRequest != null && mRequest.isCanceled();
    }

    /** Cancels the running request, so that its reply is never handed on. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mRequest == null || mDone) {
            return false;
        }
        mRequest.cancel();
        return true;
    }
}
