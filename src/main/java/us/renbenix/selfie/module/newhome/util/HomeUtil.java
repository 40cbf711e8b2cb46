/*
 * Loads home layout dimensions into static fields in init, then uses them to count the grid cells
 * below the top bar and gallery title. Also picks a locale-matched title from a packed string.
 */
package us.renbenix.selfie.module.newhome.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.camera360.selfie.R;

public class HomeUtil {

    public final static int PAGE_SIZE = 99;
    public static int TopBarHeight = 0;
    public static int GalleryTitleHeight = 0;
    public static int FuncSize = 0;
    public static int HeaderHeight = 0;

    /**
     * Call this before measureMinGridNum, which reads these fields and depends on GalleryUtil.init
     * too.
     */
    public static void init(Context context) {
        TopBarHeight = (int) context.getResources().getDimension(R.dimen.home_topbar_height);
        GalleryTitleHeight = (int) context.getResources().getDimension(R.dimen.home_gallerytitle_height);
        FuncSize = (int) context.getResources().getDimension(R.dimen.home_func_size);
        HeaderHeight = (int) context.getResources().getDimension(R.dimen.home_headerlayout_height);
    }
    
    /**
     * 一页显示多少格子
     */
    public static int measureMinGridNum(Activity activity) {
        int screenHeight = UIUtils.getHeight(activity);
        return measureMinGridNum(screenHeight);
    }

    public static int measureMinGridNum(int screenHeight) {
        // Only the height left below the top bar and the gallery title counts toward rows.
        int num = screenHeight - HomeUtil.TopBarHeight - HomeUtil.GalleryTitleHeight;
        return GalleryUtil.measureMinGridNum(num);
    }

    /**
     * Input looks like "en_us:Hi,zh_cn:Hello". The key must match the lowercased language_country,
     * for example "en_US" becomes "en_us". The first match wins and only the second colon-part is
     * returned, so "en_us:a:b" yields "a". Returns null for empty input or when nothing matches.
     */
    public static String parseLocaleTitle(String titles) {
        if (!TextUtils.isEmpty(titles)) {
            String[] titleArray = titles.split(",");
            if (titleArray != null && titleArray.length != 0) {
                String local = Locale.getDefault().getLanguage() + "_"
                        + Locale.getDefault().getCountry();
                local = local.toLowerCase();
                for (String title : titleArray) {
                    if (!TextUtils.isEmpty(title)) {
                        String[] t = title.split(":");
                        if (t != null && t.length > 1 && local.equals(t[0])) {
                            return t[1];
                        }
                    }
                }
            }
        }
        return null;
    }

}
