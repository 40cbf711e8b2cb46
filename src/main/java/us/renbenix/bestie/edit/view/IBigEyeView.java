/*
 * Contract for the big-eye screen: face-detector callbacks plus an effect value update.
 */
package us.renbenix.bestie.edit.view;

/**
 * Description
 * 大眼view
 */

public interface IBigEyeView extends IFaceDetectorView{
    void updateEffectValue(float value);
}
