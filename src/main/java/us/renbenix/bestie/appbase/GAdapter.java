package us.renbenix.bestie.appbase;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Device quirks, read once from the build's model and maker, and where the system camera keeps
 * its photos.
 */
public class GAdapter {

    public static final String MODEL = Build.MODEL == null ? "" : Build.MODEL;
    private static final String MAKER = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;

    public static final boolean IS_NEXUS_5X = MODEL.equals("Nexus 5X");
    public static final boolean IS_NEXUS_6 = MODEL.equals("Nexus 6");
    public static final boolean IS_MI_2S = MODEL.equals("MI 2S");
    public static final boolean IS_MI_3 = MODEL.startsWith("MI 3");
    public static final boolean IS_MEIZU_DEVICE = MAKER.equalsIgnoreCase("Meizu");
    public static final boolean IS_MEIZU = IS_MEIZU_DEVICE;
    public static final boolean IS_MEIZU_M032 = MODEL.equals("M032");
    public static final boolean IS_MEITU_KISS = MODEL.startsWith("Meitu Kiss");
    public static final boolean IS_ASUS_SERIES = MAKER.equalsIgnoreCase("asus");
    public static final boolean IS_SAMSUNG_S5 = MODEL.startsWith("SM-G900");
    public static final boolean IS_SAMSUNG_NOTE4 = MODEL.startsWith("SM-N910");
    public static final boolean IS_SAMSUNG_J7 = MODEL.startsWith("SM-J700");
    public static final boolean IS_SAMSUMG_G355M = MODEL.equals("SM-G355M");
    public static final boolean IS_SAMSUNG_SM_N9006_W = MODEL.equals("SM-N9006") || MODEL.equals("SM-N900W8");
    public static final boolean IS_HUAWEI_U9508 = MODEL.equals("HUAWEI U9508");
    public static final boolean IS_LT26I = MODEL.equals("LT26i");
    public static final boolean IS_LENOVO_S680 = MODEL.equals("Lenovo S680");
    public static final boolean IS_COOLPAD_5892 = MODEL.equals("Coolpad 5892");
    public static final boolean IS_YQ601 = MODEL.equals("YQ601");

    /*
     * Capability quirks: no model is known here to need them, so none is flagged.
     */
    public static final boolean IS_CLOSECAMERA_HARDACCELERATED = false;
    public static final boolean IS_FLICKER = false;
    public static final boolean IS_USE_YUV_RENDER = false;
    public static final boolean IS_NOT_SUPPORT_BLUR = false;
    public static final boolean IS_NOT_SUPPORT_BLUR_LIVE = false;
    public static final boolean IS_NOT_SUPPORT_EXPOSURE = false;
    public static final boolean IS_NOT_SUPPORT_FRONTT_TOUCHFOCUS = false;

    /**
     * The system camera's photo folder, ending with a separator; made when missing.
     */
    public static String getSystemPhotoPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The camera photo folder on the given external card, ending with a separator.
     */
    public static String getSystemExterPhotoPath(String externalDir) {
        return new File(externalDir, Environment.DIRECTORY_DCIM + File.separator + "Camera").getAbsolutePath()
                + File.separator;
    }
}
