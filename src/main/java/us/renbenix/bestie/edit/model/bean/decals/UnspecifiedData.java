/*
 * Chooses a random cell of a 3x3 grid over the origin image, favouring the cells that hold the
 * fewest marks of the same decal. getUnspecifiedGrid turns the bean's grid type into cell
 * rectangles cut out by getAllGrid. getFreeGrid narrows those cells to the least occupied ones,
 * using the marks in decalsContext. randomGird then stores one of them in randomGrid for
 * getRandomGrid to return.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import us.renbenix.resource.bean.DecalsBean;

public class UnspecifiedData extends ExpressionData {
    /**
     * Stays null until randomGird has run.
     */
    private RectF randomGrid;

    public RectF getRandomGrid() {
        return randomGrid;
    }

    /**
     * Each call makes a new Random and replaces randomGrid with one cell picked uniformly from the
     * least-occupied cells.
     */
    public void randomGird(DecalsBean decalsBean) {
        final RectF[] grids = getFreeGrid(getUnspecifiedGrid(decalsBean), decalsBean);
        final int length = grids.length;
        final Random random = new Random();
        randomGrid = grids[random.nextInt(length)];
    }

    public RectF[] getFreeGrid(RectF[] grids, DecalsBean decalsBean) {
        // With a single cell there is nothing to balance, and with no marks or no bean every cell
        // counts as free, so the input array is returned as is.
        if (grids.length != 1) {
            final List<DecalsMark> list = decalsContext.getDecalsMarks();
            if (list != null && !list.isEmpty() && decalsBean != null) {
                final int length = grids.length;
                int minCount = Integer.MAX_VALUE;
                int[] counts = new int[length];
                for (final DecalsMark mark : list) {
                    if (mark.getKey().equals(decalsBean.getName())) {
                        // A mark's centre in image space is its local midpoint mapped through its
                        // matrix; for a 40x20 mark that is (20, 10) before mapping.
                        final float[] xy = {mark.getWidth() / 2F, mark.getHeight() / 2F};
                        mark.getMatrix().mapPoints(xy);
                        // RectF.contains treats right and bottom as exclusive, and the break
                        // counts each mark in at most one cell, so a centre on a shared edge
                        // counts only once.
                        for (int i = 0; i < grids.length; ++i) {
                            if (grids[i].contains(xy[0], xy[1])) {
                                ++counts[i];
                                break;
                            }
                        }
                    }
                }

                // keep every grid holding the fewest marks of this decal
                List<RectF> freeList = new ArrayList<RectF>();
                // Worked example: counts [1, 0, 2, 0] keep cell 0 with min 1, then clear and keep
                // cell 1 at min 0, skip cell 2, and add cell 3, which gives [cell1, cell3].
                for (int i = 0; i < length; ++i) {
                    final int count = counts[i];
                    if (count < minCount) {
                        freeList.clear();
                        minCount = count;
                    }
                    if (count == minCount) {
                        freeList.add(grids[i]);
                    }
                }

                final int size = freeList.size();
                RectF[] outGrids = new RectF[size];
                for (int i = 0; i < size; ++i) {
                    outGrids[i] = freeList.get(i);
                }

                return outGrids;
            } else {
                return grids;
            }
        } else {
            return grids;
        }
    }

    private RectF[] getUnspecifiedGrid(DecalsBean decalsBean) {
        final int gridType = GridType.configToCode(decalsBean.getGridType());
        List<Integer> grids = new ArrayList<Integer>();
        // Each tested value from 2 to 512 is a single-cell code; the cells come out in ascending
        // order of code, whatever order they appear in the config.
        if ((gridType & 2) == 2) {
            grids.add(2);
        }
        if ((gridType & 4) == 4) {
            grids.add(4);
        }
        if ((gridType & 8) == 8) {
            grids.add(8);
        }
        if ((gridType & 16) == 16) {
            grids.add(16);
        }
        if ((gridType & 32) == 32) {
            grids.add(32);
        }
        if ((gridType & 64) == 64) {
            grids.add(64);
        }
        if ((gridType & 128) == 128) {
            grids.add(128);
        }
        if ((gridType & 256) == 256) {
            grids.add(256);
        }
        if ((gridType & 512) == 512) {
            grids.add(512);
        }

        final int size = grids.size();
        RectF[] rects = null;
        if (size > 0) {
            // The column and row from GridType index allRect as [row][column], matching the [y][x]
            // layout that getAllGrid builds.
            final RectF[][] allRect = getAllGrid();
            rects = new RectF[size];
            for (int i = 0; i < size; ++i) {
                final int code = grids.get(i);
                final int x = GridType.getColumn(code);
                final int y = GridType.getRow(code);
                rects[i] = allRect[y][x];
            }
        }

        return rects;
    }

    // splits the origin image into a 3x3 grid
    private RectF[][] getAllGrid() {
        final int width = decalsContext.getOriginWidth();
        final int height = decalsContext.getOriginHeight();
        // Integer division sets the stride: for a width of 100 each cell is 33 wide and the cells
        // cover x from 0 to 99.
        final int horizontalStride = width / 3;
        final int verticalStride = height / 3;
        RectF[][] contextRect = new RectF[3][3];
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 3; ++x) {
                contextRect[y][x] = new RectF();
                contextRect[y][x].set(x * horizontalStride, y * verticalStride, (x + 1) * horizontalStride,
                        (y + 1) * verticalStride);
            }
        }

        return contextRect;
    }
}
