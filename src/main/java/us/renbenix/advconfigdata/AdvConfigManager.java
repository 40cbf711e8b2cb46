package us.renbenix.advconfigdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.renbenix.advconfigdata.AdvThird.AdvThirdManager;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.advconfigdata.loader.AdvLoader;
import us.renbenix.advconfigdata.util.AdvUtils;
import us.renbenix.common.network.StringRequest;
import us.renbenix.common.utils.DateUtil;
import us.renbenix.common.utils.FileUtil;
import us.renbenix.network.async.AsyncTasks;

/**
 * The ads configuration: fetches it from the ads server into files/adv (AdvLoader), hands out the
 * records of an ad position (guid) that are on now, and downloads the images of the positions the
 * app preloads. init must run first, where the app starts.
 */
public class AdvConfigManager {

    /** The ads server. */
    static final String HOST = "adv.example";
    static final String CONFIG_PATH = "/adv/config";

    private static AdvConfigManager instance;

    private Context context;
    private AdvConfig config;
    private AdvLoader loader;
    private long lastUpdate;

    public static synchronized AdvConfigManager getInstance() {
        if (instance == null) {
            instance = new AdvConfigManager();
        }
        return instance;
    }

    public void init(Context context, AdvConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.loader = new AdvLoader(this.context);
        SharedPreferences prefs = this.context.getSharedPreferences("adv", Context.MODE_PRIVATE);
        if (!prefs.contains("first_start_time")) {
            prefs.edit().putString("first_start_time",
                    String.valueOf(DateUtil.currentTimeWithOffset() / 1000)).apply();
        }
    }

    public Context getContext() {
        return context;
    }

    public AdvConfig getConfig() {
        return config;
    }

    public String getHost() {
        return HOST;
    }

    /** Seconds, on the same clock as the config's times, of the app's first start. */
    public String getFirstStartTime() {
        return context.getSharedPreferences("adv", Context.MODE_PRIVATE).getString("first_start_time", null);
    }

    /** The parameters every request to the ads servers carries. */
    public Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appName", config.getAppName());
        params.put("channel", String.valueOf(config.getAppChannel()));
        params.put("locale", Locale.getDefault().toString());
        params.put("version", String.valueOf(loader.getVersion()));
        return params;
    }

    /** Fetches the config when the update interval has passed since the last fetch. */
    public void updateAdsConfig() {
        if (System.currentTimeMillis() - lastUpdate >= loader.getUpdateInterval() * 1000) {
            forceUpdate();
        }
    }

    /** Fetches the config now; a reply without a "data" object leaves the stored config in place. */
    public void forceUpdate() {
        lastUpdate = System.currentTimeMillis();
        Uri.Builder url = Uri.parse("https://" + HOST + CONFIG_PATH).buildUpon();
        for (Map.Entry<String, String> param : getBaseParams().entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        new StringRequest(url.toString()) {
            @Override
            protected void onResponse(String response) {
                try {
                    new JSONObject(response).getJSONObject("data");
                } catch (Exception e) {
                    AdvUtils.log("ads config not taken: " + e);
                    return;
                }
                if (loader.saveToFile(response.getBytes())) {
                    AsyncTasks.runAsync(new Runnable() {
                        @Override
                        public void run() {
                            preload();
                        }
                    });
                }
            }

            @Override
            protected void onErrorResponse(Exception e) {
                AdvUtils.log("ads config fetch failed: " + e);
                lastUpdate = 0;
            }
        }.execute();
    }

    /** Downloads the images of the preloaded positions, and asks their callApi items once. */
    void preload() {
        for (AdvRecord record : loader.getAdvsByGuids(config.getPreloadDownloadedImageGuids(), false)) {
            if (AdvThirdManager.getInstance().isCallApiUrl(record.clickUrl)) {
                AdvThirdManager.getInstance().loadFromUrl(null, false, record.guid, record.clickUrl);
                continue;
            }
            String path = AdvCacheFiles.getFile(context, record.imageUrl);
            if (path == null || new File(path).exists()
                    || !(record.nonWifiPicPreload || AdvUtils.getNetworkType(context) == 16)) {
                continue;
            }
            try {
                InputStream in = new URL(record.imageUrl).openStream();
                File part = new File(path + ".part");
                try {
                    FileUtil.writeBytes(readAll(in), part.getPath());
                } finally {
                    in.close();
                }
                part.renameTo(new File(path));
            } catch (Exception e) {
                AdvUtils.log("ad image not downloaded: " + record.imageUrl + " " + e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** The records of a guid that are on now, best first (only the best one where the app says so). */
    public List<AdvRecord> getAdvList(String guid) {
        List<AdvRecord> list = loader.getAdvs(guid);
        if (list.size() > 1 && config.isOnlyShowHighestPriority(guid)) {
            list = new ArrayList<AdvRecord>(list.subList(0, 1));
        }
        for (AdvRecord record : list) {
            getDownloadedAdv(record);
        }
        return list;
    }

    public AdvRecord getAdv(String guid) {
        List<AdvRecord> list = getAdvList(guid);
        return list.isEmpty() ? null : list.get(0);
    }

    public AdvRecord getAdvRecord(String guid) {
        return getAdv(guid);
    }

    /** The guid's best record, when its image is on the device. */
    public AdvRecord getLocalAdv(String guid) {
        return getDownloadedAdv(getAdv(guid));
    }

    /** The record with downloadedFilePath set, or null while its image isn't downloaded. */
    public AdvRecord getDownloadedAdv(AdvRecord record) {
        String path = record == null ? null : AdvCacheFiles.getFile(context, record.imageUrl);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        record.downloadedFilePath = path;
        return record;
    }
}
