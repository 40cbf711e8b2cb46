package us.renbenix.selfie.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import us.renbenix.bestie.edit.view.BestieEditActivity;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.setting.SettingActivity;
import us.renbenix.bestie.xiaoc.XiaoCActivity;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.module.diamond.DiamondActivity;
import us.renbenix.selfie.module.home.MainActivity;

public class LaunchUtil {
    /**
     * @param context context
     * @param flags flags
     */
    public static void startCamera(Context context, int flags) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }
    
    /**
     * @param context context
     * @param flags flags
     */
    public static void startXiaoC(Context context, int flags) {
        Intent intent = new Intent(context, XiaoCActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }
    
    /**
     * @param context context
     * @param flags flags
     */
    public static void startSetting(Context context, int flags) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * @param context context
     * @param flags flags
     * @param param main params, only passed on when not empty
     */
    public static void startMain(Context context, int flags, String param) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity started from here always has the guide and splash flags set to false.
        intent.putExtra("key_isguide", false);
        intent.putExtra("key_issplash", false);
        // Null and empty params are both skipped, so the extra is absent rather than empty.
        if (!TextUtils.isEmpty(param)) {
            intent.putExtra("key_paramaters", param);
        }
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * @param context context
     * @param flags flags
     * @param params web view title extra
     * @param status web view url
     */
    public static void startWeb(Context context, int flags, String params, String status) {
        Intent intent = new Intent();
        // The target is named by a string, so renaming or moving that class is not caught at
        // compile time and fails only when the activity is started.
        intent.setClassName(context, "us.renbenix.selfie.module.push.PushWebViewActivity");
        // The title goes in params and the URL in status, whatever the parameter names suggest.
        intent.putExtra("web_view_has_title", params);
        intent.putExtra("web_view_url_key", status);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * @param context context
     * @param pictureIndex pictureIndex
     * @param picturePath picturePath
     * @param effectIndex effectIndex
     * @param from from
     */
    public static void startEdit(Context context, int pictureIndex, String picturePath, int effectIndex, int from) {
        // No flags are set here. From a non-activity context, Android requires
        // FLAG_ACTIVITY_NEW_TASK, so pass an Activity.
        Intent intent = new Intent(context, BestieEditActivity.class);
        intent.putExtra("edit_picture_index_key", pictureIndex);
        intent.putExtra("edit_picture_path_key", picturePath);
        intent.putExtra("edit_effect_index_key", effectIndex);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * @param context context
     * @param from where the gallery opens from
     * @param to the gallery page it opens at
     * @param data data for that page
     */
    public static void startGallery(Context context, int from, int to, Bundle data) {
        GalleryActivity.launch(context, from, to, data);
    }

    /**
     * @param context context
     * @param flags flags
     * @param from from
     */
    public static void startDiamond(Context context, int flags, int from) {
        Intent intent = new Intent(context, DiamondActivity.class);
        intent.putExtra("diamond_from_key", from);
        intent.setFlags(flags);
        context.startActivity(intent);
    }
}
