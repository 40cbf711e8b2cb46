package us.lansavan.adbestie.base;

import android.os.Handler;

/**
 * What a loader needs for its ad network: the placement id and the handler whose thread runs the
 * requests.
 */
public class AdLoadParams {
    public String placementId;
    public Handler loadHandler;
}
