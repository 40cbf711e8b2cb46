/*
 * Keeps stickers refreshed. pullSticker checks for a network connection and the last pull time
 * stored in SKConfig. When at least six hours have passed, it schedules a repeating alarm that
 * starts this service. Each start asks StickerManager to pull stickers and then stops the service
 * at once.
 */
package us.renbenix.selfie.camera.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.camera.model.sticker.SKConfig;
import us.renbenix.selfie.camera.model.sticker.StickerManager;

public class StickerService extends Service {

    /**
     * Six hours in milliseconds, or 21,600,000, used both as the staleness threshold and as the
     * alarm's repeat interval.
     */
    public static final long DEFAULT_PULL_INTERVAL = 6 * 60 * 60 * 1000;
    public static final long DEFAULT_START_OFFSET = 0;

    /**
     * 距上次拉取超过 DEFAULT_PULL_INTERVAL 时，启动定时拉取贴纸
     */
    public static void pullSticker(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppLog.debug(" StickerTag no internet... ");
            return;
        }

        long date = SKConfig.getPullTime(context);
        long diffTime = System.currentTimeMillis() - date;
        AppLog.verbose(" StickerTag diffTime = " + diffTime);
        // For example, a last pull 7 hours ago gives a difference of 25,200,000, which is at least
        // 21,600,000, so the alarm is scheduled.
        if (diffTime >= DEFAULT_PULL_INTERVAL) {
            AppLog.info(" StickerTag request ing ing ... ");
            launch(context);
        } else {
            AppLog.debug(" StickerTag nonono ");
        }
    }

    public static void launch(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, StickerService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives a matching PendingIntent each time, so
        // calling launch again replaces the existing alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // An RTC alarm does not wake the device; with an offset of 0, the first start is due
        // immediately.
        alarmManager.setRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + DEFAULT_START_OFFSET,
                DEFAULT_PULL_INTERVAL, pendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.verbose(" StickerTag onStartCommand " + flags + "," + startId);
        StickerManager.getInstance().pullStickers();
        // START_NOT_STICKY keeps the system from recreating the service if it is killed; the next
        // run comes from the alarm.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
