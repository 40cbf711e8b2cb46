/*
 * Lenses tool contract on top of face detection: lists lenses, applies a type by position, sets
 * its level and dismisses the guide.
 */
package us.renbenix.bestie.edit.presenter;

import java.util.List;

import us.renbenix.resource.bean.Lenses;

/**
 * Presenter of the lenses tool.
 */
public interface ILensesPresenter extends IFaceDetectorPresenter {
    List<Lenses> getSupportLenses();

    void applyLensesType(int position);

    void applyLensesLevel(float level);

    void cancelGuide();
}
