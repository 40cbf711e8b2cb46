/*
 * Runs download tasks on an executor and keeps a table from each request to its task. startTask
 * records the task and then submits it from a new thread. stopTask cancels the recorded task
 * through the executor and drops it from the table. The executor's completion callback removes
 * requests the same way. The executor gets equal core and maximum counts of at least 1 and a
 * CallerRunsRejectPolicy. A second table caches one module per config name, and getInstance lazily
 * builds a shared manager.
 */
package us.renbenix.network.download;

import java.util.Hashtable;

import us.renbenix.common.log.AppLog;
import us.renbenix.network.download.base.CallerRunsRejectPolicy;

public class DownloadManager {
    private static DownloadManager sInstance;
    private final Hashtable<String, DownloadModule> modules = new Hashtable<String, DownloadModule>();
    private DownloadModule module;
    /**
     * Keyed by the request object, so lookups depend on TaskRequest equality; Hashtable also
     * rejects null keys and values.
     */
    Hashtable<TaskRequest, DownloadTask> tasks;
    DownloadExecutor executor;
    private int threadCount = 1;

    private DownloadManager() {
        init();
    }

    public DownloadManager(DownloadModule module, int threadCount) {
        this.module = module;
        // Counts below 1 are raised to 1, so 0 or -3 both become 1.
        this.threadCount = threadCount < 1 ? 1 : threadCount;
        log("[module=" + module + "]");

        init();
    }

    private void init() {
        // Both pool sizes come from threadCount, which the public constructor keeps at 1 or more.
        int core = threadCount;
        int max = threadCount;
        tasks = new Hashtable<TaskRequest, DownloadTask>();
        executor = new DownloadExecutor(module.getName(), core, max);
        executor.setRejectedExecutionHandler(new CallerRunsRejectPolicy());
        executor.setCompleteCallback(new ManagerCompletionListener(this));
    }

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadModule(new DownloadConfig(DownloadManager.class.getSimpleName(), 1)).manager;
        }
        return sInstance;
    }

    /**
     * The controller of the module the config names; made on first use with the config's thread
     * count.
     */
    public synchronized DownloadController getController(DownloadConfig config) {
        // Synchronized, so two callers asking for the same name never create two modules.
        DownloadModule controller = modules.get(config.name);
        if (controller == null) {
            controller = new DownloadModule(config);
            modules.put(config.name, controller);
        }
        return controller;
    }

    public DownloadTask createTask(TaskRequest request, TaskListener listener) {
        return new DownloadTask(request, listener);
    }

    public void startTask(final TaskRequest request, final TaskListener listener) {
        // The task is recorded at once, so stopTask finds it before it is submitted. Submission
        // runs on a fresh thread, so the caller never blocks on the executor.
        DownloadTask task = createTask(request, listener);
        tasks.put(request, task);
        new Thread(new TaskStarter(this, task)).start();
    }

    /**
     * A null request is ignored. A request with no recorded task passes null to
     * executor.cancelTask.
     */
    public void stopTask(TaskRequest request) {
        if (request != null) {
            DownloadTask task = tasks.get(request);
            executor.cancelTask(task);
            removeTask(request);
        }
    }

    /**
     * Also called from ManagerCompletionListener when the executor reports that a request
     * completed.
     */
    final void removeTask(TaskRequest request) {
        tasks.remove(request);
    }

    private void log(String string) {
        AppLog.i(string);
    }
}
