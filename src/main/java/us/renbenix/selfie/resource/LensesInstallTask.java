/*
 * Reinstalls the lens pack: existing lenses are removed first, then installLenses' success is
 * returned.
 */
package us.renbenix.selfie.resource;

import us.renbenix.resource.PGEditResMgr;

final class LensesInstallTask extends ResourceInstallTask {

    LensesInstallTask(int lenses) {
        super(lenses);
    }

    @Override
    public boolean install() {
        PGEditResMgr.getInstance().uninstallLenses();
        return PGEditResMgr.getInstance().installLenses();
    }
}
