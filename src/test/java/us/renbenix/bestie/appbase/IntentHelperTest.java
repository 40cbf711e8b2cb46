/*
 * Checks IntentHelper on both sides of a photo exchange with other apps. For a capture request,
 * handlePictureResult copies the photo to the caller's output Uri, or returns a small bitmap when
 * there is none, and finishes the activity. For a shared content Uri whose provider gives no file
 * path, getIntentInputPhotoPath returns null.
 */
package us.renbenix.bestie.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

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

    /**
     * A 40 by 30 JPEG in the cache folder. The known size lets the bitmap result be checked.
     */
    private File savedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return photo;
    }

    private ShadowActivity returnPhoto(Intent request, File photo) {
        // The activity is built with the request intent, so the helper sees the caller's request
        // as the activity's intent.
        Activity activity = Robolectric.buildActivity(Activity.class, request).create().get();
        IntentHelper.handlePictureResult(activity, photo.getPath());
        // Handling the result always ends the screen in both capture tests.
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
        // The output file is a byte-for-byte copy, not a re-encoded image.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(output.toPath()));
    }

    @Test
    public void withoutOutputASmallBitmapIsReturned() throws Exception {
        ShadowActivity activity = returnPhoto(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), savedPhoto());

        assertEquals(Activity.RESULT_OK, activity.getResultCode());
        // With no output Uri, the result carries a bitmap under "data" at the photo's own 40 by 30
        // size.
        Bitmap data = activity.getResultIntent().getParcelableExtra("data");
        assertEquals(40, data.getWidth());
        assertEquals(30, data.getHeight());
    }

    /** A sharing app's provider, like a FileProvider: it answers name and size, never a file path. */
    public static class SharingAppProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only display name and size columns are offered. No file path column exists to read.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {"shared.jpg", 1024});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void photoSharedWithoutAFilePathGivesNoPath() {
        // Registers the provider under the authority used in the shared Uri below, so the helper's
        // query reaches it.
        Robolectric.setupContentProvider(SharingAppProvider.class, "us.example.sharing");
        Intent share = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://us.example.sharing/photos/shared.jpg"));

        // With no path to read, the helper answers null rather than a name or a guessed location.
        assertNull(IntentHelper.getIntentInputPhotoPath(share, RuntimeEnvironment.getApplication()));
    }
}
