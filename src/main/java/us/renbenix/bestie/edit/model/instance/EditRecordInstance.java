/*
 * Keeps one lazily built, process-wide holder of edit state: a FileRecordManager rooted in the
 * app's edit folder, a suffix for step files, a saved effect state, a picture ratio and a standby
 * picture path. initialization resolves the folder through the application adapter and makes sure
 * it exists before building the manager. destroy drops the holder, so the next getInstance starts
 * an empty record history with the suffix back at ".jpg".
 */
package us.renbenix.bestie.edit.model.instance;

import android.os.Parcelable;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.edit.sdk.core.utils.FileUtils;

/**
 * 【编辑】保存编辑操作的状态
 */
public class EditRecordInstance {

    private static EditRecordInstance sInstance;

    private String mEditSuffix = ".jpg";

    private FileRecordManager mEditRecord;

    public synchronized static EditRecordInstance getInstance() {
        if (sInstance == null) {
            initialization();
        }
        return sInstance;
    }

    /**
     * Calling this directly replaces any existing holder and discards its record history.
     */
    public synchronized static void initialization() {
        String editFolder = EditUtil.getEditFolder(ApplicationAdapter.getInstance().getApplication());
        FileUtils.checkFolder(editFolder);
        sInstance = new EditRecordInstance(editFolder);
    }

    public synchronized static void destroy() {
        sInstance = null;
    }

    private EditRecordInstance(String folder) {
        mEditRecord = new FileRecordManager(folder);
    }

    public FileRecordManager getEditRecord() {
        return mEditRecord;
    }

    public void setEditSuffix(String mEditSuffix) {
        this.mEditSuffix = mEditSuffix;
    }

    public String getEditSuffix() {
        return mEditSuffix;
    }

    private Parcelable mEffectState;
    /**
     * Stays 0 until setPictureRatio is called.
     */
    private float mPictureRatio;

    public Parcelable getEffectState() {
        return mEffectState;
    }

    public void setEffectState(Parcelable mEffectState) {
        this.mEffectState = mEffectState;
    }

    public float getPictureRatio() {
        return mPictureRatio;
    }

    public void setPictureRatio(float ratio) {
        mPictureRatio = ratio;
    }

    private String mEditStandbyPicture;

    public String getEditStandbyPicture() {
        return mEditStandbyPicture;
    }

    public void setEditStandbyPicture(String standbyPicture) {
        this.mEditStandbyPicture = standbyPicture;
    }
}
