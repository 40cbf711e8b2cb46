/*
 * Receives each ending task's outcome: true after all frames are rendered.
 */
package us.renbenix.svideo.ending;

public interface ResultCallback {
    void onResult(boolean isSuccess);
}
