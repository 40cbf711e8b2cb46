/*
 * Contract for app-wide services and screen launches, plus the constants its callers share. The
 * FROM_* and TO_* values are passed as the from and to arguments of the start methods, and the
 * string constants are keys for data passed between screens. The number groups overlap, since the
 * diamond sources and the camera and edit sources both start at 0, so a value only has meaning
 * together with the method or key that receives it.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl.IShareResultAdapter;

public interface BestieNavigator {
    /**
     * Values 0 and 1, equal to FROM_CAMERA and FROM_MAIN_EDIT, so once passed as a plain int they
     * cannot be told apart from those.
     */
    public static final int FROM_MIAN_DIAMOND = 0;
    public static final int FROM_SETTING_DIAMOND = 1;

    /**
     * Consecutive values 0 to 6; a new source has to take 7 or above, because each lower number is
     * already used.
     */
    public static final int FROM_CAMERA = 0;
    public static final int FROM_MAIN_EDIT = 1;
    public static final int FROM_MAIN_MOSAIC = 2;
    public static final int FROM_MAIN_DECAILS = 3;
    public static final int FROM_SHARE_EDIT = 4;
    public static final int FROM_SHARE_MOSAIC = 5;
    public static final int FROM_SHARE_DECAILS = 6;

    public static final String DIAMOND_FROM_KEY = "diamond_from_key";


    /**
     * Destination values 0 to 2 for the to argument.
     */
    public static final int TO_ALBUM = 0;
    public static final int TO_ALBUM_SET = 1;
    public static final int TO_PHOTO_PAGE = 2;

    public static final String BUNDLE = "bundle";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String MAIN_PARAMS_KEY = "main_params_key";

    public static final String EDIT_PICTURE_PATH_KEY = "edit_picture_path_key";
    public static final String EDIT_PICTURE_INDEX_KEY = "edit_picture_index_key";
    public static final String EDIT_EFFECT_INDEX_KEY = "edit_effect_index_key";
    public static final int EDIT_EFFECT_EFFECT = 0;
    public static final int EDIT_EFFECT_MOSAIC = 1;
    public static final int EDIT_EFFECT_DECALS = 2;

    public static final String WEB_VIEW_URL_KEY = "web_view_url_key";
    /**
     * Its stored string is "web_view_has_title", not the constant's own name, so code that reads
     * the value must use this constant.
     */
    public static final String WEB_VIEW_TITLE_KEY = "web_view_has_title";

    /**
     * 获取摄像头数量
     */
    public int getCameraNum();

    /**
     * 根据图片大小决定是否显示画质
     */
    public boolean isShowQualityByPicSize(Context context);

    /**
     * 分享app
     */
    public void shareApp(Context fragmentActivity, IShareResultAdapter shareResultAdapter);

    public Typeface getEnFont();
    /**
     * 预置贴图添加到数据库
     */
    public void presetStickers2DB(String path);

    /**********************************************************************
     ************************start Activity************************
     **********************************************************************/

    public void startCamera(final Context context, final int from);

    public void startDiamond(final Context context, final int from, final int to);

    public void startGallery(final Context context, final int from, final int to, final Bundle data);

    public void startWeb(final Context context, final int from, final String title, final String url);

    public void startMain(final Context context, final int from, final String path);

    /**
     * Unlike the other start methods, from comes last here, after index, path and type.
     */
    public void startEdit(final Context context, final int index, final String path, final int type, final int from);

    public void startSetting(final Context context, final int from);

    public void startXiaoC(Context context, int from);

}
