/*
 * Receives the outcome of an AsyncGetRequest: the data on success, or the exception.
 */
package us.renbenix.network.async;

public interface AsyncCallback<T> {

    void onSuccess(T data);

    void onError(Exception e);
}
