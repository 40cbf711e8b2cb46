/*
 * Checks where PhotoStorage puts new photos and that Storage.addImage registers a saved file with
 * the content resolver. The test makes a path, writes an 8 by 8 bitmap there through ImageManager,
 * adds it, and reads the row back by the returned Uri.
 */
package us.renbenix.bestie.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import us.renbenix.bestie.appbase.util.ImageManager;
import us.renbenix.bestie.utils.Storage;

@RunWith(RobolectricTestRunner.class)
public class PhotoStorageTest {

    @Test
    public void savedPhotoGoesToTheCameraFolderAndIntoMediaStore() throws Exception {
        // The external storage folders are used only when the state reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = PhotoStorage.getPhotoFilePath();
        File photo = new File(path);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                photo.getParentFile());
        // The name is "selfiecamera_", four digits, five dash-led two-digit groups, then a dash
        // and three digits, ending in .jpg.
        assertTrue(photo.getName().matches("selfiecamera_\\d{4}(-\\d\\d){5}-\\d{3}\\.jpg"));

        // The file has to exist before it is added, since the row is built for a real photo.
        assertTrue(new ImageManager().saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), photo));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The path, a current time, no location, orientation 0 and the file itself describe the
        // new row.
        Uri uri = Storage.addImage(resolver, path, System.currentTimeMillis(), null, 0, photo);

        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The row's display name is the file's name and its type is JPEG.
        assertEquals(photo.getName(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)));
        cursor.close();
    }
}
