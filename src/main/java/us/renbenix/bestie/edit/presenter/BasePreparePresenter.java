/*
 * Loads a scaled copy of the image at a path chosen by a subclass on a worker thread, then
 * switches back to the main thread to mark preparation finished. resume() starts the load, and
 * mPrepareComplete stops later resumes from loading again once a pass has finished. If the
 * presenter is destroyed while the load runs, prepareComplete releases the bitmap instead of
 * keeping it. Subclasses supply the path and can override prepareComplete to pass the result on
 * before calling super.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import us.renbenix.bestie.appbase.LifePresenterImpl;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;

public abstract class BasePreparePresenter extends LifePresenterImpl implements IPreparePresenter {

    public static final String TAG = BaseRenderPresenterImpl.class.getSimpleName();
    Context mContext;
    /***
     * 主线程Handler
     */
    Handler mMainHandler;
    Bitmap mOriginBitmap;
    boolean mPrepareComplete;
    // 最大预览图片默认为0
    int mMaxPreviewPictureLength = 0;

    public BasePreparePresenter(Context context) {
        super();
        mMainHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        // The size cap is read once from the context here and passed as the maximum length to
        // every scalePicture call.
        mMaxPreviewPictureLength = EditUtil.getMaxPreviewPictureLength(mContext);
    }

    @Override
    public void prepareBitmap() {
        // The flag is only set after the main-thread callback runs, so a second resume before that
        // callback starts another load.
        if (mPrepareComplete)
            return;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Skips the work if the presenter was destroyed between queuing the task and
                // running it.
                if (isDestroy()) {
                    return;
                }
                String preparePath = getPrepareBitmapPath();
                if (!TextUtils.isEmpty(preparePath)) {
                    // Tries up to three times. Catching OutOfMemoryError lets a failed decode be
                    // retried, and the loop stops at the first non-null bitmap.
                    for (int i = 0; i < 3; i++) {
                        try {
                            mOriginBitmap = BitmapUtils.scalePicture(preparePath, mMaxPreviewPictureLength, true);
                        } catch (OutOfMemoryError e) {
                            AppLog.e(e.getMessage());
                        }
                        if (mOriginBitmap != null) {
                            break;
                        }
                    }
                    if (mOriginBitmap == null) {
                        AppLog.e("prepare bitmap fail");
                    }
                    // The callback is posted even when every attempt failed, so prepareComplete
                    // still runs and overrides can see a null mOriginBitmap.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            prepareComplete();
                        }
                    });

                } else {
                    // No completion is posted on this branch, so mPrepareComplete stays false and
                    // the next resume tries again.
                    AppLog.e("prepare bitmap fail: preparePath = " + preparePath);
                }
            }
        });
    }

    @Override
    public void prepareComplete() {
        // Destruction can happen while the worker thread is loading, so a bitmap that arrives
        // after destroy is released here.
        if (isDestroy()) {
            destroyResource();
        }
        mPrepareComplete = true;
    }

    @Override
    public void resume() {
        super.resume();
        prepareBitmap();
    }

    @Override
    public void destroy() {
        // The context is cleared before the parent's teardown runs.
        mContext = null;
        super.destroy();
    }

    protected void destroyResource() {
        if (mOriginBitmap != null) {
            BitmapUtil.recyle(mOriginBitmap);
            mOriginBitmap = null;
        }
    }

    abstract String getPrepareBitmapPath();

    protected void statistics(String eventId) {
        SelfieStatis.event(mContext, eventId);
    }

    protected void statistics(String eventId, Object label) {
        SelfieStatis.event(mContext, eventId, label);
    }
}
