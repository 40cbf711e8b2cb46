/*
 * Reacts to connectivity-change broadcasts: once an active network is connected it logs the
 * network type and asks StickerManager to pull stickers, then branches on the type from
 * NetworkUtils into mobile, wifi or a logged unknown case.
 */
package us.renbenix.selfie.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.camera.model.sticker.StickerManager;

public class NetStatuBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is only logged and nothing else runs.
        if(!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            AppLog.info(" netStatu receive " + action);
            return;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // A missing active network, or one that is not yet connected, skips the sticker pull
        // entirely.
        if (activeInfo == null || !activeInfo.isConnected()) {
            return;
        }
        String tipString = " netStatu " + activeInfo.getTypeName();
        AppLog.info(tipString);
        onNetConnected();
        String type = NetworkUtils.getNetworkType(connMgr);
        // The sticker pull has already run by now, so it happens for every connected type,
        // including one that ends in the error branch.
        if("2G".equals(type) || "3G".equals(type) || "4G".equals(type)){
            onMobileConnected();
        }else if("wifi".equals(type)){
            onWificonnected();
        }else{
            AppLog.error(" netStatu unknown, typename : " + activeInfo.getTypeName());
        }
    }

    private void onNetConnected() {
        StickerManager.getInstance().pullStickersForTimer();
    }

    private void onMobileConnected(){}

    private void onWificonnected(){}

}
