package us.renbenix.resource.bean;

import java.util.List;

/**
 * The lenses of a lenses pack, as its JSON lists them and as pg_lenses.db gives them back.
 */
public class LensesLibrary {
    private List<Lenses> lenses;

    public List<Lenses> getLenses() {
        return lenses;
    }

    public void setLenses(List<Lenses> lenses) {
        this.lenses = lenses;
    }
}
