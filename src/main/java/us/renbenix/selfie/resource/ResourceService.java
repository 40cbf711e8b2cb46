/*
 * A lazily created singleton keeps each resource type's state in a SparseIntArray, guarded by the
 * instance's own lock. startInstall builds tasks from ResourceConfig, marks types already
 * installed in an earlier run as INSTALLED and queues the rest on one background thread, so
 * installs run one at a time in queue order. Each task reports through onInstallFinish, which
 * stores success in ResourceConfig, sets INSTALLED or FAILED and posts the result to the single
 * registered callback on the main thread.
 */
package us.renbenix.selfie.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.renbenix.bestie.appbase.ApplicationAdapter;

/**
 * Installs the resource packs the app ships (ResourceConfig's install config) one after another
 * off the main thread, and tells the registered callback, on the main thread, when each is done.
 * checkInstallResult gives a type's state: INSTALLING while its install runs or waits.
 */
public class ResourceService implements IResourceInstallCallback {

    /**
     * 0 is also what checkInstallResult returns for a type it has never recorded.
     */
    public static final int NOT_INSTALLED = 0;
    public static final int INSTALLED = 1;
    public static final int INSTALLING = 2;
    public static final int FAILED = 3;

    private static ResourceService sInstance;

    private final SparseIntArray mResults = new SparseIntArray();
    /**
     * One worker thread, so two installs never run at the same time.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IResourceInstallCallback mCallback;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ResourceService getInstance() {
        if (sInstance == null) {
            sInstance = new ResourceService();
        }
        return sInstance;
    }

    /** Starts installing each configured type that is neither installed nor installing. */
    public synchronized void startInstall() {
        Context context = ApplicationAdapter.getInstance().getApplication();
        SparseArray<ResourceInstallTask> tasks =
                ResourceInstallTaskFactory.generateInstallTask(ResourceConfig.getInstallConfig(context));
        for (int i = 0; i < tasks.size(); i++) {
            int type = tasks.keyAt(i);
            // A type stored as succeeded is never queued again; a NOT_INSTALLED or FAILED type is
            // queued on every call, and an INSTALLING one is skipped, so calling twice does not
            // queue the same type twice.
            if (ResourceConfig.isInstallSucceed(context, type)) {
                mResults.put(type, INSTALLED);
            } else if (mResults.get(type) != INSTALLING) {
                mResults.put(type, INSTALLING);
                ResourceInstallTask task = tasks.valueAt(i);
                // The task reports back to this service, so onInstallFinish below runs on whatever
                // thread the task calls it from.
                task.registerCallback(this);
                mExecutor.submit(task);
            }
        }
    }

    public synchronized int checkInstallResult(int resourceType) {
        return mResults.get(resourceType, NOT_INSTALLED);
    }

    public synchronized void registerCallback(IResourceInstallCallback callback) {
        mCallback = callback;
    }

    public synchronized void unregisterCallback() {
        mCallback = null;
    }

    @Override
    public void onInstallStart(int resourceType) {
    }

    @Override
    public void onInstallFinish(final int resourceType, final boolean result) {
        // Only success is stored in ResourceConfig; a failure exists only in memory as FAILED, and
        // the next startInstall queues that type again.
        if (result) {
            ResourceConfig.setInstallSucceed(ApplicationAdapter.getInstance().getApplication(), resourceType);
        }
        synchronized (this) {
            mResults.put(resourceType, result ? INSTALLED : FAILED);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IResourceInstallCallback callback;
                // The callback is read when the posted runnable runs, so unregistering before then
                // drops this notice, while the state in mResults is still recorded.
                synchronized (ResourceService.this) {
                    callback = mCallback;
                }
                if (callback != null) {
                    callback.onInstallFinish(resourceType, result);
                }
            }
        });
    }
}
