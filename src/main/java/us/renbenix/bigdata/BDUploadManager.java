/*
 * Posts pending log batches to the log server, one request per batch, off the calling thread, and
 * schedules repeating upload alarms. uploadLogsTo sets a device id if none is cached, then upload
 * pulls batches from PendingUploadManager until it returns null, calling finishUpload only after
 * an HTTP 200. The first IOException or other status ends the run with onError; emptying the queue
 * ends it with onFinish.
 */
package us.renbenix.bigdata;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import us.renbenix.bigdata.cache.LogCache;
import us.renbenix.bigdata.fail.BDFailTypes;
import us.renbenix.bigdata.listener.UploadListener;
import us.renbenix.bigdata.prefs.UploadPrefs;
import us.renbenix.common.log.AppLog;
import us.renbenix.network.async.AsyncTasks;

/**
 * Uploads the cached log files (files/*.log, *.temp, all but the one being written now) one by
 * one, deleting each once the server took it; on a failure the rest stay for the next try.
 */
public class BDUploadManager {

    /** The log server, where startUpload sends the logs. */
    static final String UPLOAD_URL = "https://bigdata.example/log/upload";

    private static BDUploadManager instance;

    /**
     * Lazily creates the single instance; synchronized so two threads can't each create one.
     */
    public static synchronized BDUploadManager getInstance() {
        if (instance == null) {
            instance = new BDUploadManager();
        }
        return instance;
    }

    public void startUpload(Context context) {
        uploadLogsTo(context, UPLOAD_URL, null);
    }

    /** Runs BDAlarmReceiver, and so an upload, every hourTime hours. */
    public void startTimer(Context context, float hourTime) {
        // Hours to milliseconds, truncated: 0.5 hours gives 1,800,000 ms.
        long interval = (long) (hourTime * AlarmManager.INTERVAL_HOUR);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // a later startTimer replaces the earlier alarm instead of adding a second one.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BDAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires one interval from now; ELAPSED_REALTIME does not wake a sleeping
        // device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + interval, interval, alarm);
    }

    public void uploadLogsTo(final Context context, String url, final UploadListener listener) {
        // A null or empty url falls back to UPLOAD_URL.
        final String target = TextUtils.isEmpty(url) ? UPLOAD_URL : url;
        LogCache cache = LogCache.getInstance();
        // The stored pref_upload_file_name property becomes the device id; without it the current
        // time in milliseconds is used.
        if (TextUtils.isEmpty(cache.getDeviceId())) {
            cache.setDeviceId(UploadPrefs.loadProperties(context).getProperty("pref_upload_file_name",
                    String.valueOf(System.currentTimeMillis())));
        }
        AsyncTasks.runAsync(new Runnable() {
            @Override
            public void run() {
                upload(context, target, listener);
            }
        });
    }

    /**
     * Synchronized on the singleton, so two runs started together drain the queue one after the
     * other instead of interleaving reads and finishUpload calls.
     */
    private synchronized void upload(Context context, String url, UploadListener listener) {
        PendingUploadManager pending = PendingUploadManager.getInstance();
        byte[] bytes;
        while ((bytes = pending.readPendingBytes(context)) != null) {
            int code;
            try {
                code = post(url, bytes);
            } catch (IOException e) {
                AppLog.error("log upload failed: " + e);
                if (listener != null) {
                    listener.onError(e, BDFailTypes.NETWORK);
                }
                // Returning here skips finishUpload for the batch just tried.
                return;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                AppLog.error("log upload refused: " + code);
                if (listener != null) {
                    listener.onError(new IOException("HTTP " + code), BDFailTypes.SERVER);
                }
                return;
            }
            pending.finishUpload();
        }
        // Also reached when nothing was pending, so onFinish can come without any request sent.
        if (listener != null) {
            listener.onFinish(new BDServiceInfo());
        }
    }

    private static int post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/gzip");
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it again.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return connection.getResponseCode();
        } finally {
            // Runs on success and on error, so the connection is released either way.
            connection.disconnect();
        }
    }
}
