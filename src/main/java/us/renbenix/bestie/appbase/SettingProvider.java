/*
 * Reports unread setting items (feedback, rich text, new app version) from stored preferences, and
 * queries the update server for the latest version. Item kinds are bit flags that hasUnread tests
 * in turn. queryNewVersion wraps an asynchronous request and normalizes its result before passing
 * it to the caller's callback.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import us.renbenix.bestie.bean.UpdatePojo;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.common.network.GsonRequest;
import us.renbenix.network.AsyncGetRequest;
import us.renbenix.network.async.AsyncCallback;

public class SettingProvider {

    public static final int TYPE_FEEDBACK = 0x01;

    public static final int TYPE_NEW_VERSION = 0x100;
    /**
     * The flags occupy separate bits (0x001, 0x010, 0x100), so TYPE_ALL is 0x111 and callers can
     * combine any subset with |. TYPE_RICHTEXT is declared further down; as a compile-time
     * constant it can be referenced here through the class name.
     */
    public static final int TYPE_ALL = TYPE_FEEDBACK | SettingProvider.TYPE_RICHTEXT | TYPE_NEW_VERSION;

    Context mContext;
    Handler  mMainHandler;

    public SettingProvider(Context aContext){
        mContext = aContext;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks feedback, then rich text, then version, returning true at the first kind that is both
     * requested and unread. A type of 0 always returns false.
     */
    public boolean hasUnread(int type){
        if((type & TYPE_FEEDBACK) == TYPE_FEEDBACK && hasUnreadFeedback()){
            return true;
        }
        if((type & TYPE_RICHTEXT) == TYPE_RICHTEXT && hasUnreadRichtext()){
            return true;
        }
        if((type & TYPE_NEW_VERSION) == TYPE_NEW_VERSION && hasUnreadVersion()){
            return true;
        }
        return false;
    }

    /**
     * Requires both an unread item of some kind and the separate setting-new preference; either
     * one alone gives false.
     */
    public boolean hasUnreadSetting(){
        //云运维后台新回复
        //app新版本
        return hasUnread(TYPE_ALL) && BestieAppPreference.hasSettingNew(mContext);
    }


    public static final int TYPE_RICHTEXT = 0x10;

    public boolean hasUnreadFeedback(){
        return BestieAppPreference.hasFeedback(mContext);
    }

    public boolean hasUnreadRichtext(){
        return BestieAppPreference.hasRichtext(mContext);
    }

    public boolean hasUnreadXiaoC(){
        return hasUnreadFeedback() || hasUnreadRichtext();
    }


    /**
     * The server's version must exceed the installed one. It must also be newer than the ignored
     * version, or the ignore must be older than 72 hours (3 × 24 × 3600 × 1000 = 259,200,000 ms).
     * E.g. new 12, ignored 12, installed 11: false two days after ignoring, true once 72 hours
     * have passed.
     */
    public boolean hasUnreadVersion(){
        long ignoreTime = BestieAppPreference.getUpdateIgnoreTime(mContext);
        int ignoreVersion = BestieAppPreference.getUpdateIgnoreVersion(mContext);
        int newVersion = BestieAppPreference.getUpdateNewVersion(mContext);
        int appVersion = AppUtils.getAppVersionCode(mContext);
        // 如果需要显示更新，1. 从未忽略过版本 2. 超过72小时 3. 服务器返回的新版本比忽略的版本更新
        return (newVersion > ignoreVersion || System.currentTimeMillis() - ignoreTime > 3L * 24 * 3600 * 1000L) && (newVersion > appVersion);
    }

    public void queryNewVersion(final AsyncCallback<UpdatePojo> callback){
        new AsyncGetRequest<UpdatePojo>(mContext) {
            @Override
            public void get(final AsyncCallback<UpdatePojo> resultCallback) {
                execute(new GsonRequest<UpdatePojo>(1, "https://update.example/selfie/update/") {

                    @Override
                    protected void onResponse(UpdatePojo response) {
                        postResponse(resultCallback, response);
                    }

                    @Override
                    protected void onErrorResponse(Exception error) {
                        postError(resultCallback, error);
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        return UpdateUtil.getUpdateParams(mContext);
                    }
                });
            }
        }.get(new AsyncCallback<UpdatePojo>() {
            @Override
            public void onSuccess(UpdatePojo data) {
                // A null parsed response is replaced by an UpdatePojo with message "json error",
                // so onSuccess never hands null to the caller.
                if (data == null) {
                    data = new UpdatePojo();
                    data.setMessage("json error");
                }
                callback.onSuccess(data);
            }
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
