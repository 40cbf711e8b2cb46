package us.renbenix.selfie.camera.presenter;

import us.renbenix.bestie.appbase.MultiGridType;

/**
 * The size of one cell of a grid laid over the display: the display width split into the grid's
 * columns, and its height (the width itself for the square 1:1 grids) split into the rows.
 */
public class GridSizeHelper {
    private int mDisplayWidth;
    private int mDisplayHeight;

    public void setDisplaySize(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
    }

    public GridSize getGridSize(MultiGridType type) {
        int height = type.is11Grid() ? Math.min(mDisplayWidth, mDisplayHeight) : mDisplayHeight;
        return new GridSize(mDisplayWidth / type.getColumn(), height / type.getRow());
    }

    public static class GridSize {
        private final int width;
        private final int height;

        public GridSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
