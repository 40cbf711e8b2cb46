/*
 * Runs the one-shot tasks queued in SimpleSingleManager each time the service is started, then
 * empties the queue. launch only starts the service, so tasks must be queued with addTask before
 * it is called.
 */
package us.renbenix.selfie.module.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import us.renbenix.common.log.AppLog;

public class SingleService extends Service {

    public SingleService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SingleService.class);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.log(" onStartCommand " + flags + "," + startId);
        SimpleSingleManager manager = SimpleSingleManager.getInstance();
        // Holding the manager's lock keeps addTask, removeTask and clearTask calls from other
        // threads waiting until every queued task has run and the list is cleared. As a result, no
        // task is skipped or run twice.
        synchronized (manager) {
            List<IAlarmTask> tasks = manager.getTasks();
            if (tasks != null && tasks.size() > 0) {
                for (IAlarmTask task : tasks) {
                    task.run();
                }
            } else {
                AppLog.log(" onStartCommand empty ");
            }
            manager.clearTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
