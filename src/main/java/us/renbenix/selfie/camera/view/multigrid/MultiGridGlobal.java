/*
 * Holds the drawable resource ids for the grid-type icons in two groups of seven, "43" and "11".
 * GRIDS_FOCUSALL lists the fourteen "s" icons, the 43 group followed by the 11 group. getBarIcon
 * maps a position in that combined list to an icon.
 */
package us.renbenix.selfie.camera.view.multigrid;

import us.renbenix.selfie.camera.R;

public class MultiGridGlobal {

    /**
     * Used by getBarIcon when no position is chosen.
     */
    public static final int GRID_43_DEFAULT = R.drawable.duoge_s430_selector;

    //对焦后
    public static final int[] GRIDS_FOCUSALL = new int[]{
            R.drawable.duoge_s430_selector,
            R.drawable.duoge_s431_selector,
            R.drawable.duoge_s432_selector,
            R.drawable.duoge_s433_selector,
            R.drawable.duoge_s434_selector,
            R.drawable.duoge_s435_selector,
            R.drawable.duoge_s436_selector,
            R.drawable.duoge_s110_selector,
            R.drawable.duoge_s111_selector,
            R.drawable.duoge_s112_selector,
            R.drawable.duoge_s113_selector,
            R.drawable.duoge_s114_selector,
            R.drawable.duoge_s115_selector,
            R.drawable.duoge_s116_selector
    };

    //实际布局
    public static final int[] GRID_DRAWABLE_43 = new int[]{
            R.drawable.duoge_430_selector,
            R.drawable.duoge_431_selector,
            R.drawable.duoge_432_selector,
            R.drawable.duoge_433_selector,
            R.drawable.duoge_434_selector,
            R.drawable.duoge_435_selector,
            R.drawable.duoge_436_selector
    };

    /**
     * Computed from the array, so it stays 7 unless entries are added or removed.
     */
    public static final int GRIDS_43_LEN = GRID_DRAWABLE_43.length;

    /**
     * The 11 group's seven entries are indices 0 to 6 here and indices 7 to 13 in GRIDS_FOCUSALL.
     */
    public static final int[] GRID_DRAWABLE_11 = new int[]{
            R.drawable.duoge_110_selector,
            R.drawable.duoge_111_selector,
            R.drawable.duoge_112_selector,
            R.drawable.duoge_113_selector,
            R.drawable.duoge_114_selector,
            R.drawable.duoge_115_selector,
            R.drawable.duoge_116_selector
    };

    /**
     * A negative position returns the default icon, and 0 to 13 index GRIDS_FOCUSALL; for example
     * 8 gives duoge_s111_selector. A position of 14 or more throws ArrayIndexOutOfBoundsException.
     */
    public static int getBarIcon(int position) {
        int res = GRID_43_DEFAULT;
        if (position >= 0) {
            res = GRIDS_FOCUSALL[position];
        }
        return res;
    }

}
