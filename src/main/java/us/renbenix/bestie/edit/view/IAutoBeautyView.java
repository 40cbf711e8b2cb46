/*
 * Contract for the auto-beauty screen: face-detector callbacks plus one effect value update.
 */
package us.renbenix.bestie.edit.view;

/**
 * Description
 * 一键美图
 */
public interface IAutoBeautyView extends IFaceDetectorView {
    void updateEffectValue(float progress);
}
