package us.renbenix.svideo.recorder;

import us.renbenix.svideo.callback.FilenameGenerator;
import us.renbenix.svideo.callback.RecordListener;

/**
 * A video recorder as the app drives it: start, stop taking frames, save the recording (the
 * listener gets the result) or cancel it.
 */
public abstract class VideoRecorder {
    /**
     * True from start until the recording stops taking frames.
     */
    public volatile boolean recording;
    FilenameGenerator pathGenerator;
    RecordListener listener;

    public void setFilenameGenerator(FilenameGenerator generator) {
        this.pathGenerator = generator;
    }

    public void setOnRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public abstract void startRecord();

    /**
     * Stops taking frames; saveRecord then writes the file.
     */
    public abstract void stopRecord();

    public abstract void saveRecord();

    public abstract void cancelRecord(Throwable error, boolean canContinue);
}
