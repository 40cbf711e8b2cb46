/*
 * Wraps one caller's callback for a key. It stores non-empty results in the owner's storage and
 * substitutes the stored item when a result is empty or the request fails.
 */
package us.renbenix.advconfigdata.AdvThird;

class AdvThirdResultRelay implements AdvThirdCallback {
    final AdvThirdManager owner;
    AdvThirdCallback callback;
    String key;

    AdvThirdResultRelay(AdvThirdManager owner, String key, AdvThirdCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    /**
     * An empty result is still delivered as success, replaced by the stored item when one exists.
     */
    @Override
    public void onSuccess(AdvThirdItem item) {
        if (!item.isEmpty()) {
            owner.storage.put(key, item);
        } else {
            // Prefer the cached item over an empty result.
            AdvThirdItem cached = owner.storage.get(key);
            if (cached != null) {
                item = cached;
            }
        }

        if (callback != null) {
            callback.onSuccess(item);
        }
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * A failure becomes success with the stored item when one exists, so callers see failure only
     * when nothing is cached.
     */
    @Override
    public void onFailure() {
        AdvThirdItem item = owner.storage.get(key);
        if (item != null) {
            if (callback != null) {
                callback.onSuccess(item);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
