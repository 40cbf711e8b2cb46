package us.renbenix.bestie.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A sticker icon: the default image shows at once, and the image at the URL replaces it once
 * Universal Image Loader has loaded it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderViewTest {

    @Test
    public void showsTheDefaultImageThenTheLoadedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 7 x 5 red PNG in the cache dir; its width of 7 tells it apart from the placeholder.
        File icon = new File(activity.getCacheDir(), "icon.png");
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(icon);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ImageLoaderView view = new ImageLoaderView(activity);
        activity.setContentView(view);
        view.setDefaultImage(R.drawable.loading_crown);
        // At mdpi the placeholder's intrinsic width is 20.
        assertEquals(20, view.getDrawable().getIntrinsicWidth());

        view.setImageUrl("file://" + icon.getPath());
        // Waits at most 30 s. Each pass sleeps so the background load can progress, then idles the
        // main looper so that work posted to it runs and sets the drawable.
        long end = System.currentTimeMillis() + 30000;
        while (!(view.getDrawable() instanceof BitmapDrawable && view.getDrawable().getIntrinsicWidth() == 7)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
