/*
 * Shows a tap-to-focus indicator at the touch point, using two child ImageViews: a start ring and
 * a success ring. focusStart, focusSuccess, focusFailed and resetFocus switch their images,
 * visibility and alpha animations. setFocusCircleCoor stores a square centred on the touch point,
 * and onLayout places both rings there. The rings are looked up in onFinishInflate, so the layout
 * must be inflated from XML containing those ids.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.selfie.camera.R;

/**
 * 对焦的相关图标
 */
public class FocusLayout  extends RelativeLayout{

    private ImageView mFocusCircleStart;
    private ImageView mFocusCircleEnd;

    private Rect mCircleRect;
    private int mFocusCircleRadius;
    private int mFocusCircleWidth;
    private int mFocusCircleHeight;

    public FocusLayout(Context context) {
        super(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mFocusCircleStart = (ImageView) findViewById(R.id.camera_focus_start);
        mFocusCircleEnd = (ImageView) findViewById(R.id.camera_focus_end);

        //对焦框的宽度是由drawable的宽度来决定的
        int[] bounds = BitmapUtil.getImgBound(getContext(), R.drawable.focus_start);
        // The ring side is half the drawable's width (integer division) passed through dpToPixel;
        // the width and height share that value, so the ring is square.
        mFocusCircleRadius = UIUtils.getUtil().dpToPixel(bounds[0]/2);
        mFocusCircleWidth = mFocusCircleRadius;
        mFocusCircleHeight = mFocusCircleWidth;
    }

    /**
     * Shows only the start ring at full opacity, makes the layout visible and moves the ring to
     * the tap point; it does nothing if the rings were not found.
     */
    public void focusStart(float x, float y) {

        if (mFocusCircleStart != null) {

            //重置残留的Alpha动画
            Animation toZero = new AlphaAnimation(1f, 1f);
            toZero.setDuration(1);
            mFocusCircleStart.setAnimation(toZero);
            mFocusCircleStart.setVisibility(VISIBLE);
            mFocusCircleStart.setImageResource(R.drawable.focus_start);
            mFocusCircleEnd.setVisibility(View.GONE);

            showFocusView();
            setFocusCircleCoor(x, y);
        }
    }

    /**
     * On success, the end ring appears while the start ring fades out over 300 ms and is hidden;
     * the position stays unchanged.
     */
    public void focusSuccess(float x, float y) {
        if (mFocusCircleStart != null) {
            mFocusCircleEnd.setVisibility(VISIBLE);
            mFocusCircleEnd.setImageResource(R.drawable.focus_success);

            Animation toZero = new AlphaAnimation(1f, 0f);
            toZero.setDuration(300);
            mFocusCircleStart.setAnimation(toZero);
            mFocusCircleStart.setVisibility(GONE);
        }
    }

    /**
     * Centres the square on (x, y): with side 80 and a tap at (200, 300), the rect runs from
     * 160,260 to 240,340; requestLayout makes onLayout apply it.
     */
    private void setFocusCircleCoor(float x, float y) {
        int focusLeft = (int) (x - (mFocusCircleWidth >> 1));
        int focusTop = (int) (y - (mFocusCircleHeight >> 1));
        int focusRight = focusLeft + mFocusCircleWidth;
        int focusBottom = focusTop + mFocusCircleHeight;

        if (mCircleRect == null) {
            mCircleRect = new Rect();
        }
        mCircleRect.left = focusLeft;
        mCircleRect.top = focusTop;
        mCircleRect.right = focusRight;
        mCircleRect.bottom = focusBottom;

        requestLayout();
    }

    /**
     * On failure, the start ring fades to half opacity and stays there through fill-after, and the
     * end ring is hidden.
     */
    public void focusFailed(float x, float y) {
        if (!isShowing()) {
            showFocusView();
        }
        mFocusCircleStart.setVisibility(VISIBLE);
        mFocusCircleStart.setImageResource(R.drawable.focus_start);

        Animation toZero = new AlphaAnimation(1f, 0.5f);
        toZero.setFillEnabled(true);
        toZero.setFillAfter(true);
        toZero.setDuration(300);
        mFocusCircleStart.setAnimation(toZero);
        mFocusCircleEnd.setVisibility(GONE);
        setFocusCircleCoor(x,y);
    }

    /**
     * Acts only while visible: it restores the start ring's alpha and image, then hides the layout
     * with INVISIBLE so it keeps its place in the layout.
     */
    public void resetFocus() {
        if (isShowing()) {
            mFocusCircleStart.setAlpha(1f);
            mFocusCircleStart.setImageResource(R.drawable.focus_start);
            mFocusCircleEnd.setVisibility(GONE);
            hideFocusView();
        }
    }

    /**
     * Children are laid out normally, then both rings are moved to the stored rect; until the
     * first tap they keep their XML position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mCircleRect != null){
            mFocusCircleStart.layout(mCircleRect.left, mCircleRect.top, mCircleRect.right, mCircleRect.bottom);
            mFocusCircleEnd.layout(mCircleRect.left, mCircleRect.top, mCircleRect.right, mCircleRect.bottom);
        }
    }

    private void showFocusView() {
        setVisibility(View.VISIBLE);
    }

    private void hideFocusView() {
        setVisibility(INVISIBLE);
    }

    private boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
