package us.renbenix.bestie.edit.presenter;

import us.renbenix.bestie.edit.model.MosaicProvider;
import us.renbenix.bestie.edit.view.IMosaicView;

/**
 * Presenter of the mosaic brush: brush, thickness, strokes and their steps.
 */
public interface IMosaicPresenter extends IBaseEffectPresenter {
    MosaicProvider getMosaicProvider();

    void applyBrushThickness(int thickness);

    void applyPosition(int position);

    void applyEffect(float x, float y, IMosaicView.DragState state);

    void previous();

    void next();
}
