package us.renbenix.facedetector.refactor;

/**
 * An image handed to FaceDetectManager: a preview frame (NV21 bytes) or a still (Bitmap), with
 * how the camera and screen were turned when it was taken.
 */
public class Frame<T> {
    public T data;
    public int width;
    public int height;
    /**
     * The turn, in degrees, that sets the detected faces upright.
     */
    public int orientation;
    /**
     * The screen's turn: 0, 90, 180 or 270.
     */
    public int screenOrientation;
    /**
     * How the camera's sensor is mounted: 90 or 270.
     */
    public int cameraOrientation;
    /**
     * The front camera, whose frames are mirrored.
     */
    public boolean frontCamera;
    public int displayWidth;
    public int displayHeight;
    /**
     * 1 for a still.
     */
    public int sourceType;
}
