/*
 * Runs bitmap face detection on its executor and passes the faces and the bitmap to the listener,
 * using tag as the result flag.
 */
package us.renbenix.facedetector.refactor;

import android.graphics.Bitmap;

import us.renbenix.facedetector.FaceInfoRate;

public class BitmapFaceTask extends FaceTask {

    public Frame<Bitmap> input;

    public BitmapFaceTask(FaceDetector executor) {
        super(executor);
    }

    public int tag;

    @Override
    public void run() {
        Bitmap bmp = input.data;
        FaceInfoRate[] faceInfos = executor.detectFromBitmap(input);
        DetectResult<Bitmap> result = new DetectResult<>();
        result.faces = faceInfos;
        result.data = bmp;
        if (listener != null) {
            listener.onResult(result, tag);
        }
        // This is cleared only after the callback returns, so the listener can still read
        // input.data; the result keeps the bitmap through bmp.
        input.data = null;
    }

}
