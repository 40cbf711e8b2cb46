/*
 * Static helpers for the gallery: display density caching and dp conversion, thumbnail size setup,
 * distance and map launching for locations, bucket ids made from lowercased path hashes,
 * day/week/month start times, and file cleanup. The cached density is shared static state.
 * initialize sets it from the real display and also sizes thumbnails, and the dpToPixel overloads
 * fill it in lazily if initialize has not run. A separate pair of statics records the render
 * thread so that assertNotInRenderThread can log a single warning.
 */
package us.renbenix.bestie.gallery.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.data.Album;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.lib.views.ViewConfigs.AlbumPage;
import us.renbenix.bestie.utils.UtilStorage;
import us.renbenix.common.log.AppLog;

public class PGAlbumUtils {
    private static final String TAG = PGAlbumUtils.class.getSimpleName();
    private static final double EARTH_RADIUS_METERS = 6367000.0;
    private static final String CAMERA_LAUNCHER_NAME =
            "com.android.camera.CameraLauncher";
    private static final String PREFIX_PHOTO_EDITOR_UPDATE = "editor-update-";
    private static final String PREFIX_HAS_PHOTO_EDITOR = "has-editor-";
    private static final String KEY_CAMERA_UPDATE = "camera-update";
    private static final String KEY_HAS_CAMERA = "has-camera";
    public static final String KEY_PACKAGES_VERSION = "packages-version";
    private static final String NONE_CHAR = "";
    private static final String INVAILD_CHAR = "(-|/| )";
    /**
     * Matches a single hyphen, slash or space.
     */
    private static final Pattern INVAILD_CHAR_PATTERN = Pattern.compile(INVAILD_CHAR);
    private static final String DIR_TYPE_VIDEO = "vnd.android.cursor.dir/video";
    private static final String DIR_TYPE_IMAGE = "vnd.android.cursor.dir/image";
    public static final String MIME_TYPE_VIDEO = "video/*";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_ALL = "*/*";
    public static final String MIME_TYPE_PANORAMA360 = "application/vnd.google.panorama360+jpg";
    private static final double RAD_PER_DEG = Math.PI / 180.0;
    private static final String MAPS_CLASS_NAME =
            "com.google.android.maps.MapsActivity";
    private static final String MAPS_PACKAGE_NAME = "com.google.android.apps.maps";
    /**
     * A value of zero or less means the density is not yet known; once it is positive, no method
     * here recomputes it except initialize.
     */
    private static float sPixelDensity = -1f;
    private static boolean sCameraAvailable;
    private static boolean sCameraAvailableInitialized = false;

    public static void initialize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // Calling this before any dp conversion makes the cache hold the real density rather than
        // the fallback of 1 that dpToPixel uses without a context.
        sPixelDensity = metrics.density;
        initializeThumbnailSizes(metrics, context);

    }

    private static void initializeThumbnailSizes(DisplayMetrics metrics, Context context) {
        AlbumPage albumPage = AlbumPage.get(context);
        if (albumPage == null) {
            // Without an album page configuration the thumbnail sizes are left unchanged.
            return;
        }
        int rows = albumPage.albumSpec.rowsPort;
        int gap = albumPage.albumSpec.thumbnailGap;
        int leftPadding = albumPage.paddingLeft;
        int rightPadding = albumPage.paddingRight;
        // Total horizontal space taken by side padding and the gaps between rows, e.g. paddings 10
        // + 10 and 4 rows with gap 4 give 20 + 12 = 32.
        int paddingH = (leftPadding + rightPadding) + ((rows - 1) * gap);
        int minEdge = Math.min(metrics.heightPixels, metrics.widthPixels);
        // Takes 80% of the shorter screen edge minus that space, divided by rows and truncated:
        // (1080 - 32) * 0.8 / 4 = 209.6, giving 209.
        int size = (Float.valueOf(((minEdge - paddingH) * 0.8f) / rows)).intValue();
        MediaItem.setThumbnailSizes(minEdge, size);
    }

    public static float[] intColorToFloatARGBArray(int color) {
        // Each channel is scaled from 0-255 to 0-1, e.g. 0x80FF0000 gives about {0.502, 1, 0, 0}.
        return new float[]{
                Color.alpha(color) / 255f,
                Color.red(color) / 255f,
                Color.green(color) / 255f,
                Color.blue(color) / 255f};
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }

    public static float dpToPixel(Context context, float dp) {
        if (sPixelDensity <= 0) {
            if (context == null) {
                // With no context the density is fixed at 1, so later calls that pass a context
                // still scale by 1 until initialize overwrites it.
                sPixelDensity = 1f;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                display.getMetrics(metrics);
                sPixelDensity = metrics.density;
            }
        }
        return sPixelDensity * dp;
    }

    public static float dpToPixel(float dp) {
        return dpToPixel(null, dp);
    }

    public static int dpToPixel(Context context, int dp) {
        // The int overloads round to the nearest pixel, e.g. 16 dp at density 2.625 gives 42.
        return Math.round(dpToPixel(context, (float) dp));
    }

    public static int dpToPixel(int dp) {
        return Math.round(dpToPixel((float) dp));
    }

    public static int meterToPixel(Context context, float meter) {
        // One meter becomes 39.37 * 160 = 6299.2 dp before density scaling.
        float dp = 39.37F * meter * 160.0F;
        return Math.round(PGAlbumUtils.dpToPixel(context, dp));
    }

    public static byte[] getBytes(String str) {
        // Two bytes per char, low byte first, with no charset encoding: "Ab" gives 0x41, 0x00,
        // 0x62, 0x00.
        byte[] bytes = new byte[str.length() * (Character.SIZE / Byte.SIZE)];
        char[] chars = str.toCharArray();
        for (int i = 0, index = 0; i < chars.length; i++) {
            bytes[index++] = (byte) (chars[i] & 0xff);
            bytes[index++] = (byte) (chars[i] >> 8);
        }
        return bytes;
    }

    private static volatile boolean sWarned;
    private static volatile Thread sCurrentThread;

    public static void setRenderThread() {
        // Stores the calling thread as the one that assertNotInRenderThread compares against.
        sCurrentThread = Thread.currentThread();
    }


    public static void assertNotInRenderThread() {
        if (!sWarned) {
            // Logs at most once per process, using a Throwable to capture the stack; before
            // setRenderThread runs the stored thread is null and never matches.
            if (Thread.currentThread() == sCurrentThread) {
                sWarned = true;
                AppLog.d(TAG, new Throwable("Should not do this in render thread"));
            }
        }
    }

    public static double accurateDistanceMeters(double lat1, double lng1, double lat2, double lng2) {

        // Haversine form: the angles go straight into Math.sin and Math.cos, so they are treated
        // as radians, and the max below keeps rounding errors from taking the square root of a
        // negative number.
        double dlat = Math.sin(0.5 * (lat2 - lat1));
        double dlng = Math.sin(0.5 * (lng2 - lng1));
        double x = dlat * dlat + dlng * dlng * Math.cos(lat1) * Math.cos(lat2);
        return 2 * Math.atan2(Math.sqrt(x), Math.sqrt(Math.max(0.0, 1.0 - x)))
                * EARTH_RADIUS_METERS;
    }

    public static boolean isValidLocation(double latitude, double longitude) {
        // Only the exact point (0, 0) is reported as invalid.
        return (latitude != 0f) || (longitude != 0f);
    }

    public static String formatLatitudeLongitude(
            String format, double latitude, double longitude) {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is, which
        // the URI strings need.
        return String.format(Locale.ENGLISH, format, latitude, longitude);
    }

    public static void showOnMap(Context context, double latitude, double longitude) {
        try {
            // Tries the explicit maps component first; if it is missing, the catch block sends a
            // geo: URI that any map app can take, and a failure there is not caught.
            String uri = formatLatitudeLongitude("http://maps.google.com/maps?f=q&q=(%f,%f)",
                    latitude, longitude);
            ComponentName compName = new ComponentName(
                    MAPS_PACKAGE_NAME, MAPS_CLASS_NAME);
            Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri)).setComponent(compName);
            context.startActivity(mapsIntent);
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "GMM activity not found!", e);
            String url = formatLatitudeLongitude("geo:%f,%f", latitude, longitude);
            Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            context.startActivity(mapsIntent);
        }

    }

    // Render the view from a distance using a simple perspective projection.
    public static void setViewPointMatrix(
            float[] matrix, float x, float y, float distance) {
        // All 16 entries are cleared, then 0, 5 and 15 get -distance, 8 and 9 take the view point,
        // and 10 and 11 are set to 1.
        Arrays.fill(matrix, 0, 16, 0);
        matrix[0] = matrix[5] = matrix[15] = -distance;
        matrix[8] = x;
        matrix[9] = y;
        matrix[11] = matrix[10] = 1;
    }

    public static int getBucketId(String relativePath) {
        // Paths that differ only in letter case share a bucket id.
        return relativePath.toLowerCase(Locale.ENGLISH).hashCode();
    }

    public static String searchDirForPath(File dir, int bucketId) {
        // Depth first: each subdirectory's absolute path is checked before descending into it; the
        // result is null when nothing matches or a directory cannot be listed.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    String path = file.getAbsolutePath();
                    if (getBucketId(path) == bucketId) return path;
                    path = searchDirForPath(file, bucketId);
                    if (path != null) return path;
                }
            }
        }
        return null;
    }

    public static String formatDuration(final Context context, int duration) {
        int h, m, s;
        // Seconds are split into parts, e.g. 3725 gives h 1, m 2, s 5 and the hours format, while
        // 125 gives m 2, s 5 and the minutes format.
        h = duration / 3600;
        m = (duration - h * 3600) / 60;
        s = duration - (h * 3600 + m * 60);
        String durationValue;
        if (h == 0) {
            durationValue = String.format(
                    context.getString(R.string.details_ms), m, s);
        } else {
            durationValue = String.format(
                    context.getString(R.string.details_hms), h, m, s);
        }
        return durationValue;
    }

    /**
     * 只取时间的凌晨时间，
     */
    public static long getThisDayMorningTime() {
        Calendar cal = Calendar.getInstance();
        // Zeroes the time fields of now in the default time zone, giving the start of today.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getTimesWeekmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Setting DAY_OF_WEEK picks the Sunday of the calendar's current week, which depends on
        // the locale's first day of the week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return cal.getTimeInMillis();
    }

    public static long getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Moves to the first day of the current month, with hour, minute and second already
        // zeroed.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTime().getTime();
    }

    /**
     * 每次都new一个实例，很浪费内存，可以传入缓存中的paint，来节省内存
     */
    public static TextPaint getTextPaint(int textSize, int color, boolean isBold) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setFilterBitmap(true);
        if (isBold) {
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return textPaint;
    }

    public static void deleteDir(File dir) {
        int hasDir = 0;
        // Only the files directly inside are deleted; subdirectories are counted, never entered.
        if (dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list != null) {
                for (File f : list) {
                    if (f.isDirectory()) {
                        hasDir++;
                        continue;
                    }
                    // Files whose names start with "C360" are kept
                    if (f.getName().startsWith("C360")) {
                        continue;
                    }
                    f.delete();
                }
            }
        }

        // The directory itself is removed only when it had no subdirectories and is not the
        // external storage root; File.delete fails on a directory that still holds kept files.
        if (hasDir == 0
                && !Environment.getExternalStorageDirectory().getAbsolutePath()
                .equals(dir.getAbsolutePath())) {
            dir.delete();
        }
    }

    public static long getCameaBucketId(PGAlbumApp app) {
        String path = GAdapter.getSystemPhotoPath();
        // Drops the last path segment and hashes the rest the same way getBucketId does.
        path = path.substring(0, path.lastIndexOf(File.separator));
        int cameraId = path.toLowerCase(Locale.ENGLISH).hashCode();
        Path camera = new Path(1003, "" + cameraId);
        Album cameraAlbum = new Album(app, camera, "Camera");
        // A non-empty camera album on main storage keeps its id; otherwise, when a removable card
        // path exists, the id of the card's photo directory is returned instead.
        if (cameraAlbum.getMediaItemCount() > 0) {
            return cameraId;
        }
        String externalDir = UtilStorage.getInstance().getExternalSdCardPath(app.getAndroidContext());
        if (externalDir == null) {
            return cameraId;
        }
        path = GAdapter.getSystemExterPhotoPath(externalDir);
        path = path.substring(0, path.lastIndexOf(File.separator));
        cameraId = path.toLowerCase(Locale.ENGLISH).hashCode();
        return cameraId;
    }
}
