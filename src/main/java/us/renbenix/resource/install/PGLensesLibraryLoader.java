/*
 * Wraps all lenses read by PGLensesLoader into one LensesLibrary; listing libraries is not
 * offered.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import us.renbenix.resource.bean.Lenses;
import us.renbenix.resource.bean.LensesLibrary;

public class PGLensesLibraryLoader implements IPGEditLoader<LensesLibrary>{

	private Context mContext;
    
    public PGLensesLibraryLoader(Context context) {
        mContext = context;
    }
	@Override
	public List<LensesLibrary> loadList(ContentValues condition) {
		// NOTE : not supported, always returns null.
        return null;
	}

	@Override
	public LensesLibrary load(ContentValues condition) {
		// The condition is ignored, and null is passed on to PGLensesLoader.loadList; whatever
		// list it returns, null included, is set on a new library.
		PGLensesLoader lensesLoader = new PGLensesLoader(mContext);
        List<Lenses> list = lensesLoader.loadList(null);
        LensesLibrary lensesLibrary = new LensesLibrary();
        lensesLibrary.setLenses(list);
        return lensesLibrary;
	}

}
