package us.lansavan.adbestie.base;

/**
 * Hears the clicks on a loader's ads.
 */
public interface AdClickListener {
    void onAdClicked(Object ad);
}
