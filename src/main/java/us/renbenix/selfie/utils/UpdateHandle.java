/*
 * Decides when to offer an app update and shows the offer dialog. checkStartUpdate asks the server
 * for a newer version at most once a day and saves the result to preferences. checkUpdateDialog
 * later reads that saved JSON and shows the dialog unless the user's ignore window is still
 * running; that window is shorter on Wi-Fi than on mobile data. checkPushUpdate shows the dialog
 * straight from a notification payload and skips those checks. Either dialog button records the
 * version and time as answered, which feeds the next isShowUpdateDialog decision.
 */
package us.renbenix.selfie.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.net.URLDecoder;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SettingProvider;
import us.renbenix.bestie.bean.UpdatePojo;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;
import us.renbenix.network.async.AsyncCallback;
import us.renbenix.selfie.module.push.bean.PushBean;

public class UpdateHandle {
    /**
     * Seven days in milliseconds (604,800,000); the int product stays within int range.
     */
    public final static long MOBILE_IGNORE_TIME = 7 * 24 * 3600 * 1000; // 移动网络忽略被时间（毫秒）
    /**
     * Three days (259,200,000 ms), the Wi-Fi suppression window after the user answered the dialog
     * for the same version.
     */
    public final static long WIFI_IGNORE_TIME = 3 * 24 * 3600 * 1000;

    /**
     * Non-null only while a dialog is up; showUpdateDialog checks it to refuse a second dialog.
     */
    private MDCommonDialog mUpdateDialog;
    private IUpdateDialogDismiss mDismissCallback;
    private boolean mAlreadyShow = false;
    BestieActivity mActivity;

    public UpdateHandle(BestieActivity activity) {
        this.mActivity = activity;
    }

    /**
     * True when the version last saved by checkStartUpdate is above the installed version code.
     */
    private boolean hasNewVersion(Context context) {
        return BestieAppPreference.getUpdateNewVersion(context) > AppUtils.getAppVersionCode(context);
    }

    private boolean isWifiNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return "wifi".equals(NetworkUtils.getNetworkType(cm));
    }

    private boolean hasNetwork(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Example: version 12 was answered at day 0 and 12 is still the newest. On Wi-Fi at day 4 the
     * 3-day window has passed and the dialog shows. On mobile data it stays hidden until day 7.
     */
    private boolean isShowUpdateDialog(Context context) {
        if(!hasNetwork(context)) {
            return false;
        } else if(!hasNewVersion(context)) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            long igTimeI = BestieAppPreference.getUpdateIgnoreTime(context);
            long igTimeM = BestieAppPreference.getUpdateMobileTime(context);
            int igVersion = BestieAppPreference.getUpdateIgnoreVersion(context);
            int newVersion = BestieAppPreference.getUpdateNewVersion(context);
            if(isWifiNetwork(context)) {
                if(igVersion == newVersion && now - igTimeI <= WIFI_IGNORE_TIME) {
                    return false;
                }
            } else {
                if(igVersion == newVersion) {
                    if(now - igTimeI <= MOBILE_IGNORE_TIME) {
                        return false;
                    }
                } else {
                    // Reached when a different version was answered. The mobile time is set when a
                    // newer version is found and reset to 0 by either button; after a reset, now
                    // minus 0 exceeds seven days, so this never suppresses.
                    if(now - igTimeM <= MOBILE_IGNORE_TIME) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Needs both the network and ignore checks to pass and a saved payload; the saved version code
     * is a string and is parsed to an int here.
     */
    public void checkUpdateDialog() {
        String dataInfo = BestieAppPreference.getUpdateData(mActivity);
        if(isShowUpdateDialog(mActivity) && !TextUtils.isEmpty(dataInfo)) {
            UpdatePojo mUpdatePojo = new Gson().fromJson(dataInfo, UpdatePojo.class);
            showUpdateDialog(mUpdatePojo.getData().getTitle(), mUpdatePojo.getData().getDescription()
                    , mUpdatePojo.getData().getPackageUrl(), Integer.parseInt(mUpdatePojo.getData().getVersionCode()));
        }
    }

    /**
     * Reads the extra that LaunchUtil.startMain attaches, URL-decodes it before JSON parsing, and
     * shows the dialog only when the payload carries a link.
     */
    public void checkPushUpdate(Intent intent) {
        if(intent != null) {
            String paramers = intent.getStringExtra("key_paramaters");
            if(!TextUtils.isEmpty(paramers)) {
                paramers = URLDecoder.decode(paramers);
                PushBean pushBean = new Gson().fromJson(paramers, PushBean.class);
                AppLog.log("janedoe tag: 通知栏进入[" + (pushBean == null ? "null" : pushBean.toString()) + "]");
                if(pushBean != null && pushBean.getData() != null && !TextUtils.isEmpty(pushBean.getData().getLink())) {
                    showUpdateDialog(pushBean.getData().getTitle(), pushBean.getData().getMsg(),
                            pushBean.getData().getLink(), pushBean.getData().getVersionCode());
                }
            }
        }
    }

    /**
     * Skips the query while less than 24 hours separate now from the saved discovery time. The
     * absolute value makes a saved time up to a day in the future count as recent too. That time
     * is written here only when a newer version is found.
     */
    public void checkStartUpdate() {
        long nt = System.currentTimeMillis();
        long newTime = BestieAppPreference.getUpdateNewTime(mActivity);
        long time = Math.abs(newTime - nt);
        final long dayTime = 1000 * 60 * 60 * 24; // 24小时间隔
        if(time < dayTime) {
            AppLog.log("janedoe tag: 还未到检测更新的时间");
            return;
        }

        SettingProvider provider = new SettingProvider(mActivity);
        provider.queryNewVersion(new AsyncCallback<UpdatePojo>() {
            @Override
            public void onSuccess(UpdatePojo o) {
                AppLog.log("janedoe tag: 更新检测到数据 [" + o.toString() + "]");
                if (o == null || o.getData() == null || Integer.valueOf(o.getStatus()) != 200) {
                    return;
                }

                // An origin payload is pinned to the installed version, so the comparison below
                // fails and nothing is saved. For example, installed 30 gives versionCode "30",
                // and 30 > 30 is false.
                if (o.getData().isOrigin()) {
                    o.getData().setVersionCode("" + AppUtils.getAppVersionCode(mActivity));
                    o.getData().setVersionName(AppUtils.getAppVersionName(mActivity));
                }

                int version = Integer.valueOf(o.getData().getVersionCode());
                if (version > AppUtils.getAppVersionCode(mActivity)) {
                    String data = new Gson().toJson(o);
                    long nt = System.currentTimeMillis();

                    // Saves the payload for checkUpdateDialog, the version for hasNewVersion, and
                    // the discovery time that throttles the next query. It also saves the
                    // mobile-data start time and the settings "new" flag.
                    BestieAppPreference.setUpdateData(mActivity, data);
                    BestieAppPreference.setUpdateNewVersion(mActivity, version);
                    BestieAppPreference.setUpdateNewTime(mActivity, nt);
                    BestieAppPreference.setUpdateMobileTimeWithCheck(mActivity, nt);
                    BestieAppPreference.setSettingNew(mActivity, true);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Title and content are applied only when a dialog is created, and further calls are ignored
     * while one is showing. Outside taps do not close it, so it ends only through a button.
     */
    private void showUpdateDialog(String title, String content, final String link, final int versionCode) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new MDCommonDialog(mActivity);
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setTitle(title);
            mUpdateDialog.setContent(content);
            mUpdateDialog.setLeftBtn(mActivity.getString(R.string.dialog_setting_update_ignore_version), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissUpdateDialog();
                    SelfieStatis.event(mActivity, "Selfie_3_5", "ignore");

                    // Either answer marks this version as handled now and clears the mobile time.
                    // isShowUpdateDialog then hides the dialog for 3 days on Wi-Fi or 7 on mobile
                    // data.
                    BestieAppPreference.setUpdateIgnoreVersion(mActivity, versionCode);
                    BestieAppPreference.setUpdateIgnoreTime(mActivity, System.currentTimeMillis());
                    BestieAppPreference.setUpdateMobileTime(mActivity, 0L);

                }
            });

            mUpdateDialog.setRightBtn(mActivity.getString(R.string.dialog_setting_update_now_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissUpdateDialog();
                    SelfieStatis.event(mActivity, "Selfie_3_5", "update");

                    BestieAppPreference.setUpdateIgnoreVersion(mActivity, versionCode);
                    BestieAppPreference.setUpdateIgnoreTime(mActivity, System.currentTimeMillis());
                    BestieAppPreference.setUpdateMobileTime(mActivity, 0L);

                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(link));
                    mActivity.startActivity(intent);
                }
            });

            mUpdateDialog.showDialog();
            mAlreadyShow = true;
        }
    }

    /**
     * Expects a dialog to exist, as it does when called from its buttons. It notifies the listener
     * first, then hides the dialog and clears the field so a later showUpdateDialog can build a
     * fresh one.
     */
    final void dismissUpdateDialog() {
        performDismissCallback();
        mUpdateDialog.hideDialog();
        mUpdateDialog = null;
    }

    //回调调用
    private void performDismissCallback() {
        if (mDismissCallback != null) {
            mDismissCallback.onDismissCallback();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setUpdateDialogDismiss(IUpdateDialogDismiss dismiss) {
        mDismissCallback = dismiss;
    }

    public interface IUpdateDialogDismiss {
        public void onDismissCallback();
    }

}
