/*
 * On each broadcast, checks the network type and asks BDUploadManager to start an upload unless
 * the type is reported as "unknown". Exceptions are logged and swallowed, so the receiver never
 * throws.
 */
package us.renbenix.bigdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.renbenix.common.log.AppLog;

/**
 * AlarmManager的广播接受器 主要接收定时消息，然后去做上传
 */
public class BDAlarmReceiver extends BroadcastReceiver {

    public BDAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppLog.debug("log BDAlarmReceiver-------------------------onReceive");
            String info = LogFileUtils.getNetworkType(context);
            // A null type counts as connected; only the exact string "unknown" blocks the upload.
            final boolean networkTypeState = !(info != null && "unknown".equals(info));
            if (networkTypeState) {
                AppLog.debug("log BDAlarmReceiver-------------------------start");
                BDUploadManager.getInstance().startUpload(context);
            }
        } catch (Exception e) {
            AppLog.error("log BDAlarmReceiver-------------------------Exception e");
            e.printStackTrace();
        }
    }
}
