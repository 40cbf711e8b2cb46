/*
 * Passes the whole item string to goToMarket as the target, with no query parameter extracted.
 */
package us.renbenix.bestie.interaction;

import android.content.Context;

class MarketInteraction extends InteractionImpl {

    private Context mContext;

    public MarketInteraction(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        goToMarket(mContext, item);
    }
}
