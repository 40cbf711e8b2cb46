package us.lansavan.adbestie.cache;

import java.util.LinkedList;
import java.util.List;

/**
 * The loaded ads a loader keeps, oldest first, up to the configured size.
 */
public class AdCache<T> {

    private final AdCacheConfig config;
    private final LinkedList<T> ads = new LinkedList<T>();

    public AdCache(AdCacheConfig config) {
        this.config = config;
    }

    /** Whether there is room for another ad. */
    public synchronized boolean needsLoad() {
        return ads.size() < config.getSize();
    }

    public synchronized void addAll(List<T> list) {
        for (T ad : list) {
            if (ads.size() < config.getSize()) {
                ads.add(ad);
            }
        }
    }

    /** The oldest ad, left in the cache; null when it is empty. */
    public synchronized T nextAd() {
        return ads.peek();
    }

    /** The oldest ad, taken out of the cache; null when it is empty. */
    public synchronized T takeAd() {
        return ads.poll();
    }
}
