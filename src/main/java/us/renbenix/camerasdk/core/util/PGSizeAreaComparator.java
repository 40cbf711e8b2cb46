/*
 * Lets Collections.max or a sort rank sizes by pixel count.
 */
package us.renbenix.camerasdk.core.util;

import java.util.Comparator;

/**
 * Orders sizes by area, smallest first; equal areas by width.
 */
public class PGSizeAreaComparator implements Comparator<PGSize> {
    @Override
    public int compare(PGSize size, PGSize other) {
        // Multiplying as long keeps large sizes from overflowing int.
        long area = (long) size.getWidth() * size.getHeight();
        long otherArea = (long) other.getWidth() * other.getHeight();
        if (area == otherArea) {
            // Equal areas such as 4x3 and 3x4 fall back to width, so 4x3 ranks above 3x4.
            return size.getWidth() - other.getWidth();
        }
        return area < otherArea ? -1 : 1;
    }
}
