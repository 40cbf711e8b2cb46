/*
 * Turns incoming push data into app navigation. getIntent packs a push into a dispatch Intent,
 * getPushUri maps known simple-push schemes to internal routes, and getDialogPushUri wraps a URL
 * for the home route.
 */
package us.renbenix.selfie.module.push.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.net.URLEncoder;

import us.renbenix.push.PushPreferences;

public class PushHelper {

    public static final String PUSH_CAMERA = "app://renbenix.android.team.cameraView";
    public static final String PUSH_FEEDBACK = "app://renbenix.android.team.feedback";

    /**
     * Falls back to "_" when no client id is stored.
     */
    public static String getClientId(Context context) {
        return new PushPreferences(context).getString("clientId", "_");
    }

    /**
     * Only an action is set, so any component declaring that action receives the Intent; the type
     * goes under the notify-id extra.
     */
    public static Intent getIntent(int type, String pushId, String pushUri) {
        Intent intent = new Intent();
        intent.setAction("us.renbenix.bestie.ACTION_DISPATCH");
        intent.putExtra("key_notify_id", type);
        intent.putExtra("key_push_id", pushId);
        intent.putExtra("key_push_uri", pushUri);

        return intent;
    }

    /**
     * 根据到来的推送给出相应的URI
     */
    public static String getPushUri(int type, String pushUri) {
        // Null or empty input gives null. For a simple push, the camera scheme maps to the home
        // route and the feedback scheme to the xiaoc route; everything else passes through.
        if (TextUtils.isEmpty(pushUri)) {
            return null;
        }
        switch (type) {
            case PushConstants.PUSH_TYPE_SIMPLE:
                if (pushUri.equals(PUSH_CAMERA)) { // 相机，直接打开主界面
                    pushUri = "bestie://1.0/root/home";
                }

                if (pushUri.equals(PUSH_FEEDBACK)) { // 意见反馈，打开小C界面
                    pushUri = "bestie://1.0/root/xiaoc";
                }
                break;
            case PushConstants.PUSH_TYPE_WEB:
            case PushConstants.PUSH_TYPE_DIALOG:
            default:
                break;
        }

        return pushUri;
    }

    /**
     * URL-encodes the whole url with the platform default charset and appends it as the paramaters
     * query value of the home route.
     */
    public static String getDialogPushUri(String url) {
        String pushUri = "bestie://1.0/root/home?paramaters=" + URLEncoder.encode(url);
        return pushUri;
    }
}
