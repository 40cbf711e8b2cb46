/*
 * Base class for edit effects. It holds the shared edit-core API and a Handler on the main looper,
 * and turns an integer edit status into a callback on the main thread. handleCallBack maps
 * STATUS_SUCCESS to onComplete with the object, STATUS_FAIL to onFail and STATUS_ERROR to onError,
 * both with objectToString of the object. Any other status posts nothing.
 */
package us.renbenix.bestie.edit.model.effect;

import android.os.Handler;
import android.os.Looper;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;

public abstract class EditEffect {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = -1;
    public static final int STATUS_ERROR = 1;
    /**
     * Passed as the output quality when a face-beauty result is written to a file.
     */
    public static final int DEFAULT_QUALITY = 95;

    PGEditCoreAPI mEditCoreApi;
    Handler mMainHandler;

    public EditEffect(PGEditCoreAPI editCoreApi) {
        mEditCoreApi = editCoreApi;
        // Because the Handler is bound to the main looper, the constructor can run on any thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null callBack is checked inside each posted runnable, so the post still happens but
     * nothing is called.
     */
    protected <T> void handleCallBack(final int editResult, final T obj, final IMakeCallBack callBack) {
        if (editResult == STATUS_SUCCESS) {
            postMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onComplete(obj);
                    }
                }
            });
        }

        if (editResult == STATUS_FAIL) {
            postMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        String msg = objectToString(obj);
                        callBack.onFail(msg);
                    }
                }
            });
        }

        if (editResult == STATUS_ERROR) {
            postMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        String msg = objectToString(obj);
                        callBack.onError(msg);
                    }
                }
            });
        }
    }

    protected void postMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    final String objectToString(Object o) {
        // A String passes through unchanged, null stays null, and any other object becomes its
        // class description, for example "class android.graphics.Bitmap".
        return o == null ? null : o instanceof String ? (String) o : o.getClass() + "";
    }

    public interface IMakeCallBack<T> {
        void onComplete(T imageData);

        void onFail(String errorString);

        void onError(String errorString);
    }
}
