package us.lansavan.adbestie.base;

/**
 * A loader of native ads of type T from one ad network.
 */
public abstract class BaseAdLoader<T> {

    /** Asks for an ad; the listener hears the result. Returns false when nothing could be asked. */
    public abstract boolean loadAd(AdLoadListener listener);

    public abstract boolean setAdClickListener(AdClickListener listener);
}
