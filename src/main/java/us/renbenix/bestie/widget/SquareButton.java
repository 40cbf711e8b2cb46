/*
 * A Button measured as a square whose side is a quarter of the screen width, whatever size its
 * parent offers, with its text left in its own case.
 */
package us.renbenix.bestie.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import us.renbenix.bestie.utils.UIUtils;

public class SquareButton extends Button {

    private int mItemWidth;

    public SquareButton(Context context) {
        super(context);
        init();
    }

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        setAllCaps(false);
        // Computed once at construction, so a later change in screen width applies only to newly
        // created buttons.
        mItemWidth = (int) (UIUtils.getUtil().getScreenWidth() / 4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the same exact spec and the parent's specs are ignored. For example,
        // a 1080 px screen gives a 270 x 270 button.
        int widthMeasureSpecK = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpecK, widthMeasureSpecK);
    }
}
