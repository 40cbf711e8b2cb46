package us.renbenix.bestie.edit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * What the editor's tests share: a photo on mounted storage, and waiting for the editor's
 * worker threads while the main looper runs.
 */
public class EditTestSupport {

    /**
     * A JPEG of the given size, solid grey, on mounted external storage.
     */
    public static String makePhoto(int width, int height) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        File file = new File(dir, "photo-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Runs the main looper, task by task (animation frames come back at once), until the
     * condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 100 && !looper.getNextScheduledTaskTime().isZero(); i++) {
                looper.runOneTask();
            }
            Thread.sleep(10);
        }
    }

    /**
     * Lets running animations and messages of the next four seconds of clock time play out, task
     * by task: an idle main looper never moves the clock, so an animation still running then
     * would never end.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 4000;
        while (SystemClock.uptimeMillis() < end && !looper.getNextScheduledTaskTime().isZero()) {
            looper.runOneTask();
        }
    }
}
