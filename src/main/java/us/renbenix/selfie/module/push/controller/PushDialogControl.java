/*
 * Handles dialog-type pushes in two steps. onPushData turns raw JSON into a new PushDialogControl
 * holding the raw text and a DialogBean built from the "data" object and its button array.
 * onPushEvent then posts a system notification whose tap Intent carries a URI built from that
 * stored JSON. A notification is shown only when a notify bean is present and the show flag equals
 * 1. The result is SUCCESS or FAIL depending on whether the notifier reports it was shown, and
 * UNDO otherwise.
 */
package us.renbenix.selfie.module.push.controller;

import android.content.Intent;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.push.PushMessage;
import us.renbenix.push.PushNotifier;
import us.renbenix.push.PushNotifyBean;
import us.renbenix.push.PushNotifyData;
import us.renbenix.push.PushResult;
import us.renbenix.selfie.BestieApplication;
import us.renbenix.selfie.module.push.bean.DialogBean;
import us.renbenix.selfie.module.push.utils.PushHelper;

public class PushDialogControl extends PushMessage {
    private static final String TAG = "newPush";
    private static final String KEY_BUTTON = "buttons";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    private static final String KEY_TXT = "text";
    private static final String KEY_TYPE = "type";
    public static final String KEY_NEW_TAG = "new_tag";
    public static final String KEY_LINK = "link";
    public static final String KEY_DIALOG_MSG = "dialog_msg";
    public static final String KEY_DIALOG_TITLE = "dialog_title";
    public static final String KEY_DIALOG_BUTTON_1_TXT = "btn_txt_1";
    public static final String KEY_DIALOG_BUTTON_1_LINK = "btn_link_1";
    public static final String KEY_DIALOG_BUTTON_2_TXT = "btn_txt_2";
    public static final String KEY_DIALOG_BUTTON_2_LINK = "btn_link_2";

    private DialogBean mDialogBean;

    public static class JsonButton {
        private String txt = null;
        private String link = null;

        public String getTxt() {
            return txt;
        }

        public String getLink() {
            return link;
        }
    }

    @Override
    public PushDialogControl onPushData(String json) {
        PushDialogControl pushData = null;
        try {
            AppLog.log(TAG, "dialog push： " + json);
            JSONObject jsonObject = new JSONObject(json);
            // The dialog fields sit under "data"; getJSONObject and getString throw when a key is
            // missing, which lands in the catch and yields null.
            jsonObject = jsonObject.getJSONObject("data");

            pushData = new PushDialogControl();
            pushData.json = json;
            DialogBean dialogBean = new DialogBean();
            dialogBean.mTitle = jsonObject.getString(KEY_TITLE);
            dialogBean.mContent = jsonObject.getString(KEY_MSG);

            JSONArray jsonArray = jsonObject.getJSONArray(KEY_BUTTON);
            int count =  jsonArray.length();
            AppLog.log(TAG, "jsonArray： " + count + jsonArray);
            // The first button is the cancel button, the last one the ok button
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                AppLog.log(TAG, "jsonArray:" + object.getString(KEY_TXT));
                // The two checks are not exclusive: with one button, index 0 is also count-1, so
                // that button fills both cancel and ok. With three, the middle one is ignored. An
                // empty array leaves all four button fields null.
                if (i == 0) {
                    dialogBean.mCancelName = object.getString(KEY_TXT);
                    dialogBean.mCancelUrl = object.getString(KEY_LINK);
                }
                if (i == count - 1) {
                    dialogBean.mOkName = object.getString(KEY_TXT);
                    dialogBean.mOkUrl = object.getString(KEY_LINK);
                }
            }
            pushData.mDialogBean = dialogBean;

        } catch (Exception e) {
            AppLog.log(TAG, "push error:" + e);
            e.printStackTrace();
            // Any failure, including a malformed button entry, discards the partially built object
            // so callers get null rather than a half-filled dialog.
            pushData = null;
        }
        return pushData;
    }

    @Override
    public PushResult onPushEvent() {
        BestieApplication.getAppInstance().getAndroidContext();
        PushNotifyBean pushNotifyBean = getNotifyBean();
        // Casts the inherited data to this class; a value of another type would throw
        // ClassCastException here.
        PushDialogControl pushData = (PushDialogControl) data;
        PushResult result = PushResult.UNDO;
        if (pushNotifyBean != null && getShow() == 1) {
            int type = getNotifyId();
            String pushId = getId();
            // The tap target carries the data payload the DialogBean was parsed from, which the
            // home screen parses again.
            String url = PushHelper.getDialogPushUri(pushData.json);
            AppLog.log(TAG, " getDialogPushUri  " + url);
            Intent noticeIntent = PushHelper.getIntent(type, pushId, url);

            // Marks the Intent with type 3, which PushWebControl does not add to its Intent.
            noticeIntent.putExtra("type", 3);
            PushNotifyData pushNotifyData = new PushNotifyData();
            pushNotifyData.setType(type);
            // On Lollipop and later the notification uses the notification_icon drawable,
            // otherwise the launcher icon; the resource id is passed through setCount.
            pushNotifyData.setCount(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.notification_icon : R.mipmap.ic_launcher);
            pushNotifyData.setTitle(pushNotifyBean.getTitle());
            pushNotifyData.setMessage(pushNotifyBean.getMessage());
            pushNotifyData.setIntent(noticeIntent);

            PushNotifier pushNotifier = new PushNotifier();
            boolean isSuccess = pushNotifier.show(pushNotifyData);
            return isSuccess ? PushResult.SUCCESS : PushResult.FAIL;
        }
        return result;
    }
}
