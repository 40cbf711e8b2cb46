/*
 * Presenter for the home screen: it reacts to lifecycle calls and button clicks from an attached
 * IHomeView, builds style and banner data from AdvConfigManager records, and launches the camera,
 * gallery, web or settings screens. Camera, beautify and sticker clicks first check resource
 * installs through ResourceService. Each either launches at once, or shows loading and waits for
 * an install callback. Records cached from the last refresh let it push only the changed parts to
 * the view. A view must be attached before onResume or any click, because several paths call it
 * with no null check. The context must be an Activity for the casts used when launching.
 */
package us.renbenix.selfie.module.newhome.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.interaction.IInteraction;
import us.renbenix.bestie.appbase.interaction.InteractionFactoryAdapter;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.setting.SettingActivity;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.BestieApplication;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.module.newhome.domain.HomeStyle;
import us.renbenix.selfie.module.newhome.domain.HomeStyle.HeaderStyle;
import us.renbenix.selfie.module.newhome.domain.HomeStyle.OneStyle;
import us.renbenix.selfie.module.newhome.view.IHomeView;
import us.renbenix.selfie.module.push.PushWebViewActivity;
import us.renbenix.selfie.resource.IResourceInstallCallback;
import us.renbenix.selfie.resource.ResourceService;

public class HomePresenterImpl implements IHomePresenter {

    Context mContext;
    /**
     * Set true on the first LoadAdvData, so the style advert is pushed to the view once even when
     * it matches the cached one.
     */
    private boolean mInitFirst = false;
    private IHomeView mHomeView;
    /**
     * These hold the last records sent through updateAdvData and are compared by advId on the next
     * load.
     */
    private AdvRecord mStyleAdv;
    private AdvRecord mBannerAdv;
    /**
     * Bit masks of finished installs: camera needs bits 8 and 2 (8|2 = 10), and beautify needs 1
     * and 4 (1|4 = 5). Bits are only ever set in this class, never cleared, so once complete a
     * mask stays complete for the presenter's life.
     */
    private int mCameraResourceInstallBit = 0;
    private int mBeautifyResourceInstallBit = 0;

    /**
     * Records from the last successful buildHomeStyle. They decide which slots to redraw, and the
     * click handlers read them for statistics and for the hot-slot action.
     */
    private AdvRecord mCurrAdvTopBg;
    AdvRecord mCurrAdvCamera;
    AdvRecord mCurrAdvBeautify;
    AdvRecord mCurrAdvDecals;
    private AdvRecord mCurrAdvHot;

    public HomePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IHomeView view) {
        mHomeView = view;
    }

    @Override
    public void detachView() {
        mHomeView = null;
    }

    @Override
    public void onResume() {
        // Style comes first, then adverts; LoadAdvData calls mHomeView directly, so a view must
        // already be attached.
        refreshStyle();
        LoadAdvData();
    }

    @Override
    public void onPause() {
        // Pairs with the registerCallback calls made by the click handlers.
        ResourceService.getInstance().unregisterCallback();
    }


    //相机页面资源安装完成的回调
    private IResourceInstallCallback mCameraResourceCheckCallback = new IResourceInstallCallback() {
        @Override
        public void onInstallStart(int i) {
        }

        @Override
        public void onInstallFinish(int i, boolean flag) {
            // Only ids 8 and 2 count toward the camera mask, and the flag argument is not read.
            // The launch fires on the install that completes the mask: for example, 8 already set
            // by clickCamera plus 2 here gives 10.
            if (i == 8 || i == 2) {
                mCameraResourceInstallBit |= i;
            }
            if ((i == 8 || i == 2) && checkCameraResourceReady()) {
                // Finishing after the launch takes the home screen off the back stack; the
                // beautify and sticker paths keep it.
                Activity activity = (Activity) mContext;
                CameraActivity.launch(activity);
                activity.finish();
                statistics("Selfie_10_0", "拍照");
                statisticsCustomSecond("Home_1_1", getStatisticsImgUrl(mCurrAdvCamera));
            }
        }
    };

    //美化页面资源安装完成的回调
    private IResourceInstallCallback mBeautifyResourceCheckCallback = new IResourceInstallCallback() {
        @Override
        public void onInstallStart(int i) {
        }

        @Override
        public void onInstallFinish(int i, boolean flag) {
            // Same pattern as the camera callback, using ids 1 and 4; reaching 1|4 = 5 opens
            // GalleryActivity with arguments 1 and 1.
            if (i == 1 || i == 4) {
                mBeautifyResourceInstallBit |= i;
            }
            if ((i == 1 || i == 4) && checkBeautifyResourceReady()) {
                GalleryActivity.launch((Activity) mContext, 1, 1, null, null);
                statistics("Selfie_10_0", "美化");
                statisticsCustomSecond("Beatify_1_1",
                        getStatisticsImgUrl(mCurrAdvBeautify));
            }
        }
    };

    final boolean checkCameraResourceReady() {
        // This is an exact match on 10, and only bits 8 and 2 are ever OR-ed into this mask.
        return mCameraResourceInstallBit == 10;
    }

    final boolean checkBeautifyResourceReady() {
        return mBeautifyResourceInstallBit == 5;
    }

    @Override
    public void clickCamera() {
        // If checkInstallResult returns 2, the bit stays unset and the callback is registered to
        // set it later; any other result sets the bit now. Both checks may register the same
        // callback object.
        if (ResourceService.getInstance().checkInstallResult(8) == 2) {
            ResourceService.getInstance().registerCallback(mCameraResourceCheckCallback);
        } else {
            mCameraResourceInstallBit |= 8;
        }

        if (ResourceService.getInstance().checkInstallResult(2) == 2) {
            ResourceService.getInstance().registerCallback(mCameraResourceCheckCallback);
        } else {
            mCameraResourceInstallBit |= 2;
        }

        // Ready only when both bits are set, now or on an earlier click; otherwise the view shows
        // loading until a callback completes the mask.
        if (checkCameraResourceReady()) {
            Activity activity = (Activity) mContext;
            CameraActivity.launch(activity);
            activity.finish();

            statistics("Selfie_10_0", "拍照");
            statisticsCustomSecond("Home_1_1", getStatisticsImgUrl(mCurrAdvCamera));

        } else {
            mHomeView.showLoading();
        }
    }

    @Override
    public void clickBeautify() {
        // Mirrors clickCamera for ids 4 and 1 against the beautify mask.
        if (ResourceService.getInstance().checkInstallResult(4) == 2) {
            ResourceService.getInstance().registerCallback(mBeautifyResourceCheckCallback);
        } else {
            mBeautifyResourceInstallBit |= 4;
        }

        if (ResourceService.getInstance().checkInstallResult(1) == 2) {
            ResourceService.getInstance().registerCallback(mBeautifyResourceCheckCallback);
        } else {
            mBeautifyResourceInstallBit |= 1;
        }

        if (checkBeautifyResourceReady()) {
            GalleryActivity.launch((Activity) mContext, 1, 1, null, null);

            statistics("Selfie_10_0", "美化");
            statisticsCustomSecond("Beatify_1_1", getStatisticsImgUrl(mCurrAdvBeautify));
        } else {
            mHomeView.showLoading();
        }
    }

    @Override
    public void clickDecals() {
        // Stickers need only id 1 and keep no mask. Every click that has to wait registers a fresh
        // callback, which launches on the first finish reported for id 1 whatever its flag.
        if (ResourceService.getInstance().checkInstallResult(1) == 2) {
            ResourceService.getInstance().registerCallback(new IResourceInstallCallback() {
                @Override
                public void onInstallStart(int i) {
                }

                @Override
                public void onInstallFinish(int i, boolean flag) {
                    if (i == 1) {
                        GalleryActivity.launch((Activity) mContext,
                                3, 1, null, null);
                        statistics("Selfie_10_0", "逗趣贴纸");
                        statisticsCustomSecond("Sticker_1_1",
                                getStatisticsImgUrl(mCurrAdvDecals));
                    }
                }
            });
            mHomeView.showLoading();
        } else {
            GalleryActivity.launch((Activity) mContext, 3, 1, null, null);

            statistics("Selfie_10_0", "逗趣贴纸");
            statisticsCustomSecond("Sticker_1_1", getStatisticsImgUrl(mCurrAdvDecals));
        }
    }


    @Override
    public void clickHot() {
        // mCurrAdvHot stays null until buildHomeStyle succeeds. Until then, the bundled hot page
        // opens in the web view with sharing hidden.
        AdvRecord record = mCurrAdvHot;
        if (record != null) {
            AppLog.debug(" clickHot " + record.interactionUri+","+record.forceInnerBrowser);
            IInteraction interaction = generateInteraction(record);
            interaction.onClick(record.interactionUri, record.name, 0);
        } else {
            String defaultHotAdvUrl = getHotDefaultAdvUrl();
            Intent intent = new Intent(mContext, PushWebViewActivity.class);
            String url = defaultHotAdvUrl;
            intent.putExtra("web_view_url_key", url);
            intent.putExtra("web_view_share_vsb", false);
            intent.putExtra("web_view_has_title", mContext.getResources().getString(R.string.beauty_tips));
            mContext.startActivity(intent);
        }
        statistics("Selfie_10_0", "广告位");
        // Logs the advert id, or "default" when the bundled page was shown.
        statisticsCustomSecond("ad_1_1", record == null ? "default" : record.advId);
    }

    @Override
    public void clickSetting() {
        statistics("Selfie_10_0", "设置");

        Activity activity = (Activity) mContext;
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void startUpDiamond() {
        // Formatting and then parsing each date drops the time of day, so only calendar days in
        // the default time zone are compared. For example, a start at 23:50 and a current time of
        // 00:10 the next day differ by one day, so the diamond starts. Any later time on the same
        // day gives 0 and does not start it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(new Date(System.currentTimeMillis()));
        String diamondStartDate = format.format(DiamondModel.getDiamondStart(mContext));

        boolean isNextDay = false;
        Date currentDateD;
        Date diamondStartDateD;
        try {
            currentDateD = format.parse(currentDate);
            diamondStartDateD = format.parse(diamondStartDate);
            long ms = currentDateD.getTime() - diamondStartDateD.getTime();
            if (ms > 0) {
                isNextDay = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (isNextDay) {
            DiamondModel.startUpDiamond(mContext);
        }
    }



    //------------------------------------以下处理刷新广告头部和主题风格-----------------------------------------------------

    @Override
    public void refreshStyle() {
        //刷新精致头和风格页的广告
        HomeStyle homeStyle = buildHomeStyle();
        // homeStyle is null whenever any record is missing, and it is still passed to the view.
        if (mHomeView != null) {
            mHomeView.updateHomeStyle(homeStyle);
        }
    }

    private HomeStyle buildHomeStyle() {
        HomeStyle result = null;
        AdvConfigManager manager = AdvConfigManager.getInstance();

        // Each slot uses the downloaded form of the first record in its list. A missing slot
        // aborts the whole build with null and leaves the cached records unchanged.
        AdvRecord topBgAdvRecord = getHighDownloadedAdvItem("7ca63c94b626c4f157467b84572ee2d5");
        if (topBgAdvRecord == null) {
            return null;
        }

        AdvRecord cameraAdvRecord = getHighDownloadedAdvItem("3e87b506c3080f6c0d2872ff769ad741");
        if (cameraAdvRecord == null) {
            return null;
        }

        AdvRecord beautifyRecord = getHighDownloadedAdvItem("60db5538cac61e406df96312f8abcb86");
        if (beautifyRecord == null) {
            return null;
        }

        AdvRecord decalsAdvRecord = getHighDownloadedAdvItem("b59427754b723a817930e30e0f90242b");
        if (decalsAdvRecord == null) {
            return null;
        }

        AdvRecord hotRecord = getHotAdvItem(manager);
        if (hotRecord == null) {
            return null;
        }

        // Only slots whose record differs from the cached one get a style. A refresh with nothing
        // changed therefore yields a HomeStyle with every slot left unset.
        result = new HomeStyle();

        //图片和图标下载没有完成就不历史记录缓存
        if (!compareAdv(mCurrAdvTopBg, topBgAdvRecord)) {
            result.topBgStyle = new HeaderStyle(topBgAdvRecord.downloadedFilePath, topBgAdvRecord.iconUrl)
                    .setBtnStyle(topBgAdvRecord.cachePath, topBgAdvRecord.description);
        }
        if (!compareAdv(mCurrAdvCamera, cameraAdvRecord)) {
            result.cameraStyle = new OneStyle(cameraAdvRecord.downloadedFilePath, cameraAdvRecord.iconUrl);
        }
        if (!compareAdv(mCurrAdvBeautify, beautifyRecord)) {
            result.beautifyStyle = new OneStyle(beautifyRecord.downloadedFilePath, cameraAdvRecord.iconUrl);
        }
        if (!compareAdv(mCurrAdvDecals, decalsAdvRecord)) {
            result.decalsStyle = new OneStyle(decalsAdvRecord.downloadedFilePath, cameraAdvRecord.iconUrl);
        }
        if (!compareAdv(mCurrAdvHot, hotRecord)) {
            String title = hotRecord.content;
            result.hotStyle = new OneStyle(hotRecord.downloadedFilePath, cameraAdvRecord.iconUrl)
                    .setTitle(title);
        }

        //记录本次的缓存，用于下次比对是否需要刷新
        mCurrAdvTopBg = topBgAdvRecord;
        // Caches are replaced only after all five records were found, so one failed slot never
        // mixes old and new records.
        mCurrAdvCamera = cameraAdvRecord;
        mCurrAdvBeautify = beautifyRecord;
        mCurrAdvDecals = decalsAdvRecord;
        mCurrAdvHot = hotRecord;
        AppLog.info(" refreshStyle result: " + result);
        return result;
    }

    final String getStatisticsImgUrl(AdvRecord record) {
        // A missing record or an empty imageUrl is logged as "default".
        if (record != null && !TextUtils.isEmpty(record.imageUrl)) {
            return record.imageUrl;
        } else {
            return "default";
        }
    }

    private String getBannerDefaultAdvUrl() {
        return "file:///android_asset/banner_default/index.html";
    }

    private String getHotDefaultAdvUrl() {
        return "file:///android_asset/hot_default/index.html";
    }

    //---------------------------------------以下处理获取banner信息-----------------------------------------
    private IInteraction generateInteraction(AdvRecord item) {
        // Builds the interaction from the record's interactionUri and forceInnerBrowser, using a
        // new factory adapter on every call.
        return generateInteraction(item.interactionUri, item.forceInnerBrowser);
    }

    private IInteraction generateInteraction(String type, boolean forceInnerBrowser) {
        InteractionFactoryAdapter factoryAdapter = new InteractionFactoryAdapter();
        factoryAdapter.setInteractionFactory(mContext);
        return factoryAdapter.create(type, forceInnerBrowser);
    }


    final void statistics(String eventId, Object object) {
        SelfieStatis.event(mContext, eventId, object);
    }

    final void statisticsCustomSecond(String id, String value) {
        SelfieStatis.eventCustomSecond(mContext, id, value);
    }

    private void LoadAdvData() {
        //获取banner广告
        AdvConfigManager manager = AdvConfigManager.getInstance();
        AdvRecord styleAdv = manager.getLocalAdv("7ca63c94b626c4f157467b84572ee2d5");
        // The first call always pushes the style advert; later calls push it only when
        // CompareTwoAdvItem reports a change. mStyleAdv is overwritten each time either way.
        if (!CompareTwoAdvItem(mStyleAdv, styleAdv) || !mInitFirst) {
            mInitFirst = true;
            mHomeView.updateAdvData(styleAdv, true);
        }
        mStyleAdv = styleAdv;

        AdvRecord record = manager.getAdv("e83cac7b8fbecc03d443031c6a3cfad8");
        AdvRecord bannerAdv = manager.getDownloadedAdv(record);

        // The banner cache changes only when a difference is reported. A banner that turns null
        // therefore keeps the old record, and the view is not told.
        if (!CompareTwoAdvItem(mBannerAdv, bannerAdv)) {
            mBannerAdv = bannerAdv;
            mHomeView.updateAdvData(mBannerAdv, false);
        }
    }

    private boolean CompareTwoAdvItem(AdvRecord oldItem, AdvRecord newItem) {
        boolean isSame = true;
        // Null old with non-null new counts as different, while both null, or non-null old with
        // null new, count as the same. Two records also differ when either advId is empty, so an
        // advert with an empty id on both sides is resent on every load.
        if (oldItem == null && newItem != null) {
            isSame = false;
        } else if (oldItem != null && newItem != null) {
            if (TextUtils.isEmpty(oldItem.advId) || TextUtils.isEmpty(newItem.advId)
                    || !oldItem.advId.equals(newItem.advId)) {
                isSame = false;
            }
        }
        return isSame;
    }

    @Override
    public void clickAdvItem(AdvRecord record) {
        if (record != null) {
            // A record with no interaction URI opens the bundled banner page instead, and no click
            // statistic is logged.
            if (TextUtils.isEmpty(record.interactionUri)) {
                String defaultBannerAdvUrl = getBannerDefaultAdvUrl();
                Intent intent = new Intent(mContext, PushWebViewActivity.class);
                String url = defaultBannerAdvUrl;
                intent.putExtra("web_view_url_key", url);
                intent.putExtra("web_view_share_vsb", false);
                intent.putExtra("web_view_has_title", mContext.getResources().getString(R.string.beauty_tips));
                mContext.startActivity(intent);
            } else {
                IInteraction interaction = generateInteraction(record);
                interaction.onClick(record.interactionUri, record.name, 0);
                //埋点统计
                String statisticsKey = "id_" + record.advId + " title_" + record.name;
                statistics("banner_brand_click", statisticsKey);
            }
        }
    }


    private AdvRecord getHotAdvItem(AdvConfigManager manager) {
        // Rotates through the hot list: the stored position moves on by one and wraps, so stored 2
        // with three records gives 3, which becomes 0. The downloaded form of that record replaces
        // the default only if it exists. With no local default, the position is left alone and
        // null is returned. A negative position, a missing list or a list of at most one resets it
        // to 0 and keeps the default.
        AdvRecord defaultRecord = manager.getLocalAdv("aa07ab8e6026daf9a56d7ad5f106d6dd");

        int position = 0;
        AdvRecord record = defaultRecord;
        List<AdvRecord> recordList = manager.getAdvList("aa07ab8e6026daf9a56d7ad5f106d6dd");
        if (defaultRecord != null) {
            position = BestieApplication.getAppInstance().getCurrentHotAdvPosition();
            if (position >= 0 && recordList != null) {
                if (recordList.size() <= 1) {
                    position = 0;
                } else {
                    position++;
                    if (position >= recordList.size()) {
                        position = 0;
                    }

                    AdvRecord item = recordList.get(position);
                    AdvRecord downloadedItem = manager.getDownloadedAdv(item);
                    if (downloadedItem != null) {
                        record = downloadedItem;
                    }
                }
            } else {
                position = 0;
            }
            AppLog.debug(" refreshStyle getHotAdvItem " + position + "," + (recordList == null ? 0 : recordList.size()));
            BestieApplication.getAppInstance().setCurrentHotAdvPosition(position);
        }
        return record;
    }

    private boolean compareAdv(AdvRecord a, AdvRecord b) {
        // Equality follows AdvRecord.toString, so it covers whatever that includes. Two nulls are
        // equal, and one null is not.
        if (a != null && b != null) {
            return a.toString().equals(b.toString());
        } else {
            return a == null && b == null;
        }
    }

    private AdvRecord getHighDownloadedAdvItem(String guid) {
        AdvRecord record = null;
        // Only the first list entry is tried; any later entry, even if downloaded, is never
        // considered.
        List<AdvRecord> adv_list = AdvConfigManager.getInstance().getAdvList(guid);
        if (adv_list != null && !adv_list.isEmpty()) {
            record = AdvConfigManager.getInstance().getDownloadedAdv(adv_list.get(0));
        }
        return record;
    }
}
