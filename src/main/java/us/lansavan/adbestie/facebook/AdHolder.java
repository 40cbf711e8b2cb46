/*
 * Pairs one ad with the load listener and click callback that its results are routed to.
 */
package us.lansavan.adbestie.facebook;

import us.lansavan.adbestie.base.AdClickListener;
import us.lansavan.adbestie.base.AdLoadListener;

public class AdHolder<T> {
    public T ad;
    public AdLoadListener adListener = null;
    public AdClickListener callback = null;
}
