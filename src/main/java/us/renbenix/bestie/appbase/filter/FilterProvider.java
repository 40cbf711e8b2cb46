package us.renbenix.bestie.appbase.filter;

import android.content.Context;

import java.util.List;

/**
 * FilterProvider2 for callers that want the filter list at once: the list is loaded on the
 * calling thread the first time and kept.
 */
public class FilterProvider extends FilterProvider2 {

    public List<Filter> getSupportFilters(Context context) {
        if (mFilters == null) {
            FiltersData filters = createFilters(loadFilters(), getLocaleInfo(), mEnableCover,
                    context.getApplicationContext());
            filters.isInit = true;
            mFilters = filters;
        }
        return mFilters.filters;
    }

    /**
     * A position past the end gives the first filter.
     */
    public Filter getFilter(Context context, int position) {
        getSupportFilters(context);
        return mFilters.getFilter(position);
    }
}
