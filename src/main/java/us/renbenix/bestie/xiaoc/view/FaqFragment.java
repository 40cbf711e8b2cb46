/*
 * Shows a FAQ page in a WebView, choosing the page language from the device locale, loading the
 * online page when the network is available and a bundled asset page otherwise. onCreateViewImpl
 * builds both addresses in locate() before initUI configures the WebView and starts the first
 * load. Each page start arms a 3 second Timer that switches to the offline page if loading has not
 * reached 100%; a finished page cancels it, and load errors also switch to the offline page. Back
 * presses and the back key post a RequestXiaoCEvent. Tearing down the view cancels the timer and
 * deletes WebView cache databases and the cache folder.
 */
package us.renbenix.bestie.xiaoc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.xiaoc.R;
import us.renbenix.bestie.xiaoc.event.RequestXiaoCEvent;
import us.renbenix.common.utils.FileUtils;

public class FaqFragment extends BestieFragment implements IView {
    public static final String TAG = "FaqFragment";
    private static final String FAQ_HTML = ".html";
    private static final String FAQ_OFFLINE_ROOT_PATH = "file:///android_asset/www/";
    /**
     * Joined with the language code and FAQ_HTML in locate(), e.g. "term_text_ja_JP.html" under
     * the asset www folder.
     */
    private static final String FAQ_OFFLINE_PATH = "file:///android_asset/www/term_text_";
    private String mFAQUrl;
    String mFAQOfflinePath;
    WebView mWebView;
    /**
     * Shared by onPageStarted, the timeout task, onPageFinished and onDestroyViewImpl, and
     * replaced with a new Timer on every page start.
     */
    Timer mTimer;

    private static final String HOST_COMMON_PROBLEM = "http://host.example";

    /**
     * locate() appends the language code, e.g. "...?locale=zh_TW".
     */
    private static final String FAQ_URL = HOST_COMMON_PROBLEM
            + "/faq/page/bestieandroid?locale=";


    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        initFindViewById(view);
        // Must run before initUI, because initUI ends in loadUrl(), which reads mFAQUrl and
        // mFAQOfflinePath.
        locate();
        initUI(view);
        return view;
    }

    private void initFindViewById(View view) {
        mWebView = FindViewById.findViewById(view, R.id.faq_common_problem);
    }

    @Override
    public void onDestroyViewImpl() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        clearWebViewCache();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initUI(View view) {
        mWebView = (WebView) view.findViewById(R.id.faq_common_problem);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.clearHistory();
        mWebView.clearCache(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached resources are used when present, even if stale; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //支持webview执行javaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cancels any earlier timeout so only one is pending per load; loading the offline
                // page also passes through here and arms its own timer.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so the WebView check
                        // and reload are posted to the WebView's UI thread.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Progress below 100 after 3 seconds counts as a timeout; a page
                                // that has finished loading is left alone.
                                if (mWebView.getProgress() < 100) {
                                    //超时渲染本地网页
                                    mTimer.cancel();
                                    mTimer.purge();
                                    mWebView.loadUrl(mFAQOfflinePath);
                                }
                            }
                        });
                    }
                };
                // 3 * 1000 ms = 3 seconds from page start.
                mTimer.schedule(task, (long) (3 * 1000));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked link loads inside this WebView, and returning true keeps the
                // system from handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mWebView.setVisibility(View.VISIBLE);
                hideLoadingInner();
                // Cancelling here stops the pending timeout from replacing a page that has already
                // loaded.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The offline load started below runs onPageStarted again, which arms a fresh
                // timeout.
                hideLoadingInner();
                //连接出错之后，加载本地
                view.loadUrl(mFAQOfflinePath);
            }
        });
        loadUrl();
    }

    /**
     * 加载网页
     */
    private void loadUrl() {
        showLoadingInner();
        //如果有网络，就做联网的操作，否则做断网操作
        boolean isOK =
                us.renbenix.network.NetworkUtils.isNetworkAvailable(getActivity());
        // With no network the online URL is never tried, so no timeout or error is needed to reach
        // the offline page.
        mWebView.loadUrl(isOK ? mFAQUrl : mFAQOfflinePath);
    }

    /**
     * 判断地区
     */
    private void locate() {
        String language;
        Locale locale = Locale.getDefault();
        // Matches by exact Locale equality or by toString(), so a country or variant must match
        // too, except Russian, which matches any "ru" country. For example zh_HK maps to "zh_TW",
        // fr_FR falls through to "en_US".
        if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            language = "zh_CN";
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE) ||
                locale.toString().equals("zh_HK")) {
            language = "zh_TW";
        } else if (locale.toString().equals("th_TH") ||
                locale.toString().equals("th_TH_TH")) {
            language = "th_TH";
        } else if (locale.equals(Locale.JAPAN)) {
            language = "ja_JP";
        } else if (locale.toString().equals("in_ID")) {
            language = "in_ID";
        } else if (locale.toString().equals("es_ES")) {
            language = "es_ES";
        } else if (locale.toString().equals("ko_KR")) {
            language = "ko_KR";
        } else if (locale.toString().equals("vi_VN")) {
            language = "vi_VN";
        } else if (locale.toString().equals("pt_BR")) {
            language = "pt_BR";
        } else if (locale.getLanguage().equals("ru")) {
            language = "ru";
        } else if (locale.toString().equals("de_DE")) {
            language = "de_DE";
        } else if (locale.toString().equals("hi_IN")) {
            language = "hi_IN";
        } else if (locale.toString().equals("pt_ES")) {
            language = "pt_ES";
        } else if (locale.toString().equals("tr_TR")) {
            language = "tr_TR";
        } else {
            language = "en_US";
        }
        // Both fields derive from one code, so the online and offline pages always use the same
        // language.
        mFAQUrl = FAQ_URL + language;
        mFAQOfflinePath = FAQ_OFFLINE_PATH + language + FAQ_HTML;
    }

    public void onBackClick() {
        EventBus.getDefault().post(new RequestXiaoCEvent());
    }

    @Override
    public boolean handleBackPressed() {
        onBackClick();
        // Returning true marks the back press as consumed, so the host does not run its default
        // back handling.
        return true;
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // Only the back key is taken; any other key returns false so the host still processes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            handle = true;
        }
        return handle;
    }

    private void clearWebViewCache() {
        // Needs the fragment to still be attached, since getActivity() returns null once it is
        // detached.
        Context context = getActivity();
        //清理数据库
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        //清理缓存
        String folder = context.getCacheDir().getAbsolutePath() + "/webviewCache";
        File filePath = new File(folder);
        // Deletes the folder only when it exists.
        if (filePath.exists()) {
            FileUtils.delete(filePath);
        }
    }
}
