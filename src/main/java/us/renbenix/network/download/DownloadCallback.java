/*
 * Receives per-item download events: progress, pause, failure with its error, finish, and the
 * total file size.
 */
package us.renbenix.network.download;

public interface DownloadCallback {

    void onDownloading(DownloadItem info);

    void onPauseDownload(DownloadItem info);

    void onDownloadFailed(DownloadItem info, DownloadError error);

    void onDownloadFinish(DownloadItem info);

    void onFileTotalSize(DownloadItem info);
}
