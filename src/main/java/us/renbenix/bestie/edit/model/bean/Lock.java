package us.renbenix.bestie.edit.model.bean;

/**
 * Only one can use the lock
 * To deal with multi-thread access
 */
public class Lock {
    private boolean lock;

    public synchronized void lock() {
        lock = true;
    }

    public synchronized void unlock() {
        lock = false;
    }

    /**
     * Only reports whether the flag is clear; it does not set it, so callers call lock()
     * themselves.
     */
    public synchronized boolean tryLock() {
        return !lock; // If not locked, try lock success
    }
}
