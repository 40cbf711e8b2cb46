/*
 * On each broadcast, does nothing while the network type is "unknown". When LogCache's upload type
 * is batchInTime, it starts BDUploadManager's timer with an interval read from upload prefs; for
 * any other type it starts an upload immediately. Exceptions are logged and swallowed.
 */
package us.renbenix.bigdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.renbenix.bigdata.prefs.UploadPrefs;
import us.renbenix.bigdata.cache.LogCache;
import us.renbenix.common.log.AppLog;

/**
 * 网络监听的广播接受器
 */
public class BDUploadReceiver extends BroadcastReceiver {

    public BDUploadReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppLog.debug("log network is change-------------------------");
            String info = LogFileUtils.getNetworkType(context);
            final boolean networkTypeState = !(info != null && "unknown".equals(info));

            if (networkTypeState) {
                AppLog.debug("log network is ok-------------------------");
                // Compares the enum's name with the cached string, so a null or differently
                // spelled cached type takes the immediate-upload branch.
                if (BDServiceInfo.UploadType.batchInTime.name().equals(LogCache.getInstance().getUploadType())) {
                    AppLog.debug("log startNewTimer-------------------------start");

                    // When pref_upload_file_time is absent the value is "0.05", and 0.05 is also
                    // the fallback when parsing fails; taken as hours, as the variable name says,
                    // that is three minutes.
                    String uploadTime = UploadPrefs.loadProperties(context)
                            .getProperty("pref_upload_file_time", "0.05");

                    float hourTime = LogFileUtils.parseFloat(uploadTime, 0.05f);

                    //启动上传任务
                    BDUploadManager.getInstance().startTimer(context, hourTime);
                } else {
                    AppLog.debug("log network changed upload-------------------------start");
                    BDUploadManager.getInstance().startUpload(context);
                }


            }
        } catch (Exception e) {
            AppLog.debug("BDUploadReceiver-------------------------Exception e");
            e.printStackTrace();
        }
    }
}
