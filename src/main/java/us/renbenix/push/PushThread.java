/*
 * run first purges old files and requeues failed records, then takes JSON strings from the queue
 * one at a time. handle parses each one, checks its end time and its record, then submits the
 * message to the executor. It then waits on this thread's monitor until saveRecord is called with
 * the same record, or until RESULT_TIMEOUT passes. The waiting field, guarded by that monitor,
 * connects the two sides. quit sets the flag and interrupts, which ends a blocked take or wait.
 */
package us.renbenix.push;

import android.content.Context;
import android.text.format.DateUtils;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import us.renbenix.common.log.AppLog;
import us.renbenix.common.utils.FileUtil;

/**
 * Handles the push JSON that PushPgService hands on, one message at a time: PushMessageParser
 * makes the message of its type, the message runs on the PushExecutor, and its result is kept in
 * a record file per message id (root/activity/pm<yyyyMMdd>_<id>.json). A record stops a message
 * that was handled from running twice; one that failed runs again when the thread next starts,
 * up to MAX_RETRIES times. Records older than KEEP_DAYS days are purged at the start.
 */
public class PushThread extends Thread {

    static final int MAX_RETRIES = 3;
    private static final int KEEP_DAYS = 30;
    /**
     * Milliseconds handle waits for saveRecord before it moves on to the next message anyway.
     */
    private static final long RESULT_TIMEOUT = 30000;

    /** yyyyMMdd of the oldest record kept. */
    final String expireDate;
    /** The JSON of the message being handled. */
    String currentJson;

    private final File root;
    private final File recordDir;
    private final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<String>();
    private final PushExecutor executor = new PushExecutor();
    private volatile boolean quit;
    private PushRecord waiting;

    PushThread(Context context) {
        super("PushThread");
        String rootDir = getRootDir(context);
        root = rootDir == null ? null : new File(rootDir);
        recordDir = root == null ? null : new File(root, "activity");
        // DAY_IN_MILLIS is a long, so 30 days is computed as 2,592,000,000 ms without int
        // overflow. The date is fixed once, when the thread is constructed.
        expireDate = day.format(new Date(System.currentTimeMillis() - KEEP_DAYS * DateUtils.DAY_IN_MILLIS));
    }

    /** The push folder in the external cache; null when external storage isn't mounted. */
    static String getRootDir(Context context) {
        File cache = CacheDirs.getExternalCacheFolder(context);
        // For an external cache of /x/cache this returns /x/cache/push.
        return cache == null ? null : cache.getAbsolutePath() + File.separator + "push";
    }

    void addJson(String json) {
        if (json != null) {
            // Null is dropped because LinkedBlockingQueue.add throws NullPointerException on null.
            queue.add(json);
        }
    }

    void quit() {
        quit = true;
        // The interrupt wakes the thread from queue.take or from wait in handle. Both throw
        // InterruptedException, and that ends run.
        interrupt();
    }

    @Override
    public void run() {
        // The purge runs before the records are listed, so a record file it deletes is not
        // requeued below.
        purge(root);
        File[] records = recordDir == null ? null : recordDir.listFiles();
        for (int i = 0; records != null && i < records.length; i++) {
            PushRecord record = readRecord(records[i]);
            // A status at or above FAIL's value counts as failed. With MAX_RETRIES 3, a record
            // with 2 retries is requeued and one with 3 is not.
            if (record != null && record.status >= PushResult.FAIL.getValue() && record.retries < MAX_RETRIES) {
                queue.add(record.json);
            }
        }
        while (!quit) {
            try {
                handle(queue.take());
            } catch (InterruptedException e) {
                // An interrupt ends the thread even when quit was not called.
                return;
            }
        }
    }

    private void purge(File dir) {
        // Recurses into any directory the filter accepts and deletes the files it accepts.
        File[] files = dir == null ? null : dir.listFiles(new ExpiredFileFilter(this));
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                purge(files[i]);
            } else {
                files[i].delete();
            }
        }
    }

    private void handle(String json) throws InterruptedException {
        PushMessage message = PushMessageParser.parse(json);
        // A message that can't be parsed, or has no id, is logged and dropped without writing a
        // record.
        if (message == null || message.id == null) {
            AppLog.log("newPush", "push not taken: " + json);
            return;
        }
        // A message whose end time has passed is dropped without a record.
        if (message.to != null && message.to.getTime() < System.currentTimeMillis()) {
            AppLog.log("newPush", "push expired: " + message.id);
            return;
        }
        PushRecord record = findRecord(message.id);
        if (record == null) {
            record = new PushRecord(message.id, json);
            // New records are named with today's date, for example pmyyyyMMdd_42.json for id 42.
            // Without a record directory the file stays null, and saveRecord writes nothing.
            record.file = recordDir == null ? null
                    : new File(recordDir, "pm" + day.format(new Date()) + "_" + message.id + ".json");
        } else if (record.status < PushResult.FAIL.getValue() || record.retries >= MAX_RETRIES) {
            AppLog.log("newPush", "push already handled: " + message.id);
            return;
        }
        record.message = message;
        currentJson = json;
        // waiting is set under the monitor before submitting. saveRecord needs the same monitor,
        // which wait releases, so a quick result on another thread is not missed.
        synchronized (this) {
            waiting = record;
            executor.setListener(new PushRecordUpdater(this, record));
            executor.submit(message);
            long end = System.currentTimeMillis() + RESULT_TIMEOUT;
            // The loop guards against spurious wakeups and early returns. Math.max(1, …) keeps the
            // argument above 0, because wait(0) would wait with no time limit.
            while (waiting == record && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
            // Cleared on timeout too. A late saveRecord for this record still writes its file but
            // wakes no one.
            waiting = null;
        }
    }

    /** Writes the record, and lets the thread go on to the next message. */
    void saveRecord(PushRecord record) {
        // Writes the same keys readRecord reads. A write failure is only logged, and the waiting
        // thread is still released below.
        if (record.file != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("id", record.id);
                data.put("status", record.status);
                data.put("retries", record.retries);
                data.put("json", record.json);
                FileUtil.writeBytes(data.toString().getBytes("UTF-8"), record.file.getPath());
            } catch (Exception e) {
                AppLog.log("newPush", "push record not saved: " + e);
            }
        }
        synchronized (this) {
            if (waiting == record) {
                waiting = null;
                notifyAll();
            }
        }
    }

    private PushRecord findRecord(String id) {
        File[] files = recordDir == null ? null : recordDir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Matching the "_<id>.json" suffix ignores the date part of the name; the first match
            // is returned.
            if (files[i].getName().endsWith("_" + id + ".json")) {
                return readRecord(files[i]);
            }
        }
        return null;
    }

    private static PushRecord readRecord(File file) {
        try {
            JSONObject data = new JSONObject(new String(FileUtil.readBytes(file.getPath()), "UTF-8"));
            // A missing json entry gives a null json. A missing id, status or retries throws, and
            // the file then counts as no record.
            PushRecord record = new PushRecord(data.getString("id"), data.optString("json", null));
            record.status = data.getInt("status");
            record.retries = data.getInt("retries");
            record.file = file;
            return record;
        } catch (Exception e) {
            // An unreadable or malformed file is treated as if it had no record.
            return null;
        }
    }
}
