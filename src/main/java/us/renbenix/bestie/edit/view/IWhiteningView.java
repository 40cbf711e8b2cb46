/*
 * Contract for the whitening screen: base effect callbacks plus an effect value update.
 */
package us.renbenix.bestie.edit.view;

public interface IWhiteningView extends IBaseEffectView {
    void updateEffectValue(float progress);
}
