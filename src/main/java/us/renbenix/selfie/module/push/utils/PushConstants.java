/*
 * Holds the constants used when handling push messages: target URI schemes, the push type codes
 * that PushHelper.getPushUri switches on, and the JSON keys read from a custom dialog payload.
 */
package us.renbenix.selfie.module.push.utils;

public class PushConstants {

    public static final String SCHEME_CAMERA = "app://renbenix.android.team.cameraView";
    public static final String SCHEME_FEEDBACK = "app://renbenix.android.team.feedback";
    public static final String SCHEME_GALLERY = "app://renbenix.android.team.albumView";
    public static final String SCHEME_BANNER_UPDATE = "app://com.renbenix.camera360.shop.model.ShopBannerUpdateTask";
    public static final String SCHEME_NEW_WELCOME_AD = "app://renbenix.android.team.new_welcome_ad";
    public static final String SCHEME_MSG_CENTER = "app://com.renbenix.camera360.mycenter.MsgCenterActivity";

    public static final String KEY_LINK = "link";
    /**
     * Push type codes. Only PUSH_TYPE_SIMPLE has its URI rewritten in PushHelper.getPushUri; the
     * web and dialog types pass through unchanged.
     */
    public static final int PUSH_TYPE_SIMPLE = 1;
    public static final int PUSH_TYPE_WEB = 2;
    public static final int PUSH_TYPE_DIALOG = 3;

    // Custom Dialog 相关
    public static final String JSON_DIALOG_KEY_TYPE = "type";
    public static final String JSON_DIALOG_KEY_LINK = "link";
    public static final String JSON_DIALOG_KEY_TITLE = "title";
    public static final String JSON_DIALOG_KEY_MSG = "msg";
    public static final String JSON_DIALOG_KEY_TXT = "text";
    public static final String JSON_DIALOG_KEY_BUTTON = "buttons";
}
