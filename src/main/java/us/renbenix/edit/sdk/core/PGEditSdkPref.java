/*
 * Keeps the settings in one private SharedPreferences file behind a single shared instance. Every
 * getter and saver uses that file directly, so calling one before init throws a
 * NullPointerException. Saves use apply: they return at once and write to disk in the background,
 * and later reads in the same process already see the new value.
 */
package us.renbenix.edit.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: the GPU's vendor and renderer, the precision of the GPU commands and
 * whether the effects are installed. init() must run before the others.
 */
public class PGEditSdkPref {
    private static final String PREF_NAME = "pg_sdk";
    private static final String KEY_GPU_VENDOR = "gpu_vendor";
    private static final String KEY_GPU_RENDERER = "gpu_renderer";
    private static final String KEY_PRECISION = "precision";
    private static final String KEY_EFFECT_INSTALLED = "effect_installed";
    private static final PGEditSdkPref PG_EDIT_SDK_PREF = new PGEditSdkPref();

    private SharedPreferences mPreferences;

    private PGEditSdkPref() {
    }

    public static PGEditSdkPref instance() {
        return PG_EDIT_SDK_PREF;
    }

    /**
     * The context is not kept, only the preferences it opens. Calling init again opens the same
     * file.
     */
    public void init(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getGPUVendor() {
        // Null until a vendor has been saved.
        return mPreferences.getString(KEY_GPU_VENDOR, null);
    }

    public void saveGPUVendor(String vendor) {
        mPreferences.edit().putString(KEY_GPU_VENDOR, vendor).apply();
    }

    public String getGPURenderer() {
        // Null until a renderer has been saved.
        return mPreferences.getString(KEY_GPU_RENDERER, null);
    }

    public void saveGPURenderer(String renderer) {
        mPreferences.edit().putString(KEY_GPU_RENDERER, renderer).apply();
    }

    /**
     * 2 (high) until a lower precision is saved.
     */
    public int loadPrecition() {
        return mPreferences.getInt(KEY_PRECISION, 2);
    }

    public void savePrecision(int precision) {
        mPreferences.edit().putInt(KEY_PRECISION, precision).apply();
    }

    public boolean isEffectInstalled() {
        // False until setEffectInstalled(true) has been called, for example on a fresh install or
        // after the app's data is cleared.
        return mPreferences.getBoolean(KEY_EFFECT_INSTALLED, false);
    }

    public void setEffectInstalled(boolean installed) {
        mPreferences.edit().putBoolean(KEY_EFFECT_INSTALLED, installed).apply();
    }
}
