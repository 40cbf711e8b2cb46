package us.lansavan.adbestie.base;

/**
 * Hears how one ad request of a loader goes.
 */
public interface AdLoadListener {
    void onAdLoadStart();

    void onAdLoaded(Object ad);

    /** The ad network had no ad or the request failed. */
    void onAdLoadFailed();
}
