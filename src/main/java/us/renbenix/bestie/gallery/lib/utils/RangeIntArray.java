package us.renbenix.bestie.gallery.lib.utils;

/**
 * A integer array which supports setting and getting the value by using a virtual index. The index
 * for the underlying value array starts from 0. But RangeIntArray can start from any position, as long
 * as we set the proper offset.
 */
public class RangeIntArray {

    private int[] mData;
    private int mOffset;

    public RangeIntArray(int start, int end) {
        mData = new int[end - start + 1];
        mOffset = start;
    }

    /**
     * end is not read here. The array length alone fixes how many indices are valid from start.
     */
    public RangeIntArray(int[] array, int start, int end) {
        mData = array;
        mOffset = start;
    }

    public void put(int index, int value) {
        mData[index - mOffset] = value;
    }

    public int get(int index) {
        return mData[index - mOffset];
    }

    /**
     * Returns the first matching virtual index, or Integer.MAX_VALUE when the value is absent.
     * That sentinel is not a usable index.
     */
    public int indexOf(int value) {
        for (int i = 0; i < mData.length; i++) {
            if (mData[i] == value) {
                return i + mOffset;
            }
        }
        return Integer.MAX_VALUE;
    }
}
