package us.renbenix.svideo.recorder;

import android.content.Context;

import us.renbenix.svideo.callback.PreviewSource;

/**
 * A recorder whose frames and audio the engine's writer takes: it has no MediaCodec encoders to
 * start or stop.
 */
public abstract class BaseAVRecorder extends BaseRecorder {

    public BaseAVRecorder(Context c, String outputPath, PreviewSource camera) {
        super(c, outputPath, camera);
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStopEncoders() {
    }
}
