/*
 * Holds one detection outcome: the input data, found faces, rotation and size.
 */
package us.renbenix.facedetector.refactor;

import us.renbenix.facedetector.FaceInfoRate;

public class DetectResult<T> {
    public T data;
    public FaceInfoRate[] faces;
    public int rotation;
    public int width;
    public int height;
}
