/*
 * Saves a small file under the external DCIM/Camera folder and registers it through
 * Storage.addImage. It then reads the MediaStore row and the file content back through the same
 * resolver. External storage is shadowed as mounted so that the file and its folders can be
 * created.
 */
package us.renbenix.bestie.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void addImageRecordsThePhotoInMediaStore() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/selfiecamera_1.jpg");
        photo.getParentFile().mkdirs();
        // Only the bytes matter: the content read back through the uri must equal what was
        // written, whether or not it decodes as an image.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Files.write(photo.toPath(), jpeg);

        // No location is passed; 1234 is the date taken and 90 the orientation, both read back
        // from the row below.
        Uri uri = Storage.addImage(resolver, photo.getPath(), 1234L, null, 90, photo);

        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The title is the file name without its extension.
        assertEquals("selfiecamera_1", cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)));
        assertEquals(1234L, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)));
        assertEquals(90, cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)));
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        // Only the folder is compared, so the stored path may carry a different file name.
        assertEquals(photo.getParent(), new File(data).getParent());
        cursor.close();
        InputStream in = resolver.openInputStream(uri);
        byte[] stored = new byte[jpeg.length];
        // A single read must return all five bytes; a short read fails here.
        assertEquals(jpeg.length, in.read(stored));
        in.close();
        assertArrayEquals(jpeg, stored);
    }
}
