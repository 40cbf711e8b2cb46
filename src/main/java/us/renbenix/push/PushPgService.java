/*
 * Android service that takes push JSON from the "json" intent extra and hands it to one background
 * PushThread, creating and starting a new thread when none is alive. First it checks an "activity"
 * folder under PushThread's root directory for saved .json files, so a start without new JSON
 * still runs the thread while saved messages remain. onStartCommand runs under a private lock, and
 * onDestroy asks the thread to quit.
 */
package us.renbenix.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import us.renbenix.common.log.AppLog;

public class PushPgService extends Service {

    private final byte[] lock = new byte[0];

    private PushThread pushThread = null;
    private String pushDirectory = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {

            if (intent == null) {
                // A restart without an intent does nothing.
                return START_NOT_STICKY;
            }

            String json = intent.getStringExtra("json");

            AppLog.log("newPush", "pushservice json: " + json);

            boolean hasRetries = false;
            // The path is computed once and cached; if no root directory is available, it is
            // looked up again on the next start.
            if (pushDirectory == null) {
                String dir = PushThread.getRootDir(this);
                if (dir == null) {
                    pushDirectory = null;
                } else {
                    pushDirectory = dir + File.separator + "activity";
                }
            }

            // pending messages saved as .json files still need to be handled
            if (pushDirectory != null) {
                File f = new File(pushDirectory);
                if (f.exists() && f.isDirectory()) {
                    File[] files = f.listFiles(new JsonFileFilter(this));
                    if (files != null && files.length > 0) {
                        hasRetries = true;
                    }
                }
            }

            if (json == null && !hasRetries) {
                return START_NOT_STICKY;
            }

            try {

                if (pushThread == null || !pushThread.isAlive()) {
                    pushThread = new PushThread(this);
                    // The JSON is queued before start so the new thread sees it; it can be null
                    // when only saved files are pending.
                    pushThread.addJson(json);
                    pushThread.start();
                } else {
                    pushThread.addJson(json);
                }

            } catch (Exception e) {
                // ignored
            }
            // Asks the system to redeliver this intent if the process is killed before the start
            // finishes.
            return START_REDELIVER_INTENT;
        }
    }

    @Override
    public void onDestroy() {
        if (pushThread != null) {
            pushThread.quit();
            pushThread = null;
        }
    }
}
