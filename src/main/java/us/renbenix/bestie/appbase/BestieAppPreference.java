/*
 * Static getters and setters over one private SharedPreferences file, each call opening the file
 * by name from the given context. Counters go up by one per call, the stored versions tell a fresh
 * install from an update, and the rest are flags, times and strings the callers read back. Writes
 * go through apply, so the next read sees a value at once while the disk write follows later. Keys
 * ending in an underscore are prefixes joined to a name, giving one entry per name.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import us.renbenix.bestie.utils.AppUtils;

/**
 * App-wide state in one private SharedPreferences file: usage counters, the versions this install
 * has seen, the update check, unread marks and installed resource packs.
 */
public class BestieAppPreference {

    /**
     * Every method reads and writes this one file; renaming it leaves all stored values behind
     * under the old name.
     */
    private static final String PREF_FILE_NAME = "bestie_app_preferences";

    private static final String KEY_COLD_START_COUNT = "cold_start_count";
    private static final String KEY_BACK_HOME_COUNT = "back_home_count";
    private static final String KEY_TAKE_PIC_COUNT = "take_pic_count";
    private static final String KEY_SAVE_PICTURE_COUNT = "save_picture_count";
    private static final String KEY_EDIT_PICTURE_COUNT = "edit_picture_count";
    private static final String KEY_INSTALL_VERSION_CODE = "install_version_code";
    private static final String KEY_APP_VERSION_CODE_FORGE = "app_version_code_forge";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_MARKET_SCORE_VERSION = "market_score_version";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_UPDATE_DATA = "update_data";
    private static final String KEY_UPDATE_NEW_VERSION = "update_new_version";
    private static final String KEY_UPDATE_NEW_TIME = "update_new_time";
    private static final String KEY_UPDATE_IGNORE_VERSION = "update_ignore_version";
    private static final String KEY_UPDATE_IGNORE_TIME = "update_ignore_time";
    private static final String KEY_UPDATE_MOBILE_TIME = "update_mobile_time";
    private static final String KEY_FEEDBACK = "has_feedback";
    private static final String KEY_RICHTEXT = "has_richtext";
    private static final String KEY_SETTING_NEW = "has_setting_new";
    /**
     * Prefix joined to a decals collection name, so each collection keeps its own flag.
     */
    private static final String KEY_DECALS_COLLECT_NEW = "decals_collect_new_";
    private static final String KEY_DECALS_INSTALLED = "decals_installed";
    private static final String KEY_LENSES_INSTALLED = "lenses_installed";
    private static final String KEY_STICKERS_INSTALLED = "stickers_installed";
    private static final String KEY_DEVELOPER_MODE = "developer_mode";
    private static final String KEY_PHONE_IN_POOL_PERF = "phone_in_pool_perf";
    private static final String KEY_EFFECT_ENTRY_RED_POINT = "effect_entry_red_point";
    /**
     * Prefix joined to a filter key, giving one flag per filter.
     */
    private static final String KEY_FILTER_TRIAL_FINISHED = "filter_trial_finished_";

    /**
     * Looked up by name on every call, so any Context of the app reaches the same file.
     */
    private static SharedPreferences getSharedPre(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor and commits it with apply, so two puts are two separate
     * writes.
     */
    private static void putInt(Context context, String key, int value) {
        getSharedPre(context).edit().putInt(key, value).apply();
    }

    private static void putLong(Context context, String key, long value) {
        getSharedPre(context).edit().putLong(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        getSharedPre(context).edit().putBoolean(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        getSharedPre(context).edit().putString(key, value).apply();
    }

    /**
     * Reads the stored count, 0 when absent, and writes it back plus one: a stored 4 becomes 5,
     * and the first call stores 1.
     */
    private static void addCount(Context context, String key) {
        SharedPreferences preferences = getSharedPre(context);
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    /* ---------------------------- counters ---------------------------- */

    public static void addColdStartCount(Context context) {
        addCount(context, KEY_COLD_START_COUNT);
    }

    public static int getColdStartCount(Context context) {
        // Counts up from 0, the value before the first addColdStartCount.
        return getSharedPre(context).getInt(KEY_COLD_START_COUNT, 0);
    }

    public static void addBackHomeCount(Context context) {
        addCount(context, KEY_BACK_HOME_COUNT);
    }

    public static int getBackHomeCount(Context context) {
        return getSharedPre(context).getInt(KEY_BACK_HOME_COUNT, 0);
    }

    public static void addTakePicCount(Context context) {
        addCount(context, KEY_TAKE_PIC_COUNT);
    }

    public static int getTakePicCount(Context context) {
        return getSharedPre(context).getInt(KEY_TAKE_PIC_COUNT, 0);
    }

    public static void addSavePictureCount(Context context) {
        addCount(context, KEY_SAVE_PICTURE_COUNT);
    }

    public static int getSavePictureCount(Context context) {
        return getSharedPre(context).getInt(KEY_SAVE_PICTURE_COUNT, 0);
    }

    public static void addEditPictureCount(Context context) {
        addCount(context, KEY_EDIT_PICTURE_COUNT);
    }

    public static int getEditPictureCount(Context context) {
        return getSharedPre(context).getInt(KEY_EDIT_PICTURE_COUNT, 0);
    }

    /* ---------------------------- versions ---------------------------- */

    /**
     * Keeps the version code of the first start, the version this install began with.
     */
    public static void initInstallVersionCode(Context context) {
        // The contains check lets only the first call store a value; later starts, even after an
        // update, leave it as it was.
        if (!getSharedPre(context).contains(KEY_INSTALL_VERSION_CODE)) {
            putInt(context, KEY_INSTALL_VERSION_CODE, AppUtils.getAppVersionCode(context));
        }
    }

    /**
     * A new user still runs the version the app was installed with; before the first start
     * recorded it, every user is new.
     */
    public static boolean isNewUser(Context context) {
        // -1 marks no stored value. Installed at 120 and running 120 gives true; once the app runs
        // 130 it gives false from then on.
        int installVersion = getSharedPre(context).getInt(KEY_INSTALL_VERSION_CODE, -1);
        return installVersion == -1 || installVersion == AppUtils.getAppVersionCode(context);
    }

    /**
     * An update user runs a newer version than the one stored by setAppVersion (0 for a fresh
     * install), until the new one is stored.
     */
    public static boolean isUpdateUser(Context context) {
        // Stored 120 and running 130: true until setAppVersion(context, 130) runs; with nothing
        // stored, any version code above 0 reads as an update.
        return getAppVersion(context) < AppUtils.getAppVersionCode(context);
    }

    public static int getAppVersion(Context context) {
        // 0 while setAppVersion has never run, which isUpdateUser treats as older than any
        // positive version code.
        return getSharedPre(context).getInt(KEY_APP_VERSION, 0);
    }

    public static void setAppVersion(Context context, int versionCode) {
        // Storing the running version code makes isUpdateUser false until the version code rises
        // again.
        putInt(context, KEY_APP_VERSION, versionCode);
    }

    public static void initAppVersionCodeForge(Context context) {
        // Unlike initInstallVersionCode this overwrites on every call, so it holds the version
        // code of the latest call.
        putInt(context, KEY_APP_VERSION_CODE_FORGE, AppUtils.getAppVersionCode(context));
    }

    /**
     * -1 until initAppVersionCodeForge has run.
     */
    public static int getAppVersionCodeForge(Context context) {
        return getSharedPre(context).getInt(KEY_APP_VERSION_CODE_FORGE, -1);
    }

    public static int getMarketScoreVersion(Context context) {
        return getSharedPre(context).getInt(KEY_MARKET_SCORE_VERSION, 0);
    }

    public static void setMarketScoreVersion(Context context, int versionCode) {
        putInt(context, KEY_MARKET_SCORE_VERSION, versionCode);
    }

    public static String getClientId(Context context) {
        return getSharedPre(context).getString(KEY_CLIENT_ID, "");
    }

    public static String getLanguage(Context context) {
        return getSharedPre(context).getString(KEY_LANGUAGE, "");
    }

    public static void saveLanguage(Context context, String language) {
        putString(context, KEY_LANGUAGE, language);
    }

    /* ---------------------------- update check ---------------------------- */

    public static String getUpdateData(Context context) {
        // Kept as one string that this class never parses.
        return getSharedPre(context).getString(KEY_UPDATE_DATA, "");
    }

    public static void setUpdateData(Context context, String data) {
        putString(context, KEY_UPDATE_DATA, data);
    }

    public static int getUpdateNewVersion(Context context) {
        // Defaults to 0 while nothing is stored.
        return getSharedPre(context).getInt(KEY_UPDATE_NEW_VERSION, 0);
    }

    public static void setUpdateNewVersion(Context context, int versionCode) {
        putInt(context, KEY_UPDATE_NEW_VERSION, versionCode);
    }

    public static long getUpdateNewTime(Context context) {
        // Times default to 0 while unset; the stored long comes back exactly as the caller wrote
        // it.
        return getSharedPre(context).getLong(KEY_UPDATE_NEW_TIME, 0);
    }

    public static void setUpdateNewTime(Context context, long time) {
        putLong(context, KEY_UPDATE_NEW_TIME, time);
    }

    public static int getUpdateIgnoreVersion(Context context) {
        return getSharedPre(context).getInt(KEY_UPDATE_IGNORE_VERSION, 0);
    }

    public static void setUpdateIgnoreVersion(Context context, int versionCode) {
        putInt(context, KEY_UPDATE_IGNORE_VERSION, versionCode);
    }

    public static long getUpdateIgnoreTime(Context context) {
        return getSharedPre(context).getLong(KEY_UPDATE_IGNORE_TIME, 0);
    }

    public static void setUpdateIgnoreTime(Context context, long time) {
        putLong(context, KEY_UPDATE_IGNORE_TIME, time);
    }

    public static long getUpdateMobileTime(Context context) {
        return getSharedPre(context).getLong(KEY_UPDATE_MOBILE_TIME, 0);
    }

    public static void setUpdateMobileTime(Context context, long time) {
        // Overwrites unconditionally, unlike setUpdateMobileTimeWithCheck.
        putLong(context, KEY_UPDATE_MOBILE_TIME, time);
    }

    /**
     * Stores the time only while none is stored, so the mobile wait counts from the first find;
     * once a dialog button has stored 0 it stays.
     */
    public static void setUpdateMobileTimeWithCheck(Context context, long time) {
        // contains is true for any stored value, 0 included, so only a store made while the key is
        // absent takes effect.
        if (!getSharedPre(context).contains(KEY_UPDATE_MOBILE_TIME)) {
            setUpdateMobileTime(context, time);
        }
    }

    /* ---------------------------- unread marks ---------------------------- */

    public static boolean hasFeedback(Context context) {
        // The unread marks default to false, so nothing reads as unread before a setter stores
        // true.
        return getSharedPre(context).getBoolean(KEY_FEEDBACK, false);
    }

    public static void setFeedback(Context context, boolean has) {
        // Each setter overwrites with the given value; passing false clears the mark.
        putBoolean(context, KEY_FEEDBACK, has);
    }

    public static boolean hasRichtext(Context context) {
        return getSharedPre(context).getBoolean(KEY_RICHTEXT, false);
    }

    public static void setRichtext(Context context, boolean has) {
        putBoolean(context, KEY_RICHTEXT, has);
    }

    public static boolean hasSettingNew(Context context) {
        return getSharedPre(context).getBoolean(KEY_SETTING_NEW, false);
    }

    public static void setSettingNew(Context context, boolean has) {
        putBoolean(context, KEY_SETTING_NEW, has);
    }

    /**
     * A decals collection reads as new until its tab was tapped.
     */
    public static boolean isDecalsCollectNew(Context context, String nameResId) {
        // Defaults to true per name: for name "a" the key is "decals_collect_new_a", which reads
        // true until setDecalsCollectNew stores false for it.
        return getSharedPre(context).getBoolean(KEY_DECALS_COLLECT_NEW + nameResId, true);
    }

    public static void setDecalsCollectNew(Context context, String nameResId, boolean isNew) {
        putBoolean(context, KEY_DECALS_COLLECT_NEW + nameResId, isNew);
    }

    public static boolean isShowEffectEntryRedPoint(Context context) {
        // Defaults to true, so the red point shows until a caller stores false.
        return getSharedPre(context).getBoolean(KEY_EFFECT_ENTRY_RED_POINT, true);
    }

    public static void setEffectEntryRedPointState(Context context, boolean show) {
        putBoolean(context, KEY_EFFECT_ENTRY_RED_POINT, show);
    }

    public static void setFilterTrialFinished(Context context, String filterKey) {
        // Stores only true, under the prefix joined to the filter key; no method in this class
        // writes false to it.
        putBoolean(context, KEY_FILTER_TRIAL_FINISHED + filterKey, true);
    }

    /* ---------------------------- resource packs ---------------------------- */

    public static boolean isDecalsInstalled(Context context) {
        // Each pack reads as not installed until its setter stores true.
        return getSharedPre(context).getBoolean(KEY_DECALS_INSTALLED, false);
    }

    public static void setDecalsInstalled(Context context, boolean installed) {
        putBoolean(context, KEY_DECALS_INSTALLED, installed);
    }

    public static boolean isLensesInstalled(Context context) {
        return getSharedPre(context).getBoolean(KEY_LENSES_INSTALLED, false);
    }

    public static void setLensesInstalled(Context context, boolean installed) {
        putBoolean(context, KEY_LENSES_INSTALLED, installed);
    }

    public static boolean isStickersInstalled(Context context) {
        return getSharedPre(context).getBoolean(KEY_STICKERS_INSTALLED, false);
    }

    public static void setStickersInstalled(Context context, boolean installed) {
        putBoolean(context, KEY_STICKERS_INSTALLED, installed);
    }

    /* ---------------------------- device ---------------------------- */

    public static boolean isEnableDeveloperMode(Context context) {
        // Reads false while nothing is stored under the key.
        return getSharedPre(context).getBoolean(KEY_DEVELOPER_MODE, false);
    }

    /**
     * Marks a phone that failed the GPU check, so the camera runs lighter.
     */
    public static void setPhoneInPoolPref(Context context) {
        // Only ever stores true; no method here clears the mark.
        putBoolean(context, KEY_PHONE_IN_POOL_PERF, true);
    }

    public static boolean isPhoneInPoolPerf(Context context) {
        return getSharedPre(context).getBoolean(KEY_PHONE_IN_POOL_PERF, false);
    }
}
