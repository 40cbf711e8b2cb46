/*
 * Process-wide singleton map from an object's hashCode to the object, so callers can keep an int
 * and fetch the object later; invalid() empties it.
 */
package us.renbenix.edit.sdk.core.resource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PGEftResCache {
    private static final PGEftResCache PG_EFT_RES_CACHE = new PGEftResCache();

    private Map<Integer, Object> sResCache = new HashMap<Integer, Object>();

    private PGEftResCache() {

    }

    public static PGEftResCache instance() {
        return PG_EFT_RES_CACHE;
    }

    /**
     * Collections and maps are rejected, an object with an already cached hashCode replaces the
     * earlier entry, and null throws NullPointerException.
     */
    public void cache(Object o) {
        if (o instanceof Collection) {
            throw new IllegalArgumentException("Do not support collection structure!");
        }

        if (o instanceof Map) {
            throw new IllegalArgumentException("Do not support map structure!");
        }

        sResCache.put(o.hashCode(), o);
    }

    public Object fetch(int hashCode) {
        return sResCache.get(hashCode);
    }

    public void invalid() {
        sResCache.clear();
    }
}
