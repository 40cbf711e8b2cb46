package us.renbenix.bestie.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The phone's IMEI and network operator codes, as the telephony service tells them.
 */
public class DeviceUtils {

    /**
     * Null when the device has no IMEI or the app may not read it.
     */
    public static String getDeviceIMEI(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return TextUtils.isEmpty(imei) ? null : imei;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The serial number part of the IMEI (digits 9 to 14), 0 without an IMEI.
     */
    public static long getSnrFromIMEI(Context context) {
        String imei = getDeviceIMEI(context);
        try {
            return imei == null || imei.length() < 14 ? 0 : Long.parseLong(imei.substring(8, 14));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getDeviceMCC(Context context) {
        String operator = operator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getDeviceMNC(Context context) {
        String operator = operator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    private static String operator(Context context) {
        String operator = telephony(context).getNetworkOperator();
        return operator == null ? "" : operator;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
