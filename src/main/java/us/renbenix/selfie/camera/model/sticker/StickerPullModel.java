/*
 * Builds a signed POST request for the sticker list and hands its outcome to a caller-supplied
 * callback. pullSticker joins the fixed host and action path into the URL, collects app, device
 * and locale fields through getStickerParams, and sends a StickerRequest. The request turns the
 * reply into a StickerHolder through GsonRequest, reports success from parseNetworkResponse and
 * failure from onErrorResponse. setParams and setResponseCallback run before execute so that both
 * are in place when the request is sent.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.DeviceUtils;
import us.renbenix.common.network.GsonRequest;
import us.renbenix.network.SignatureUtils;
import us.renbenix.selfie.camera.model.sticker.domain.StickerHolder;

public class StickerPullModel {
    public static final String APPNAME = "bestie";
    public static final String ONLINE_HOST = "https://api.stickers.example";
    public static final String TEST_HOST = "https://api-dev.stickers.example";
    public static final String ACTION_GETSTIKERS = "sticker/getStickers";

    private static String getHost() {
        return ONLINE_HOST;
    }

    /**
     * File.separator is a slash on Android, so the result is the host followed by
     * "/sticker/getStickers".
     */
    public static String getStikersUrl() {
        return getHost() + File.separator + ACTION_GETSTIKERS;
    }

    /**
     * 拉贴纸信息
     */
    public void pullSticker(IStickerCallback callback) {
        String stickerUrl = getStikersUrl();
        // 1: POST
        StickerRequest request = new StickerRequest(1, stickerUrl);
        // This map is what getParams returns when the request is sent.
        request.setParams(getStickerParams());
        request.setResponseCallback(callback);
        request.execute();
    }


    /**
     * 拉取地址的参数
     */
    private Map<String, String> getStickerParams() {
        Context application = ApplicationAdapter.getInstance().getApplication();
        Map<String, String> params = new HashMap<String, String>();

        // The language code gets an "_cn" suffix when the configuration's country is CN, so "zh"
        // with country CN is sent as "zh_cn" under "locale", while "language" below always carries
        // the plain code.
        String language = Locale.getDefault().getLanguage();
        String lanCountry = application.getResources().getConfiguration().locale.getCountry();
        if (lanCountry.equals("CN")) {//国内下载
            language = language + "_cn";
        }

        params.put("locale", language);
        params.put("appName", APPNAME);
        params.put("appversion", AppUtils.getAppVersionName(application));
        params.put("appVersionCode", "" + AppUtils.getAppVersionCode(application));
        params.put("platform", "android");
        params.put("appId", "YOUR_APP_ID");
        params.put("device", Build.BRAND);
        params.put("deviceId", Build.MODEL);
        params.put("imei", DeviceUtils.getDeviceIMEI(application));
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("mcc", DeviceUtils.getDeviceMCC(application));
        params.put("mnc", DeviceUtils.getDeviceMNC(application));
        params.put("channel", AppUtils.getUMChannelId(application));
        params.put("language", Locale.getDefault().getLanguage());
        params.put("geoInfo", "0.00,0.00");
        params.put("version", String.valueOf(SKConfig.getSKVersion(application)));//获取本地贴纸版本号传给服务端
        params.put("userId", "");
        L.i(" StickerTag StickerVersion version = " + SKConfig.getSKVersion(application));
        // The signature covers every field put so far, and "sig" is added afterwards so it is not
        // part of its own input; a field added after this line would not be covered.
        String sig = SignatureUtils.sign(params);
        params.put("sig", sig);
        return params;
    }


    /**
     * Keeps its parameters and callback in fields set after construction; with no callback set,
     * success and failure reach only the log.
     */
    public static class StickerRequest extends GsonRequest<StickerHolder> {

        public Map<String, String> mParams;

        private IStickerCallback mCallback;

        public StickerRequest(int method, String url) {
            super(method, url);
        }

        @Override
        protected void onResponse(StickerHolder response) {
            L.i(" Sticker onResponse " + response);
        }

        @Override
        protected void onErrorResponse(Exception error) {
            L.i(" Sticker onErrorResponse " + error);
            // Failure reaches the callback only if one was set.
            if (mCallback != null) {
                mCallback.onFailed(error);
            }
        }

        @Override
        protected Map<String, String> getParams() {
            return mParams;
        }

        public void setParams(Map<String, String> params) {
            mParams = params;
        }

        @Override
        protected Response<StickerHolder> parseNetworkResponse(NetworkResponse response) {
            // Success is reported right after the parent parse and before the response goes back
            // to Volley, with whatever result the parent produced.
            Response<StickerHolder> holderResponse = super.parseNetworkResponse(response);
            StickerHolder rst = holderResponse.result;
            if (mCallback != null) {
                mCallback.onSuccess(rst);
            }
            return holderResponse;
        }

        public void setResponseCallback(IStickerCallback callback) {
            mCallback = callback;
        }
    }

    /**
     * Receives the outcome of pullSticker: onSuccess comes from parseNetworkResponse and onFailed
     * from onErrorResponse.
     */
    public interface IStickerCallback {
        void onSuccess(StickerHolder stickerHolder);

        void onFailed(Exception error);
    }


}
