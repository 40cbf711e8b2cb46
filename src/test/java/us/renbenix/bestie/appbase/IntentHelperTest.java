package us.renbenix.bestie.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

    private File savedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return photo;
    }

    private ShadowActivity returnPhoto(Intent request, File photo) {
        Activity activity = Robolectric.buildActivity(Activity.class, request).create().get();
        IntentHelper.handlePictureResult(activity, photo.getPath());
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void photoIsCopiedToTheCallersOutput() throws Exception {
        File photo = savedPhoto();
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "output.jpg");
        Intent request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));

        ShadowActivity activity = returnPhoto(request, photo);

        assertEquals(Activity.RESULT_OK, activity.getResultCode());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(output.toPath()));
    }

    @Test
    public void withoutOutputASmallBitmapIsReturned() throws Exception {
        ShadowActivity activity = returnPhoto(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), savedPhoto());

        assertEquals(Activity.RESULT_OK, activity.getResultCode());
        Bitmap data = activity.getResultIntent().getParcelableExtra("data");
        assertEquals(40, data.getWidth());
        assertEquals(30, data.getHeight());
    }
}
