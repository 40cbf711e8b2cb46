/*
 * Detects faces in a raw byte frame and reports them together with the frame's data, orientation,
 * width and height, so the listener can relate the faces to the raw buffer.
 */
package us.renbenix.facedetector.refactor;

import us.renbenix.facedetector.FaceInfoRate;

public class ByteFaceTask extends FaceTask {

    public Frame<byte[]> input;

    public int tag;

    public ByteFaceTask(FaceDetector executor) {
        super(executor);
    }

    @Override
    public void run() {
        FaceInfoRate[] infos = executor.detectFromFrame(input);
        DetectResult<byte[]> result = new DetectResult<>();
        result.faces = infos;
        // Unlike in BitmapFaceTask, input.data is not cleared after the callback.
        result.data = input.data;
        result.rotation =input.orientation;
        result.width = input.width;
        result.height = input.height;
        if (listener !=null){
            listener.onResult(result,tag);
        }
    }
}
