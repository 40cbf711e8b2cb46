/*
 * Enumerates photo grid layouts by column count, row count, aspect ratio type (4:3 or 1:1) and a
 * show flag. Derived queries such as sumGrids, isSingle and isMulti come from column × row, and
 * convert maps stored integers 0–13 back to constants.
 */
package us.renbenix.bestie.appbase;

public enum MultiGridType {

    /*
     * name style C: column number; R row number; 1 4/3 scale 2 1/1 scale
     */
    T430_C1_R1(1, 1, false, MultiGridType.TYPE_43), T431_C2_R1_HORI(2, 1), T432_C1_R2(1, 2), T433_C2_R2(2, 2), T434_C3_R3(3,
            3), T435_C2_R1_VERT(2, 1, false, MultiGridType.TYPE_43), T436_C3_R1_VERT(3, 1, false, MultiGridType.TYPE_43),

    T110_C1_R1(1, 1, false, MultiGridType.TYPE_11), T111_C2_R1_HORI(2, 1, MultiGridType.TYPE_11), T112_C1_R2(1, 2, MultiGridType.TYPE_11), T113_C2_R2(2, 2, MultiGridType.TYPE_11), T114_C3_R3(3,
            3, MultiGridType.TYPE_11), T115_C2_R1_VERT(2, 1, false, MultiGridType.TYPE_11), T116_C3_R1_VERT(3, 1, false, MultiGridType.TYPE_11), ;

    // position in list,default one
    public static final int DEFAULT_POS = 0;

    // ratio of 4:3
    public static final int TYPE_43 = 1;
    // ratio of 1:1
    public static final int TYPE_11 = 2;

    private int column = 1;
    private int row = 1;
    private boolean isShow = false;
    private int rType = 1;

    /**
     * The field initializers are always overwritten, because every constant reaches this
     * constructor directly or through the shorter ones below.
     */
    MultiGridType(int column, int row, boolean isShow, int rType) {
        this.column = column;
        this.row = row;
        this.isShow = isShow;
        this.rType = rType;
    }

    /**
     * Both shorter constructors default isShow to true, and the two-argument one also defaults the
     * ratio to TYPE_43. Only the constants that pass false explicitly, the single-cell and VERT
     * layouts of each ratio, end up with isShow false.
     */
    MultiGridType(int column, int row, int rType) {
        this(column, row, true, rType);
    }

    MultiGridType(int column, int row) {
        this(column, row, true, TYPE_43);
    }

    public boolean isShow() {
        return isShow;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    /**
     * E.g. T434_C3_R3 gives 3 × 3 = 9, so isMulti is true and isSingle false; only T430_C1_R1 and
     * T110_C1_R1 give 1.
     */
    public int sumGrids() {
        return column * row;
    }

    public boolean is43Grid() {
        return rType == TYPE_43;
    }

    public boolean is11Grid() {
        return rType == TYPE_11;
    }

    public boolean isSingle() {
        return sumGrids() == 1;
    }

    public boolean isMulti() {
        return sumGrids() > 1;
    }

    public boolean isSingleAnd11GridType() {
        return isSingle() && is11Grid();
    }

    public boolean isSingleAnd43GridType() {
        return isSingle() && is43Grid();
    }

    /**
     * True only for the four split layouts: the 2- and 3-column VERT constants of each ratio.
     */
    public boolean isSegmetWidthType() {
        return this == T435_C2_R1_VERT || this == T436_C3_R1_VERT || this == T115_C2_R1_VERT
                || this == T116_C3_R1_VERT;
    }

    /**
     * Each case index equals the constant's declaration ordinal, so convert(4) is T434_C3_R3 and
     * convert(13) is T116_C3_R1_VERT. Any out-of-range value, e.g. -1 or 14, falls back to
     * T430_C1_R1. Reordering the constants leaves this switch unchanged but breaks the ordinal
     * match.
     */
    public static MultiGridType convert(int type) {
        MultiGridType mgt = T430_C1_R1;
        switch (type) {
        case 0:
            mgt = MultiGridType.T430_C1_R1;
            break;
        case 1:
            mgt = MultiGridType.T431_C2_R1_HORI;
            break;
        case 2:
            mgt = MultiGridType.T432_C1_R2;
            break;
        case 3:
            mgt = MultiGridType.T433_C2_R2;
            break;
        case 4:
            mgt = MultiGridType.T434_C3_R3;
            break;
        case 5:
            mgt = MultiGridType.T435_C2_R1_VERT;
            break;
        case 6:
            mgt = MultiGridType.T436_C3_R1_VERT;
            break;
        case 7:
            mgt = MultiGridType.T110_C1_R1;
            break;
        case 8:
            mgt = MultiGridType.T111_C2_R1_HORI;
            break;
        case 9:
            mgt = MultiGridType.T112_C1_R2;
            break;
        case 10:
            mgt = MultiGridType.T113_C2_R2;
            break;
        case 11:
            mgt = MultiGridType.T114_C3_R3;
            break;
        case 12:
            mgt = MultiGridType.T115_C2_R1_VERT;
            break;
        case 13:
            mgt = MultiGridType.T116_C3_R1_VERT;
            break;

        default:
            break;
        }
        return mgt;
    }
}
