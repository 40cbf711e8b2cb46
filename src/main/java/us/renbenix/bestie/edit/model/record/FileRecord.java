/*
 * A history record that points to an image file by path; equality and hashing use only the path,
 * so two records for the same file compare equal.
 */
package us.renbenix.bestie.edit.model.record;

/**
 * 保存图片编辑操作的记录
 */
public class FileRecord extends Record {

    protected String mPath;

    public FileRecord() {
    }

    public FileRecord(String path) {
        setPath(path);
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means a MosaicRecord never equals a plain FileRecord with the same
        // path.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FileRecord that = (FileRecord) o;
        return mPath.equals(that.mPath);
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }
}
