/*
 * Contract for the decals screen: base effect callbacks plus watermark visibility.
 */
package us.renbenix.bestie.edit.view;

public interface IDecalsView extends IBaseEffectView{
    void setWaterMarkVisibility(boolean show);
}
