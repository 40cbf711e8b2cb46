/*
 * Reads the ad configuration stored as JSON in adv/adv_data.json under the app's files directory,
 * parses it lazily and answers queries against its "data" object. Every query goes through
 * getJson, which re-reads the file only when needReload is set: at construction, by saveToFile and
 * by deleteFile. As a result, writes become visible on the next read. getAdvs filters one area's
 * advList by time window, user state, install age, crontab schedule and installed apps, builds
 * full AdvRecord objects and sorts them with AdvComparator. getAdvsByGuids builds minimal records
 * that hold only an image or callApi URL, and image choice depends on the screen size captured in
 * the constructor.
 */
package us.renbenix.advconfigdata.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.advconfigdata.AdvConstants;
import us.renbenix.advconfigdata.AdvCacheFiles;
import us.renbenix.advconfigdata.util.AdvUtils;
import us.renbenix.advconfigdata.crontab.CrontabParser;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.common.utils.DateUtil;
import us.renbenix.common.utils.FileUtil;
import us.renbenix.common.utils.MathUtil;

public class AdvLoader {

    private Context context;
    /**
     * Starts true so the first query reads the file. saveToFile and deleteFile set it again, and
     * loadFromFile clears it with compareAndSet before reading.
     */
    private AtomicBoolean needReload;
    private String rawData;
    /**
     * Stays null when the file is missing, empty, unreadable or not valid JSON, and every query
     * then falls back to its default.
     */
    private JSONObject jsonData;
    private CrontabParser crontabParser;
    private AdvComparator comparator;
    /**
     * Assigned only in the constructor, so buildImageData keeps using the display size from the
     * moment this loader was created.
     */
    private int screenWidth;
    private int screenHeight;

    public AdvLoader(Context context) {
        this.context = context;
        this.needReload = new AtomicBoolean(true);
        this.crontabParser = new CrontabParser();
        this.comparator = new AdvComparator();
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns a new list each call. A missing file or no matching ad gives an empty list. A JSON
     * structure error reports onLoadFailed but still keeps the records collected before the error.
     */
    public List<AdvRecord> getAdvs(String guid) {
        JSONObject json = getJson();
        if (null == json) {
            return new ArrayList<AdvRecord>();
        }

        List<AdvRecord> ads = new ArrayList<>();
        try {
            collectAdvsForGuid(json, guid, ads);
        } catch (Exception e) {
            // 数据解析出现异常
            AdvConfigManager.getInstance().getConfig().getLifecycleListener().onLoadFailed();
        }

        if (ads.isEmpty()) {
            return new ArrayList<AdvRecord>();
        }

        // The result has forceSingle records first, then descending priority, then later
        // activeTime first.
        Collections.sort(ads, comparator);

        return ads;
    }

    /**
     * Appends to a single list in guid order and does not sort it. A JSON error for one guid is
     * swallowed, so whatever that guid added before the error stays and the next guid is still
     * processed.
     */
    public List<AdvRecord> getAdvsByGuids(List<String> guids, boolean isTiming) {
        JSONObject json = getJson();
        ArrayList<AdvRecord> ads = new ArrayList<>();
        if (guids != null && guids.size() > 0 && json != null) {
            for (String guid : guids) {
                try {
                    collectAdvs(json, guid, ads, isTiming);
                } catch (Exception e) {}
            }
        }
        return ads;
    }

    public int getVersion(){
        int version = 0;
        JSONObject json = getJson();
        if (null != json) {
            try {
                JSONObject data = json.getJSONObject("data");
                String locale = Locale.getDefault().toString();
                String version_locale = data.optString("language");
                // The version counts only when data.language matches the default locale string
                // ignoring case; for example, "en_us" matches "en_US". Any mismatch, a missing
                // file or a missing data object gives 0.
                if (version_locale==null || !version_locale.equalsIgnoreCase(locale)){
                    return version;
                }
                version = data.optInt("version",0);
            } catch (Exception e) {
            }
        }
        return version;
    }

    public boolean getBoolean(String key) {
        return readBoolean(key, false);
    }

    /**
     * The default is returned when there is no file or the key is absent. If "data" is missing or
     * not an object, the catch returns false even when defaultValue is true.
     */
    public boolean readBoolean(String key, boolean defaultValue) {
        JSONObject json = getJson();
        boolean value = defaultValue;
        if (null != json) {
            try {
                JSONObject data = json.getJSONObject("data");
                value = data.optBoolean(key, defaultValue);
            } catch (Exception e) {
                value = false;
            }
        }
        return value;
    }

    public boolean containsAdv(List<String> list, String advId) {
        JSONObject json = getJson();
        boolean hasAdv = false;
        if (null != json && advId != null
                && !advId.isEmpty() && list != null && !list.isEmpty()) {
            try {
                JSONObject data = json.getJSONObject("data");
                JSONArray areaList = data.getJSONArray("areaList");

                // Only areas whose guid appears in the list are searched. Once a match sets
                // hasAdv, later areas are searched regardless of their guid, and the result stays
                // true.
                for (int ia = 0; ia < areaList.length(); ia++) {
                    JSONObject areaObj = areaList.getJSONObject(ia);
                    if (list.contains(areaObj.getString("guid")) || hasAdv) {
                        JSONArray advList = areaObj.getJSONArray("advList");
                        for (int ib = 0; ib < advList.length(); ib++) {
                            String id = advList.getJSONObject(ib).getString("advId");
                            if (advId.equals(id)) {
                                hasAdv = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed area met after a match, such as one without advList, still turns the
                // result back to false.
                hasAdv = false;
            }
        }
        return hasAdv;
    }

    /**
     * Takes data.interval, or the configured default when the key is absent, and clamps it to
     * 300..7200. For example, 60 becomes 300 and 10000 becomes 7200. If "data" is missing, the
     * catch leaves the default unclamped.
     */
    public long getUpdateInterval() {
        long defInterval = AdvConfigManager.getInstance().getConfig().getDefaultUpdateInterval();
        JSONObject json = getJson();
        long interval = defInterval;
        if (null == json) {
            interval = MathUtil.clamp(interval, 300, 7200);
        } else {
            try {
                JSONObject data = json.getJSONObject("data");
                interval = data.optLong("interval", interval);
                interval = MathUtil.clamp(interval, 300, 7200);
            } catch (Exception e) {
                // ignore
            }
        }

        return interval;
    }

    /**
     * Every query funnels through here, so a reload requested by saveToFile or deleteFile happens
     * on the next read. The cached parse may be null.
     */
    JSONObject getJson() {
        loadFromFile();
        return jsonData;
    }

    /**
     * compareAndSet lets only one pass read and parse per reload request. synchronized keeps
     * saveToFile and deleteFile from running between the read and the parse. Returns the raw text,
     * or an empty string when the file is absent or unreadable.
     */
    synchronized String loadFromFile() {
        if (needReload.compareAndSet(true, false)) {
            String filename = context.getFilesDir().getAbsolutePath() + "/adv/adv_data.json";
            String content = "";
            try {
                content = new String(FileUtil.readBytes(filename));
            } catch (Exception e) {
                content = "";
                // onFileUnreadable is reported only when the file exists but could not be read. A
                // missing file simply means no configuration.
                if (new File(filename).exists()) {
                    AdvConfigManager.getInstance().getConfig().getLifecycleListener().onFileUnreadable();
                }
            }
            rawData = content;
            if (rawData.isEmpty()) {
                jsonData = null;
            } else {
                try {
                    jsonData = new JSONObject(rawData);
                } catch (JSONException e) {
                    jsonData = null;
                }
            }
        }
        return rawData;
    }

    /**
     * needReload is set only after the write succeeds, so a failed write leaves the previously
     * parsed data in use and returns false.
     */
    public synchronized boolean saveToFile(byte[] bytes) {
        String filename = context.getFilesDir().getAbsolutePath() + "/adv/adv_data.json";
        boolean saved = true;
        try {
            FileUtil.writeBytes(bytes, filename);
            needReload.set(true);
        } catch (IOException e) {
            saved = false;
        }
        return saved;
    }

    /**
     * After deletion the next query finds no file, so jsonData becomes null and every query
     * returns its default.
     */
    synchronized void deleteFile() {
        String filename = context.getFilesDir().getAbsolutePath() + "/adv/adv_data.json";
        try {
            new File(filename).delete();
            needReload.set(true);
        } catch (Exception e) {
        }
    }

    /**
     * Builds URL-only records for one area guid. An apiLink ad yields at most one callApi record;
     * any other ad yields up to two, one for its chosen image and one for its first icon. Records
     * whose URL createAdvItem rejects are dropped.
     */
    private void collectAdvs(JSONObject json, String guid, List<AdvRecord> ads, boolean timing) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        JSONArray areaList = data.getJSONArray("areaList");

        for (int ia = 0; ia < areaList.length(); ia++) {
            JSONObject areaObj = areaList.getJSONObject(ia);
            String id = areaObj.getString("guid");
            if (!id.equals(guid)) {
                continue;
            }

            JSONArray advlist = areaObj.getJSONArray("advList");
            for (int ib = 0; ib < advlist.length(); ib++) {
                JSONObject advObj = advlist.getJSONObject(ib);
                long nowstamp = DateUtil.currentTimeWithOffset()/1000;
                // A missing expireTime or activeTime defaults to Long.MAX_VALUE, so the ad never
                // expires and in timing mode is never treated as already active. For example, with
                // now at 1000, activeTime 900 is skipped in timing mode, while activeTime 1100 is
                // kept.
                long expireStamp = advObj.optLong("expireTime", Long.MAX_VALUE);
                long activeStamp = advObj.optLong("activeTime", Long.MAX_VALUE);

                // with timing, only ads that are not yet active are taken
                if (nowstamp > expireStamp || (timing && nowstamp > activeStamp)) {
                    continue;
                }
                JSONObject advData = advObj.getJSONObject("advData");
                String clickType = advData.optString("clickType", "urlLink");
                if ("apiLink".equals(clickType)) {
                    String url = advData.optString("clickUrl", null);
                    try {
                        if(!TextUtils.isEmpty(url)){
                            url = "callApi://"+ AdvConfigManager.getInstance().getHost()+"/adv?link=" + URLEncoder.encode(url, "utf-8");
                            AdvRecord advItem = createAdvItem(url, guid, advData.optInt("nonWifiPicPreload", 0));
                            if (advItem != null) {
                                ads.add(advItem);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        //ignore
                    }
                } else {
                    // selectedUrl may be a derived name with ratio, crop and quality parts, or an
                    // empty string when imageData is absent, in which case createAdvItem returns
                    // null.
                    AdvRecord advItem = createAdvItem(buildImageData(guid, advData).selectedUrl, guid, advData.optInt("nonWifiPicPreload", 0));
                    if (advItem != null) {
                        ads.add(advItem);
                    }
                    advItem = createAdvItem(getIconUrl(guid, advData), guid, advData.optInt("nonWifiPicPreload", 0));
                    if (advItem != null) {
                        ads.add(advItem);
                    }
                }
            }
        }
    }

    private AdvRecord createAdvItem(String url, String guid, int nonWifiPreload) {
        AdvRecord advItem = null;

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (AdvUtils.isImageUrl(url)) {
            advItem = new AdvRecord();
            advItem.guid = guid;
            advItem.imageUrl = url;
            advItem.nonWifiPicPreload = nonWifiPreload == 1;
        } else if (url.startsWith("callApi://")) {
            advItem = new AdvRecord();
            advItem.guid = guid;
            advItem.clickUrl = url;
            advItem.nonWifiPicPreload = nonWifiPreload == 1;
        }

        return advItem;
    }

    /**
     * Runs each ad of the matching area through a chain of filters in order: time window, user
     * type, install age, crontab, scheme app, and click URL. Only ads whose packageName is empty
     * or not installed are finally added.
     */
    private void collectAdvsForGuid(JSONObject json, String guid, List<AdvRecord> ads) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        JSONArray areaList = data.getJSONArray("areaList");

        for (int ia = 0; ia < areaList.length(); ia++) {
            JSONObject areaObj = areaList.getJSONObject(ia);
            String id = areaObj.getString("guid");
            if (!id.equals(guid)) {
                continue;
            }

            JSONArray advList = areaObj.getJSONArray("advList");
            for (int ib = 0; ib < advList.length(); ib++) {
                JSONObject advObj = advList.getJSONObject(ib);
                long nowstamp = DateUtil.currentTimeWithOffset()/1000 ;
                // A missing activeTime defaults to Long.MIN_VALUE, so an ad without one is active
                // from the start, and a missing expireTime never expires.
                long activeStamp = advObj.optLong("activeTime", Long.MIN_VALUE);
                long expireStamp = advObj.optLong("expireTime", Long.MAX_VALUE);
                
                if (nowstamp < activeStamp || nowstamp > expireStamp) {
                    AdvUtils.log("timeout -->" + id + " stamp:" + nowstamp + ",activeTime:" + activeStamp + ",expireStamp:" + expireStamp);
                    continue;
                }
                // A value of 1 requires a non-empty user id and 2 requires its absence. Any other
                // value places no restriction.
                int activeUserType = advObj.optInt("activeUserType", -1);
                boolean hasUser = !TextUtils.isEmpty(AdvConfigManager.getInstance().getConfig().getUserId());
                if(activeUserType==1 && !hasUser){
                    continue;
                }
                if(activeUserType==2 && hasUser){
                    continue;
                }
                int initStamp = advObj.optInt("initStamp",-1);//是否跟应用初始安装时间相关，0不相关，1表示安装3天内展示，2表示安装3天后展示
                if(initStamp == 1 || initStamp==2){
                    // Assumed to be within three days. It stays so when the first start time is
                    // missing or not a number, which hides initStamp 2 ads.
                    boolean installFlag = true;
                    String time = AdvConfigManager.getInstance().getFirstStartTime();
                    if (!TextUtils.isEmpty(time)) {
                        try {
                            long firstTime = Long.parseLong(time);
                            // The threshold is 3*24*60*60 = 259200. For example, with firstTime
                            // 1000000 and now 1259200, the difference reaches it, installFlag
                            // turns false and initStamp 1 ads are skipped.
                            if (DateUtil.currentTimeWithOffset()/1000 - firstTime >= 3 * 24 * 60 * 60) {
                                installFlag = false;
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    if(installFlag==true && initStamp==2){//如果应用初始安装时间在3天内，却不在3天展示，
                        continue;
                    }
                    if(installFlag==false && initStamp==1){//如果应用初始安装时间在3天后，却在3天内展示
                        continue;
                    }
                }
                int activeType = advObj.optInt("activeType", 1);
                // A scheduled ad must match the crontab at the current local time. An empty
                // crontab, or one that fails to parse, lets the ad through. The time comes from
                // new Date(), not the offset clock used for the time window.
                if (activeType == 2) {
                    String crontab = advObj.optString("crontab", "");
                    if (!crontab.isEmpty()) {
                        try {
                            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                            calendar.setTime(new Date());
                            if (!crontabParser.parse(crontab).matches(calendar)) {
                                continue;
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }

                AdvRecord advItem = new AdvRecord();
                advItem.guid = guid;
                advItem.activeTime = activeStamp;
                advItem.expireTime = expireStamp;
                advItem.advId = advObj.getString("advId");
                advItem.title = advObj.optString("title");
                advItem.guidType = advObj.optInt("guidType", -1);
                advItem.advType = advObj.optString("advType");
                // Infinite priorities are clamped to the largest finite magnitude. NaN passes both
                // tests unchanged, and AdvComparator then orders it by activeTime.
                double priority = advObj.optDouble("priority", 0.0);
                if (priority > Double.MAX_VALUE) {
                    priority = Double.MAX_VALUE;
                } else if (priority < -Double.MAX_VALUE) {
                    priority = -Double.MAX_VALUE;
                }
                advItem.priority = priority;
                advItem.forceInnerBrowser = advObj.optInt("forceInnerBrowser", 0) == 1;
                advItem.forceSingle = advObj.optInt("forceSingle", 0) == 1;
                advItem.showSingle = advObj.optInt("showSingle", 0) == 1 || advItem.forceSingle;// forceSingle implies showSingle
                JSONObject advData = advObj.getJSONObject("advData");
                String scheme = advData.optString("scheme");
                // The ad is dropped when an app handling its scheme is available. The record built
                // so far is discarded.
                if(!TextUtils.isEmpty(scheme) && AdvUtils.isAppAvailable(context, scheme)){
                    continue;
                }
                advItem.taskConfig = advData.optString("taskConfig", null);
                advItem.copyright = advData.optString("copyright", "");
                advItem.desc = advData.optString("desc", "");
                advItem.btnText = advData.optString("btnText", "");
                advItem.fontColor = advData.optString("fontColor", null);
                advItem.btnColor = advData.optString("btnColor", null);
                advItem.bgColor = advData.optString("bgColor", null);
                advItem.logoColor = advData.optInt("logoColor", 0);
                advItem.opacity = advData.optInt("opacity", 100);
                advItem.index = advData.optInt("index", -1);

                String clickType = advData.optString("clickType", "urlLink");
                advItem.clickUrl = advData.optString("clickUrl", "").trim();

                // "skip" drops the ad. null or empty keeps the trimmed raw clickUrl, and that
                // includes unknown click types. Any other result replaces it.
                String processed = buildClickUrl(advData, clickType, advItem.clickUrl);
                if ("skip".equals(processed)) {
                    continue;
                } 
                if (!TextUtils.isEmpty(processed)) {
                    advItem.clickUrl = processed;
                }

                advItem.duration = advData.optDouble("duration", 5);
                advItem.metaInterval = advData.optLong("metaInterval", 0);
                advItem.content = advData.optString("content", "");
                advItem.recommendType = advData.optInt("recommendType", 0);
                if (activeType == 2) {
                    // Crontab-scheduled ads get -1 here. A popPositon value below can still
                    // replace it with 1..3.
                    advItem.displayCount = -1;
                } else {
                    advItem.displayCount = advData.optInt("displayCount", -1);
                }

                // 如果已经安装了, 则不展示广告
                advItem.packageName = advData.optString("packageName");
                advItem.softwareName = advData.optString("softwareName");
                advItem.downloadUrl = advData.optString("downloadUrl");
                if (TextUtils.isEmpty(advItem.packageName) || !AdvUtils.isAppAvailable(context, advItem.packageName)) {
                    advItem.inSpireIndex = advData.optInt("inSpireIndex", 0);
                    advItem.inSpireDesc = advData.optString("inSpireDesc");
                    advItem.inSpireClickText = advData.optString("inSpireClickText");
                    advItem.popTitle = advData.optString("popTitle");
                    advItem.popContent = advData.optString("popContent");
                    advItem.popBtnText = advData.optString("popBtnText");
                    advItem.popPosition = advData.optString("popPositon");
                    // A pop position forces displayCount into 1..3: a missing value becomes 1, 0
                    // becomes 1 and 5 becomes 3.
                    if(!TextUtils.isEmpty(advItem.popPosition)) {
                        advItem.displayCount = advData.optInt("displayCount", 1);
                        if(advItem.displayCount < 1) {
                            advItem.displayCount = 1;
                        }
                        else if(advItem.displayCount > 3){
                            advItem.displayCount = 3;
                        }
                    }
                    // Assigned only when the key exists, so an absent key leaves the record's own
                    // default untouched.
                    if(advData.has("usePop")){
                        advItem.usePop = advData.optInt("usePop");
                    }
                    advItem.admId = advData.optString("admId", "");
                    advItem.fbId = advData.optString("fbId", "");
                    advItem.mvId = advData.optString("mvId", "");
                    advItem.headClickUrl = advData.optString("headClickUrl", "");
                    advItem.headClickUrlExtra = advData.optString("headClickUrl", "");
                    advItem.headUrl = advData.optString("headUrl", "");
                    advItem.publisher = advData.optString("publisher", "");
                    advItem.at = advData.optString("at", "");

                    AdvImage imgData = buildImageData(advItem.guid, advData);
                    advItem.imageUrl = imgData.selectedUrl;
                    advItem.imageWidth = imgData.width;
                    advItem.imageHeight = imgData.height;
                    advItem.iconUrl = getIconUrl(advItem.guid, advData);

                    // Adding before the remaining assignments is harmless because the list holds
                    // this same object, so later field changes still appear in it.
                    ads.add(advItem);
                    advItem.additionInfo = advObj.optString("additionInfo");
                    //is nonWifiPicPreload
                    advItem.nonWifiPicPreload = advObj.optInt("nonWifiPicPreload", 2) == 1;

                    // if appWallPos set in advData, but not in guids, replace it.
                    if (advItem.guidType == -1) {
                        advItem.guidType = advData.optInt("appWallPos", -1);
                    }

                    //当服务端返回sdkPlan字段时才保存
                    if(advObj.has("sdkPlan")){
                        advItem.sdkPlan = advObj.getString("sdkPlan");
                    }

                    //当服务端返回sdkPlacementId字段时才保存
                    if (advObj.has("sdkPlacementId")) {
                        advItem.sdkPlacementId = advObj.getString("sdkPlacementId");
                    }
                }
            }

        }
    }

    private String buildClickUrl(JSONObject advData, String clickType, String clickUrl) {
        String host = AdvConfigManager.getInstance().getHost();
        if (AdvConstants.LINK_COMPONENT.equals(clickType)) {
            String pkg = advData.optString("clickPackage", "");
            if (AdvUtils.isAppInstalled(context, pkg)) {
                return "skip";
            }
            // A literal "null" string counts as no package. noTip=1 is appended only when noTip
            // equals 1.
            if (!TextUtils.isEmpty(pkg)&&!"null".equalsIgnoreCase(pkg)) {
                try {
                    boolean noTip = advData.optInt("noTip", -1) == 1;
                    clickUrl = "component://" + host + "/adv?pkg=" + URLEncoder.encode(pkg, "utf-8") + "&link="
                            + URLEncoder.encode(clickUrl, "utf-8") + (noTip ? "&noTip=1" : "");
                } catch (UnsupportedEncodingException e) {
                    clickUrl = null;
                }
            } else {
                clickUrl = null;
            }
        } else if ("appLink".equals(clickType)) {
            String pkg = advData.optString("clickPackage", "");
            if (!TextUtils.isEmpty(pkg)&&!"null".equalsIgnoreCase(pkg)) {
                try {
                    boolean noTip = advData.optInt("noTip", -1) == 1;
                    clickUrl = "component://" + host + "/adv?pkg=" + URLEncoder.encode(pkg, "utf-8") + "&link="
                            + URLEncoder.encode(clickUrl, "utf-8") + (noTip ? "&noTip=1" : "");
                } catch (UnsupportedEncodingException e) {
                    clickUrl = null;
                }
            } else {
                clickUrl = null;
            }
        } else if ("apkLink".equals(clickType)) {
            try {
                clickUrl = "downApk://"+host + "/adv?link=" + URLEncoder.encode(clickUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                clickUrl = null;
            }
        } else if ("apiLink".equals(clickType)) {
            try {
                clickUrl = "callApi://" + host + "/adv?link=" + URLEncoder.encode(clickUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                clickUrl = null;
            }
        } else if (AdvConstants.LINK_URL.equals(clickType)) {
            //just for normal url
        } else {
            clickUrl = null;
        }
        return clickUrl;
    }

    /**
     * Uses only the first iconData entry. Returns its imageUrl, or "" when that entry lacks one,
     * and null when iconData is absent or empty.
     */
    private String getIconUrl(String select, JSONObject advObj) throws JSONException {
        JSONArray iconList = advObj.optJSONArray("iconData");

        if (iconList != null && iconList.length() > 0) {
            JSONObject obj = iconList.getJSONObject(0);
            return obj.optString("imageUrl");
        }

        return null;
    }

    /**
     * Parses every imageData entry, and a missing imageUrl there throws and aborts the caller's
     * ad. With no entries the result has an empty selectedUrl. With wifiShowBest 0 the first
     * image's own URL is selected. Otherwise the image whose ratio is nearest the screen's is
     * chosen, and a derived file name is selected.
     */
    private AdvImage buildImageData(String select, JSONObject advObj) throws JSONException {
        List<AdvImage> imageList = new ArrayList<>();

        JSONArray dataList = advObj.optJSONArray("imageData");
        if (dataList != null && dataList.length() > 0) {
            for (int index = 0; index < dataList.length(); index++) {
                JSONObject dataObj = dataList.getJSONObject(index);

                AdvImage record = new AdvImage();
                record.imageUrl = dataObj.getString("imageUrl");
                record.width = dataObj.optInt("width", 0);
                record.height = dataObj.optInt("height", 0);
                record.ratio = dataObj.optString("ratio", "");

                JSONArray zoomList = dataObj.optJSONArray("zoom");
                if (zoomList != null && zoomList.length() > 0) {
                    for (int i = 0; i < zoomList.length(); i++) {
                        record.zooms.add(zoomList.getString(i));
                    }
                }

                JSONArray qualityList = dataObj.optJSONArray("quality");
                if (qualityList != null && qualityList.length() > 0) {
                    for (int i = 0; i < qualityList.length(); i++) {
                        record.qualities.add(qualityList.getString(i));
                    }
                }


                imageList.add(record);
            }
        }

        AdvImage record = null;
        if (imageList.size() == 0) {
            record = new AdvImage();
            record.selectedUrl = "";
        } else {
            int wifiShowBest = advObj.optInt("wifiShowBest", 0);
            if (wifiShowBest == 0) {
                // change cache file name
                imageList.get(0).selectedUrl = imageList.get(0).imageUrl;
                record = imageList.get(0);
            } else {
                // choose the ratio most matched one
                float ratio = 1.0f * this.screenHeight / this.screenWidth;
                AdvUtils.log("suitRatio:" + ratio);

                AdvImage suitImage = null;
                float min = Float.MAX_VALUE;
                for (int index = 0; index < imageList.size(); index++) {
                    AdvImage current = imageList.get(index);
                    try {
                        // Ratios without exactly two integer parts are skipped. Because the
                        // comparison is strict, a tie keeps the earlier image.
                        String[] ss = current.ratio.split("x");
                        if (ss.length == 2) {
                            float diff = Math.abs(1.0f * Integer.parseInt(ss[0]) / Integer.parseInt(ss[1]) - ratio);
                            if (diff < min) {
                                min = diff;
                                suitImage = current;
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                if (suitImage == null) {
                    // change cache file name
                    imageList.get(0).selectedUrl = imageList.get(0).imageUrl;
                    record = imageList.get(0);
                } else {
                    AdvUtils.log("suitImageData:" + suitImage.ratio);

                    // GIF images keep their original URL, with no derived ratio, crop or quality
                    // parts.
                    if (suitImage.imageUrl != null && suitImage.imageUrl.endsWith("gif")) {
                        suitImage.selectedUrl = suitImage.imageUrl;
                    } else {
                        StringBuilder s = new StringBuilder();

                        // The extension is stripped before "_" and the ratio are appended; for
                        // example, "img/a.jpg" with ratio "16x9" becomes "img/a_16x9".
                        if (suitImage.imageUrl != null && suitImage.imageUrl.indexOf(".") > 0) {
                            s.append(suitImage.imageUrl.substring(0, suitImage.imageUrl.lastIndexOf(".")));
                        } else {
                            s.append(suitImage.imageUrl);
                        }

                        s.append("_").append(suitImage.ratio);

                        String cropMode = "large";

                        // Small is used when half the image still exceeds the screen in both
                        // dimensions, medium when 0.67 of it does, and large otherwise. On
                        // 1080x1920, a 2400x4000 image halves to 1200x2000, giving small. A
                        // 1800x3000 image halves to 900x1500, so it falls to 0.67, gives 1206x2010
                        // and becomes medium.
                        double imgRatioWidth = 0.5 * suitImage.width;
                        double imgRatioHeight = 0.5 * suitImage.height;
                        if (imgRatioWidth > this.screenWidth && imgRatioHeight > this.screenHeight) {
                            cropMode = "small";
                        } else {
                            imgRatioWidth = 0.67 * suitImage.width;
                            imgRatioHeight = 0.67 * suitImage.height;
                            if (imgRatioWidth > this.screenWidth && imgRatioHeight > this.screenHeight) {
                                cropMode = "medium";
                            } else {
                                cropMode = "large";
                            }
                        }

                        // Uses the computed mode if it is offered. Otherwise uses large when no
                        // zoom list exists or large is listed, and failing both, the first listed
                        // zoom.
                        if(suitImage.zooms.contains(cropMode)) {
                            s.append("_").append(cropMode);
                        } else if (suitImage.zooms.size() == 0 || suitImage.zooms.contains("large")) {
                            s.append("_").append("large");
                        } else {
                            s.append("_").append(suitImage.zooms.get(0));
                        }

                        String imgSuffix = "";
                        // The suffix keeps its dot, for example ".jpg", and stays empty when the
                        // URL has no dot after the first character.
                        if (suitImage.imageUrl != null && suitImage.imageUrl.indexOf(".") > 0) {
                            imgSuffix = suitImage.imageUrl.substring(suitImage.imageUrl.lastIndexOf("."));
                        }

                        // For example, "img/a.jpg", "16x9" and small give
                        // "img/a_16x9_small_high.jpg" and "img/a_16x9_small_low.jpg".
                        String imgNameHigh = s.toString() + "_high" + imgSuffix;
                        String imgNameLow = s.toString() + "_low" + imgSuffix;
                        String cacheHighFile = AdvCacheFiles.getFile(context, imgNameHigh);
                        // An already cached high file always wins. Next, high is used on network
                        // type 16 or 8 when high is offered or no quality list exists. Then low is
                        // used if offered or unlisted. Otherwise the first listed quality is
                        // appended to the name.
                        if (cacheHighFile != null && new File(cacheHighFile).exists()) {
                            suitImage.selectedUrl = imgNameHigh;
                        } else if ((AdvUtils.getNetworkType(context) == 16
                                || AdvUtils.getNetworkType(context) == 8)
                                && (suitImage.qualities.contains("high") || suitImage.qualities.size() == 0)) {
                            suitImage.selectedUrl = imgNameHigh;
                        } else if (suitImage.qualities.contains("low") || suitImage.qualities.size() == 0) {
                            suitImage.selectedUrl = imgNameLow;
                        } else {
                            s.append("_").append(suitImage.qualities.get(0)).append(imgSuffix);
                            suitImage.selectedUrl = s.toString();
                        }
                    }

                    record = suitImage;
                }
            }
        }

        return record;
    }

    /**
     * Returns false when there is no file, no data or attach object, or when the key is missing or
     * not a boolean, since getBoolean then throws and the catch leaves false.
     */
    public boolean getAttachFlag(String key) {
        JSONObject json = getJson();
        boolean value = false;
        if (null != json) {
            try {
                JSONObject data = json.getJSONObject("data");
                JSONObject attach = null;
                if(data.has("attach")) {
                    attach = data.getJSONObject("attach");
                }
                if(attach!=null) {
                    value = attach.getBoolean(key);
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return value;
    }
}
