/*
 * Holds the filter list and its loaded flag. getFilter returns null before loading finishes and
 * maps a position past the end to 0, so position 5 in a 3-item list gives the first filter.
 */
package us.renbenix.bestie.appbase.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * filters
 */
public class FiltersData {
    public List<Filter> filters = new ArrayList<Filter>();

    public boolean isInit = false;

    public Filter getFilter(int position) {
        if(!isInit) return null;
        position = (position >= filters.size()) ? 0 : position;
        return filters.get(position);
    }

    public int getFilterSize() {
        return filters.size();
    }
}
