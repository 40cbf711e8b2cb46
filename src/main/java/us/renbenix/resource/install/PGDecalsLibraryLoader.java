/*
 * Builds a DecalsLibrary from everything in the decals store; loadList is not offered and returns
 * null.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.DecalsLibrary;

public class PGDecalsLibraryLoader implements IPGEditLoader<DecalsLibrary> {

    private Context mContext;

    public PGDecalsLibraryLoader(Context context) {
        mContext = context;
    }

    @Override
    public List<DecalsLibrary> loadList(ContentValues condition) {
        // NOTE : not supported, always returns null.
        return null;
    }

    @Override
    public DecalsLibrary load(ContentValues condition) {
        // The condition argument is ignored. Passing null to PGDecalsCollectLoader.loadList drops
        // the WHERE clause, so every collect is loaded, ordered by collect_id. If the context is
        // null, that list is null, and the library still comes back wrapping it.
        PGDecalsCollectLoader decalsCollectLoader = new PGDecalsCollectLoader(mContext);
        List<DecalsCollect> list = decalsCollectLoader.loadList(null);
        DecalsLibrary decalsLibrary = new DecalsLibrary();
        decalsLibrary.setLibrary(list);
        return decalsLibrary;
    }

}
