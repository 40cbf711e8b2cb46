/*
 * Stores one int, the default album's bucket id, in a private preferences file; getDefaultAlbumId
 * returns -1 when nothing is saved, which the presenter treats as having no default.
 */
package us.renbenix.selfie.module.newhome.model.bean;

import android.content.Context;
import android.content.SharedPreferences;

public class NewHomePreference {
    private static final String PREF_FILE_NAME = "new_home_preferences";
    private static final String BUCKET_ID = "bucket_id";
    private static SharedPreferences getSharedPre(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getDefaultAlbumId(Context context){
        return getSharedPre(context).getInt(BUCKET_ID, -1);
    }
    public static void setDefaultAlbumId(Context context, int bucketId){
        SharedPreferences pre = getSharedPre(context);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(BUCKET_ID, bucketId);
        // apply writes to disk in the background, while a read made right after already sees the
        // new value in memory.
        editor.apply();
    }
}
