/*
 * Narrows a list of camera sizes to those meeting exact targets and min/max bounds on width,
 * height, pixel count and width/height ratio. It then keeps those whose ratio is within 0.05 of
 * any size in an optional matching list, and sorts the survivors by area, largest first. Setters
 * store criteria on the instance and return it for chaining. filter() reads them all, and
 * filterMax and filterMin take the first and last of its sorted result. Criteria persist between
 * calls until reset() restores the defaults.
 */
package us.renbenix.camerasdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.renbenix.camerasdk.core.util.PGSize;

/**
 * a class that filter a camera size list
 */
public class CameraSizeFilter {
    /**
     * Exact targets: a value of 0 leaves that dimension unconstrained.
     */
    private float mTargetRate;
    private float mMaxRate = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, so by default any size whose ratio is 0 or
     * below falls outside the range.
     */
    private float mMinRate = Float.MIN_VALUE;
    private int mTargetWidth;
    private int mTargetHeight;
    private int mTargetPixel;
    private int mMaxWidth = Integer.MAX_VALUE;
    private int mMinWidth = Integer.MIN_VALUE;
    private int mMaxHeight = Integer.MAX_VALUE;
    private int mMinHeight = Integer.MIN_VALUE;
    private int mMaxPixel = Integer.MAX_VALUE;
    private int mMinPixel = Integer.MIN_VALUE;
    /**
     * Sizes to filter; filter() reads this list but builds its result in a new one.
     */
    private List<PGSize> mSrcList;
    /**
     * When non-null, limits results to ratios close to one of these sizes.
     */
    private List<PGSize> mMatchingList;

    /**
     * Restores every criterion to its unconstrained default and drops both lists, so a reused
     * filter returns null from filter() until srcList is called again.
     */
    public void reset() {
        mTargetWidth = 0;
        mTargetHeight = 0;
        mTargetRate = 0;
        mMinRate = Float.MIN_VALUE;
        mMaxRate = Float.MAX_VALUE;
        mMinWidth = Integer.MIN_VALUE;
        mMaxWidth = Integer.MAX_VALUE;
        mMinHeight = Integer.MIN_VALUE;
        mMaxHeight = Integer.MAX_VALUE;
        mMinPixel = Integer.MIN_VALUE;
        mMaxPixel = Integer.MAX_VALUE;
        mTargetPixel = 0;
        mSrcList = null;
        mMatchingList = null;
    }

    public CameraSizeFilter srcList(List<PGSize> list) {
        mSrcList = list;
        return this;
    }

    public CameraSizeFilter setTargetRate(float rate) {
        mTargetRate = rate;
        return this;
    }

    public CameraSizeFilter setMinRate(float minRate) {
        mMinRate = minRate;
        return this;
    }

    public CameraSizeFilter setMaxRate(float maxRate) {
        mMaxRate = maxRate;
        return this;
    }

    public CameraSizeFilter setMinWidth(int minWidth) {
        mMinWidth = minWidth;
        return this;
    }

    public CameraSizeFilter setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public CameraSizeFilter setMinHeight(int minHeight) {
        mMinHeight = minHeight;
        return this;
    }

    public CameraSizeFilter setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    public CameraSizeFilter setTargetWidth(int targetWidth) {
        mTargetWidth = targetWidth;
        return this;
    }

    public CameraSizeFilter setTargetHeight(int targetHeight) {
        mTargetHeight = targetHeight;
        return this;
    }

    public CameraSizeFilter setMinPixel(int minPixel) {
        mMinPixel = minPixel;
        return this;
    }

    public CameraSizeFilter setMaxPixel(int maxPixel) {
        mMaxPixel = maxPixel;
        return this;
    }

    public CameraSizeFilter setTargetPixel(int targetPixel) {
        mTargetPixel = targetPixel;
        return this;
    }

	public CameraSizeFilter setMatchList(List<PGSize> matchingList) {
		this.mMatchingList = matchingList;
		return this;
	}

    /**
     * Returns null with no source list, otherwise a new list that may be empty.
     */
    public List<PGSize> filter() {
        if (mSrcList == null) {
            return null;
        }
        List<PGSize> res = new ArrayList<PGSize>();
        for (PGSize size : mSrcList) {
            // Float division; with height 0 the ratio becomes infinite or NaN rather than
            // throwing.
            float rate = (float) size.getWidth() / size.getHeight();
            int pixel = size.getWidth() * size.getHeight();
            // Exact matching uses float equality, so a target ratio must be computed the same way,
            // for example (float) 1920 / 1080.
            if ((mTargetWidth != 0 && size.getWidth() != mTargetWidth)
                    || (mTargetHeight != 0 && size.getHeight() != mTargetHeight)
                    || (mTargetRate != 0 && rate != mTargetRate)
                    || (mTargetPixel != 0 && pixel != mTargetPixel)) {
                continue;
            }
            // Bounds are inclusive: a size equal to a minimum or maximum is kept.
            if (rate > mMaxRate || rate < mMinRate
                    || size.getWidth() > mMaxWidth || size.getWidth() < mMinWidth
                    || size.getHeight() > mMaxHeight || size.getHeight() < mMinHeight
                    || pixel > mMaxPixel || pixel < mMinPixel) {
                continue;
            }
            res.add(size);
        }
		// Ratio matching runs before sorting, so the descending order holds for the final list.
		res = filterMatchList(res);
        sortDesc(res);
        return res;
    }

    public PGSize filterMax() {
        List<PGSize> list = filter();
        return (list == null || list.size() == 0) ? null : list.get(0);
    }

    public PGSize filterMin() {
        List<PGSize> list = filter();
        return (list == null || list.size() == 0) ? null : list.get(list.size() - 1);
    }

    public static void sortDesc(List<PGSize> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<PGSize>() {
            @Override
            public int compare(PGSize s1, PGSize s2) {
                // Second area minus first: 1280x720 (921600) against 1920x1080 (2073600) gives a
                // positive 1152000, which puts the larger size first.
                return s2.getWidth() * s2.getHeight() - s1.getWidth() * s1.getHeight();
            }
        });
    }

    public static void sortAsc(List<PGSize> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<PGSize>() {
            @Override
            public int compare(PGSize s1, PGSize s2) {
                return s1.getWidth() * s1.getHeight() - s2.getWidth() * s2.getHeight();
            }
        });
    }

	/**
	 * filter result list in a matching list
	 */
	private List<PGSize> filterMatchList(List<PGSize> list) {
		if (mMatchingList != null) {
			List<PGSize> tmpList = new ArrayList<PGSize>();
			for (PGSize size : list) {
				for (PGSize matchSize : mMatchingList) {
					// Example: 1920x1080 (about 1.778) against 1280x720 (about 1.778) differs by 0
					// and is kept; 1440x1080 (about 1.333) differs by about 0.444 and is dropped.
					// The break adds each size at most once.
					if (Math.abs((float) size.getWidth() / size.getHeight() - (float) matchSize.getWidth() / matchSize.getHeight()) < 0.05f) {
						tmpList.add(size);
						break;
					}
				}
			}
			list = tmpList;
		}
		return list;
	}
}
