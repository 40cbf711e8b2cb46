/*
 * Keeps the local diamond count in step with the server, driven by a sync state from the appbase
 * DiamondModel. State 1 uploads the count when it differs from the last synced value. State -1
 * downloads a value and adds it locally, and state 0 means a request is running, so the call does
 * nothing. Each request sets the state to 0 first. Its callback then sets the state back to 1, or
 * to -1 after a failed download so the next sync retries it.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;
import android.text.TextUtils;

import us.renbenix.network.async.AsyncCallback;

public class SyncModel {

    Context mContext;

    public SyncModel(Context context) {
        mContext = context;
    }

    public void sync() {
        // The lock covers reading the state and starting a request. Setting 0 before the request
        // keeps later sync calls out until a callback writes the new state.
        synchronized (us.renbenix.bestie.appbase.DiamondModel.sSyncLock) {
            int state = us.renbenix.bestie.appbase.DiamondModel.getDiamondSyncState(mContext);

            if (state == 1) {
                syncToServer();
            }
            if (state == 0) {
                abandonSync();
            }
            if (state == -1) {
                syncToLocal();
            }
        }
    }

    private void abandonSync() {

    }

    private void syncToServer() {
        int diamond = us.renbenix.bestie.appbase.DiamondModel.getDiamond(mContext);
        int diamondSync = us.renbenix.bestie.appbase.DiamondModel.getDiamondSyncNum(mContext);
        // There is nothing to send when the count matches the last synced value, and the state
        // stays 1.
        if (diamond == diamondSync) {
            return;
        }
        us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, 0);
        SyncUpParams httpParam = new SyncUpParams(mContext);
        // The sent value is kept in a final so the callback records exactly that number, even if
        // the count changes meanwhile. With 40 local and 10 synced, 40 is sent and becomes the
        // synced value on status 200.
        final int uploaded = us.renbenix.bestie.appbase.DiamondModel.getDiamond(mContext);
        String content = String.valueOf(uploaded);
        httpParam.setContent(content);

        SyncUpTask syncupTask = new SyncUpTask(mContext, httpParam);
        syncupTask.get(new AsyncCallback<SyncUpBean>() {
            @Override
            public void onSuccess(SyncUpBean bean) {
                if (bean != null && bean.getStatus() == 200) {
                    synchronized (us.renbenix.bestie.appbase.DiamondModel.sDiamondLock) {
                        int d = uploaded;
                        us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncNum(mContext, d);
                    }
                }
                // The state returns to 1 on success, on a non-200 reply and in onError. A count
                // that still differs from the synced value is therefore uploaded again on the next
                // sync.
                us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, 1);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, 1);
            }
        });
    }


    private void syncToLocal() {
        us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, 0);
        SyncDownParams httpParams = new SyncDownParams(mContext);
        SyncDownTask syncDownTask = new SyncDownTask(mContext, httpParams);
        syncDownTask.get(new AsyncCallback<SyncDownBean>() {
            @Override
            public void onSuccess(SyncDownBean bean) {
                if (bean != null && bean.getStatus() == 200) {
                    SyncDownBean.DataBean dataBean = bean.getData();
                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getContent())) {
                        // The server value is added to the local count, not written over it: local
                        // 5 plus server 30 gives 35.
                        int diamond = Integer.valueOf(dataBean.getContent());
                        us.renbenix.bestie.appbase.DiamondModel.addDiamondNum(mContext, diamond);
                    }
                    us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, 1);
                } else {
                    // A non-200 reply or a network error sets -1, so the next sync downloads
                    // again.
                    us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, -1);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                us.renbenix.bestie.appbase.DiamondModel.setDiamondSyncState(mContext, -1);
            }
        });
    }


}
