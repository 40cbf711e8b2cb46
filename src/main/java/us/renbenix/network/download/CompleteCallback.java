/*
 * Receives the request whose task has completed.
 */
package us.renbenix.network.download;

public interface CompleteCallback {
    void onComplete(TaskRequest request);
}
