/*
 * Events a DownloadTask sends: failure with response and status codes, and progress, pause, finish
 * and size reports, each carrying the task's Progress.
 */
package us.renbenix.network.download;

public interface TaskListener {
    void onFailed(int responseCode, int statusCode, TaskRequest request);
    void onProgress(Progress progress, int responseCode, TaskRequest request);
    void onPause(Progress progress, int responseCode, TaskRequest request);
    void onFinish(Progress progress, int responseCode, TaskRequest request);
    void onFileSize(Progress progress, int responseCode, TaskRequest request);
}
