/*
 * Notified with true when a file operation fails.
 */
package us.renbenix.network.download;

public interface ErrorListener {
    void onError(boolean isError);
}
