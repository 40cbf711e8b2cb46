/*
 * Serves surface requests by passing each creation callback straight to the controller's
 * surfaceRecorder, which then supplies the surface through that callback.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.callback.SurfaceCreateCallback;
import us.renbenix.svideo.callback.SurfaceRequestListener;

class FrameListener implements SurfaceRequestListener{

    final RecordController recorder;

    FrameListener(RecordController recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onRequestSurface(SurfaceCreateCallback callback) {
        recorder.surfaceRecorder.setSurface(callback);
    }
}
