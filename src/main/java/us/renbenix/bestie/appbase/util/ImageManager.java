/*
 * Saves bitmaps as JPEG files, either on the caller's thread or queued on a lazily created
 * single-thread executor, and decodes files back into bitmaps. saveBitmap compresses into memory
 * first, so the byte count is known before the free-space check and the file write. Failures reach
 * the caller as OptionFileException or OOMException, except on the async path, where they are only
 * printed. clear shuts the executor down, and initService does not replace it afterwards.
 */
package us.renbenix.bestie.appbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.renbenix.bestie.appbase.exception.OOMException;
import us.renbenix.bestie.appbase.exception.OptionFileException;
import us.renbenix.bestie.utils.MemoryStatus;
import us.renbenix.common.log.AppLog;

public class ImageManager {

    /**
     * Created on the first saveBitmapAsyn call; its single thread runs queued saves one at a time
     * in submission order.
     */
    private ExecutorService executorService;

    private void initService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    public void saveBitmapAsyn(final Bitmap bitmap, final File file) {

        if (bitmap == null || file == null) {
            AppLog.c(" paramater ... is null ");
        } else {

            initService();
            // The Thread object is only used as a Runnable: the executor's own thread calls run,
            // and this Thread is never started.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        saveBitmap(bitmap, file);
                    } catch (OptionFileException e) {
                        e.printStackTrace();
                    }
                }
            };

            try {
                // After clear, submit rejects the task, and the exception is printed here instead
                // of propagating.
                executorService.submit(thread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean saveBitmap(Bitmap bitmap, File file) throws OptionFileException {

        // A recycled bitmap cannot be compressed, so the method returns false without touching the
        // disk.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        File dir = file.getParentFile();
        // The result of mkdirs is not checked; a directory that could not be created shows up as
        // an exception when the file stream opens.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean isSuccess = false;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 95 on the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, byteArrayOutputStream);
            byte[] data = byteArrayOutputStream.toByteArray();

            // Throws only when both MemoryStatus checks return false; for a 200000-byte JPEG the
            // first check receives 200000 and 500000.
            if (!MemoryStatus.hasAvailable(data.length, 500 * 1000)
                    && !MemoryStatus.hasMemAvailable()) {
                throw new OptionFileException(" sdcard no space ");
            }

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data, 0, data.length);

            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // This also catches the OptionFileException thrown above and rethrows it with the same
            // message, so the method either returns true or throws, except for the early false.
            throw new OptionFileException(e.getMessage());
        }finally {
            // Both streams are closed on success and on failure; errors while closing are printed,
            // not thrown.
            closeStream(fileOutputStream);
            closeStream(byteArrayOutputStream);
        }
        return isSuccess;
    }

    public Bitmap getBitmap(File file) throws OOMException {
        Bitmap db = null;
        try {
            // decodeFile returns null for a file it cannot decode; only OutOfMemoryError is turned
            // into an exception.
            db = BitmapFactory.decodeFile(file.getPath());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw new OOMException(e.getMessage());
        }
        return db;
    }

    public void clear(boolean isNow) {
        try {
            if (executorService != null) {
                if (isNow) {
                    // shutdownNow interrupts a running save and drops queued ones, while shutdown
                    // lets queued saves finish.
                    executorService.shutdownNow();
                } else {
                    executorService.shutdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeStream(Closeable closeablestream) {
        if (closeablestream != null) {
            try {
                closeablestream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, and on an
     * error copying stops and the error is printed.
     */
    private void copyStream(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int length = is.read(buffer, 0, buffer.length);
                if (length == -1)
                    break;
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
