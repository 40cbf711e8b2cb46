/*
 * Alarm task that, when the network is available, asks RichtextModel to query the server. On a
 * true result it flags both richtext and settings as new in BestieAppPreference.
 */
package us.renbenix.selfie.module.service;

import android.content.Context;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.xiaoc.model.RichtextModel;
import us.renbenix.network.NetworkUtils;
import us.renbenix.network.async.AsyncCallback;

public class RichtextPullTask extends AlarmTask {
    Context mAppContext;

    public RichtextPullTask(Context context) {
        mAppContext = context;
    }

    @Override
    public void run() {
        super.run();
        if (NetworkUtils.isNetworkAvailable(mAppContext)) {
            // A false result or an error leaves both flags as they are; without a network, nothing
            // is queried.
            RichtextModel.getInstance().queryFromServer(new AsyncCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        BestieAppPreference.setRichtext(mAppContext, true);
                        BestieAppPreference.setSettingNew(mAppContext, true);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }
}
