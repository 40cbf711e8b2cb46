/*
 * Keeps a per-user diamond balance, a sync state and count, and reward timestamps in
 * SharedPreferences. Every read and write goes through getSharedPre, which opens a preferences
 * file named by the id that getUser stores once in a fixed file, so each device id gets its own
 * balance. Rewards stamp a time and credit through setDiamondNum and addDiamondNum, while unlocks
 * spend through subDiamondNum. Balance changes hold sDiamondLock, so one change's read and write
 * are not split by another thread in this process.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.content.SharedPreferences;

import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.DeviceUtils;

public class DiamondModel {

    /**
     * Key in the fixed preferences file holding the user id, which is also the name of the
     * per-user file.
     */
    private static final String USER_FILE = "user_file";
    private static final String PREF_FILE_NAME = "diamond_preferences";
    private static final String WHICH_TO_LOAD = "which_to_load";


    private static final String DIAMOND_SYNC_STATE = "diamond_sync_state";
    private static final String DIAMOND_SYNC_NUM = "diamond_sync_num";
    private static final String DIAMOND_NUM = "diamond_num";
    private static final String DIAMOND_TAKE_PHOTO = "diamond_take_photo";
    private static final String DIAMOND_START_UP = "diamond_start_up";
    private static final String DIAMOND_SHARE = "diamond_share";

    /**
     * Amounts credited or spent per event; sharing and unlocking are both 30, so one share pays
     * for one unlock.
     */
    private static final int TAKE_PHOTO_DIAMOND_NUM = 1;
    private static final int START_UP_DIAMOND_NUM = 1;
    private static final int SHARE_DIAMOND_NUM = 30;
    private static final int UNLOCK_DIAMOND_NUM = 30;


    /**
     * Used only as monitors: sSyncLock for the sync state, sDiamondLock for the balance; being
     * static, they order threads of this process only.
     */
    public static final byte[] sSyncLock = new byte[2];
    public static final byte[] sDiamondLock = new byte[2];

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; TIME_MILLES is half of that, 43,200,000 ms.
     */
    public static final long START_UP_MILLIS = 24 * 60 * 60 * 1000;
    public static final long TAKE_PHOTO_MILLIS = 24 * 60 * 60 * 1000;
    public static final long TIME_MILLES = 12 * 60 * 60 * 1000;

    public static int getDiamondSyncState(Context context) {
        synchronized (sSyncLock) {
            int code = AppUtils.getAppVersionCode(context);
            // Builds with version code 265 default to the synced state
            return getSharedPre(context).getInt(DIAMOND_SYNC_STATE, code == 265 ? 1 : -1);
        }
    }

    public static void setDiamondSyncState(Context context, int value) {
        synchronized (sSyncLock) {
            SharedPreferences.Editor editor = getSharedPre(context).edit();
            editor.putInt(DIAMOND_SYNC_STATE, value);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // following get sees the new value before it is saved.
            editor.apply();
        }

    }

    public static int getDiamondSyncNum(Context context) {
        // The count last synced to the server; it takes no lock.
        return getSharedPre(context).getInt(DIAMOND_SYNC_NUM, 0);
    }

    public static void setDiamondSyncNum(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putInt(DIAMOND_SYNC_NUM, value);
        editor.apply();
    }


    /**
     * Read-modify-write under sDiamondLock; getDiamond and setDiamond take the same lock again,
     * which works because Java monitors are reentrant.
     */
    public static void addDiamondNum(Context context, int value) {
        synchronized (sDiamondLock) {
            setDiamond(context, getDiamond(context) + value);
        }

    }

    public static void subDiamondNum(Context context, int value) {
        synchronized (sDiamondLock) {
            // No floor is applied: a balance of 10 minus 30 is stored as -20.
            setDiamond(context, getDiamond(context) - value);
        }
    }

    public static int getDiamond(Context context) {
        synchronized (sDiamondLock) {
            return getSharedPre(context).getInt(DIAMOND_NUM, 0);
        }
    }

    public static void setDiamond(Context context, int value) {
        synchronized (sDiamondLock) {
            SharedPreferences.Editor editor = getSharedPre(context).edit();
            editor.putInt(DIAMOND_NUM, value);
            editor.apply();
        }
    }

    /**
     * The credit is applied through its own editor inside setDiamondNum before this editor applies
     * the timestamp.
     */
    public static void shareDiamond(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_SHARE, System.currentTimeMillis());
        setDiamondNum(context, SHARE_DIAMOND_NUM);
        editor.apply();
    }

    public static void startUpDiamond(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_START_UP, System.currentTimeMillis());
        setDiamondNum(context, START_UP_DIAMOND_NUM);
        editor.apply();
    }

    public static void takePhotoDiamond(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_TAKE_PHOTO, System.currentTimeMillis());
        // Passes 1, which matches the START_UP case, so a photo also credits 1.
        setDiamondNum(context, TAKE_PHOTO_DIAMOND_NUM);
        editor.apply();
    }

    public static void setDiamondNum(Context context, int num) {
        int value = 0;
        // Maps the amount to a credit: 30 gives 30, 1 gives 1, and any other value falls through
        // to add 0.
        switch (num) {
            case SHARE_DIAMOND_NUM:
                value = SHARE_DIAMOND_NUM;
                break;
            case START_UP_DIAMOND_NUM:
                value = START_UP_DIAMOND_NUM;
                break;
        }
        addDiamondNum(context, value);
    }

    public static long getDiamondShare(Context context) {
        return getSharedPre(context).getLong(DIAMOND_SHARE, 0);
    }

    public static long getDiamondStart(Context context) {
        return getSharedPre(context).getLong(DIAMOND_START_UP, 0);
    }

    public static long getTakePhoto(Context context) {
        return getSharedPre(context).getLong(DIAMOND_TAKE_PHOTO, 0);
    }


    public static void shareGainDiamond(Context context) {
        addDiamondNum(context, SHARE_DIAMOND_NUM);
    }

    public static void unlockConsumeDiamond(Context context) {
        subDiamondNum(context, UNLOCK_DIAMOND_NUM);
    }


    public static boolean canUnlock(Context context) {
        int diamond = getDiamond(context);
        // A balance of exactly 30 pays for one unlock, as the unlock dialog offers.
        if (diamond >= UNLOCK_DIAMOND_NUM) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whether the user holds diamonds to spend.
     */
    public static boolean isUseDiamond(Context context) {
        // True for any positive balance, even one below the 30 an unlock needs.
        return getDiamond(context) > 0;
    }

    /**
     * Resolves the user id on every call, so the first balance access also creates and stores the
     * id.
     */
    private static SharedPreferences getSharedPre(Context context) {
        String user = getUser(context);
        return context.getSharedPreferences(user, Context.MODE_PRIVATE);
    }

    public static String getUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // The id is written only once; later calls return the stored value even if the IMEI
        // becomes readable.
        if (!sharedPreferences.contains(USER_FILE)) {
            String user = DeviceUtils.getDeviceIMEI(context);
            if (user == null) {
                // Time-based fallback id when no IMEI is returned; it stays fixed once stored.
                user = "unknow" + System.currentTimeMillis();
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_FILE, user);
            editor.apply();
        }
        // The empty default is not reached after the write above, since apply has already updated
        // the in-memory map.
        return sharedPreferences.getString(USER_FILE, "");
    }


}
