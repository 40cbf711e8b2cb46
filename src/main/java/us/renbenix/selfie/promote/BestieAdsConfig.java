/*
 * Supplies this app's settings to the AdvConfig ad framework: app name, install channel, request
 * mode, which ad slots to preload or show by priority, and the update interval. The string
 * constants are ad slot ids grouped by screen, plus statistics event names and banner types.
 * deleteAllAdv removes the downloaded ad folder.
 */
package us.renbenix.selfie.promote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.renbenix.advconfigdata.AdvConfig;
import us.renbenix.common.utils.FileUtils;
import us.renbenix.selfie.BestieApplication;

public class BestieAdsConfig extends AdvConfig {

    // 美化banner
    public static final String ADV_HOME_BEAUTIFY = "93a726019f38c3eefa3a13a5effb3845";
    // 相机
    public static final String ADV_HOME_CAMERA = "e9e478757c8c770fd6f9d43f32785fdf";
    // app推荐
    public static final String ADV_HOME_APPRECOMMEND = "adc4e299bb3a5f8901faf42bbceda95e";

    /**
     * 旧的首页广告
     */
    public static final String ADV_HOME_BG = "31300ffee776b34c08b87f69a2bb247c";
    /**
     * Slots of the old home screen; only ADV_HOME_BG is referenced in this class, by
     * isOnlyShowHighestPriority.
     */
    public static final String ADV_HOME_ADV1 = "5c92085c135474720c909d535ab81e1f";
    public static final String ADV_HOME_FUNCTION1 = "46dfea65bb6412537eab4fb2457f910a";
    public static final String ADV_HOME_FUNCTION2 = "f95439ada8524523ec40782e441eb1d7";
    public static final String ADV_HOME_FUNCTION3 = "541fcc8160f861e51348aa437a708c05";

    /**
     * 这些是新的导航页广告
     */
    public static final String ADV_WELCOME_BG = "c6e67ce2dccbb124513b22fee1e4db99";

    /**
     * 这些是新的首页广告
     */
    public static final String ADV_HOME_NEW_TOPBACKGROUDN = "7ca63c94b626c4f157467b84572ee2d5";//最上层背景
    public static final String ADV_HOME_NEW_FUNCTION_PAIZHAO = "3e87b506c3080f6c0d2872ff769ad741";//拍照
    public static final String ADV_HOME_NEW_FUNCTION_MEIHUA = "60db5538cac61e406df96312f8abcb86";//美化
    public static final String ADV_HOME_NEW_FUNCTION_TIEZHI = "b59427754b723a817930e30e0f90242b";//贴纸
    public static final String ADV_HOME_NEW_FUNCTION_YUNYING = "aa07ab8e6026daf9a56d7ad5f106d6dd";//运营
    public static final String ADV_HOME_NEW_BANNER = "e83cac7b8fbecc03d443031c6a3cfad8";//新banner

    // 统计
    public static final String STATICS_HOME_BANNER_SOLO_CLICK = "banner_solo_click";
    public static final String STATICS_HOME_BANNER_BRAND_CLICK = "banner_brand_click";

    public static final String BANNER_TYPE_SOLO = "soloAdv";
    public static final String BANNER_TYPE_BRAND = "brand";

    @Override
    public String getAppName() {
        return "bestie";
    }

    @Override
    public String getAppChannel() {
        // The value stays "UNKNOWN" if package info cannot be read or the manifest has no
        // meta-data bundle, since any exception is swallowed. If the bundle exists but lacks the
        // key, getString returns null and null is returned.
        String channel = "UNKNOWN";
        try {
            Context context = BestieApplication.getAppInstance();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return channel;
    }

    @Override
    public int getRequestMode() {
        return 3;
    }

    @Override
    public String getJumpLinkKey() {
        return "camera360";
    }

    @Override
    public List<String> getPreloadDownloadedImageGuids() {
        List<String> guids = new ArrayList<String>();
        // A new list is built on each call with six slots: the welcome background plus the new
        // home top background and four function slots. The new banner slot is not preloaded.
        guids.add(ADV_WELCOME_BG);
        guids.add(ADV_HOME_NEW_TOPBACKGROUDN);
        guids.add(ADV_HOME_NEW_FUNCTION_PAIZHAO);
        guids.add(ADV_HOME_NEW_FUNCTION_MEIHUA);
        guids.add(ADV_HOME_NEW_FUNCTION_TIEZHI);
        guids.add(ADV_HOME_NEW_FUNCTION_YUNYING);
        return guids;
    }

    @Override
    public List<String> getPreloadImageLoaderGuids() {
        return super.getPreloadImageLoaderGuids();
    }

    @Override
    public String getHttpRequestMD5Secret() {
        return "YOUR_HTTP_REQUEST_MD5_SECRET";
    }

    @Override
    public boolean isOnlyShowHighestPriority(String guid) {
        // Only the welcome background and old home background slots show just their
        // highest-priority ad; every other id, including null, gives false.
        if (ADV_WELCOME_BG.equals(guid) || ADV_HOME_BG.equals(guid)) {
            return true;
        }
        return false;
    }

    @Override
    public long getDefaultUpdateInterval() {
        // One hour, 3,600,000 ms.
        return DateUtils.HOUR_IN_MILLIS;
    }

    public static void deleteAllAdv(Context context) {
        try {
            // The ad folder is adv under the app's internal files directory; failures are printed
            // and ignored, so callers get no signal.
            String saveFolder = context.getFilesDir().getAbsolutePath()
                    + "/adv";
            FileUtils.deleteFile(new File(saveFolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
