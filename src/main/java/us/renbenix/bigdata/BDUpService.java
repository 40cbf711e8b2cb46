/*
 * Started service that runs one log upload per start command. It stamps the current time as a new
 * key, saves it under pref_upload_file_name, sets it as LogCache's device id, and then hands the
 * URL to BDUploadManager. UploadServiceCallback stops the service on any outcome. The service
 * cannot be bound.
 */
package us.renbenix.bigdata;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Properties;

import us.renbenix.bigdata.prefs.UploadPrefs;
import us.renbenix.bigdata.cache.LogCache;
import us.renbenix.common.log.AppLog;

public class BDUpService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.info("------------------> BDUpService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.info("------------------> BDUpService onStartCommand");
        try {
            if (intent != null) {
                // Null when the extra is missing; it is passed on to the upload manager unchanged.
                String uploadUrl = intent.getStringExtra("bd_upload_url");

                // 当前时间做唯一标识
                String key = String.valueOf(System.currentTimeMillis());

                AppLog.info("------------------> BDUpService is start key: " + key);

                // 更新key
                Properties props = UploadPrefs.loadProperties(getApplicationContext());
                // PendingUploadManager skips files whose names contain LogCache's device id.
                // Switching the id to a fresh key makes files named with the previous key eligible
                // for this upload.
                props.setProperty("pref_upload_file_name", key);
                LogCache.getInstance().setDeviceId(key);
                UploadPrefs.saveProperties(getApplicationContext(), props);

                BDUploadManager.getInstance().uploadLogsTo(getApplicationContext(), uploadUrl, new UploadServiceCallback(this));
            } else {
                AppLog.error("------------------> BDUpService intent is null");
                // Nothing to upload without an intent, so the service stops at once.
                stopSelf();
            }
        } catch (Exception e) {
            AppLog.error("------------------> bdLocalInfo Exception e");
            e.printStackTrace();
        }
        return super.onStartCommand(intent, Service.START_NOT_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        AppLog.info("------------------> BDUpService is onDestroy");
        super.onDestroy();
    }
}
