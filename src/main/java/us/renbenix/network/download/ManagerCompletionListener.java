/*
 * Bridges executor completion back to the manager: a non-null completed request is removed from
 * the manager's task table.
 */
package us.renbenix.network.download;

class ManagerCompletionListener implements CompleteCallback {
    final DownloadManager manager;

    ManagerCompletionListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(final TaskRequest request) {
        if (request != null) {
            manager.removeTask(request);
        }
    }
}
