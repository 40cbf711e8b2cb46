/*
 * Keeps an undo-style history of edit records in a linked list, with mCurrentPosition marking the
 * current step. Inserting while the cursor sits before the end first discards every later record,
 * so the new record becomes both the last and the current one.
 */
package us.renbenix.bestie.edit.model.record;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存对图片进行编辑操作的记录管理信息
 */
public class EditRecordManager<T extends Record> {

    public static final int DEFAULT_RECORD_POSITION = 0;

    public static final String TAG = "EditRecordManager";

    protected int mCurrentPosition = DEFAULT_RECORD_POSITION;

    protected LinkedList<T> mEditRecord = new LinkedList<T>();

    /**
     * 返回当前的图片编辑记录
     *
     * @return 当前记录，不存在时返回 null
     */
    public T getCurrentRecord() {
        // Returns null when the cursor is at or past the end, as on an empty list with the cursor
        // at 0.
        return mCurrentPosition < mEditRecord.size() ? mEditRecord.get(mCurrentPosition) : null;
    }

    public boolean isEmpty() {
        return mEditRecord.isEmpty();
    }

    public void clearRecord() {
        mEditRecord.clear();
    }

    public int size() {
        return mEditRecord.size();
    }

    public List<T> getRecordList() {
        return mEditRecord;
    }

    /**
     * 插入某个编辑轨迹
     * <p/>
     * 判断是否在编辑轨迹的中间，如果不是最后一项，则删除当前mCurrentPosition 之后的所有项
     */
    public void insertRecord(T record) {
        // Counts the records after the cursor. With 5 records and the cursor at 2, count is 2, so
        // records 3 and 4 are dropped and the new record becomes index 3.
        int count = (mEditRecord.size() - 1 - mCurrentPosition);
        if (count > 0 && count != 0) {
            for (int i = 0; i < count; i++) {
                mEditRecord.removeLast();
            }
        }
        mEditRecord.addLast(record);
        mCurrentPosition = mEditRecord.size() - 1;
    }
}
