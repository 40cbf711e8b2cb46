/*
 * A lazily created singleton that uploads a local video to the sticker store and builds a share
 * link for it. syncTokenResult asks the upload-auth endpoint for a url and token, then hands them
 * with the file path to upLoadVideo. syncShareUrlResult asks the share-url endpoint for shareUrl
 * and host, appends the file's ETag, and delivers the link through the GetUrlAfter listener. That
 * listener is a single shared field, so it must be set before syncShareUrlResult, and setting it
 * again replaces it for requests still pending.
 */
package us.renbenix.bestie.share.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qiniu.android.b.p;
import com.qiniu.android.b.s;
import com.qiniu.android.b.v;
import com.qiniu.android.http.r;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.share.bean.StickerShare;
import us.renbenix.bestie.share.bean.StickerToken;
import us.renbenix.bestie.utils.ETagUtil;
import us.renbenix.common.network.GsonRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.async.AsyncCallback;

public class StickerModel {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully published reference.
     */
    private static volatile StickerModel mInstance;

    /**
     * Holds the Application context, so the singleton does not keep any Activity alive.
     */
    private Context mContext;

    private static final String TYPE = "type";

    private static final String APP_NAME = "appName";

    private static final String SIG = "";

    /**
     * 上传组件
     */
    private s mUploadManager;

    private static final String TAG = "StickerModel";

    public static StickerModel getInstance() {
        if (mInstance == null) {
            synchronized (StickerModel.class) {
                if (mInstance == null) {
                    mInstance = new StickerModel();
                    mInstance.init(ApplicationAdapter.getInstance().getApplication());
                }
            }
        }
        return mInstance;
    }

    private void init(Application application) {
        this.mContext = application;
    }

    public static Object mSynObgj = new Object();

    /**
     * When null, share-url results and errors are silently dropped.
     */
    GetUrlAfter mGetUrlAfter;

    public interface GetUrlAfter {
        void onSuccess(String url);
        void onError();
    }
    /**
     * 这里就是异步请求 上穿的结果，所以在请求完成之后直接上传
     * @param fileUrl 上传的文件的地址
     */
    public void syncTokenResult(final String fileUrl) {
        synchronized (mSynObgj) {
            QueryTokenTask tasks = new QueryTokenTask(mContext);
            tasks.get(new AsyncCallback<StickerToken>() {
                @Override
                public void onSuccess(StickerToken result) {
                    // A null result, a status other than 200 or missing data ends here with no
                    // listener call. Token errors are only printed.
                    if(result == null || result.getStatus()!=200) {
                        return;
                    }
                    StickerToken.TokenDataBean data = result.getData();
                    if (data == null) {
                        return;
                    }
                    String url = data.getUrl();
                    String token1 = data.getToken();
                    upLoadVideo(url,token1,fileUrl);
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                }
            });
        }
    }

    final void upLoadVideo(String aualFileName,String token,String filePath){
        p filesUploadHandler = new p() {
            @Override
            public void complete(String key, r respInfo, JSONObject response) {
            }
        };

        // Reuses the one lazily created instance from getUploadManager.
        s us = getUploadManager();
        File file = new File(filePath);
        Map<String, String> mapData = new HashMap<>();
        mapData.put("x:appName",StickerConfig.APP_NAME);
        v params = new v(mapData, null, false, null, null);
        us.a(file,null,token,filesUploadHandler, params);
    }

    public void syncShareUrlResult(final String fileUrl) {

        new GetShareUrlTask(mContext).get(new AsyncCallback<StickerShare>() {
            @Override
            public void onSuccess(StickerShare result) {
                Thread.currentThread().getName();
                // A null result or a status other than 200 reports onError.
                if(result == null || result.getStatus() != 200) {
                    if (mGetUrlAfter != null) {
                        mGetUrlAfter.onError();
                    }
                    return;
                }
                // The link is shareUrl, then host, then the ETag. Example: "A", "B" and ETag "E"
                // give "ABE". If either shareUrl or host is empty, only the ETag is used.
                StringBuffer url = new StringBuffer();
                // Null data calls neither onSuccess nor onError.
                if(result.getData() != null) {
                    String shareUrl = result.getData().getShareUrl();
                    String host = result.getData().getHost();
                    if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(host)) {
                        url.append(shareUrl).append(host);
                    }
                    // ETag is computed from the local file. Read or digest failures are only
                    // printed, and the listener is not called.
                    try {
                        //上传的文件的ETAG
                        url.append(ETagUtil.calcETag(fileUrl));
                        if(mGetUrlAfter!=null) {
                            mGetUrlAfter.onSuccess(url.toString());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Exception exception) {
                if (mGetUrlAfter != null) {
                    mGetUrlAfter.onError();
                }
            }
        });
    }

    /**
     * An inner class, so it can read StickerModel's private key constants. It sends appName, type
     * and the signature from StickerUtil.getSign, which may be null.
     */
    class QueryTokenTask extends AsyncGetRequest<StickerToken> {

        protected QueryTokenTask(Context context) {
            super(context);
        }

        @Override
        public void get(final AsyncCallback<StickerToken> callback) {
            String url = StickerUtil.getQueryTockenUrl();
            execute(new GsonRequest<StickerToken>(1, url) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(APP_NAME, StickerConfig.APP_NAME);
                    params.put(TYPE, StickerConfig.TYPE);
                    params.put(SIG, StickerUtil.getSign());
                    return params;
                }

                @Override
                protected void onResponse(StickerToken response) {
                    callback.onSuccess(response);
                }

                @Override
                protected void onErrorResponse(Exception error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Sends only appName. The file's identity enters the link locally, through the ETag.
     */
    class GetShareUrlTask extends AsyncGetRequest<StickerShare> {

        protected GetShareUrlTask(Context context) {
            super(context);
        }

        @Override
        public void get(final AsyncCallback<StickerShare> callback) {

            String url = StickerUtil.getShareUrl();

            execute(new GsonRequest<StickerShare>(1, url) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(APP_NAME, StickerConfig.APP_NAME);
                    return params;
                }

                @Override
                protected void onResponse(StickerShare response) {
                    callback.onSuccess(response);
                }

                @Override
                protected void onErrorResponse(Exception error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * synchronized so concurrent first calls create a single instance.
     */
    public synchronized s getUploadManager() {
        if (mUploadManager == null) {
            mUploadManager = new s();
        }
        return mUploadManager;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setGetUrlAfter(GetUrlAfter GetUrlAfter) {
        this.mGetUrlAfter = GetUrlAfter;
    }
}
