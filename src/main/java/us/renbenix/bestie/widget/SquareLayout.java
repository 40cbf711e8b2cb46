/*
 * A RelativeLayout measured as a square whose side is a quarter of the screen width, ignoring the
 * parent's specs. Children are laid out inside that square.
 */
package us.renbenix.bestie.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.renbenix.bestie.utils.UIUtils;

public class SquareLayout extends RelativeLayout {

    private int mItemWidth;

    public SquareLayout(Context context) {
        super(context);
        init();
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // Screen width is read once here. For example, 720 px gives 180 px sides.
        mItemWidth = (int) (UIUtils.getUtil().getScreenWidth() / 4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height equal the width.
        int widthMeasureSpecK = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpecK, widthMeasureSpecK);
    }
}
