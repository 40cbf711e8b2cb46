/*
 * Reinstalls effects: existing effects are removed first, then installEffects is called with null
 * and its success returned.
 */
package us.renbenix.selfie.resource;

import us.renbenix.edit.sdk.core.resource.PGEftResMgr;

final class EffectsInstallTask extends ResourceInstallTask {

    EffectsInstallTask(int filters) {
        super(filters);
    }

    @Override
    public boolean install() {
        PGEftResMgr.instance().uninstallEffects();
        return PGEftResMgr.instance().installEffects(null);
    }
}
