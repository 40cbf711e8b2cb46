package us.renbenix.bestie.edit.presenter;

import java.util.List;

import us.renbenix.bestie.appbase.filter.Filter;

/**
 * Presenter of the filter tool: the filter list, its strength, locked filters and the guide.
 */
public interface IFilterPresenter extends IFaceDetectorPresenter {
    List<Filter> getSupportFilters();

    void applyEffect(int position);

    void applyEffect(float value);

    void unlockFilter();

    void cancelGuide();
}
