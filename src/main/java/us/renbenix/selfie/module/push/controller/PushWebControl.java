/*
 * Handles link-type pushes. onPushData reads a title, link and return link from the top level of
 * the JSON. onPushEvent posts a notification whose tap Intent opens that link, but only when a
 * notify bean exists and the show flag is 1. It returns SUCCESS or FAIL from the notifier and UNDO
 * when nothing is shown.
 */
package us.renbenix.selfie.module.push.controller;

import android.content.Intent;
import android.os.Build;

import org.json.JSONObject;

import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.push.PushMessage;
import us.renbenix.push.PushNotifier;
import us.renbenix.push.PushNotifyBean;
import us.renbenix.push.PushNotifyData;
import us.renbenix.push.PushResult;
import us.renbenix.selfie.module.push.utils.PushHelper;

public class PushWebControl extends PushMessage {

    private static final String TAG = "newPush";

    static final String KEY_TITLE = "title";

    static final String KEY_LINK = "link";
    static final String KEY_BACK_LINK = "return";


    private String title = null;
    private String link = null;
    private String backLink = null;

    @Override
    public PushWebControl onPushData(String json) {
        PushWebControl pushData = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            pushData = new PushWebControl();
            // All three keys are required; if any is missing, getString throws and the method
            // returns null.
            pushData.title = jsonObject.getString(KEY_TITLE);
            pushData.link = jsonObject.getString(KEY_LINK);
            pushData.backLink = jsonObject.getString(KEY_BACK_LINK);
        } catch (Exception e) {
            AppLog.log(TAG, "push error:" + e);
            e.printStackTrace();
            pushData = null;
        }
        return pushData;
    }

    @Override
    public PushResult onPushEvent() {
        // Reads the parsed fields before the show check, so they are logged even when no
        // notification is posted; backLink is only logged.
        PushWebControl pushData = (PushWebControl) data;
        PushNotifyBean pushNotifyBean = getNotifyBean();
        String title = pushData.title;
        String url = pushData.link;
        AppLog.log(TAG, " onPushEvent " + title + "," + url + "," + pushData.backLink);
        if (getShow() == 1 && pushNotifyBean != null) {
            int noticeId = getNotifyId();
            String pushId = getId();
            // The link from the JSON becomes the Intent target.
            Intent intent = PushHelper.getIntent(noticeId, pushId, url);


            PushNotifyData pushNotifyData = new PushNotifyData();
            pushNotifyData.setType(noticeId);
            // Same icon choice as the dialog push: the drawable on Lollipop and later, the
            // launcher icon before.
            pushNotifyData.setCount(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.notification_icon : R.mipmap.ic_launcher);
            pushNotifyData.setTitle(pushNotifyBean.getTitle());
            pushNotifyData.setMessage(pushNotifyBean.getMessage());
            pushNotifyData.setIntent(intent);

            PushNotifier pushNotifier = new PushNotifier();
            boolean isSuccess = pushNotifier.show(pushNotifyData);
            return isSuccess ? PushResult.SUCCESS : PushResult.FAIL;
        }
        return PushResult.UNDO;
    }
}
