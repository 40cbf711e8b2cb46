/*
 * Alarm task that works only when the network is available. It syncs the local xiaoc database if
 * needed and queries the server, starting from the last read feedback id. A true result marks both
 * feedback and settings as new in BestieAppPreference.
 */
package us.renbenix.selfie.module.service;

import android.content.Context;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.xiaoc.model.XiaoCModel;
import us.renbenix.bestie.xiaoc.model.XiaoCPreference;
import us.renbenix.network.NetworkUtils;
import us.renbenix.network.async.AsyncCallback;

public class FeedbackTask extends AlarmTask {
    Context mContext;

    public FeedbackTask(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        super.run();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            final XiaoCModel xiaoCModel = XiaoCModel.instance();
            if (xiaoCModel.needSyncDB()) {
                xiaoCModel.syncDBData();
            }
            long id = XiaoCPreference.getReadLastFeedback(mContext);
            // Flags are set only on true; a false result or an error leaves the preferences
            // unchanged.
            xiaoCModel.queryFromServer(id, new AsyncCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        BestieAppPreference.setFeedback(mContext, true);
                        BestieAppPreference.setSettingNew(mContext, true);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

    }
}
