package us.renbenix.network.download;

/**
 * Hands a task that the manager has recorded to its executor.
 */
class TaskStarter implements Runnable {
    final DownloadManager manager;
    final DownloadTask task;

    TaskStarter(DownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // A failed submit is only printed, and the task stays recorded.
            manager.executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
