package us.renbenix.bigdata.listener;

import us.renbenix.bigdata.BDServiceInfo;
import us.renbenix.bigdata.fail.BDFailTypes;

/**
 * Hears how a log upload ends.
 */
public interface UploadListener {
    void onStateChanged(boolean success);

    /** All pending logs were uploaded. */
    void onFinish(BDServiceInfo info);

    /** The upload stopped; the logs not yet sent stay for the next try. */
    void onError(Throwable e, BDFailTypes type);
}
