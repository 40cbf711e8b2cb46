/*
 * Loads items by key from an API address, shares one running request among callers of the same
 * key, and falls back to stored items. loadFromUrl takes the link query parameter from a
 * callApi-scheme URL and passes it to loadItem. loadItem either answers from AdvThirdStorage alone
 * or starts an AdvThirdRequest whose results go through an AdvThirdResultRelay, which caches
 * results and substitutes stored ones. buildRequestParams separately assembles device and network
 * parameters.
 */
package us.renbenix.advconfigdata.AdvThird;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.advconfigdata.util.AdvUtils;

public class AdvThirdManager {
    private static AdvThirdManager instance;
    private Context context;
    /**
     * Holds the latest request per key; finished or cancelled entries are overwritten on the next
     * load, not removed.
     */
    private HashMap<String, AdvThirdRequest> pendingRequests;

    /**
     * The context comes from AdvConfigManager on the first call; later calls return that same
     * instance.
     */
    public static synchronized AdvThirdManager getInstance() {
        if (instance == null) {
            instance = new AdvThirdManager(AdvConfigManager.getInstance().getContext());
        }
        return instance;
    }

    private AdvThirdManager(Context context) {
        this.context = context;
        this.pendingRequests = new HashMap<String, AdvThirdRequest>();
        this.storage = new AdvThirdStorage(context);
    }

    AdvThirdStorage storage;

    /**
     * Each call gets its own relay, so every caller's callback receives the relay's cache handling
     * even when it joins a shared request.
     */
    void loadItem(String key, String api, AdvThirdCallback callback, boolean onlyCache) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(api)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        AdvThirdResultRelay resultRelay = new AdvThirdResultRelay(this, key, callback);
        AdvThirdRequest exRequest = pendingRequests.get(key);
        // A new request starts only when none exists for the key or the previous one has completed
        // or been cancelled.
        if (exRequest == null || exRequest.isCompleted() || exRequest.isCancelled()) {
            // Cache-only mode answers straight from storage, bypassing the relay and
            // pendingRequests; a miss reports failure.
            if (onlyCache) {
                AdvThirdItem item = storage.get(key);
                if (callback != null) {
                    if (item != null) {
                        callback.onSuccess(item);
                    } else {
                        callback.onFailure();
                    }
                }
            } else {
                AdvThirdRequest request = new AdvThirdRequest();
                request.addCallback(resultRelay);
                request.execute(api);
                // Registered so later calls for this key attach to this request while it runs.
                pendingRequests.put(key, request);
            }
        } else {
            // A request for this key is still running; join it.
            exRequest.addCallback(resultRelay);
        }
    }

    /**
     * Builds on AdvConfigManager's base parameters, adding gpid and ua only when non-empty;
     * exceptions from the ANDROID_ID and manufacturer lookups are swallowed, so those failures
     * just omit anid or bn.
     */
    public Map<String, String> buildRequestParams() {
        Map<String, String> params = AdvConfigManager.getInstance().getBaseParams();
        if (!TextUtils.isEmpty(AdvConfigManager.getInstance().getConfig().getGpId())) {
            params.put("gpid", AdvConfigManager.getInstance().getConfig().getGpId());
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                params.put("anid", androidId);
            }
        } catch (Exception e) {
        }
        try {
            String brand = Build.MANUFACTURER.toLowerCase();
            if (!TextUtils.isEmpty(brand)) {
                params.put("bn", brand);
            }
        } catch (Exception e) {
        }
        String net = "unknown";
        // Only these four codes get a label; any other value keeps net as unknown, so net is
        // always set.
        switch (AdvUtils.getNetworkType(context)) {
            case 4:
                net = "3G";
                break;
            case 2:
                net = "2G";
                break;
            case 16:
                net = "wifi";
                break;
            case 8:
                net = "4G";
                break;
        }
        params.put("net", net);
        params.put("dataType", "json");
        if (!TextUtils.isEmpty(AdvConfigManager.getInstance().getConfig().getUa())) {
            params.put("ua", AdvConfigManager.getInstance().getConfig().getUa());
        }
        return params;
    }

    /**
     * A URL with scheme callApi and query link=X loads X under key; any other scheme, a parse
     * error or a missing link reports failure.
     */
    public void loadFromUrl(AdvThirdCallback callback, boolean onlyCache, final String key, final String callApiUrl) {
        String apiUrl = null;
        try {
            Uri uri = Uri.parse(callApiUrl);
            if ("callApi".equals(uri.getScheme())) {
                apiUrl = uri.getQueryParameter("link");
            }
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(apiUrl)) {
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            loadItem(key, apiUrl, callback, onlyCache);
        }
    }

    /**
     * Empty input or a parse error gives false; the scheme must equal callApi exactly, including
     * case.
     */
    public boolean isCallApiUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = null;
        try {
            scheme = Uri.parse(url).getScheme();
        } catch (Exception ignore) {
        }
        return "callApi".equals(scheme);
    }
}
