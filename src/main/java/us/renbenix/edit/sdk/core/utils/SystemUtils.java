package us.renbenix.edit.sdk.core.utils;

import java.util.Locale;

public class SystemUtils {

    /**
     * The default locale as language and country joined by "-", e.g. "zh-CN".
     */
    public static String getLocationInfo() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
