/*
 * Installs stickers without uninstalling existing ones first and returns installStickers' success.
 */
package us.renbenix.selfie.resource;

import us.renbenix.resource.PGEditResMgr;

final class StickersInstallTask extends ResourceInstallTask {

    StickersInstallTask(int stickers) {
        super(stickers);
    }

    @Override
    public boolean install() {
        return PGEditResMgr.getInstance().installStickers();
    }

}
