/*
 * Adds cursor navigation and file naming to the record history of image files. The cursor can jump
 * to the first record or step back and forth one record at a time. Each new step gets a unique
 * path inside the record folder, which is created at construction.
 */
package us.renbenix.bestie.edit.model.record;

import java.io.File;

import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.edit.sdk.core.utils.FileUtils;

/**
 * 保存图片编辑的操作历史记录
 */
public class FileRecordManager<T extends FileRecord> extends EditRecordManager<T> {

    String mRecordFolder;

    public FileRecordManager(String recordFolder) {
        FileUtils.checkFolder(recordFolder);
        mRecordFolder = recordFolder;
    }

    private String getRecordFloder() {
        return mRecordFolder;
    }

    @Override
    public void clearRecord() {
        // Also resets the cursor, so after clearing, getCurrentRecord returns null until a record
        // is inserted.
        mCurrentPosition = DEFAULT_RECORD_POSITION;
        mEditRecord.clear();
    }

    /**
     * 使记录指针指向第一个记录并返回第一个记录记录
     */
    public T moveToFirstRecord() {
        mCurrentPosition = 0;
        // Requires at least one record; LinkedList.get throws IndexOutOfBoundsException on an
        // empty list.
        return mEditRecord.get(mCurrentPosition);
    }

    /**
     * 使记录指针指向前一个记录并返回
     */
    public T moveToPreviousRecord() {
        T record = null;
        if (mCurrentPosition > 0) {
            mCurrentPosition--;
            record = mEditRecord.get(mCurrentPosition);
        }
        return record;
    }

    public T moveToNextRecord() {
        T record = null;
        if (mCurrentPosition < mEditRecord.size() - 1) {
            mCurrentPosition++;
            record = mEditRecord.get(mCurrentPosition);
        }
        return record;
    }

    public boolean hasPreviousRecord() {
        return mCurrentPosition >= 1;
    }

    public boolean hasNextRecord() {
        return mCurrentPosition < mEditRecord.size() - 1;
    }

    public String getStepRecordPath(String editSuffix) {
        // Joins the folder, a UUID from EditUtil and the given suffix, so each call yields a new
        // file name.
        return getRecordFloder() + File.separator + EditUtil.getUUID() + editSuffix;
    }

    public void insertRecord(String path) {
        FileRecord record = new FileRecord();
        record.setPath(path);
        // The stored object is a plain FileRecord whatever T is.
        insertRecord((T) record);
    }
}
