/*
 * Shows a web page named by the launching intent, with a title bar and an optional slide-up share
 * list, and serves as the native side of the page's JavaScript bridge. initView reads the title,
 * url and share-visibility extras, installs MyWebViewClient and a plain WebChromeClient, registers
 * the "openModule" and "openSnsClient" request types through PGWebBusinessCenter with this
 * activity as listener, and loads the url. The openModule callback starts camera or gallery
 * screens, and openSns opens an installed app or loads a fallback page. Failed loads switch to a
 * refresh panel handled by onBtnRefresh.
 */
package us.renbenix.selfie.module.push;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;

import java.util.List;
import java.util.Map;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.share.AbroadShared;
import us.renbenix.bestie.share.AbroadShared.IAbroadShareCallback;
import us.renbenix.bestie.share.SharedInfo;
import us.renbenix.bestie.share.util.QQSharedProvider;
import us.renbenix.bestie.share.util.SinaSharedProvider;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.bestie.utils.Util;
import us.renbenix.bestie.widget.SelfieToast;
import us.renbenix.camera360.selfie.R;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.webview.PGWebBusinessCenter;
import us.renbenix.selfie.widget.ShareTitleView;
import us.renbenix.selfie.widget.ShareTitleView.OnTitleActionListener;
import us.renbenix.webview.PGJsWebView;
import us.renbenix.webview.JsHandlerMap;
import us.renbenix.webview.JsHandlerMapBuilder;
import us.renbenix.webview.js.request.ModuleCommand;
import us.renbenix.webview.js.request.ModuleRequest;
import us.renbenix.webview.js.request.SnsCommand;
import us.renbenix.webview.js.request.SnsRequest;

public class PushWebViewActivity extends BestieActivity implements IAbroadShareCallback, PGWebBusinessCenter.BusinessListener, OnTitleActionListener {
    public static final String ACTION_WEBVIEW = "us.renbenix.bestie.ACTION_WEBVIEW";
    /**
     * Extra keys read by initView: the title string, the url string, and a boolean that hides the
     * share button only when it is false.
     */
    public static final String WEB_VIEW_HAS_TITLE = "web_view_has_title";
    public static final String WEB_VIEW_URL_KEY = "web_view_url_key";
    public static final String WEB_VIEW_SHOWSHARED ="web_view_share_vsb";
    /**
     * Defaults passed to getStringExtra for the title and the url when the extra is missing or
     * empty.
     */
    public static final String WEB_VIEW_URL_VAULR ="";
    public static final String WEB_VIEW_HAS_VAULR ="http://www.baidu.com";

    /**
     * Background of mProgressBar, cast in initView. MyWebViewClient starts and stops it on every
     * page load, so it must be set before the first loadUrl.
     */
    AnimationDrawable mAnimationDrawable;
    String mTitleText;
    @InjectView(R.id.web_topbar)
    ShareTitleView mTitleView;
    @InjectView(R.id.wv_container)
    ViewGroup mContainer;
    @InjectView(R.id.wv_push_web)
    PGJsWebView mPushWeb;
    /**
     * Error panel that MyWebViewClient.onReceivedError shows in place of mPushWeb; clicking it
     * calls onBtnRefresh.
     */
    @InjectView(R.id.rl_shared_error)
    RelativeLayout mBtnRefresh;
    @InjectView(R.id.loading_progressBar)
    ImageView mProgressBar;

    /**
     * Kept so the same client can be passed to GrowingIO.trackWebView before each loadUrl.
     */
    WebChromeClient mWebViewChromeClient;

    /**
     * Url loaded at start and reloaded by onBtnRefresh; it is also the url sent by every share
     * row.
     */
    String mUrlText;

    /**
     * Share
     */
    @InjectView(R.id.share_recycler)
    ListView mShareRecycler;

    ShareAdapter mShareAdapter;

    /**
     * Rows for simplified-Chinese locales. buildShareItems returns this array or SHARE_ITEM_EN,
     * and the click handler dispatches on each row's title id, so a new row also needs a matching
     * branch there.
     */
    private static final ShareItem[] SHARE_ITEM_CN = new ShareItem[] {
            new ShareItem(R.drawable.share_list_icon_wechat, R.string.photo_share_wechat),
            new ShareItem(R.drawable.share_list_icon_wechat_friend, R.string.photo_share_moments),
            new ShareItem(R.drawable.share_list_icon_weibo, R.string.photo_share_sina),
            new ShareItem(R.drawable.share_list_icon_qq, R.string.photo_share_qq)
    };

    private static final ShareItem[] SHARE_ITEM_EN = new ShareItem[] {
            new ShareItem(R.drawable.share_facebook, R.string.photo_share_facebook),
            new ShareItem(R.drawable.share_list_icon_twitter, R.string.photo_share_twitter),
            new ShareItem(R.drawable.share_list_icon_wechat, R.string.photo_share_wechat),
            new ShareItem(R.drawable.share_list_icon_wechat_friend, R.string.photo_share_moments),
            new ShareItem(R.drawable.share_list_icon_line, R.string.photo_share_line),
            new ShareItem(R.drawable.share_list_icon_whatsapp, R.string.photo_share_whatsapp)
    };

    private LinearLayoutManager mLinearLayoutManager;
    private SelfieToast mSelfieToast;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_webview);
        ButterKnife.inject(this);
        initView();
    }
     private MyWebViewClient mWebViewClient;

    @Override
    protected boolean isRevealable() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPushWeb.pauseWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPushWeb.onResume();
    }

    /**
     * Returns defaultValue when the extra is missing or empty, so an empty url extra still loads
     * WEB_VIEW_HAS_VAULR. When there is no intent at all it returns null rather than the default.
     */
    private String getStringExtra(String key, String defaultValue) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        String value = intent.getStringExtra(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }

    private void initView() {
        mTitleText = getStringExtra(WEB_VIEW_HAS_TITLE, WEB_VIEW_URL_VAULR);
        mUrlText = getStringExtra (WEB_VIEW_URL_KEY, WEB_VIEW_HAS_VAULR);

        Intent intent = getIntent();
        // A missing extra counts as true, so only an explicit false hides the share button.
        if ((intent != null) && (intent.getBooleanExtra(WEB_VIEW_SHOWSHARED,true) == false)) {
            mTitleView.hideShareView();
        }

        // The progress image's background has to be an AnimationDrawable, or this cast throws
        // ClassCastException.
        mAnimationDrawable = (AnimationDrawable) mProgressBar.getBackground();
        mBtnRefresh.setVisibility(View.GONE);
        // Maps the JavaScript action names to request classes. PGWebBusinessCenter receives the
        // requests with this activity as its BusinessListener, and openModule and openSns below
        // implement that listener.
        JsHandlerMap jsHandlerMap = new JsHandlerMapBuilder()
                .add("openModule", ModuleRequest.class)
                .add("openSnsClient", SnsRequest.class)
                .build();

        PGWebBusinessCenter pgWebBusinessCenter = new PGWebBusinessCenter(mPushWeb, this);
        mPushWeb.registerHandlers(jsHandlerMap, pgWebBusinessCenter);

        // The client is set before loadUrl so that the start, finish and error callbacks of the
        // first page reach this activity.
        mWebViewClient = new MyWebViewClient(this, mPushWeb);
        mPushWeb.setWebViewClient(mWebViewClient);

        mWebViewChromeClient = new WebChromeClient();
        mPushWeb.setWebChromeClient(mWebViewChromeClient);
        mPushWeb.setVisibility(View.VISIBLE);
        GrowingIO.trackWebView(mPushWeb, mWebViewChromeClient);
        mPushWeb.loadUrl(mUrlText);

        mTitleView.setTitleText(mTitleText);
        mTitleView.setOnTitleActionListener(this);


        ShareItem[] items = buildShareItems();
        mShareAdapter = new ShareAdapter(PushWebViewActivity.this, PushWebViewActivity.this, items);

        mShareRecycler.setAdapter(mShareAdapter);

        // Each click builds new share info from the current url and title. It picks a provider by
        // the row's title resource, not by its position, so both arrays share one handler. For
        // example, English position 4 is Line and goes to sharedTextLine. A title id with no
        // branch does nothing.
        mShareRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareItem shareItem = mShareAdapter.getItem(position);
                SharedInfo shareInfo = buildShareInfo(mUrlText, mTitleText);
                if (shareItem.getTitleId() == R.string.photo_share_facebook) {
                    AbroadShared.sharedTextFacebook(shareInfo, PushWebViewActivity.this, PushWebViewActivity.this);
                } else if (shareItem.getTitleId() == R.string.photo_share_twitter) {
                    AbroadShared.sharedTextTwitter(shareInfo, PushWebViewActivity.this, PushWebViewActivity.this);
                } else if (shareItem.getTitleId() == R.string.photo_share_wechat) {
                    // scene 0: WeChat chat
                    WXSharedProvider.getInstance(PushWebViewActivity.this).shareTextTo(PushWebViewActivity.this, 0, shareInfo);
                } else if (shareItem.getTitleId() == R.string.photo_share_moments) {
                    // scene 1: WeChat moments
                    WXSharedProvider.getInstance(PushWebViewActivity.this).shareTextTo(PushWebViewActivity.this, 1, shareInfo);
                } else if (shareItem.getTitleId() == R.string.photo_share_whatsapp) {
                    AbroadShared.sharedTextWhatsapp(shareInfo, PushWebViewActivity.this, PushWebViewActivity.this);
                } else if (shareItem.getTitleId() == R.string.photo_share_line) {
                    AbroadShared.sharedTextLine(shareInfo, PushWebViewActivity.this, PushWebViewActivity.this);
                } else if (shareItem.getTitleId() == R.string.photo_share_sina) {
                    // Sina and QQ providers are created for each click with that click's share
                    // info, while WeChat uses the instance returned by getInstance.
                    SinaSharedProvider sinaSharedProvider = new SinaSharedProvider(PushWebViewActivity.this, shareInfo);
                    sinaSharedProvider.sharedTextToSina();
                } else if (shareItem.getTitleId() == R.string.photo_share_qq) {
                    QQSharedProvider qqShared = new QQSharedProvider(PushWebViewActivity.this, shareInfo);
                    qqShared.shareTextToQQ();
                }

            }
        });
    }
    /**
     * Returns one of the static arrays itself, not a copy, and ShareAdapter reads it in place.
     */
    private ShareItem[] buildShareItems() {
        if (Util.isSimplifiedCN()) {
            return SHARE_ITEM_CN;
        } else {
            return SHARE_ITEM_EN;
        }
    }
    /**
     * With no network it shows a toast and leaves the error panel visible. Otherwise it restores
     * the web view, hides the panel and reloads mUrlText. The toast object is created on first use
     * and then reused.
     */
    @OnClick(R.id.rl_shared_error)
    void onBtnRefresh() {
        if (!NetworkUtils.isNetworkAvailable(PushWebViewActivity.this)) {
            if (mSelfieToast == null) {
                mSelfieToast = new SelfieToast();
            }
            mSelfieToast.showTost(PushWebViewActivity.this, R.string.shareevents_error_message);
        } else {
            mPushWeb.setVisibility(View.VISIBLE);
            mBtnRefresh.setVisibility(View.GONE);
            GrowingIO.trackWebView(mPushWeb, mWebViewChromeClient);
            mPushWeb.loadUrl(mUrlText);
            mTitleView.setTitleText(mTitleText);
        }
    }
    /**
     * Back first closes an open share list, then steps back through web history, and finishes the
     * activity only at the first history entry. For example, after following two links the current
     * index is 2, so two presses go back and a third closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                if (mShareRecycler.getVisibility() == View.VISIBLE) {
                    Animation animationOut = AnimationUtils.loadAnimation(PushWebViewActivity.this, R.anim.ab_slide_bottom_out);
                    mShareRecycler.setAnimation(animationOut);
                    mShareRecycler.setVisibility(View.GONE);
                } else if (mPushWeb.copyBackForwardList().getCurrentIndex() > 0) {
                    mPushWeb.goBack();
                } else {
                    finish();
                }
                break;
        }
        // Reports back presses as handled so the base class does not also finish the activity;
        // other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Detaches the WebView from mContainer before destroy(), and prints any exception so that
     * teardown still completes.
     */
    @Override
    protected void onDestroyImpl() {
        if (mPushWeb != null) {
            try {
                mContainer.removeView(mPushWeb);
                mPushWeb.removeAllViews();
                mPushWeb.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Slides the share list in and hides it again when it loses focus; the back key in onKeyDown
     * also closes it.
     */
    @Override
    public void onShareClick() {
        //展现下面的分享布局
        Animation animationIn = AnimationUtils.loadAnimation(PushWebViewActivity.this, R.anim.ab_slide_bottom_in);
        mShareRecycler.setAnimation(animationIn);
        mShareRecycler.setVisibility(View.VISIBLE);
        mShareRecycler.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Animation animationout = AnimationUtils.loadAnimation(PushWebViewActivity.this, R.anim.ab_slide_bottom_out);
                    mShareRecycler.setAnimation(animationout);
                    mShareRecycler.setVisibility(View.GONE);

                }

            }


        });
    }

    /**
     * "camera" applies optional filter and grid settings and then starts the camera, while
     * "mosaic" and "beautify" open the gallery with different arguments. Each of these three
     * finishes this activity, and any other or missing module id is ignored.
     */
    @Override
    public void openModule(ModuleRequest request) {
        ModuleCommand cmd = request.getCommand();
        if (cmd != null) {
            String moduleId = cmd.getModuleId();
            if ("camera".equals(moduleId)) {
                Map parameters = cmd.getParameters();
                String cameraFilterName = (String) parameters.get("useFilter");
                // The requested name is compared with each filter's lowercased English name, so it
                // must already be lowercase to match. For example, with filters named Alpha, Beta
                // and Gamma, "beta" selects effect 1 while "Beta" matches nothing and keeps 0.
                if (cameraFilterName != null && !"".equals(cameraFilterName)) {
                    FilterProvider provider = new FilterProvider();
                    List<Filter> filterList = provider.getSupportFilters(this);
                    // falls back to the first filter when no name matches
                    int effectId = 0;
                    for (int i = 0; i < filterList.size(); i++) {
                        String name = filterList.get(i).getEnName().toLowerCase();
                        if (!name.equals(cameraFilterName)) {
                            continue;
                        }
                        effectId = i;
                        break;
                    }
                    CameraPreference.setCurrentEffectId(this, effectId);
                }
                String cameraGridName = (String) parameters.get("useMultiGrid");
                // Enum.valueOf throws for a null or unknown grid name. The exception is caught and
                // printed, the saved grid position stays unchanged, and the camera still starts.
                try {
                    CameraPreference.setMultiGridPosition(this, MultiGridType.valueOf(cameraGridName).ordinal());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                ApplicationAdapter.getInstance().startCamera(this, 0);
                finish();
            } else if ("mosaic".equals(moduleId)) {
                GalleryActivity.launch(this, 2, 1);
                finish();
            } else if ("beautify".equals(moduleId)) {
                GalleryActivity.launch(this, 1, 1);
                finish();
            }
        }
    }

    @Override
    public void openSns(final SnsRequest request) {
        SnsCommand command = request.getCommand();
        if (command != null) {
            String packageName = command.getPackageName();
            final String uriStr = command.getAppUri();
            final String webUrl = command.getWebSite();
            final String profile = command.getUserId();

            try {
                getPackageManager().getPackageInfo(packageName, 0);

                Uri uri = Uri.parse(uriStr + profile);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
                finish();
            } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                // the app is not installed or handles no such link: open the web page instead
                e.printStackTrace();
                // The fallback url is the web site with the same user id appended. runOnUiThread
                // keeps the WebView call on the main thread if this method was invoked from
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = webUrl + profile;
                        GrowingIO.trackWebView(mPushWeb, mWebViewChromeClient);
                        mPushWeb.loadUrl(url);
                    }
                });
            }
        }
    }

    /**
     * Only result code 4 shows the message, as a long Snackbar anchored on the share list and
     * passed through SnackbarUtil with 0.8; other codes show nothing.
     */
    @Override
    public void shareFinished(int resultCode, String message) {
        if (resultCode == 4) {
            Snackbar snackbar = Snackbar.make(mShareRecycler, message, Snackbar.LENGTH_LONG);
            SnackbarUtil.alphaSnackBar(snackbar, 0.8F).show();
        }
    }

    /**
     * build share info
     *
     * @param url   url to share
     * @param title share title, the url is used when it is empty
     * @return SharedInfo
     */
    final SharedInfo buildShareInfo(String url, String title) {
        SharedInfo shareInfo = new SharedInfo();
        shareInfo.url = url;
        shareInfo.title = title;
        if (shareInfo.title == null || "".equals(shareInfo.title)) {
            shareInfo.title = shareInfo.url;
        }
        // Every share carries the same logo resource, whichever network is chosen.
        shareInfo.logoResId = (R.drawable.share_app_h5_icon);
        return shareInfo;
    }
}
