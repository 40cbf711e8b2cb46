/*
 * Sends the user to the market target named in the item's link query parameter via
 * InteractionImpl.goToMarket; an item with an empty or missing link does nothing.
 */
package us.renbenix.bestie.interaction;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class DownApkInteraction extends InteractionImpl {
    private Context mContext;

    public DownApkInteraction(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        Uri uri = Uri.parse(item);
        String url = uri.getQueryParameter("link");

        if (TextUtils.isEmpty(url)) {
            return;
        }

        InteractionImpl.goToMarket(mContext, url);
    }
}
