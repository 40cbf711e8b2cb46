/*
 * Runs on the main looper and hands the bitmap result and tag to the manager's listener,
 * rechecking it since it may be removed after posting.
 */
package us.renbenix.facedetector.refactor;

import android.graphics.Bitmap;

class BitmapCallbackTask implements Runnable {

    final BitmapCallback owner;
    final DetectResult<Bitmap> result;
    final int tag;

    BitmapCallbackTask(BitmapCallback owner, DetectResult<Bitmap> result, int tag) {
        this.owner = owner;
        this.result = result;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (owner.manager.listener != null) {
            owner.manager.listener.onFaceDetectFinish(result, tag);
        }
    }

}
