/*
 * Looks up records in the history by key. It can move the cursor to a key or to the end, test keys
 * and fetch a record. Each lookup scans from the start, so the earliest match wins.
 */
package us.renbenix.bestie.edit.model.record;

/**
 * 以<k,v>方式存储的
 */
public class KVRecordManager<T extends KVRecord, K> extends EditRecordManager<T> {

    public boolean moveToRecord(K key) {
        int size = size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // key must be non-null, since it is the receiver of equals.
                if (key.equals(mEditRecord.get(i).getKey())) {
                    mCurrentPosition = i;
                    return true;
                }

            }
        }
        return false;
    }

    public void moveToLast() {
        // Math.max keeps the cursor at 0 on an empty list instead of -1.
        mCurrentPosition = Math.max(0, size() - 1);
    }

    public boolean isCurrentRecord(K key) {
        KVRecord<K, ?> current = getCurrentRecord();
        return current == null ? false : current.getKey().equals(key);
    }

    public boolean existRecord(K key) {
        for (KVRecord<K, ?> record : mEditRecord) {
            if (key.equals(record.getKey())) {
                return true;
            }
        }
        return false;
    }

    public KVRecord getRecord(K key) {
        for (KVRecord<K, ?> record : mEditRecord) {
            if (key.equals(record.getKey())) {
                return record;
            }
        }
        return null;
    }
}
