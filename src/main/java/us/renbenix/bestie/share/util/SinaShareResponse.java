/*
 * A relay Activity with no UI of its own. onCreate and onNewIntent pass each incoming intent, with
 * this as listener, to the share API object; onResume finishes the activity at once; onResponse
 * turns the reported code into a statistics event.
 */
package us.renbenix.bestie.share.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.p;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.share.ShareFragment;
import us.renbenix.common.log.AppLog;

/**
 * 接收微博客户端回传的 intent，交给微博分享 API 处理，处理结果回调到 onResponse。
 */
public class SinaShareResponse extends Activity implements f {

    public static int sharedSource;

    public static final int EDIT_PHOTO = 1;
    public static final int SHARE_EVENTS = 2;
    public static final int EDIT_PREVIEW = 3;

    private g mWeiboShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeiboShareAPI = p.a(this, "");
        mWeiboShareAPI.c();
        mWeiboShareAPI.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the object built in onCreate, so an intent that arrives while the activity is
        // still alive is also handled.
        mWeiboShareAPI.a(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing in onResume keeps the screen invisible. By then onCreate or onNewIntent has
        // already dispatched the intent.
        super.finish();
    }

    @Override
    public void onResponse(c pResponse) {
        AppLog.d(" SinaShareonResponse " + pResponse.b + "," + pResponse.c + "," + pResponse.d + "," + pResponse.a);
        // Only codes 0 and 2 log anything. Within each, ShareFragment's static shareSource value 0
        // or 1 picks the event name, and any other source logs nothing.
        switch (pResponse.b) {
            case 0:
                switch (ShareFragment.shareSource) {
                    case 0:
                        SelfieStatis.event(SinaShareResponse.this, "Selfie_5_1", "");
                        break;
                    case 1:
                        SelfieStatis.event(SinaShareResponse.this, "Selfie_8_1", "");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (ShareFragment.shareSource) {
                    case 0:
                        SelfieStatis.event(SinaShareResponse.this, "Selfie_5_2", "");
                        break;
                    case 1:
                        SelfieStatis.event(SinaShareResponse.this, "Selfie_8_2", "");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
