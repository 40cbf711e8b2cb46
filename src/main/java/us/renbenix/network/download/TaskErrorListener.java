/*
 * Turns a file error into a task failure: reports the task's last response code with
 * ERROR_FILE_FAIL, then drops the connection. false is ignored.
 */
package us.renbenix.network.download;

class TaskErrorListener implements ErrorListener {
    final DownloadTask task;

    TaskErrorListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onError(boolean isError) {
        if (isError) {
            task.listener.onFailed(task.responseCode, DownloadTask.ERROR_FILE_FAIL, task.request);
            task.disconnect();
        }
    }
}
