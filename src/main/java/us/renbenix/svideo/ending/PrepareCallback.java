/*
 * Notified by EndingSurfaceTask only when the ending is disabled.
 */
package us.renbenix.svideo.ending;

public interface PrepareCallback {
    void onPrepareFailed();
}
