package us.renbenix.bestie.gallery.lib.utils;

/**
 * An array which supports setting and getting the value by using a virtual index. The index
 * for the underlying value array starts from 0. But RangeArray can start from any position, as long
 * as we set the proper offset.
 */
public class RangeArray<T> {

    private T[] mData;
    private int mOffset;

    /**
     * Covers start..end inclusive. For example, start -2 and end 2 give 5 slots, with index -2
     * stored in slot 0. An index outside the range throws ArrayIndexOutOfBoundsException.
     */
    public RangeArray(int start, int end) {
        mData = (T[]) new Object[end - start + 1];
        mOffset = start;
    }

    public RangeArray(T[] array, int start, int end) {
        if (end - start + 1 != array.length) throw new AssertionError();
        mData = array;
        mOffset = start;
    }

    public void put(int index, T value) {
        mData[index - mOffset] = value;
    }

    public T get(int index) {
        return mData[index - mOffset];
    }

    /**
     * Matches by reference, not equals(). Returns Integer.MAX_VALUE when the value is absent.
     */
    public int indexOf(T value) {
        for (int i = 0; i < mData.length; i++) {
            if (mData[i] == value) {
                return i + mOffset;
            }
        }
        return Integer.MAX_VALUE;
    }
}
