/*
 * Base for a resource install that runs as a Callable, for example on an executor. call wraps the
 * subclass's install with optional start and finish callbacks, both carrying the task's resource
 * type.
 */
package us.renbenix.selfie.resource;

import java.util.concurrent.Callable;

public abstract class ResourceInstallTask implements Callable<Boolean> {
    protected int mResourceType;
    /**
     * May be set or cleared from another thread while call runs; the field is read separately
     * before and after install.
     */
    private IResourceInstallCallback mInstallCallback;

    public ResourceInstallTask(int resourceType) {
        mResourceType = resourceType;
    }

    public void registerCallback(IResourceInstallCallback callback) {
        mInstallCallback = callback;
    }

    public void unregisterCallback() {
        mInstallCallback = null;
    }

    @Override
    public Boolean call() {
        if (mInstallCallback != null) {
            mInstallCallback.onInstallStart(mResourceType);
        }

        // install runs on whatever thread invokes call.
        boolean result = install();

        // Read again after install, so unregistering during the install suppresses
        // onInstallFinish.
        if (mInstallCallback != null) {
            mInstallCallback.onInstallFinish(mResourceType, result);
        }
        return result;
    }

    public abstract boolean install();
}
