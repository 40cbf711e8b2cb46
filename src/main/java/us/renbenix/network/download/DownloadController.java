/*
 * Registers callbacks per source class and starts, cancels or looks up tasks by their request.
 */
package us.renbenix.network.download;

public interface DownloadController {

    void registerListener(Class<?> source, DownloadCallback callback);

    void startTask(TaskRequest request);

    void cancelTask(TaskRequest request);

    TaskRequest findTask(TaskRequest request);
}
