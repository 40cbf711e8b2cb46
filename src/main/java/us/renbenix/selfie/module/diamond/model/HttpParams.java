/*
 * Builds the form parameters and HMAC signature for the diamond sync requests. The constructor
 * captures app, device, locale and timestamp values once. getHttpParams returns the plain common
 * parameters plus credential, expiry, time and a Signature. That Signature is computed over a
 * URL-encoded, key-sorted copy of the same values and the subclass's getUriPath. Subclasses add
 * fields by overriding both getCommonParams and getSignatureParams, so the sent and signed sets
 * stay alike.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import us.renbenix.bestie.utils.AES;
import us.renbenix.bestie.utils.AppUtils;

public  abstract  class HttpParams {

    protected final String appName;
    protected final String appVersion;
    protected final String systemVersion;
    protected final String platform;

    protected final String deviceId;
    protected final String device;
    protected final String locale;
    protected final String channel;

    /**
     * The credential is "bestie,<deviceId>" and the expiry is the fixed string 300. The time is
     * fixed at construction, so an object used later still signs with its creation time.
     */
    protected final String xPGCredential;
    protected final String xPGExpires;
    protected final String xPGTime;

    protected abstract String getUriPath();

    public HttpParams(Context context) {
        appName = "bestie";
        appVersion = AppUtils.getAppVersionName(context);
        systemVersion = Build.VERSION.RELEASE;
        platform = "android";
        // The id comes from the appbase DiamondModel, not the class in this package. It is sent,
        // placed in the credential and used as the key for the first HMAC.
        deviceId = us.renbenix.bestie.appbase.DiamondModel.getUser(context);
        device = Build.MODEL;
        locale = Locale.getDefault().getLanguage() +"-" + Locale.getDefault().getCountry();
        channel = AppUtils.getUMChannelId(context);

        xPGCredential = appName + "," + deviceId;
        xPGExpires = "300";
        xPGTime = String.valueOf(System.currentTimeMillis());
    }

    protected HashMap<String, String> getHttpParams() {
        HashMap<String, String> param = getCommonParams();
        param.put("X-PG-Credential", xPGCredential);
        param.put("X-PG-Expires", xPGExpires);
        param.put("X-PG-Time", xPGTime);
        param.put("Signature", getSignature());
        return param;
    }

    /**
     * Two HMAC-SHA256 passes. The first derives a key from credential+time+expires with deviceId:
     * "bestie,abc" + "1000" + "300" gives "bestie,abc1000300". The second applies that key to
     * "POST\n" + path + "\n" + sorted params.
     */
    private String getSignature() {
        String params = getSortParams();
        String sign = "POST" + '\n' + getUriPath() + '\n' + params;
        String sk = xPGCredential + xPGTime + xPGExpires;
        sk = AES.encodeHmacSHA256(sk, deviceId);
        return AES.encodeHmacSHA256(sign, sk);
    }

    /**
     * Keys are sorted in natural string order and joined as key=value&, so {b=2, a=1} yields
     * a=1&b=2. A null value is written as the text null.
     */
    private String getSortParams() {
        Map<String, String> map = getSignatureParams();
        Object[] o = map.keySet().toArray();
        Arrays.sort(o);
        StringBuilder aggregate = new StringBuilder();
        for (Object key : o) {
            aggregate.append(key + "=" + map.get(key.toString()));
            aggregate.append("&");
        }
        String sortParams = aggregate.toString();
        // The maps built here hold at least eight entries, so there is always a trailing "&" to
        // drop.
        return sortParams.substring(0, sortParams.length() - 1);
    }

    protected HashMap<String, String> getCommonParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("appName", appName);
        param.put("appVersion", appVersion);
        param.put("systemVersion", systemVersion);
        param.put("platform", platform);
        param.put("deviceId", deviceId);
        // Spaces are stripped from device and channel here and in getSignatureParams, so the sent
        // and signed values match.
        param.put("device", device.replace(" ",""));
        param.put("locale", locale);
        param.put("channel", channel.replace(" ",""));
        return param;
    }

    /**
     * Values are URL-encoded for signing only; getCommonParams sends the raw values.
     */
    protected HashMap<String, String> getSignatureParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("appName", encode(appName));
        param.put("appVersion", encode(appVersion));
        param.put("systemVersion", encode(systemVersion));
        param.put("platform", encode(platform));
        param.put("deviceId", encode(deviceId));
        param.put("device", encode(device.replace(" ","")));
        param.put("locale", encode(locale));
        param.put("channel", encode(channel.replace(" ","")));
        return param;
    }

    /**
     * UTF-8 is always supported in Java, so the catch should not run; if it did, the empty string
     * would be used.
     */
    protected String encode(String key) {
        String s = "";
        try {
            s = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return s;
    }
}
