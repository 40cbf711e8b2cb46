/*
 * Contract for the skin screen: face-detector callbacks plus an effect value update.
 */
package us.renbenix.bestie.edit.view;

public interface ISkinView extends IFaceDetectorView{
    void updateEffectValue(float value);

}
