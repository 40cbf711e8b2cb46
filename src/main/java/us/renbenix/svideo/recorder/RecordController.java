package us.renbenix.svideo.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import us.renbenix.svideo.callback.FrameReadyListener;
import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.codec.MediaVideoEncoder;
import us.renbenix.svideo.ending.SurfaceProvider;
import us.renbenix.svideo.ending.VideoEnding;
import us.renbenix.svideo.frame.SurfaceFrame;

/**
 * The surface recorder: the camera asks for the encoder's input surface and draws its frames into
 * it. On stop the ending is drawn into the same surface after the last frame; then the surface,
 * the microphone and the encoder are released, and the file is muxed as MediaCodecRecorder's is.
 */
public class RecordController extends MediaCodecRecorder implements FrameReadyListener, SurfaceProvider {
    volatile MediaVideoEncoder surfaceRecorder;
    int frameCount;
    private volatile SurfaceFrame lastFrame;

    public RecordController(Context c, String outputPath, PreviewSource camera) {
        super(c, outputPath, camera);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        frameCount = 0;
        lastFrame = null;
        surfaceRecorder = videoRecorder;
        camera.addSurfaceDataListener(this, new FrameListener(this));
    }

    @Override
    public void onFrameReady(boolean syncFrame2PreviewThread, Bitmap frameBitmap, Surface surface, long ts) {
        MediaVideoEncoder encoder = surfaceRecorder;
        if (!recording || encoder == null) {
            return;
        }
        lastFrame = new SurfaceFrame(surface, frameBitmap, ts);
        encoder.onFrame(null, ts / 1000);
        recordedFrames++;
    }

    @Override
    public SurfaceFrame getFrame() {
        return lastFrame;
    }

    @Override
    protected void onStop() {
        if (recording && surfaceRecorder != null) {
            recording = false;
            VideoEnding.startEndingFromSurface(context, outputPath, camera.getPreviewWidth(), camera.getPreviewHeight(),
                    this, new RecordCompleteListener(this), new BitmapGotListener(this), surfaceRecorder);
            finishStop();
        } else {
            super.onStop();
        }
    }

    /**
     * The ending has its last camera frame: the camera stops drawing into the surface.
     */
    void onBitmapGot() {
        releaseSurface();
    }

    void releaseSurface() {
        camera.removeSurfaceDataListener(this);
        releaseResources();
    }

    void releaseAudio() {
        onStopEncoders();
    }
}
