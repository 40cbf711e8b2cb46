/*
 * Installs or updates a lenses library by passing each Lenses in it to PGLensesInstaller, and
 * clears the whole store through that installer's unInstallAll.
 */
package us.renbenix.resource.install;

import android.content.Context;

import java.util.List;

import us.renbenix.resource.bean.Lenses;
import us.renbenix.resource.bean.LensesLibrary;

public class PGLensesLibraryInstaller implements IPGEditInstaller<LensesLibrary> {

	private Context mContext;
    
    public PGLensesLibraryInstaller(Context context) {
        mContext = context;
    }
	@Override
	public void install(LensesLibrary t) {
		if (mContext == null) {
			return;
		}
		PGLensesInstaller mPGLensesInstaller = new PGLensesInstaller(mContext);
        // A null lens list installs nothing; unless the caller already holds a transaction, each
        // lens is committed on its own by PGLensesInstaller.
        List<Lenses> list = t.getLenses();
        if(list != null){
            for(Lenses lenses : list){
            	mPGLensesInstaller.install(lenses);
            }
        }
	}

	/**
	 * Empty, so removing a single library does nothing; only unInstallAll removes stored lenses.
	 */
	@Override
	public void unInstall(LensesLibrary t) {
		// Not supported.
	}

	@Override
	public void unInstallAll() {
	     if (mContext == null) {
	            return;
	        }
		 PGLensesInstaller mPGLensesInstaller = new PGLensesInstaller(mContext);
	     mPGLensesInstaller.unInstallAll();
	}

	@Override
	public void update(LensesLibrary t) {
		if (mContext == null) {
            return;
        }
        PGLensesInstaller mPGLensesInstaller = new PGLensesInstaller(mContext);
        List<Lenses> list = t.getLenses();
        if(list != null){
            for(Lenses lenses : list){
            	mPGLensesInstaller.update(lenses);
            }
        }
	}

}
