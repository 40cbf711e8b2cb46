package us.renbenix.bestie.gallery.lib;

/**
 * Told on the pool's thread when a job has ended.
 */
public interface FutureListener<T> {

    void onFutureDone(Future<T> future);
}
