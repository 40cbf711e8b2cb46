/*
 * Forwards a finished bitmap detection to the main thread by posting a task on the manager's
 * handler, skipped once stop has cleared the handler.
 */
package us.renbenix.facedetector.refactor;

import android.graphics.Bitmap;

class BitmapCallback implements ResultListener<DetectResult<Bitmap>> {
    final FaceDetectManager manager;

    BitmapCallback(FaceDetectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(DetectResult<Bitmap> result, int tag) {
        synchronized (manager) {
            if (manager.handler != null) {
                manager.handler.post(new BitmapCallbackTask(this, result, tag));
            }
        }
    }
}
