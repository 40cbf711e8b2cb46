/*
 * Shows a small preview of a grid type: a GridLayout of SmallItemView cells sized from a 30 dp
 * base, with a 2 dp white border. Focus state marks progress through the cells. Cells before the
 * focus are disabled and selected, the focused cell is selected, enabled and animated, and later
 * cells are enabled and unselected. initGridLayout compares against multiGridType, which only
 * setMultiGridType and resetGridType change; rebuilding does not store the new type.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.utils.UIUtils;

public class MultiGridLayout extends GridLayout {

    private MultiGridType multiGridType;

    /**
     * 30 dp in pixels, set in onFinishInflate; it stays 0 when the view is not inflated from XML,
     * so cells would then be sized 0.
     */
    private int relativeValue = 0;

    private int relativeWidthFor43 = 0;

    private int relativeHeightFor43 = 0;

    private int mCurrentFocusPosition = 0;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //画笔
    private int mLineWidth = 0; //线宽

    public MultiGridLayout(Context context) {
        super(context);
        init();
    }

    public MultiGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mLineWidth = UIUtils.getUtil().dpToPixel(2);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips the border until the layout has a size.
        if(getWidth() == 0 || getHeight() == 0){
            return;
        }
        // The stroke is centred on the rectangle's edges, so half of its width lies outside the
        // view's bounds.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        relativeValue = UIUtils.getUtil().dpToPixel(30);
        relativeWidthFor43 = relativeValue;
        // Integer division runs before the multiply. At density 3, 90 px gives 90 / 3 × 4 = 120, a
        // 3:4 cell; a base not divisible by 3 is truncated first.
        relativeHeightFor43 = relativeWidthFor43 / 3 * 4;
    }

    private void initAttr(MultiGridType t) {
        setColumnCount(t.getColumn());
        setRowCount(t.getRow());
        int count = t.sumGrids();
        for (int i = 0; i < count; i++) {
            addView(getItemView(t));
        }
    }

    /**
     * Example with 4 cells and current 2: cells 0 and 1 are disabled and selected, cell 2 is
     * focused, and cell 3 is enabled and unselected.
     */
    public void changeFocus(int current) {
        mCurrentFocusPosition = current;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = getChildAt(i);
            if(i == mCurrentFocusPosition){
                setFocusView(itemView);
            }else{
                stopFocusAnim(itemView);
                if(i < mCurrentFocusPosition){
                    itemView.setEnabled(false);
                    itemView.setSelected(true);
                } else{
                    itemView.setEnabled(true);
                    itemView.setSelected(false);
                }
            }
        }
    }

    //重新对焦需要重新刷新格子
    public void repetCameraFocusPos(int focusPosition) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = getChildAt(i);
            if(i == focusPosition){
                setFocusView(itemView);
            }else{
                stopFocusAnim(itemView);
                itemView.setSelected(true);
                itemView.setEnabled(false);
            }
        }
    }

    /**
     * Selected plus enabled is the pair that sets the focused cell apart from cells before it
     * (disabled) and after it (unselected).
     */
    public void setFocusView(View view){
        view.setSelected(true);
        view.setEnabled(true);
        startFocusAnim(view);
    }

    /**
     * With a 90 px base and 120 px height: T431 and T432 give 60×90, T433 and T434 give 45×60,
     * T435 gives 45×120 and T436 gives 30×120. T111, T112 and T113 give 60×60, T114 gives 40×40,
     * T115 gives 60×120 and T116 gives 40×120. Any other type keeps 90×120.
     */
    private SmallItemView getItemView(MultiGridType t) {
        SmallItemView result = new SmallItemView(getContext());
        int width = relativeWidthFor43;
        int height = relativeHeightFor43;
        if (t == MultiGridType.T431_C2_R1_HORI || t == MultiGridType.T432_C1_R2) {
            width = relativeHeightFor43 / 2;
            height = relativeValue;
        } else if (t == MultiGridType.T433_C2_R2 || t == MultiGridType.T434_C3_R3) {
            width = relativeWidthFor43 / 2;
            height = relativeHeightFor43 / 2;
        } else if (t == MultiGridType.T435_C2_R1_VERT) {
            width = relativeWidthFor43 / 2;
            height = relativeHeightFor43;
        } else if (t == MultiGridType.T436_C3_R1_VERT){
            width = relativeWidthFor43 / 3;
            height = relativeHeightFor43;
        } else if(t == MultiGridType.T111_C2_R1_HORI || t == MultiGridType.T112_C1_R2) {
            width = relativeHeightFor43 / 2;
            height = width;
        } else if (t == MultiGridType.T113_C2_R2){
            width = relativeHeightFor43 / 2;
            height = width;
        } else if (t == MultiGridType.T114_C3_R3){
            width = relativeHeightFor43 / 3;
            height = width;
        } else if (t == MultiGridType.T115_C2_R1_VERT){
            width = relativeHeightFor43 / 2;
            height = relativeHeightFor43;
        } else if (t == MultiGridType.T116_C3_R1_VERT){
            width = relativeHeightFor43 / 3;
            height = relativeHeightFor43;
        }
        result.setMeasureWidthAndHeight(width, height);
        return result;
    }

    public void setMultiGridType(MultiGridType t) {
        multiGridType = t;
    }

    public void resetGridType() {
        multiGridType = null;
    }

    public MultiGridType getGridType() {
        return multiGridType;
    }

    //对于画面定格和非画面定格来说，有些栅格布局可能要重新改变
    public void initGridLayout(MultiGridType t) {
        // Enum references are compared, so an equal type does nothing, even when the cells were
        // built for another type.
        if (t != multiGridType) {
            rebuildGridLayout(t);
        }
    }

    /**
     * A type that is not shown only hides the layout and keeps its old cells. Otherwise the cells
     * are rebuilt, and requestLayout is called because removeAllViewsInLayout does not request a
     * layout. Focus then returns to cell 0.
     */
    public void rebuildGridLayout(MultiGridType t) {
        if(!t.isShow()){
            hideSelf();
        }else{
            removeAllViewsInLayout();
            showSelf();
            initAttr(t);
            requestLayout();
            changeFocus(0);
        }
    }

    public void showSelf() {
        setVisibility(VISIBLE);
    }

    public void hideSelf() {
        setVisibility(GONE);
    }

    /**
     * Every child must be a SmallItemView, as initAttr creates; any other child throws
     * ClassCastException here.
     */
    public void startFocusAnim(View focusItem) {
        ((SmallItemView) focusItem).startFocusAnim();
    }

    public void stopFocusAnim(View focusItem) {
        ((SmallItemView) focusItem).stopFocusAnim();
    }
}
