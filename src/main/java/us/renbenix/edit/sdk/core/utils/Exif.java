package us.renbenix.edit.sdk.core.utils;

import android.media.ExifInterface;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import us.renbenix.common.utils.FileUtil;

/**
 * Reads and writes the EXIF segment (APP1, payload "Exif\0\0...") of JPEG data.
 */
public class Exif {
    private static final int MARKER_SOS = 0xDA;
    private static final int MARKER_APP1 = 0xE1;

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks for; 0
     * when it has none or cannot be read.
     */
    public static int getPhotoOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The EXIF payload of the JPEG file, or null.
     */
    public static byte[] getExifData(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        try {
            return getExifData(FileUtil.readBytes(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The EXIF payload of the JPEG data, or null when it has none or is not a JPEG.
     */
    public static byte[] getExifData(byte[] jpegData) {
        int pos = 2;
        while (isJpeg(jpegData) && pos + 4 <= jpegData.length && (jpegData[pos + 1] & 0xff) != MARKER_SOS) {
            int length = ((jpegData[pos + 2] & 0xff) << 8) | (jpegData[pos + 3] & 0xff);
            if (isExifSegment(jpegData, pos)) {
                byte[] exif = new byte[length - 2];
                System.arraycopy(jpegData, pos + 4, exif, 0, exif.length);
                return exif;
            }
            pos += 2 + length;
        }
        return null;
    }

    /**
     * The given EXIF with this device as maker and model, now as the time and the orientation
     * code for a rotation in degrees.
     */
    public static byte[] getDefaultPGExifData(byte[] exifData, int degrees) {
        PGExifInfo info = new PGExifInfo(exifData);
        info.setMake(Build.MANUFACTURER);
        info.setModel(Build.MODEL);
        info.setTimestamp(System.currentTimeMillis());
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (degrees == 90) {
            orientation = ExifInterface.ORIENTATION_ROTATE_90;
        } else if (degrees == 180) {
            orientation = ExifInterface.ORIENTATION_ROTATE_180;
        } else if (degrees == 270) {
            orientation = ExifInterface.ORIENTATION_ROTATE_270;
        }
        info.setOrientation(orientation);
        return info.getExifData();
    }

    /**
     * The JPEG data with its EXIF segments replaced by one holding exifData; unchanged when it is
     * not a JPEG or exifData is null.
     */
    public static byte[] exifToJpegData(byte[] jpegData, byte[] exifData) {
        if (!isJpeg(jpegData) || exifData == null) {
            return jpegData;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(jpegData.length + exifData.length + 4);
        out.write(jpegData, 0, 2);
        out.write(0xFF);
        out.write(MARKER_APP1);
        out.write((exifData.length + 2) >> 8);
        out.write((exifData.length + 2) & 0xff);
        out.write(exifData, 0, exifData.length);
        int pos = 2;
        while (pos + 4 <= jpegData.length && (jpegData[pos + 1] & 0xff) != MARKER_SOS) {
            int segment = 2 + (((jpegData[pos + 2] & 0xff) << 8) | (jpegData[pos + 3] & 0xff));
            if (!isExifSegment(jpegData, pos)) {
                out.write(jpegData, pos, Math.min(segment, jpegData.length - pos));
            }
            pos += segment;
        }
        if (pos < jpegData.length) {
            out.write(jpegData, pos, jpegData.length - pos);
        }
        return out.toByteArray();
    }

    public static void exifToJpegFile(String srcPath, String dstPath, byte[] exifData) throws IOException {
        FileUtil.writeBytes(exifToJpegData(FileUtil.readBytes(srcPath), exifData), dstPath);
    }

    private static boolean isJpeg(byte[] data) {
        return data != null && data.length > 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8;
    }

    private static boolean isExifSegment(byte[] data, int pos) {
        return (data[pos + 1] & 0xff) == MARKER_APP1 && pos + 10 <= data.length
                && data[pos + 4] == 'E' && data[pos + 5] == 'x' && data[pos + 6] == 'i' && data[pos + 7] == 'f';
    }
}
