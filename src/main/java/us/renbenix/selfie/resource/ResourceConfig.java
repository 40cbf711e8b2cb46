/*
 * Defines one bit flag per resource type, the mask of types to install, and per-type installed
 * flags kept in preferences. Filters are recorded in the edit SDK's preferences; decals, lenses
 * and stickers in the app's preferences.
 */
package us.renbenix.selfie.resource;

import android.content.Context;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.edit.sdk.core.PGEditSdkPref;

public class ResourceConfig {
    /**
     * Distinct single bits, so types combine with | and test with &.
     */
    public static final int RESOURCE_TYPE_DECALS = 0x1;
    public static final int RESOURCE_TYPE_STICKERS = 0x1 << 1;
    public static final int RESOURCE_TYPE_LENSES = 0x1 << 2;
    public static final int RESOURCE_TYPE_FILTERS = 0x1 << 3;

    public static int getInstallConfig(Context ctx) {
        // The return value is discarded; the mask below is the same for new and existing users.
        BestieAppPreference.isNewUser(ctx);

        // Always 0x1 | 0x4 | 0x8 = 13, meaning decals, lenses and filters, the packs the app
        // ships. Stickers come from the sticker server and are never requested here.
        return RESOURCE_TYPE_DECALS | RESOURCE_TYPE_LENSES | RESOURCE_TYPE_FILTERS;
    }

    /**
     * Compares with ==, so a combined mask such as 0x3 matches no branch and records nothing.
     */
    public static void setInstallSucceed(Context ctx, int resourceType) {
        if (resourceType == RESOURCE_TYPE_FILTERS) {
            PGEditSdkPref.instance().setEffectInstalled(true);
        } else if (resourceType == RESOURCE_TYPE_DECALS) {
            BestieAppPreference.setDecalsInstalled(ctx, true);
        } else if (resourceType == RESOURCE_TYPE_LENSES) {
            BestieAppPreference.setLensesInstalled(ctx, true);
        } else if (resourceType == ResourceConfig.RESOURCE_TYPE_STICKERS) {
            BestieAppPreference.setStickersInstalled(ctx, true);
        }
    }

    /**
     * Unknown or combined type values return false.
     */
    public static boolean isInstallSucceed(Context ctx, int resourceType) {
        if (resourceType == RESOURCE_TYPE_FILTERS) {
            return PGEditSdkPref.instance().isEffectInstalled();
        } else if (resourceType == RESOURCE_TYPE_DECALS) {
            return BestieAppPreference.isDecalsInstalled(ctx);
        } else if (resourceType == RESOURCE_TYPE_LENSES) {
            return BestieAppPreference.isLensesInstalled(ctx);
        } else if (resourceType == RESOURCE_TYPE_STICKERS) {
            return BestieAppPreference.isStickersInstalled(ctx);
        }
        return false;
    }

    /**
     * Checks the same three types that getInstallConfig requests.
     */
    public static boolean isAllInstallSucceed(Context ctx) {
        // Short-circuits in the order filters, lenses, decals; stickers are not consulted.
        return isInstallSucceed(ctx, RESOURCE_TYPE_FILTERS)
                && isInstallSucceed(ctx, RESOURCE_TYPE_LENSES)
                && isInstallSucceed(ctx, RESOURCE_TYPE_DECALS);
    }
}
