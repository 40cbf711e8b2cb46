/*
 * Receives start and finish events for one resource type's install.
 */
package us.renbenix.selfie.resource;

public interface IResourceInstallCallback {
    void onInstallStart(int resourceType);

    void onInstallFinish(int resourceType, boolean result);
}
