/*
 * Applies a whole decals library to the store by handing each of its collects to
 * PGDecalsCollectInstaller, one call per collect, for both install and update. Removing everything
 * is delegated in a single unInstallAll call. A null context makes every method return without
 * effect.
 */
package us.renbenix.resource.install;

import android.content.Context;

import java.util.List;

import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.DecalsLibrary;

/**
 * install, update or uninstall a decals library, collect by collect.
 *
 */
public class PGDecalsLibraryInstaller implements IPGEditInstaller<DecalsLibrary> {

    private Context mContext;

    public PGDecalsLibraryInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(DecalsLibrary decalsLibrary) {
        if (mContext == null) {
            return;
        }
        PGDecalsCollectInstaller decalsCollectInstaller = new PGDecalsCollectInstaller(mContext);
        List<DecalsCollect> decalsCollectList = decalsLibrary
                .getLibrary();
        // A library whose collect list is null installs nothing; collects are handled in list
        // order, and no transaction is opened here around the loop.
        if (decalsCollectList != null) {
            for (DecalsCollect decalsCollect : decalsCollectList) {
                decalsCollectInstaller.install(decalsCollect);
            }
        }

    }

    /**
     * Left empty, so removing one library has no effect; only unInstallAll clears stored collects.
     */
    @Override
    public void unInstall(DecalsLibrary t) {
        // Not supported.
    }

    @Override
    public void unInstallAll() {
        if (mContext == null) {
            return;
        }
        PGDecalsCollectInstaller decalsCollectInstaller = new PGDecalsCollectInstaller(mContext);
        decalsCollectInstaller.unInstallAll();
    }

    @Override
    public void update(DecalsLibrary decalsLibrary) {
        if (mContext == null) {
            return;
        }
        PGDecalsCollectInstaller decalsCollectInstaller = new PGDecalsCollectInstaller(mContext);
        List<DecalsCollect> decalsCollectList = decalsLibrary
                .getLibrary();
        // Mirrors install, except that each collect goes through the collect installer's update
        // instead of install.
        if (decalsCollectList != null) {
            for (DecalsCollect decalsCollect : decalsCollectList) {
                decalsCollectInstaller.update(decalsCollect);
            }
        }
    }

}
