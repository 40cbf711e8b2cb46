package us.renbenix.edit.sdk.core.utils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

import us.renbenix.common.utils.FileUtil;

public class ExifUtils {

    /**
     * Writes the rendered JPEG at renderedPath to output, carrying the EXIF of input (when input
     * is a JPEG path) with the orientation set upright, since the rendered pixels already are.
     * Nothing is written when renderedPath is null or missing.
     */
    public static void writeExifInfoWithOutOrientation(Object input, String output, String renderedPath) {
        if (renderedPath == null || !new File(renderedPath).isFile()) {
            return;
        }
        try {
            byte[] rendered = FileUtil.readBytes(renderedPath);
            byte[] exif = input instanceof String ? Exif.getExifData((String) input) : null;
            if (exif != null) {
                PGExifInfo info = new PGExifInfo(exif);
                info.setOrientation(ExifInterface.ORIENTATION_NORMAL);
                rendered = Exif.exifToJpegData(rendered, info.getExifData());
            }
            FileUtil.writeBytes(rendered, output);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
