/*
 * Draws a round brush preview: a filled disc with a white stroked outline, centred in the view.
 * setBrushRadius resizes the view to fit the disc plus its border, and setCenter moves the view so
 * the disc is centred on a given point. Each showBrushView restarts a 500 ms timer, after which a
 * 200 ms fade hides the brush again.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import us.renbenix.bestie.utils.Util;

public class BrushView extends View {
    public static final int HIDE_BRUSH_DELAY_TIME = 500;
    public static final int HIDE_BRUSH_TIME = 200;
    /**
     * Border width in pixels, derived from 1 dp. It is added on every side of the disc so the
     * outline has room inside the view.
     */
    public static final int DEFAULT_BRUSH_BORDER_WIDTH = Util.dpToPixel(1f);
    public static final int MSG_HIDE_BRUSH = 0;

    Paint mCirclePaint;
    Paint mCircleBorderPaint;
    float mBrushRadius;
    float mBrushCenterX;
    float mBrushCenterY;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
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
        mCircleBorderPaint.setStrokeWidth(DEFAULT_BRUSH_BORDER_WIDTH);
    }

    private void initBrush() {
        // Integer division of the measured size, so a width of 41 gives a centre of 20. This runs
        // on every measure, so the centre follows size changes.
        mBrushCenterX = getMeasuredWidth() / 2;
        mBrushCenterY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initBrush();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mBrushCenterX, mBrushCenterY, mBrushRadius, mCirclePaint);
        canvas.drawCircle(mBrushCenterX, mBrushCenterY, mBrushRadius, mCircleBorderPaint);
    }

    public void setBrushRadius(float brushRadius) {
        if (mBrushRadius != brushRadius) {
            mBrushRadius = brushRadius;
            // The view needs layout params already, for example from getDefaultLayoutParams,
            // because they are modified in place here.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Twice the radius is truncated, then the border is added on both sides. For example,
            // radius 10.6 with a 3 px border gives 21 plus 6, which is 27 px.
            layoutParams.width = (int)(mBrushRadius * 2) + DEFAULT_BRUSH_BORDER_WIDTH * 2;
            layoutParams.height = (int)(mBrushRadius * 2) + DEFAULT_BRUSH_BORDER_WIDTH * 2;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * The view is offset by the radius plus the border so the given point lands on the disc
     * centre. Because the current radius is used, set the radius before the centre.
     */
    public void setCenter(float x, float y) {
        setX(x - mBrushRadius - DEFAULT_BRUSH_BORDER_WIDTH);
        setY(y - mBrushRadius - DEFAULT_BRUSH_BORDER_WIDTH);
    }

    public static ViewGroup.LayoutParams getDefaultLayoutParams() {
        // The starting size is just the border on each side, which matches a radius of 0.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DEFAULT_BRUSH_BORDER_WIDTH * 2, DEFAULT_BRUSH_BORDER_WIDTH * 2);
        return params;
    }

    public void showBrushView() {
        setVisibility(VISIBLE);
        waitHideBrushView();
    }

    public void hideBrushView() {
        // clearAnimation drops any fade already running before the new fade starts. Visibility is
        // set right after the fade begins.
        clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(HIDE_BRUSH_TIME);
        startAnimation(alphaAnimation);
        setVisibility(INVISIBLE);
    }

    Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_BRUSH) {
                hideBrushView();
            }
        }
    };

    private void waitHideBrushView() {
        // The pending hide is removed before a new one is posted, so repeated shows push the hide
        // back instead of queuing several.
        mMainHandler.removeMessages(MSG_HIDE_BRUSH);
        mMainHandler.sendEmptyMessageDelayed(MSG_HIDE_BRUSH, HIDE_BRUSH_DELAY_TIME);
    }
}
