/*
 * Keeps gallery selection as flags on the slot-position and sort-tag objects handed in by
 * setTagsAndSlotPos, so checking a slot changes those lists in place. Selection mode and a
 * select-all flag live in two booleans; under select-all every item reports selected without any
 * per-slot flag changing. Toggle calls update slot flags, notify the listener and enter selection
 * mode when something is checked; toggleSlot also recomputes the owning tag's checked state. Most
 * methods return early, or return zero, while slots or tags are unset. When not in album mode, the
 * selection is just the current photo path.
 */
package us.renbenix.bestie.gallery.ui;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.gallery.AlbumActivity;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout;

public class PhotoSelector implements IPhotoSelector {
    private SelectionListener mListener;
    private MediaSet mSourceMediaSet;
    private boolean mInSelectionMode;
    /**
     * When true, every item counts as selected whatever the slot flags say. selectAll sets it;
     * leaveSelectionMode and deSelectAll clear it.
     */
    private boolean mInverseSelection;
    /**
     * Album mode counts and reads slot flags; otherwise only the single current photo path counts
     * as selected.
     */
    private boolean mIsAlbum = true;

	public static final int ENTER_SELECTION_MODE = 1;
	public static final int LEAVE_SELECTION_MODE = 2;
	public static final int SELECT_ALL_MODE = 3;

	public static final int PUZZLE_MIN_DELETE_COUNT = 1;

    private ArrayList<MediaSet.SortTag> mTags;
    private ArrayList<BaseSlotLayout.SlotPos> mSlotPos;
    private Path mCurrentPath;


    public PhotoSelector(AlbumActivity activity, boolean isAlbum) {
        mIsAlbum = isAlbum;
    }

    @Override
    public void setTagsAndSlotPos(ArrayList<MediaSet.SortTag> tags, ArrayList<BaseSlotLayout.SlotPos> slotPoses) {
        this.mTags = tags;
        this.mSlotPos = slotPoses;
    }

    @Override
    public void setCurrentPhotoPath(Path path) {
        mCurrentPath = path;
    }

    @Override
    public void setSelectionListener(SelectionListener listener) {
        mListener = listener;
    }

    @Override
    public boolean inSelectionMode() {
        return mInSelectionMode;
    }

	@Override
	public void enterSelectionMode() {
        // Repeated calls send no further notice.
        if (!mInSelectionMode) {
            mInSelectionMode = true;
            if (mListener != null) {
                mListener.onSelectionModeChange(ENTER_SELECTION_MODE);
            }
        }
    }

    @Override
    public void leaveSelectionMode() {

        // Select-all is dropped even when not in selection mode, but slot and tag flags are reset
        // only on an actual mode change.
        mInverseSelection = false;
        if (mInSelectionMode) {
            mInSelectionMode = false;
            resetAllSCheckSetDate();
            if (mListener != null) {
                mListener.onSelectionModeChange(LEAVE_SELECTION_MODE);
            }
        }
    }

    @Override
    public boolean inSelectAllMode() {
        return mInverseSelection;
    }

    @Override
    public void clear() {
        if (mSlotPos == null || mTags == null)
            return;

        for (BaseSlotLayout.SlotPos position : mSlotPos) {
            position.isChecked = false;

        }
        for (MediaSet.SortTag tag : mTags) {
            tag.checked = false;
        }
    }

    @Override
    public boolean isNeedShowSelectAllBtn() {
        return false;
    }

    @Override
    public boolean isItemSelected(Path item, int slot) {
        // 如果全选,直接返回true
        if (mInverseSelection) {
            return true;
        }

        // Returns the slot flag only in selection mode and for an index within the slot list;
        // every other case gives false.
        return mSlotPos == null ? false : mInSelectionMode ? slot < mSlotPos.size() ? mSlotPos.get(slot).isChecked
                : false
                : false;
    }

    @Override
    public int getTotalCount() {
        // -1 means no source set has been given yet.
        return mSourceMediaSet == null ? -1 : mSourceMediaSet.getMediaItemCount();
    }

    @Override
    public void selectAll() {
        mInverseSelection = true;
        // The listener hears ENTER_SELECTION_MODE first if the mode was off, then SELECT_ALL_MODE.
        enterSelectionMode();
        if (mListener != null)
            mListener.onSelectionModeChange(SELECT_ALL_MODE);
    }

    @Override
    public void deSelectAll() {
        // Stays in selection mode but clears every slot and tag flag. The field is set directly,
        // so no ENTER_SELECTION_MODE notice is sent.
        mInSelectionMode = true;
        mInverseSelection = false;
        resetAllSCheckSetDate();
        if (mListener != null) {
            mListener.onSelectionModeChange(SELECT_ALL_MODE);
        }
    }

    @Override
    public int getSelectedCount() {
        if (mSlotPos == null || mTags == null)
            return 0;

        int count = 0;
        if (mIsAlbum) {
            if (mInverseSelection) {
                // Under select-all the count is the number of slots, not the media item count.
                return mSlotPos.size();
            }
            for (BaseSlotLayout.SlotPos slot : mSlotPos) {
                if (slot.isChecked) {
                    count++;
                }
            }
        } else {
            // The non-album count is 1 with a current path and 0 without, but still 0 while slots
            // or tags are unset, because of the early return above.
            if (mCurrentPath != null) {
                count = 1;
            }
        }

        return count;
    }

    @Override
    public void toggleSlot(int slot) {
        if (mSlotPos == null || mTags == null)
            return;

        // The slot index must lie within the slot list. The owning tag's checked state is
        // recomputed before the listeners are called.
        boolean isChecked = !mSlotPos.get(slot).isChecked;
        mSlotPos.get(slot).isChecked = isChecked;
        modifyTagCheckedState(slot);
        if (mListener != null) {
            mListener.onSelectionChange();
            if (mListener instanceof SlotSelectionListener) {
                ((SlotSelectionListener) mListener).onSlotSelectionChange(isChecked, slot);
            }
        }
        if (isChecked) {
            enterSelectionMode();
        }
    }

    @Override
    public void toggleTag(int tag, boolean isChecked) {
        if (mSlotPos == null || mTags == null)
            return;

        MediaSet.SortTag date = mTags.get(tag);
        // A tag covers slots from index to index + count - 1; for example, index 5 and count 3
        // sets slots 5, 6 and 7.
        for (int i = date.index; i < date.index + date.count; i++) {
            mSlotPos.get(i).isChecked = isChecked;
        }
        if (mListener != null) {
            mListener.onSelectionChange();
            if (mListener instanceof SlotSelectionListener) {
                // The same slot range is rebuilt as a list for the batch callback.
                ArrayList<Integer> slots = new ArrayList<Integer>();
                for (int i = date.index; i < date.index + date.count; i++) {
                    slots.add(i);
                }
                ((SlotSelectionListener) mListener).onBatchSlotSelectionChange(isChecked, slots);
            }
        }
        if (isChecked) {
            enterSelectionMode();
        }
    }

    @Override
    public void toggle(Path item) {

    }

    @Override
    public void toggle(Path item, boolean isLeaveSelectMode) {

    }

    @Override
    public void resetAllSCheckSetDate() {
        if (mSlotPos == null || mTags == null)
            return;

        for (BaseSlotLayout.SlotPos position : mSlotPos) {
            position.isChecked = false;

        }
        for (MediaSet.SortTag tag : mTags) {
            tag.checked = false;
        }
    }

    @Override
    public void modifyTagCheckedState(int slot) {
        if (mSlotPos == null || mTags == null)
            return;

        MediaSet.SortTag dateTag = findTag(slot);

        // The tag is checked only when every slot in its range is; the scan walks from the last
        // slot and stops at the first unchecked one.
        for (int i = dateTag.index + dateTag.count - 1; i >= dateTag.index; i--) {
            if (mSlotPos.get(i).isChecked == false) {
                dateTag.checked = false;
                return;
            }
        }
        dateTag.checked = true;
    }

    private MediaSet.SortTag findTag(int slot) {
        if (mSlotPos == null || mTags == null)
            return null;

        MediaSet.SortTag res = null;
        for (int i = 0; i < mTags.size(); i++) {
            // Tag indexes are read as ascending. The first tag starting after the slot means the
            // slot belongs to the previous tag, and a slot past every tag start belongs to the
            // last tag. For example, tag indexes 0, 4 and 9 with slot 6 stop at i = 2 and return
            // the tag starting at 4.
            if (slot < mTags.get(i).index) {
                res = mTags.get(i - 1);
            } else if (i == mTags.size() - 1) {
                res = mTags.get(i);
            }
            if (res != null) {
                break;
            }
        }
        return res;
    }

	@Override
    public ArrayList<Path> getSelectedPaths() {


        if (mIsAlbum) {
            if (mSlotPos == null || mTags == null) {
                return null;
            }
            // Fetches the items for the slot list, passing the selected count; under select-all
            // that count equals the slot count.
            return mSourceMediaSet.getMediaItem(mSlotPos, getSelectedCount());
		} else {
			ArrayList<Path> items = new ArrayList<Path>();
            if (mCurrentPath != null) {
                items.add(mCurrentPath);
			}
			return items;

		}

	}

    @Override
    public ArrayList<String> getSelectedFilePaths() {
        // A null result becomes an empty list, so callers always receive a list of each path's id.
        List<Path> paths = getSelectedPaths();
        if (paths == null) {
            return new ArrayList<String>();
        }
        ArrayList<String> filePaths = new ArrayList<String>(paths.size());
        for (Path path : paths) {
            filePaths.add(path.getPathId());
        }
        return filePaths;
    }


	@Override
    public void setSourceMediaSet(MediaSet set) {
		mSourceMediaSet = set;

	}

    @Override
    public MediaSet getSourceMediaSet() {
        return mSourceMediaSet;
    }

    @Override
    public ArrayList<Path> getSelected(boolean paths) {
        return null;
    }

}
