/*
 * Extends FaceInfoRate with the pixel eye and mouth positions, eye distance and eye–mouth centre
 * that FaceList computes, plus this face's stickers keyed by integer.
 */
package us.renbenix.facedetector.sticker;

import java.util.HashMap;

import us.renbenix.facedetector.FaceInfoRate;

public class FaceInfo extends FaceInfoRate {


    public float eyeAndMouthCenterX;
    public float eyeAndMouthCenterY;

    public int scaledLeftEyeX;
    public int scaledLeftEyeY;
    public int scaledRightEyeX;
    public int scaledRightEyeY;
    public int scaledMouthX;
    public int scaledMouthY;

    public float eyeDistance;

    public HashMap<Integer, Sticker2> stickers = new HashMap<>();

}
