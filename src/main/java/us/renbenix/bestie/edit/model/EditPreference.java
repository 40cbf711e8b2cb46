/*
 * Stores boolean flags in one private SharedPreferences file, with a static getter and setter pair
 * for each key constant. Setters write through apply(), so later reads in the same process see the
 * change at once while the disk write happens in the background. Click flags read false until
 * written; the two guide flags and the face shape flag read true until written.
 */
package us.renbenix.bestie.edit.model;

import android.content.Context;
import android.content.SharedPreferences;

public class EditPreference {

    /**
     * Changing any key string loses the values stored under the old key, since reads then fall
     * back to their defaults.
     */
    private static final String KEY_IS_FILTER_GUIDE = "is_guide";
    private static final String KEY_IS_LENSES_GUIDE = "is_lenses_guide";
    /**
     * Every key lives in this one file; renaming it makes every getter return its default.
     */
    private static final String PREF_FILE_NAME = "edit_preferences";
    private static final String KEY_BRUSH_BELL_CLICKED = "brush_bell_clicked";
    private static final String KEY_BRUSH_DEER_CLICKED = "brush_deer_clicked";
    private static final String KEY_BRUSH_LOLLIPOP_CLICKED = "brush_lollipop_clicked";
    private static final String KEY_BRUSH_TREE_CLICKED = "brush_tree_clicked";
    private static final String KEY_BRUSH_CHRISTMAS_CLICKED = "brush_christmas_clicked";
    private static final String KEY_BRUSH_CLICKED = "brush_clicked";
    private static final String KEY_DECALS_CLICKED = "decals_clicked";
    private static final String KEY_DECALS_COLLECT_CLICKED = "decals_collect_clicked";
    private static final String KEY_LENSES_CLICKED = "lenses_clicked";
    private static final String KEY_FILTER_CLICKED = "filter_clicked";
    private static final String KEY_IS_FACE_SHAPE_ENABLE = "is_face_shape_enable";

    /**
     * Reads false until setBrushBellClicked has stored a value; the other click getters behave the
     * same for their own keys.
     */
    public static boolean isBrushBellClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_BELL_CLICKED, false);
    }

    /**
     * apply() returns nothing, so a failed disk write is never reported to the caller; every
     * setter here writes this way.
     */
    public static void setBrushBellClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_BELL_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isBrushDeerClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_DEER_CLICKED, false);
    }

    public static void setBrushDeerClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_DEER_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isBrushLollipopClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_LOLLIPOP_CLICKED, false);
    }

    public static void setBrushLollipopClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_LOLLIPOP_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isBrushTreeClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_TREE_CLICKED, false);
    }

    public static void setBrushTreeClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_TREE_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isBrushChristmasClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_CHRISTMAS_CLICKED, false);
    }

    public static void setBrushChristmasClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_CHRISTMAS_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isBrushClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BRUSH_CLICKED, false);
    }

    public static void setBrushClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_BRUSH_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isDecalsClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_DECALS_CLICKED, false);
    }

    public static void setDecalsClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_DECALS_CLICKED, clicked);
        editor.apply();
    }

    public static boolean isLensesClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_LENSES_CLICKED, false);
    }

    public static void setLensesClicked(Context context, boolean clicked) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_LENSES_CLICKED, clicked);
        editor.apply();
    }

    /**
     * Defaults to true, so the guide counts as needed until setFilterGuide(context, false) is
     * stored.
     */
    public static boolean needFilterGuide(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_FILTER_GUIDE, true);
    }

    public static void setFilterGuide(Context context, boolean isTrue) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_FILTER_GUIDE, isTrue);
        editor.apply();
    }

    /**
     * Same true default as the filter guide, under its own key.
     */
    public static boolean needLensesGuide(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_LENSES_GUIDE, true);
    }

    public static void setLensesGuide(Context context, boolean isTrue) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_LENSES_GUIDE, isTrue);
        editor.apply();
    }

    /**
     * Opens the file in MODE_PRIVATE on each call; Android keeps loaded preferences cached by
     * name, so repeated lookups return the same object.
     */
    private static SharedPreferences getSharedPre(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }


    public static void setFaceShapeEnable(Context context, boolean enable) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_FACE_SHAPE_ENABLE, enable);
        editor.apply();
    }

    /**
     * Defaults to true, unlike the click flags, so the feature is on until it is switched off.
     */
    public static boolean isFaceShapeEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_FACE_SHAPE_ENABLE, true);
    }
}
