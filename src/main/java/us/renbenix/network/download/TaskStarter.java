package us.renbenix.network.download;

/**
 * Creates the task, hands it to the executor and records it in the manager's table.
 */
class TaskStarter implements Runnable {
    final DownloadManager manager;
    final TaskRequest request;
    final TaskListener listener;

    TaskStarter(DownloadManager manager, TaskRequest request, TaskListener listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        DownloadTask task = manager.createTask(request, listener);
        try {
            // A failed submit is only printed, and the task is still recorded below.
            manager.executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.tasks.put(request, task);
    }
}
