package us.renbenix.edit.sdk.core;

/**
 * Told when an install or uninstall starts and ends: 0 when it succeeded, 1 when it failed.
 */
public interface IPGInstallCallback {
    void onInstallStart();

    void onInstallFinish(int code);
}
