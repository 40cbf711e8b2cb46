package us.renbenix.bestie.gallery.lib;

/**
 * The result of a job handed to the {@link AlbumThreadPool}.
 */
public interface Future<T> {

    /** The job is asked to stop; its listener still hears when it ends. */
    void cancel();

    /** Waits for the job and returns its result, null when it failed. */
    T get();
}
