package us.renbenix.edit.sdk.core;

/**
 * Told when an edit ends: code 0 with the result, or -1 (null result) when it failed.
 */
public interface IPGEditCallback {
    void onEditFinish(int code, Object result);
}
