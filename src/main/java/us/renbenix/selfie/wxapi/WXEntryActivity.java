/*
 * Receives WeChat SDK callbacks after a share, records the outcome as a statistics event and
 * closes itself. On create and on each new intent it builds an API handle from the app ID and
 * passes the intent to handleIntent, which calls back onReq or onResp here. onResp chooses an
 * event key from the result code and ShareFragment.shareSource, labels it by response type, hands
 * the code to WXSharedProvider and finishes.
 */
package us.renbenix.selfie.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.share.ShareFragment;
import us.renbenix.bestie.share.util.WXConstants;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.common.log.AppLog;

public class WXEntryActivity extends BestieActivity implements
		IWXAPIEventHandler {

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroyImpl() {

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		resp.getType();
		AppLog.debug("  WXEntryActivity-  : errStr :  " + resp.errStr
				+ "  errCode  :" + resp.errCode);
		// Result codes other than OK and auth denied log no event but still reach
		// handleShareResult below.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Source 0 uses the Selfie_5 keys and source 1 the Selfie_8 keys; any other source
			// logs nothing.
			switch (ShareFragment.shareSource) {
			case 0:
				// Type 0 is labelled WeChat Moments and type 1 WeChat friends; other types log
				// nothing.
				if (resp.getType() == 0) {
					SelfieStatis.event(this, "Selfie_5_1", "微信朋友圈");
				} else if (resp.getType() == 1) {
					SelfieStatis.event(this, "Selfie_5_1", "微信好友");
				}
				break;
			case 1:
				if (resp.getType() == 0) {
					SelfieStatis.event(this, "Selfie_8_1", "微信朋友圈");
				} else if (resp.getType() == 1) {
					SelfieStatis.event(this, "Selfie_8_1", "微信好友");
				}
				break;
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			switch (ShareFragment.shareSource) {
			case 0:
				if (resp.getType() == 0) {
					SelfieStatis.event(this, "Selfie_5_2", "微信朋友圈");
				} else if (resp.getType() == 1) {
					SelfieStatis.event(this, "Selfie_5_2", "微信好友");
				}
				break;
			case 1:
				if (resp.getType() == 0) {
					SelfieStatis.event(this, "Selfie_8_2", "微信朋友圈");
				} else if (resp.getType() == 1) {
					SelfieStatis.event(this, "Selfie_8_2", "微信好友");
				}
				break;
			}
			break;
		default:
			break;
		}
		WXSharedProvider.getInstance(getApplicationContext())
				.handleShareResult(resp.errCode);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the activity whenever it resumes, so it never stays in the foreground.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		IWXAPI api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
		api.handleIntent(intent, this);
	}
}
