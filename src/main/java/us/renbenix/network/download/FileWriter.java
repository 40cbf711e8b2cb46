/*
 * Writes downloaded bytes at any offset of a target file through a RandomAccessFile opened in
 * "rwd" mode, creating the file and its parent directories when missing. No operation throws. Each
 * one catches its exceptions, notifies the ErrorListener with true and calls the DownloadTask
 * error hook. reset empties a non-empty file by closing, deleting and reopening it. close releases
 * the handle and sets it to null.
 */
package us.renbenix.network.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import us.renbenix.common.log.AppLog;

public class FileWriter {
    private File file;
    private RandomAccessFile raf;
    private ErrorListener errorListener;

    public FileWriter(File destFile, ErrorListener listener) {
        try {
            this.errorListener = listener;
            // The listener is assigned before openFile, so a failure while opening is still
            // reported; raf then stays null.
            openFile(destFile);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e, "FileOperator");
        }
    }

    private void openFile(File destFile) throws IOException {
        // check output file
        File dir = destFile.getParentFile();
        // mkdirs also creates any missing ancestor directories.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        log("[FileOperator().dest=" + destFile.getAbsolutePath() + "]");
        file = destFile;
        // "rwd" makes every change to the file's content reach the device synchronously with each
        // write.
        raf = new RandomAccessFile(file, "rwd");
    }

    private void handleError(Exception exception, String method) {
        if (errorListener != null)
            errorListener.onError(true);

        DownloadTask.handleError(true, exception, method);
    }

    public void reset() {
        try {
            // An empty file is left open as it is; a non-empty one is closed, deleted and reopened
            // at length 0.
            if (file.length() != 0) {
                close();
                file.delete();

                openFile(file);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            handleError(e, "reset");
        }
    }

    public void seek(long offset) {
        try {
            // Offsets past the current length are allowed; the file grows only when bytes are
            // written there.
            raf.seek(offset);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e, "seekStartPosition");
        }
    }

    public void write(byte[] buff, int len) {
        try {
            raf.write(buff, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e, "writeFile");
        }
    }

    public void close() {
        try {
            // Nulling raf makes a second close do nothing.
            if (raf != null) {
                raf.close();
                raf = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e, "close file");
        }
    }

    private void log(String string) {
        AppLog.i(string);
    }
}
