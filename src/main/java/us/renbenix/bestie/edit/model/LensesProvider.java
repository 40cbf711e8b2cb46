/*
 * Supplies the editor's lens list, loading it through PGEditAPI on first request and caching the
 * resulting library in the provider. That first load also attaches a drawable icon to each lens by
 * matching its key string. The lookup helpers all go through getSupportLenses, so any of them can
 * trigger the one-time load, and ids past the end of the list fall back to the first lens.
 */
package us.renbenix.bestie.edit.model;

import android.content.Context;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.resource.PGEditAPI;
import us.renbenix.resource.bean.Lenses;
import us.renbenix.resource.bean.LensesLibrary;

public class LensesProvider {
    /**
     * Null until the first getSupportLenses call; once set, it is reused and this class never
     * reloads it.
     */
    LensesLibrary mLensesLibrary;

    /**
     * Takes the first entry of the supported list, which also triggers the one-time load; an empty
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    public Lenses getOriginLenses(Context context) {
        return getSupportLenses(context).get(0);
    }

    public List<Lenses> getSupportLenses(Context context) {
        // A cached library short-circuits the load, so icons are assigned only once per provider.
        if (mLensesLibrary != null) {
            return mLensesLibrary.getLenses();
        }
        // The field must be assigned before initLenses, which reads it directly rather than taking
        // the library as an argument.
        mLensesLibrary = PGEditAPI.loadLenses();
        initLenses(context);
        return mLensesLibrary.getLenses();
    }

    public Lenses getLenses(Context context, int id) {
        List<Lenses> lensesList = getSupportLenses(context);
        // Ids past the end fall back to the first lens: with five lenses, id 7 yields element 0
        // while id 3 yields element 3.
        if (id >= lensesList.size()) {
            return lensesList.get(0);
        } else {
            return lensesList.get(id);
        }
    }

    /**
     * Expects mLensesLibrary to be set already; a null or empty lens list leaves nothing to
     * update.
     */
    public void initLenses(Context context) {
        List<Lenses> lensesList = mLensesLibrary.getLenses();
        if (lensesList != null && !lensesList.isEmpty()) {
            for (Lenses lenses : lensesList) {
                lenses.setIcon(getLensesIcon(context, lenses.getKey()));
            }
        }
    }

    /**
     * @param lensesKey lenses key field from library
     * @return Lenses icon resource id
     */
    private int getLensesIcon(Context context, String lensesKey) {
        // Each recognized key maps to the drawable resource of the same name, checked one string
        // comparison at a time.
        if (lensesKey.equals("edit_lenses_icon_1")) {
            return R.drawable.edit_lenses_icon_1;
        } else if (lensesKey.equals("edit_lenses_icon_2")) {
            return R.drawable.edit_lenses_icon_2;
        } else if (lensesKey.equals("edit_lenses_icon_3")) {
            return R.drawable.edit_lenses_icon_3;
        } else if (lensesKey.equals("edit_lenses_icon_4")) {
            return R.drawable.edit_lenses_icon_4;
        } else if (lensesKey.equals("edit_lenses_icon_5")) {
            return R.drawable.edit_lenses_icon_5;
        } else if (lensesKey.equals("edit_lenses_icon_6")) {
            return R.drawable.edit_lenses_icon_6;
        } else if (lensesKey.equals("edit_lenses_icon_7")) {
            return R.drawable.edit_lenses_icon_7;
        } else if (lensesKey.equals("edit_lenses_icon_8")) {
            return R.drawable.edit_lenses_icon_8;
        } else if (lensesKey.equals("edit_lenses_icon_9")) {
            return R.drawable.edit_lenses_icon_9;
        } else if (lensesKey.equals("edit_lenses_icon_10")) {
            return R.drawable.edit_lenses_icon_10;
        } else if (lensesKey.equals("edit_lenses_icon_11")) {
            return R.drawable.edit_lenses_icon_11;
        } else if (lensesKey.equals("edit_lenses_icon_12")) {
            return R.drawable.edit_lenses_icon_12;
        } else if (lensesKey.equals("edit_lenses_icon_13")) {
            return R.drawable.edit_lenses_icon_13;
        } else if (lensesKey.equals("edit_lenses_icon_14")) {
            return R.drawable.edit_lenses_icon_14;
        } else if (lensesKey.equals("edit_lenses_icon_15")) {
            return R.drawable.edit_lenses_icon_15;
        } else if (lensesKey.equals("edit_lenses_icon_16")) {
            return R.drawable.edit_lenses_icon_16;
        } else if (lensesKey.equals("edit_lenses_icon_17")) {
            return R.drawable.edit_lenses_icon_17;
        } else if (lensesKey.equals("edit_lenses_icon_18")) {
            return R.drawable.edit_lenses_icon_18;
        } else if (lensesKey.equals("edit_lenses_icon_19")) {
            return R.drawable.edit_lenses_icon_19;
        } else if (lensesKey.equals("edit_lenses_icon_20")) {
            return R.drawable.edit_lenses_icon_20;
        } else if (lensesKey.equals("edit_lenses_icon_21")) {
            return R.drawable.edit_lenses_icon_21;
        } else if (lensesKey.equals("edit_lenses_icon_22")) {
            return R.drawable.edit_lenses_icon_22;
        } else if (lensesKey.equals("edit_lenses_icon_23")) {
            return R.drawable.edit_lenses_icon_23;
        } else if (lensesKey.equals("edit_lenses_icon_24")) {
            return R.drawable.edit_lenses_icon_24;
        } else {
            // Any unrecognized key gets the first icon, so every lens handled here receives some
            // drawable id.
            return R.drawable.edit_lenses_icon_1;
        }
    }
}
