/*
 * Runs every task registered in SimpleAlarmManager when woken by a repeating alarm, then stops
 * itself. launch schedules the alarm, and each delivery reaches onStartCommand, which runs the
 * tasks one after another on the main thread.
 */
package us.renbenix.selfie.module.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import us.renbenix.common.log.AppLog;

public class AlarmService extends Service {

    /**
     * The first alarm fires 5 minutes (300,000 ms) after launch, then every 2 hours (7,200,000
     * ms).
     */
    public static final long DEFAULT_START_OFFSET = 1000 * 60 * 5;
    public static final long DEFAULT_PULL_INTERVAL = 1000 * 3600 * 2;
    private static final String TYPE_KEY = "alermtype_key";

    public AlarmService() {
    }

    public static void launch(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // calling launch again replaces the existing alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getService(context.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC does not wake the device, so a delivery that falls due while it sleeps waits until
        // it next wakes.
        alarmManager.setRepeating(AlarmManager.RTC, System
                .currentTimeMillis() + DEFAULT_START_OFFSET, DEFAULT_PULL_INTERVAL, pi);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.log(" onStartCommand " + flags + "," + startId);
        List<IAlarmTask> tasks = SimpleAlarmManager.getInstance().getTasks();
        if (tasks != null && tasks.size() > 0) {
            for (IAlarmTask task : tasks) {
                task.run();
            }
        } else {
            AppLog.log(" onStartCommand empty ");
        }

        stopSelf();

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
