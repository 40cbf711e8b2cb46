/*
 * Gesture container that handles layout and size reporting for the camera preview. When both masks
 * are shown, it sizes the top and bottom masks to cover the area outside a centred square as wide
 * as the container, and lifts the random button up by the bottom mask's height. It also centres a
 * take-point view on a stored coordinate. A listener is told about each distinct non-zero size.
 * reset clears both the listener and the take-point view.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.widget.FixRateGestureContainer;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.view.multigrid.PartMaskView;

public class CameraFixRateGestureContainer extends FixRateGestureContainer {

    private PartMaskView mTopMask;
    private PartMaskView mBottomMask;
    private int mPrevHeight;
    private int mPrevWidth;
    private ISizeChangedListener mSizeChangedListener;
    private View mRandomView;
    private View mTakePoint;

    /**
     * Both start at -1 until setTakePointXY runs. If a take-point view is set without coordinates,
     * it is centred on (-1, -1).
     */
    private float x = -1;
    private float y = -1;

    public CameraFixRateGestureContainer(Context context) {
        super(context);
    }

    public CameraFixRateGestureContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFixRateGestureContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopMask = (PartMaskView) findViewById(R.id.camera_mask_top);
        mBottomMask = (PartMaskView) findViewById(R.id.camera_mask_bottom);
        mRandomView = findViewById(R.id.random_btn);
    }

    /**
     * The stored point is applied on the next layout pass. This method does not request a layout
     * itself.
     */
    public void setTakePointXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setTakePoint(View v) {
        this.mTakePoint = v;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(mTakePoint != null) {

            // The size is half the image bounds, scaled by density, using integer halving first.
            // For example, bounds of 121x121 at density 3 give 60*3 = 180px. With x = 500, left is
            // then 410.
            int []bounds = BitmapUtil.getImgBound(getContext(), R.drawable.loading_anim_bg);
            int width = (int) (bounds[0] / 2 * UIUtils.getUtil().getDensity());
            int height = (int) (bounds[1] / 2 * UIUtils.getUtil().getDensity());

            int left = (int) (x - width / 2);
            int top = (int) (y - height / 2);

            mTakePoint.layout(left, top, left + width, top + height);
        }

        // If any of these views is missing from the layout, the button adjustment is skipped.
        if (mRandomView == null || mTopMask == null || mBottomMask == null) {
            return;

        }
        // 只有在showMask的时候才显示底部1：1
        if (!mTopMask.isShow() || !mBottomMask.isShow()) {
            return;
        }
        Rect bottomRect = new Rect();
        mBottomMask.getGlobalVisibleRect(bottomRect);
        Rect rect = new Rect();
        mRandomView.getGlobalVisibleRect(rect);

        // An empty rect means the random button is not visible yet, so it keeps the position super
        // gave it.
        if (rect.width() == 0 || rect.height() == 0) {
            return;
        }
        int height = rect.height();
        // The button keeps its height and moves up by the bottom mask height. For example, with a
        // top of 1500, a bottom of 1620 and a mask height of 300, the button ends at 1200 to 1320.
        rect.top = rect.top - bottomRect.height();
        rect.bottom = rect.top + height;
        mRandomView.layout(rect.left, rect.top, rect.right, rect.bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so the measured width and height are available for sizing the
        // masks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        AppLog.log(" CameraFix " + measuredWidth + "," + measuredHeight);
        if (mTopMask != null && mBottomMask != null && mTopMask.isShow() && mBottomMask.isShow()) {
            initMaskMeasureSize(measuredWidth, measuredHeight);
        }
    }

    private void initMaskMeasureSize(int width, int height) {
        // The leftover height is split between the masks, with any odd pixel going to the bottom.
        // For example, 1080x1920 gives 420 and 420, while 1080x1921 gives 420 and 421.
        int diffHeight = height - width;
        int topHeight = diffHeight / 2;
        int bottomHeight = diffHeight / 2;
        if (diffHeight % 2 != 0) {
            // 下部的蒙层大一点
            bottomHeight = (diffHeight + 1) / 2;
        }

        mTopMask.setMeasureWidthAndHeight(width, topHeight);
        mBottomMask.setMeasureWidthAndHeight(width, bottomHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AppLog.log(" onSizeChanged " + w + "," + h + "," + oldw + "," + oldh);
        // Zero sizes are ignored, so neither the listener nor the stored previous size ever sees
        // one.
        if (w == 0 || h == 0) {
            return;
        }

        // The listener fires only when the size differs from the last non-zero size, so repeated
        // layouts at the same size are filtered out.
        if (mPrevWidth != w || mPrevHeight != h) {
            mPrevWidth = w;
            mPrevHeight = h;
            if (mSizeChangedListener != null) {
                mSizeChangedListener.onSizeChanged(w, h);
            }

        }
    }

    @Override
    public void reset() {
        mSizeChangedListener = null;
        mTakePoint = null;
    }

    public void setOnSizeChangedListener(ISizeChangedListener sizeChangedListener) {
        mSizeChangedListener = sizeChangedListener;
    }

    public interface ISizeChangedListener {
        public void onSizeChanged(int w, int h);
    }

}
