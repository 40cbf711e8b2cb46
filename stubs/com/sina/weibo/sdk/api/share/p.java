/*
 * Stand-in for the Weibo SDK (not served by any registry), under the name the code calls:
 * p.a(context, appKey) makes the handle on the Weibo client (WeiboShareSDK.createWeiboAPI). The
 * client can't be reached here: the handle finds the Weibo app through the package manager, takes
 * no share (so the app reports the share failed) and so never carries an answer back.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class p {

    static final String WEIBO_PACKAGE = "com.sina.weibo";

    private p() {
    }

    public static g a(final Context context, String appKey) {
        return new g() {
            @Override
            public boolean c() {
                return isWeiboAppInstalled();
            }

            @Override
            public boolean a(Intent intent, f handler) {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendRequest(Activity activity, String text, String imagePath) {
                return false;
            }
        };
    }
}
