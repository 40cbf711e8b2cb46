package us.renbenix.bestie.share.util;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import us.renbenix.bestie.share.R;
import us.renbenix.bestie.share.SharedInfo;

/**
 * Shares one SharedInfo to QQ through the QQ SDK: an image, a link, or an uploaded video's link.
 * A missing QQ app, or a share that fails, is told through the tips callback.
 */
public class QQSharedProvider implements IUiListener {

    private static final String APP_ID = "";

    private final Activity mActivity;
    private final SharedInfo mSharedInfo;
    private final Tencent mTencent;
    private ITipsCallback mTipsCallback;

    public QQSharedProvider(Activity activity, SharedInfo sharedInfo) {
        mActivity = activity;
        mSharedInfo = sharedInfo;
        mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    public void setTipsCallback(ITipsCallback tipsCallback) {
        mTipsCallback = tipsCallback;
    }

    /** Shares the local image. */
    public void shareToQQ() {
        Bundle params = params();
        params.putString("imageLocalUrl", mSharedInfo.imageUrl);
        share(params);
    }

    /** Shares the link. */
    public void shareTextToQQ() {
        share(params());
    }

    /** Shares the uploaded video's link, with its local file as the picture. */
    public void shareVideoToQQ(String localPath) {
        Bundle params = params();
        params.putString("imageLocalUrl", localPath);
        share(params);
    }

    private Bundle params() {
        Bundle params = new Bundle();
        params.putString("title", mSharedInfo.title);
        params.putString("summary", mSharedInfo.description);
        params.putString("targetUrl", mSharedInfo.url);
        return params;
    }

    private void share(Bundle params) {
        if (!mTencent.isQQInstalled(mActivity)) {
            showTips(R.string.share_qq_not_installed);
            return;
        }
        mTencent.shareToQQ(mActivity, params, this);
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
        showTips(R.string.share_failed);
    }

    @Override
    public void onCancel() {
    }

    private void showTips(int resId) {
        if (mTipsCallback != null) {
            mTipsCallback.showTips(mActivity.getString(resId));
        }
    }
}
