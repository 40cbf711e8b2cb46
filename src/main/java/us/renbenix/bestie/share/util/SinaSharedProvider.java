package us.renbenix.bestie.share.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.p;

import us.renbenix.bestie.share.R;
import us.renbenix.bestie.share.SharedInfo;

/**
 * Shares one SharedInfo to Weibo through the Weibo client: an image, a link, or an uploaded
 * video's link. A missing Weibo app, or a share the client doesn't take, is told through the tips
 * callback after the share call returns, as the client's answer would come: callers attach the
 * callback after starting the share.
 */
public class SinaSharedProvider {

    private static final String APP_KEY = "";

    private final Activity mActivity;
    private final SharedInfo mSharedInfo;
    private final g mWeiboShareAPI;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITipsCallback mTipsCallback;

    public SinaSharedProvider(Activity activity, SharedInfo sharedInfo) {
        mActivity = activity;
        mSharedInfo = sharedInfo;
        mWeiboShareAPI = p.a(activity, APP_KEY);
        mWeiboShareAPI.c();
    }

    public void setTipsCallback(ITipsCallback tipsCallback) {
        mTipsCallback = tipsCallback;
    }

    public void sharedImageToSina() {
        share(mSharedInfo.title, mSharedInfo.imageUrl);
    }

    public void sharedTextToSina() {
        share(text(), null);
    }

    public void shareVideoToSina() {
        share(text(), null);
    }

    /**
     * The share goes through the Weibo client, which signs the user in itself: no web
     * authorisation is started here, so an activity result has nothing to finish.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private String text() {
        return mSharedInfo.title == null ? mSharedInfo.url : mSharedInfo.title + " " + mSharedInfo.url;
    }

    private void share(String text, String imagePath) {
        final int tips;
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            tips = R.string.share_weibo_not_installed;
        } else if (!mWeiboShareAPI.sendRequest(mActivity, text, imagePath)) {
            tips = R.string.share_failed;
        } else {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTipsCallback != null) {
                    mTipsCallback.showTips(mActivity.getString(tips));
                }
            }
        });
    }
}
