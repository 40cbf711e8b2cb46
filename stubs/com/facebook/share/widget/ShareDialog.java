/*
 * Stand-in for the Facebook share SDK (not served here). Facebook can't be reached: every share
 * fails, reported to the callback on the main thread after show() returns, as the SDK reports
 * through the activity result.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class ShareDialog {

    /** What a finished share gives back. */
    public static class Result {
        public String postId;
    }

    public ShareDialog(Context context) {
    }

    /**
     * @param type    "link", "photo" or "video"
     * @param content the link, or the photo or video file
     */
    public void show(String type, Uri content, final FacebookCallback<Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new FacebookException("Facebook can't take the share"));
            }
        });
    }
}
