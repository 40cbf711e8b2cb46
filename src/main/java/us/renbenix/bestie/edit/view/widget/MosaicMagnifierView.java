/*
 * Shows a zoomed crop of a bitmap with a brush marker on top. `onDraw` stretches the `mClipRect`
 * region of `mMagnifierBitmap` over the whole view, outlines it with a rounded white frame, then
 * draws a translucent dark disc ringed in white at the brush center. Nothing is drawn until both
 * the bitmap and the clip rect have been set. Every measure pass resets the brush center to the
 * view center and resizes the display rect. `startCollisionAnim` slides the view to the other
 * horizontal edge of a parent, with a flag that blocks a second slide until the animator ends.
 */
package us.renbenix.bestie.edit.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import us.renbenix.bestie.utils.Util;

public class MosaicMagnifierView extends View {

    /**
     * Length of the collision slide, in milliseconds.
     */
    private static final int DEFAULT_COLLISION_TIME = 500;
    /**
     * Side of the square size returned by `getDefaultLayoutParams`, converted from dp to pixels
     * once when the class loads.
     */
    private static final int DEFAULT_VIEW_LENGTH = Util.dpToPixel(120);
    private static final int DEFAULT_FRAME_ROUND = Util.dpToPixel(4);

    /**
     * Source region inside `mMagnifierBitmap`. It stays null until `setClipRect` is called, and
     * while null `onDraw` draws nothing.
     */
    Rect mClipRect;
    /**
     * Destination of the crop, covering the whole view. It is rebuilt on every measure pass.
     */
    RectF mDisplayRectF;
    Bitmap mMagnifierBitmap;
    Paint mFramePaint;
    Paint mCirclePaint;
    Paint mCircleBorderPaint;
    float mBrushCenterX;
    float mBrushCenterY;
    float mBrushRadius;

    /**
     * True from the start of a collision slide until its animator reports the end. While it is
     * set, further `startCollisionAnim` calls return at once.
     */
    boolean mIsCollisionAniming;

    public MosaicMagnifierView(Context context) {
        this(context, null);
    }

    public MosaicMagnifierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicMagnifierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.parseColor("#7f000000"));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCircleBorderPaint = new Paint();
        mCircleBorderPaint.setColor(Color.parseColor("#ffffffff"));
        mCircleBorderPaint.setAntiAlias(true);
        mCircleBorderPaint.setStyle(Paint.Style.STROKE);
        mCircleBorderPaint.setStrokeWidth(Util.dpToPixel(1));

        mFramePaint = new Paint();
        mFramePaint.setColor(Color.parseColor("#ffffff"));
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(Util.dpToPixel(2));
    }

    /**
     * Runs on every measure pass. A brush center given earlier through `setBrushCenter` is
     * therefore replaced by the view center whenever the view is measured again.
     */
    private void initBrushAndRect() {
        float l = getMeasuredWidth();
        float h = getMeasuredHeight();
        mBrushCenterX = l / 2;
        mBrushCenterY = h / 2;
        mDisplayRectF = new RectF(0, 0, l, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initBrushAndRect();
    }

    public void setClipRect(Rect rect) {
        if(rect == null) {
            throw new NullPointerException("rect不能为空!!!");
        }
        mClipRect = rect;
    }

    public void setBrushCenter(float centerX, float centerY) {
        mBrushCenterX = centerX;
        mBrushCenterY = centerY;
    }

    public void setMagnifierBitmap(Bitmap bitmap) {
        if(bitmap == null) {
            throw new NullPointerException("bitmap不能为空!!!");
        }
        mMagnifierBitmap = bitmap;
    }

    /**
     * The bound checked is half the smaller measured side, using integer division. For a 121 by
     * 121 pixel view, min / 2 is 60.
     */
    public void setBrushRadius(float radius) {
        int min = Math.min(getMeasuredHeight(), getMeasuredWidth());
        if(radius <= 0 || radius > min / 2) {
            new RuntimeException("设置的画笔半径不合法！！！");
        }
        mBrushRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws on Android, so a recycled bitmap is treated like a
        // missing one.
        if(mMagnifierBitmap != null && !mMagnifierBitmap.isRecycled()) {
            if(mClipRect != null && mDisplayRectF != null) {
                // The whole clip region is scaled to the view. A 60 by 60 pixel clip drawn into a
                // 120 by 120 view gives a 2x zoom. A clip whose aspect ratio differs from the
                // view's is stretched unevenly.
                canvas.drawBitmap(mMagnifierBitmap, mClipRect, mDisplayRectF, null);
                canvas.drawRoundRect(mDisplayRectF, DEFAULT_FRAME_ROUND, DEFAULT_FRAME_ROUND, mFramePaint);
                // The fill is drawn first so the 1 dp white ring stays visible on its edge.
                canvas.drawCircle(mBrushCenterX, mBrushCenterY, mBrushRadius, mCirclePaint);
                canvas.drawCircle(mBrushCenterX, mBrushCenterY, mBrushRadius, mCircleBorderPaint);
            }
        }
    }

    public boolean isCollisionAniming() {
        return mIsCollisionAniming;
    }

    public synchronized void startCollisionAnim(View parentView) {
        if(mIsCollisionAniming || parentView == null) {
            return;
        }
        mIsCollisionAniming = true;
        float startX = getX();
        // Only an x of exactly 0 counts as the left edge. From any other x the view slides back to
        // 0.
        boolean isMoveRight = startX == 0;
        // With a 1080 pixel wide parent and a 360 pixel wide view starting at x 0, x animates from
        // 0 to 720.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", startX, isMoveRight ? parentView.getWidth() - getWidth() : 0);
        animator.setDuration(DEFAULT_COLLISION_TIME);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsCollisionAniming = false;
            }
        });
        animator.start();
    }

    /**
     * Returns a square `ViewGroup.LayoutParams` with both width and height set to
     * `DEFAULT_VIEW_LENGTH`.
     */
    public static ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(DEFAULT_VIEW_LENGTH, DEFAULT_VIEW_LENGTH);
    }

}
