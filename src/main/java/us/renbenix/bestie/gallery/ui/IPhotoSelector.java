/*
 * Declares the contract for tracking picked media slots in a gallery grid: entering and leaving
 * selection mode, select-all, toggling single slots or whole date tags, and reading back the
 * chosen paths. Selection state is tied to the slot positions and sort tags passed to
 * setTagsAndSlotPos, and changes are reported to a single listener.
 */
package us.renbenix.bestie.gallery.ui;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout;

public interface IPhotoSelector {

    public static interface SelectionListener {

        void onSelectionChange();

        /**
         * In PhotoSelector, mode is ENTER_SELECTION_MODE, LEAVE_SELECTION_MODE or SELECT_ALL_MODE.
         */
        void onSelectionModeChange(int mode);

    }

    /**
     * Listeners of this type also receive the slot indices that changed, one at a time or as a
     * batch for a date tag.
     */
    public static interface SlotSelectionListener extends SelectionListener {

        void onSlotSelectionChange(boolean isChecked, int slot);

        void onBatchSlotSelectionChange(boolean isChecked, List<Integer> slot);

    }

    public boolean inSelectionMode();

    public void leaveSelectionMode();

    public void enterSelectionMode();

    public boolean inSelectAllMode();

    public void clear();

    boolean isNeedShowSelectAllBtn();

    boolean isItemSelected(Path path, int slot);

    public int getTotalCount();

    public void selectAll();

    public void deSelectAll();

    public int getSelectedCount();

    public void toggleSlot(int slot);

    public void toggleTag(int tag, boolean isChecked);

    void toggle(Path path);

    void toggle(Path path, boolean isLeaveSelectMode);

    void setSelectionListener(IPhotoSelector.SelectionListener listener);

    void setTagsAndSlotPos(ArrayList<MediaSet.SortTag> tags, ArrayList<BaseSlotLayout.SlotPos> slotPoses);

    void resetAllSCheckSetDate();

    void modifyTagCheckedState(int slot);

    ArrayList<Path> getSelectedPaths();

    ArrayList<String> getSelectedFilePaths();

    ArrayList<Path> getSelected(boolean expandSet);

    void setCurrentPhotoPath(Path currentPhotoPath);

    void setSourceMediaSet(MediaSet sourceMediaSet);

    MediaSet getSourceMediaSet();

}
