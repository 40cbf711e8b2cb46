/*
 * Wraps the list of decal collections shown under one name. Setting the list removes two named
 * collections when the device country is not CN, and sort orders collections and their decals in
 * place, so setLibrary must run before sort.
 */
package us.renbenix.resource.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DecalsLibrary {
    private int nameId;         //DecalsLibrary 显示名字id
    private List<DecalsCollect> library;        //DecalsLibrary 内容

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public List<DecalsCollect> getLibrary() {
        return library;
    }

    /**
     * Outside country CN this builds a new list without the collections whose nameResId is
     * sticker_collect_label or sticker_collect_chyear. For CN the caller's list reference is
     * stored as is, so a later sort also reorders the caller's list.
     */
    public void setLibrary(List<DecalsCollect> library) {
        if (!"CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            List<DecalsCollect> temp = new ArrayList<DecalsCollect>();
            for (DecalsCollect bookmark : library) {
                String nameResId = bookmark.getNameResId();
                if (!"sticker_collect_label".equals(nameResId)
                        && !"sticker_collect_chyear".equals(nameResId)) {
                    temp.add(bookmark);
                }
            }
            this.library = temp;
        } else {
            this.library = library;
        }
    }

    /**
     * Sorts collections by id, then each collection's decals by DecalsBean's natural ordering;
     * null or empty lists are skipped at both levels.
     */
    public void sort() {
        if (!isEmpty(library)) {
            Collections.sort(library);
            for (DecalsCollect collect : library) {
                List<DecalsBean> beans = collect.getCollects();
                if (!isEmpty(beans)) {
                    Collections.sort(beans);
                }
            }
        }
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
