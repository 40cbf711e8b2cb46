/*
 * Background thread that saves a JPEG to a temporary path with default EXIF data merged in. It
 * reads the existing EXIF from the bytes, builds the default set from it with 0 as the second
 * argument, splices that into the JPEG and saves the result; a save IOException is only printed,
 * so the caller gets no failure signal.
 */
package us.renbenix.selfie.camera.presenter;

import java.io.IOException;

import us.renbenix.edit.sdk.core.utils.Exif;
import us.renbenix.edit.sdk.core.utils.FileUtils;

class ExifSaveThread extends Thread {
    final CameraPresenterImpl presenter;
    final byte[] jpegData;
    final String tmpJpegPath;
    ExifSaveThread(CameraPresenterImpl cameraPresenterImpl, byte[] srcJpegData, String tmppath) {
        presenter = cameraPresenterImpl;
        jpegData = srcJpegData;
        tmpJpegPath = tmppath;
    }

    @Override
    public void run() {
        byte[] addExifData = Exif.getDefaultPGExifData(Exif.getExifData(jpegData), 0);

        byte[] jpegdatas = Exif.exifToJpegData(jpegData, addExifData);

        try {
            FileUtils.saveJpeg(jpegdatas, tmpJpegPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
