/*
 * A record pairing a key with a value. Equality and hash code depend only on the key: null keys
 * equal each other and hash to 0, and records with the same key but different values compare
 * equal.
 */
package us.renbenix.bestie.edit.model.record;

/**
 * 以<K,V>存储的记录
 */
public class KVRecord<K, V> extends Record {

    private K mKey;
    private V mValue;

    public KVRecord(K key, V value) {
        mKey = key;
        mValue = value;
    }

    public K getKey() {
        return mKey;
    }

    public void setKey(K mKey) {
        this.mKey = mKey;
    }

    public V getValue() {
        return mValue;
    }

    public void setValue(V mValue) {
        this.mValue = mValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KVRecord kvRecord = (KVRecord) o;
        // True when both keys are null, or when mKey equals the other key.
        return !(mKey != null ? !mKey.equals(kvRecord.mKey) : kvRecord.mKey != null);
    }

    @Override
    public int hashCode() {
        return mKey != null ? mKey.hashCode() : 0;
    }
}
