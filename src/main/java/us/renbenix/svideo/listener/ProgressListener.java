package us.renbenix.svideo.listener;

public interface ProgressListener {
    /**
     * The length written so far, in ms.
     */
    void onProgress(int progressMs);
}
