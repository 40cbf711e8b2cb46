package us.renbenix.bestie.share.util;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import us.renbenix.bestie.share.R;
import us.renbenix.bestie.share.SharedInfo;

/**
 * Shares to WeChat, a chat (scene 0) or Moments (scene 1), through the WeChat SDK. A missing
 * WeChat app, or a share WeChat doesn't take, is told through the tips callback; WeChat's answer
 * (handed on by WXEntryActivity, or a share it didn't take) goes to the registered handler.
 */
public class WXSharedProvider {

    private static WXSharedProvider sInstance;

    private final Context mContext;
    private final IWXAPI mApi;
    private ITipsCallback mTipsCallback;
    private IWXShareCallbackHandler mCallbackHandler;

    public static synchronized WXSharedProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WXSharedProvider(context.getApplicationContext());
        }
        return sInstance;
    }

    private WXSharedProvider(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, WXConstants.APP_ID);
        mApi.registerApp(WXConstants.APP_ID);
    }

    public boolean hasWXInstalled() {
        return mApi.isWXAppInstalled();
    }

    public void setTipsCallback(ITipsCallback tipsCallback) {
        mTipsCallback = tipsCallback;
    }

    public void registerCallback(IWXShareCallbackHandler handler) {
        mCallbackHandler = handler;
    }

    public void unregisterCallback() {
        mCallbackHandler = null;
    }

    /** Shares the local image of info. */
    public void shareImageTo(Context context, int scene, SharedInfo info) {
        send(scene, info, null, info.imageUrl);
    }

    /** Shares info's link. */
    public void shareTextTo(Context context, int scene, SharedInfo info) {
        send(scene, info, info.url, null);
    }

    /** Shares an uploaded video by its address (info.imageUrl), with its local file as thumbnail. */
    public void shareVideoTo(Context context, int scene, SharedInfo info, String localPath) {
        send(scene, info, info.imageUrl, localPath);
    }

    private void send(int scene, SharedInfo info, String url, String imagePath) {
        if (!hasWXInstalled()) {
            showTips(R.string.share_wechat_not_installed);
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = scene;
        req.title = info.title;
        req.description = info.description;
        req.url = url;
        req.imagePath = imagePath;
        if (!mApi.sendReq(req)) {
            handleShareResult(BaseResp.ErrCode.ERR_SENT_FAILED);
        }
    }

    /**
     * WeChat's answer to a share: OK is a success, a cancel is a cancel, any other code a failure,
     * which the user is told of.
     */
    public void handleShareResult(int errCode) {
        IWXShareCallbackHandler handler = mCallbackHandler;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            if (handler != null) {
                handler.handleSuccess();
            }
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (handler != null) {
                handler.handleCancel();
            }
        } else {
            showTips(R.string.share_failed);
            if (handler != null) {
                handler.handleFail();
            }
        }
    }

    private void showTips(int resId) {
        if (mTipsCallback != null) {
            mTipsCallback.showTips(mContext.getString(resId));
        }
    }

    public interface IWXShareCallbackHandler {
        void handleSuccess();

        void handleFail();

        void handleCancel();
    }
}
