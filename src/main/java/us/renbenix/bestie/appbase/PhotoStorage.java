package us.renbenix.bestie.appbase;

import android.os.Environment;

import java.io.File;

import us.renbenix.bestie.utils.MemoryStatus;
import us.renbenix.common.utils.DateUtil;

/**
 * Free-space checks and timestamped file names for saved photos.
 */
public class PhotoStorage {

    /**
     * 10485760 bytes is 10 * 1024 * 1024.
     */
    private static final long MIN_SPACE = 10485760L;   // 10兆

    /**
     * check have available space
     */
    public static boolean hasMemEditAvailable() {
        // External storage is checked only when it is mounted; otherwise internal storage must
        // have the minimum free space.
        boolean isExterMemAvailable;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isExterMemAvailable = hasExternalAvailable();
        } else {
            isExterMemAvailable = hasInternalAvailable();
        }
        return isExterMemAvailable;
    }


    /**
     * @return default photo dir photo path filename.
     */
    public static String getPhotoFilePath() {
        String picDir = GAdapter.getSystemPhotoPath();
        return getPictureSavePath(System.currentTimeMillis(), picDir);
    }

    /**
     * @param time    current time,milliseconds.
     * @return picture save path.
     */
    public static String getPictureSavePath(long time, String picDir) {
        // Millisecond precision keeps names unique for saves made at least 1 ms apart.
        String timeStamp = DateUtil.formatTime(time, "yyyy-MM-dd-HH-mm-ss-SSS");
        // Adds the separator only when missing, so either form of picDir yields one separator.
        if (!picDir.endsWith(File.separator)) {
            picDir = picDir + File.separator;
        }
        return picDir + "selfiecamera_" + timeStamp + ".jpg".replaceAll(" ", "-");
    }


    /**
     * @return true means available.
     */
    public static boolean hasInternalAvailable() {
        return PhotoStorage.hasInternalAvailable(MIN_SPACE);
    }

    /**
     * @return true means available.
     */
    public static boolean hasExternalAvailable() {
        return PhotoStorage.hasExternalAvailable(MIN_SPACE);
    }


    /**
     * @param freeSpaceByte represent bytes.
     * @return true means available.
     */
    public static boolean hasAvailable(long freeSpaceByte) {
        // True when either storage alone has enough room; the two are not added together.
        return hasInternalAvailable(freeSpaceByte) || hasExternalAvailable(freeSpaceByte);
    }

    /**
     * @param freeSpaceByte represent bytes.
     * @return true means available.
     */
    public static boolean hasInternalAvailable(long freeSpaceByte) {
        return MemoryStatus.getAvailableInternalMemorySize() >= freeSpaceByte;
    }

    /**
     * @param freeSpaceByte represent bytes.
     * @return true means available.
     */
    public static boolean hasExternalAvailable(long freeSpaceByte) {
        return MemoryStatus.getAvailableExternalMemorySize() >= freeSpaceByte;
    }

    /**
     * @return true means available.
     */
    public static boolean hasAvailableForSavePic(String imageFile) {
        // Only external storage is checked. File.length() is 0 for a missing file, so that case
        // always passes.
        File image = new File(imageFile);
        return hasExternalAvailable(image.length());
    }
}
