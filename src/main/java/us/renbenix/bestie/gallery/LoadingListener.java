package us.renbenix.bestie.gallery;

/**
 * Told on the main thread when a loader starts and ends a load.
 */
public interface LoadingListener {

    void onLoadingStarted();

    void onLoadingFinished();
}
