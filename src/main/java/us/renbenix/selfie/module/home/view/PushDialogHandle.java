/*
 * Turns a pushed JSON message into a two-button dialog on the given activity: processDialogMsg
 * parses the text into a DialogBean, checks that both button labels are present, and shows the
 * dialog. Each button hides and discards the dialog, logs a statistics event, stores the current
 * time as the update ignore time and resets the update mobile time to 0, then opens the button's
 * link if it has one. A link opens in an in-app web view when its clickUrlInner query parameter
 * converts to 1, otherwise through an ACTION_VIEW intent, falling back to the in-app web view if
 * that launch throws.
 */
package us.renbenix.selfie.module.home.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.utils.Util;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.module.push.PushWebViewActivity;
import us.renbenix.selfie.module.push.bean.DialogBean;

public class PushDialogHandle {
    Activity mActivity;

    public PushDialogHandle(Activity act) {
        mActivity = act;
    }

    /**
     * 处理 Dialog消息
     */
    public void processDialogMsg(String msg) {
        AppLog.debug(" processDialogMsg " + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        DialogBean bean = getDialogBean(msg);
        // A bean is returned even when parsing stops partway, so this check keeps a message
        // without a usable buttons array, which leaves the labels unset, from being shown.
        if (checkData(bean)) {
            showDialog(bean);
        }
    }

    /**
     * One dialog is kept per handler; it is created lazily and set back to null on dismissal, so
     * the next message builds a fresh one.
     */
    private MDCommonDialog mDialog;

    private void showDialog(final DialogBean bean) {
        // A message that arrives while the dialog is showing is ignored rather than replacing the
        // visible content.
        if (mDialog == null || !mDialog.isShowing()) {
            if (mDialog == null) {
                mDialog = new MDCommonDialog(mActivity);
            }

            mDialog.setTitle(bean.mTitle);
            mDialog.setContent(bean.mContent);

            mDialog.setLeftBtn(bean.mCancelName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissUpdateDialog();
                    SelfieStatis.event(mActivity, "Selfie_3_5",
                            "ignore");

                    // 用户忽略
                    BestieAppPreference.setUpdateIgnoreTime(mActivity, System.currentTimeMillis());
                    BestieAppPreference.setUpdateMobileTime(mActivity, 0L);
                    String url = bean.mCancelUrl;
                    if (!TextUtils.isEmpty(url)) {
                        startWebView(url);
                    }
                }
            });

            mDialog.setRightBtn(bean.mOkName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissUpdateDialog();
                    SelfieStatis.event(mActivity, "Selfie_3_5",
                            "update");

                    BestieAppPreference.setUpdateIgnoreTime(mActivity, System.currentTimeMillis());
                    BestieAppPreference.setUpdateMobileTime(mActivity, 0L);

                    String url = bean.mOkUrl;
                    if (!TextUtils.isEmpty(url)) {
                        startWebView(url);
                    }
                }
            });
            mDialog.showDialog();
        }
    }

    final void dismissUpdateDialog() {
        if (mDialog != null) {
            mDialog.hideDialog();
        }
        mDialog = null;
    }

    final void startWebView(String url) {
        Uri uri = Uri.parse(url);
        String tmp = uri.getQueryParameter("clickUrlInner");
        // Only a non-empty value that converts to 1 picks the in-app page: a URL ending in
        // ?clickUrlInner=1 opens PushWebViewActivity, while a URL without the parameter goes to
        // the system.
        if (!TextUtils.isEmpty(tmp) && Util.convertInt(tmp) == 1) {
            startInnerWebView(url);
        } else {
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                startInnerWebView(url);
            }
        }
    }

    private void startInnerWebView(String url) {
        Intent intent = new Intent(mActivity, PushWebViewActivity.class);
        intent.putExtra("web_view_url_key", url);
        mActivity.startActivity(intent);
    }

    private boolean checkData(DialogBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.mCancelName) && !TextUtils.isEmpty(bean.mOkName);
    }

    private DialogBean getDialogBean(String msg) {
        DialogBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject = jsonObject.getJSONObject("data");
            bean = new DialogBean();
            bean.mTitle = jsonObject.getString("title");
            bean.mContent = jsonObject.getString("msg");
            JSONArray jsonArray = jsonObject.getJSONArray("buttons");
            int length = jsonArray.length();
            AppLog.debug("jsonArray： " + length + jsonArray);
            // The first button becomes the cancel (left) button and the last becomes the OK
            // (right) one; with three buttons the middle one is ignored, and a single button fills
            // both sides.
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String text = obj.getString("text");
                String link = obj.getString("link");
                if (i == 0) {
                    bean.mCancelName = text;
                    bean.mCancelUrl = link;
                }
                if (i == length - 1) {
                    bean.mOkName = text;
                    bean.mOkUrl = link;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

}
