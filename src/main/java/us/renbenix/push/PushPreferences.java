/*
 * Wraps the "push" SharedPreferences file, opened in multi-process mode so values are reread
 * across processes. All puts go to one shared editor and are saved only when commit is called.
 */
package us.renbenix.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    @TargetApi(11)
    public PushPreferences(Context ctx){
        // Declared locally with the platform constant's value 4.
        final int MODE_MULTI_PROCESS = 0x0004;
        prefs = ctx.getApplicationContext().getSharedPreferences("push", MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public void putLong(String key, long value){
        editor.putLong(key, value);
    }

    public long getLong(String key, long defValue){
       return prefs.getLong(key, defValue);
    }

    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public void putString(String key, String value){
        editor.putString(key, value);
    }

    public String getString(String key, String defValue){
      return prefs.getString(key, defValue);
    }

    public void commit(){
        // Writes synchronously and saves every put since the last commit.
        editor.commit();
    }
}
