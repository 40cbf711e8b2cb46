/*
 * A grid cell that finds its line child after inflation and sets up a white anti-aliased paint
 * with a width of at least one pixel. showLine and hideLine set the drawLine flag and invalidate;
 * dispatchDraw draws the children and then checks that flag.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.selfie.camera.R;

public class CameraMultiItemView extends PreviewMultiItemView {
    private View mLineView;
    private Paint mPaint = new Paint();
    private float mLineWidth = 1;
    private boolean drawLine = false;

    public CameraMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraMultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraMultiItemView(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null if the inflated layout has no view with this id.
        mLineView = findViewById(R.id.preview_multig_itemline);

        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFFFFFFF);
        mLineWidth = UIUtils.getUtil().dpToPixel(0.5f);
        // Raises a width below one pixel, for example 0 after conversion on a low-density screen,
        // to 1.
        mLineWidth = mLineWidth < 1 ? 1 : mLineWidth;
    }


    public void showLine() {
        drawLine = true;
        invalidate();
    }

    public void hideLine() {
        drawLine = false;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!drawLine) return;
    }
}
