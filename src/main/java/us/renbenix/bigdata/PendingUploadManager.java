/*
 * Selects one log file from the app's files directory for upload, returns its compressed bytes,
 * and deletes it once the upload ends. readPendingBytes must run first, because it sets
 * currentFile, which finishUpload and abortUpload then act on. The singleton keeps currentFile and
 * the file lists between calls. Files whose names contain LogCache's current device id are never
 * chosen.
 */
package us.renbenix.bigdata;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import us.renbenix.bigdata.cache.LogCache;
import us.renbenix.common.log.AppLog;

public class PendingUploadManager {

    /**
     * Created lazily by double-checked locking on BDUploadManager.class, so creation shares that
     * monitor with any code locking the same class.
     */
    private static PendingUploadManager instance;

    private List<String> logFiles = null;
    private List<String> tempFiles = null;

    /**
     * Path of the selected file; the empty string means none. abortUpload leaves it set,
     * finishUpload clears it, and the next selection overwrites it.
     */
    private String currentFile = "";


    public static PendingUploadManager getInstance() {
        if (instance == null) {
            synchronized (BDUploadManager.class) {
                if (instance == null) {
                    instance = new PendingUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取待上传的日志
     */
    public byte[] readPendingBytes(Context context) {
        String path = context.getFilesDir().getPath();
        boolean need = selectPendingFile(path);
        if (need) {
            return LogFileUtils.readCompressedFile(currentFile);
        }
        // Null tells the caller nothing is pending.
        return null;
    }

    /**
     * deleteCurrentFile removes the file; deleteAndReset then finds it gone and only clears
     * currentFile.
     */
    public void finishUpload() {
        deleteCurrentFile();
        deleteAndReset();
    }

    /**
     * The selected file is deleted here too, but currentFile keeps its path.
     */
    public void abortUpload() {
        deleteCurrentFile();
    }

    /**
     * 把所有本地日志 移除掉 当前Key 的日志
     *
     * @return true mean have pending files, false mean no pending files need
     * upload
     */
    private boolean selectPendingFile(String path) {
        boolean has = false;
        try {
            logFiles = LogFileUtils.listFiles(path, "log", false);

            tempFiles = LogFileUtils.listFiles(path, "temp", false);

            // Temp files are merged only when both lists exist, so a null log list means nothing
            // is pending even if temp files exist.
            if (logFiles != null && tempFiles != null) { // 将所有temp的list 并集于 log的list 然后去除掉当前日志key log
                logFiles.addAll(tempFiles);
            }

            if (logFiles == null) {
                has = false;
            } else {
                // 去除掉当前key的日志
                String currentKey = LogCache.getInstance().getDeviceId();

                AppLog.debug("needUpload fileName:----------->currentKey " + currentKey);

                Iterator<String> it = logFiles.iterator();
                String fileName;
                while (it.hasNext()) {
                    fileName = it.next();
                    // Substring match: key "123" also excludes "x1234.log".
                    if (fileName.contains(currentKey)) it.remove();
                    AppLog.debug("needUpload fileName:----------->fileName " + fileName);
                }

                int size = logFiles.size();
                if (size > 0) {
                    // addAll appended the temp files, so any remaining temp file is chosen before
                    // log files.
                    has = selectFile(logFiles, size);
                } else {
                    has = false;
                }
            }
            return has;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("needUpload Exception:-----------> " + e);
            return false;
        }
    }

    private boolean selectFile(List<String> lists, int size) {
        // 直接选取最后一个文件作为上传文件
        currentFile = lists.get(size - 1);
        return true;
    }


    /**
     * 删除当前的文件
     */
    private boolean deleteAndReset() {
        if (currentFile == null || currentFile.equals("")) {
            return false;
        }
        File f = new File(currentFile);
        if (f.exists()) {
            f.delete();
        }
        currentFile = "";
        return true;
    }

    /**
     * 删除当前的文件
     */
    private boolean deleteCurrentFile() {
        if (currentFile == null || currentFile.equals("")) {
            return false;
        }
        String fileName = currentFile + "";
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
        return true;
    }

}
