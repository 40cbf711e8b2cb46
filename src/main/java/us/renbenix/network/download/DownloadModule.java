/*
 * Serves both sides of a download: callers use it as the DownloadController, and the
 * DownloadManager reports back to it as the TaskListener. startTask hands a request to the manager
 * with this module as its listener, and each listener method wraps the request in a DownloadItem
 * with a status and passes that item to every registered callback. Requests are looked up in the
 * manager's tasks map. Callbacks are kept by the class that registered them.
 */
package us.renbenix.network.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One named download module: its own DownloadManager, and the callbacks registered for it. A
 * request is found again by its cache key, so a new request for the same URL reaches the running
 * one.
 */
class DownloadModule implements DownloadController, TaskListener {
    private final DownloadConfig config;
    final DownloadManager manager;
    /**
     * Keyed by the registering class, so a second registerListener from the same class replaces
     * its earlier callback. ConcurrentHashMap lets a callback be registered while a notification
     * loop iterates, without a ConcurrentModificationException.
     */
    private final Map<Class<?>, DownloadCallback> callbacks = new ConcurrentHashMap<Class<?>, DownloadCallback>();

    DownloadModule(DownloadConfig config) {
        this.config = config;
        this.manager = new DownloadManager(this, config.threadCount);
    }

    String getName() {
        return config.name;
    }

    @Override
    public void registerListener(Class<?> source, DownloadCallback callback) {
        callbacks.put(source, callback);
    }

    @Override
    public void startTask(TaskRequest request) {
        // Passes this module as the TaskListener, so the manager's reports come back through the
        // callback methods below.
        manager.startTask(request, this);
    }

    @Override
    public void cancelTask(TaskRequest request) {
        // Stops the started request that has the same cache key, not the object passed in; when
        // nothing matches, stopTask receives null.
        manager.stopTask(findTask(request));
    }

    @Override
    public TaskRequest findTask(TaskRequest request) {
        // Compares cache keys, not identities, so a freshly built TaskRequest still finds the
        // started one. The scan is linear over the started requests, and the first match wins.
        for (TaskRequest started : manager.tasks.keySet()) {
            if (started.getCacheKey().equals(request.getCacheKey())) {
                return started;
            }
        }
        return null;
    }

    @Override
    public void onFailed(int responseCode, int statusCode, TaskRequest request) {
        // The error is built from the status code, and the HTTP response code is added after it. A
        // failure item carries no progress.
        DownloadError error = new DownloadError(statusCode);
        error.responseCode = responseCode;
        DownloadItem item = item(DownloadConstant.Status.FAILED, null, request);
        for (DownloadCallback callback : callbacks.values()) {
            callback.onDownloadFailed(item, error);
        }
    }

    @Override
    public void onProgress(Progress progress, int responseCode, TaskRequest request) {
        DownloadItem item = item(DownloadConstant.Status.DOWNLOADING, progress, request);
        for (DownloadCallback callback : callbacks.values()) {
            callback.onDownloading(item);
        }
    }

    @Override
    public void onPause(Progress progress, int responseCode, TaskRequest request) {
        DownloadItem item = item(DownloadConstant.Status.PAUSED, progress, request);
        for (DownloadCallback callback : callbacks.values()) {
            callback.onPauseDownload(item);
        }
    }

    @Override
    public void onFinish(Progress progress, int responseCode, TaskRequest request) {
        DownloadItem item = item(DownloadConstant.Status.FINISHED, progress, request);
        for (DownloadCallback callback : callbacks.values()) {
            callback.onDownloadFinish(item);
        }
    }

    @Override
    public void onFileSize(Progress progress, int responseCode, TaskRequest request) {
        DownloadItem item = item(DownloadConstant.Status.FILE_SIZE, progress, request);
        for (DownloadCallback callback : callbacks.values()) {
            callback.onFileTotalSize(item);
        }
    }

    /**
     * Builds a new item for each report. For example, onPause gives status PAUSED with the
     * progress it received, and takes url, tag and file from the request. The request itself is
     * kept, so a callback can hand it back to cancelTask.
     */
    private static DownloadItem item(DownloadConstant.Status status, Progress progress, TaskRequest request) {
        DownloadItem item = new DownloadItem();
        item.url = request.getUrl();
        item.status = status;
        item.progress = progress;
        item.tag = request.getTag();
        item.file = request.getFile();
        item.request = request;
        return item;
    }

    @Override
    public String toString() {
        return config.name;
    }
}
