/*
 * Stand-in for the Facebook share SDK (not served here): receives the outcome of a share.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
