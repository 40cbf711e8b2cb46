/*
 * Reinstalls the decal pack: existing decals are removed first, then installDecals' success is
 * returned.
 */
package us.renbenix.selfie.resource;

import us.renbenix.resource.PGEditResMgr;

final class DecalsInstallTask extends ResourceInstallTask {

    DecalsInstallTask(int decals) {
        super(decals);
    }

    @Override
    public boolean install() {
        PGEditResMgr.getInstance().uninstallDecals();
        return PGEditResMgr.getInstance().installDecals();
    }
}
