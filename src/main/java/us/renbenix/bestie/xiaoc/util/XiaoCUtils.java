/*
 * Builds request data for the feedback service: a signed feedback query URL, maps of device,
 * locale, network and app parameters, and a helper that joins a map onto a URL as a query string.
 * getQueryFeedbackUrl depends on getSign using the same timestamp. getCommonParams and getCclient
 * read system services and package info, so both need a live Context. prepareCommonParams fills a
 * caller-supplied map instead of returning a new one.
 */
package us.renbenix.bestie.xiaoc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.DeviceUtils;
import us.renbenix.bestie.utils.MD5;
import us.renbenix.network.NetworkUtils;
import us.renbenix.network.ParamEncoder;

public class XiaoCUtils {
	private static final String APP_ID = ""; // app id
	public static final String IMEI = "";
	private static final String SECRET = ""; // server secret key
	
	private static final String KEY_SIGN = "/sign/";
	private static final Object KEY_APP_KEY = "/appkey/";
	private static final Object KEY_TIME = "/time/";

    public static final String FEEDBACK_MESSAGE = "feedback";
    public static final String TIME_STAMP = "timeStamp";
	
	public static String getQueryFeedbackUrl(){
		StringBuffer url = new StringBuffer("https://feedback.service.example/feedback");
		// One timestamp feeds both the time segment and the signature, so they always match. The
		// result has the form base + "/appkey/<id>/time/<millis>/sign/<sign>", and each call
		// produces a new timestamp.
		long time = System.currentTimeMillis();
		String sign = getSign(time);
		url.append(KEY_APP_KEY).append(APP_ID)
				.append(KEY_TIME).append(time)
				.append(KEY_SIGN).append(sign);
		
		return url.toString();
	}
	
	private static String getSign(long time){
		StringBuilder signStr = new StringBuilder();
		
		// The signed string is the appkey and time segments in the same order as in the URL,
		// without the sign segment, and is passed to MD5.renbenixMD5 with SECRET. On
		// UnsupportedEncodingException the stack trace is printed and null is returned.
		signStr.append(KEY_APP_KEY).append(APP_ID);
		signStr.append(KEY_TIME).append(time);
		
		String sign = null;
		try {
			sign = MD5.renbenixMD5(signStr.toString(), SECRET);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return sign;
	}
	
    public static HashMap<String, String> getCommonParams(Context context) {
		// Each call builds a new map, and every value goes through ParamEncoder.encode. The
		// context must supply WINDOW_SERVICE for the screen size lookup.
		HashMap<String, String> params = new HashMap<String, String>();
		String clang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		// get screen size
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int resolutionX = metrics.widthPixels;
		int resolutionY = metrics.heightPixels;
		String cnet = NetworkUtils.getNetworkType(connectivityManager);
		String cdevice = android.os.Build.DEVICE + "_"
				+ android.os.Build.VERSION.RELEASE;

		// Yields "Bestie_Android_" plus the version name, or "" when the package lookup fails.
		String cclient = getCclient(context);// Bestie_Android_ + version name

		String channel = AppUtils.getUMChannelId(context);
		String cuid = DeviceUtils.getDeviceIMEI(context);
		String token = BestieAppPreference.getClientId(context);

		params.put("clang", ParamEncoder.encode(clang));
		params.put("cnet", ParamEncoder.encode(cnet));
		params.put("cclient", ParamEncoder.encode(cclient));
		params.put("cdeivce", ParamEncoder.encode(cdevice));
		params.put("channel", ParamEncoder.encode(channel));
		params.put("cuid", ParamEncoder.encode(cuid));
		params.put("", ParamEncoder.encode(token));
		params.put("",
				ParamEncoder.encode(Integer.toString(resolutionX)));
		params.put("",
				ParamEncoder.encode(Integer.toString(resolutionY)));
		params.put("debug",
				ParamEncoder.encode(Boolean.toString(false)));
		return params;
	}

	/**
	 * Writes into the caller's map, replacing existing entries with the same keys. Entries whose
	 * source value is empty are skipped. appversion, mcc and mnc are put without encoding.
	 */
	public static void prepareCommonParams(Context context, Map<String, String> params) {
		params.put("platform", ParamEncoder.encode("android"));
		params.put("channel", ParamEncoder.encode(AppUtils.getUMChannelId(context)));
		params.put("appname", ParamEncoder.encode("bestie"));
		String version = AppUtils.getAppVersionName(context);
		if (!TextUtils.isEmpty(version)) {
			params.put("appversion", version);
		}
		final String deviceId = DeviceUtils.getDeviceIMEI(context);
		if (!TextUtils.isEmpty(deviceId)) {
			params.put("deviceId", ParamEncoder.encode(deviceId));
			params.put("imei", ParamEncoder.encode(deviceId));
		}

		if (!TextUtils.isEmpty(deviceId)) {
			params.put("deviceId", ParamEncoder.encode(deviceId));
		}

		if (!TextUtils.isEmpty(deviceId)) {
			params.put("device", ParamEncoder.encode(Build.MODEL));
		}

		// Locale.toString gives a form such as "en_US", and it is used for both locale and
		// language.
		String locale = Locale.getDefault().toString();
		if (!TextUtils.isEmpty(locale)) {
			params.put("locale", ParamEncoder.encode(locale));
			params.put("language", ParamEncoder.encode(locale));
		}
		String mcc = DeviceUtils.getDeviceMCC(context);
		if (!TextUtils.isEmpty(mcc)) {
			params.put("", mcc);
		}
		String mnc = DeviceUtils.getDeviceMNC(context);
		if (!TextUtils.isEmpty(mnc)) {
			params.put("", mnc);
		}
	}

	private static String getCclient(Context context) {
		String cclient = "";
		String packageName = context.getApplicationContext().getPackageName();
		try {
			cclient = "Bestie_Android_"
					+ context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return cclient;

	}
	public static String append(CharSequence baseUrl, Map<?,?> params) {
		final String result;
		if(params == null || params.isEmpty()) {
			result = baseUrl.toString();
		} else {
    		// handle query params
    		final StringBuilder urlBuilder = new StringBuilder(baseUrl.toString());
    		addPathSeparator(baseUrl, urlBuilder);
    		addParamPrefix(baseUrl, urlBuilder);
    		
    		final Iterator<?> it = params.entrySet().iterator();
    		Map.Entry<?,?> entry = (Map.Entry<?, ?>) it.next();

    		urlBuilder.append(entry.getKey().toString());
    		urlBuilder.append('=');
    		final Object v = entry.getValue();
    		if(v != null) {
    			urlBuilder.append(v);
    		}
    		while(it.hasNext()){
    			urlBuilder.append('&');
    			entry = (Map.Entry<?, ?>) it.next();
    			urlBuilder.append(entry.getKey().toString());
    			urlBuilder.append('=');
    			final Object tmp = entry.getValue();
        		if(tmp != null) {
        			urlBuilder.append(tmp);
        		}
    		}
    		result = urlBuilder.toString();
		}

		return result;
	}

	private static StringBuilder addPathSeparator(CharSequence baseUrl, final StringBuilder urlBuilder) {
		final String url = baseUrl.toString();
		// if the last '/' belongs to "://" (scheme://domain) then add '/' (简单实现)
		if(url.indexOf(':') + 2 == url.lastIndexOf('/'))
			urlBuilder.append('/');
		return urlBuilder;
	}

	private static StringBuilder addParamPrefix(CharSequence baseUrl, final StringBuilder urlBuilder) {
		final int qMarkIndex;
		final int baseLen;
		qMarkIndex = baseUrl.toString().indexOf('?');
		baseLen = urlBuilder.length() - 1;
		if(qMarkIndex == -1) {
			urlBuilder.append('?');
		} else if(qMarkIndex < baseLen && baseUrl.charAt(baseLen) != '&') {
			urlBuilder.append('&');
		}
		return urlBuilder;
	}

}
