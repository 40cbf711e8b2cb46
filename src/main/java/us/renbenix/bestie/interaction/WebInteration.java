/*
 * Opens a web item either in the app's own web screen through ApplicationAdapter.startWeb or in an
 * external app through ACTION_VIEW. The inner screen is used when forceInnerBrowser is set, or
 * when the item's clickUrlInner parameter converts to 1. Otherwise the item goes external, and the
 * inner screen is used instead if startActivity throws, for example when no app can handle the
 * URL.
 */
package us.renbenix.bestie.interaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.Util;

public class WebInteration extends InteractionImpl {
    private Context mContext;

    public WebInteration(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        if (forceInnerBrowser) {
            ApplicationAdapter.getInstance().startWeb(mContext, Intent.FLAG_ACTIVITY_NEW_TASK, subUrl, item);
        } else {
            String clickUrlInner = Uri.parse(item).getQueryParameter("clickUrlInner");
            if (!TextUtils.isEmpty(clickUrlInner) &&
                    Util.convertInt(clickUrlInner) == 1) {
                ApplicationAdapter.getInstance().startWeb(mContext, Intent.FLAG_ACTIVITY_NEW_TASK, subUrl, item);
            } else {
                Uri uri = Uri.parse(item);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because mContext may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ApplicationAdapter.getInstance().startWeb(mContext, Intent.FLAG_ACTIVITY_NEW_TASK, subUrl, item);
                }
            }

        }
    }
}
