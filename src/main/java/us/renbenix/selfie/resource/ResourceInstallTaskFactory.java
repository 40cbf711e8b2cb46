/*
 * Turns a resource-type bit mask into install tasks, one per set bit that matches a known type.
 */
package us.renbenix.selfie.resource;

import android.util.SparseArray;

public class ResourceInstallTaskFactory {

    /**
     * Keys are the type flags themselves. Mask 13 (decals, lenses, filters) yields three tasks,
     * and SparseArray orders keys as 1, 4, 8. Unknown bits are ignored and mask 0 gives an empty
     * array.
     */
    public static SparseArray<ResourceInstallTask> generateInstallTask(int installMask) {
        SparseArray<ResourceInstallTask> taskList = new SparseArray<ResourceInstallTask>();

        if ((installMask & ResourceConfig.RESOURCE_TYPE_DECALS) != 0) {
            taskList.put(ResourceConfig.RESOURCE_TYPE_DECALS, new DecalsInstallTask(ResourceConfig.RESOURCE_TYPE_DECALS));
        }

        if ((installMask & ResourceConfig.RESOURCE_TYPE_FILTERS) != 0) {
            taskList.put(ResourceConfig.RESOURCE_TYPE_FILTERS, new EffectsInstallTask(ResourceConfig.RESOURCE_TYPE_FILTERS));
        }

        if ((installMask & ResourceConfig.RESOURCE_TYPE_LENSES) != 0) {
            taskList.put(ResourceConfig.RESOURCE_TYPE_LENSES, new LensesInstallTask(ResourceConfig.RESOURCE_TYPE_LENSES));
        }

        if ((installMask & ResourceConfig.RESOURCE_TYPE_STICKERS) != 0) {
            taskList.put(ResourceConfig.RESOURCE_TYPE_STICKERS, new StickersInstallTask(ResourceConfig.RESOURCE_TYPE_STICKERS));
        }
        return taskList;
    }
}
