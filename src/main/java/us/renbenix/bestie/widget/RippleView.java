/*
 * Draws a touch ripple over a container. createAnimation records a center and a maximum radius,
 * sets animationRunning and invalidates. draw() then paints a growing circle on each frame and
 * posts a delayed invalidate to get the next frame. Once timer * frameRate reaches rippleDuration,
 * drawFinish clears that state, fills the whole view with the ripple paint and calls the
 * completion listener. Starting a ripple also sets whiteBg, so idle draws keep filling the view
 * until resetWhiteBackground is called.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;

import us.renbenix.common.log.AppLog;

public class RippleView extends FixRateContainer {
    /**
     * The ints given here match the plain values that rippleType is compared against: 1 centers
     * the ripple and 2 keeps the full corner radius.
     */
    public enum RippleType {
        SIMPLE(0), DOUBLE(1), RECTANGLE(2);
        int type;

        RippleType(int type) {
            this.type = type;
        }
    }

    private ScaleAnimation scaleAnimation;

    /**
     * Milliseconds between frames, and also the delay posted before each redraw.
     */
    private int frameRate = 10;
    private int rippleDuration = 150;
    private int rippleAlpha = 100;
    private float radiusMax = 0;
    private float zoomScale;
    private int zoomDuration;
    private boolean animationRunning = false;
    /**
     * Frames drawn in the current ripple, so the elapsed time is timer * frameRate.
     */
    private int timer = 0;
    private int timerEmpty = 0;
    private int durationEmpty = -1;

    private float x = -1;
    private float y = -1;

    private boolean whiteBg = false;

    private Integer rippleType;
    private Paint paint;
    private Bitmap originBitmap;
    private int rippleColor;
    private int ripplePadding;
    private GestureDetector gestureDetector;

    private Handler canvasHandler;

    private int width;
    private int height;

    private Boolean hasToZoom;
    private Boolean isCentered;

    private OnRippleCompleteListener onCompletionListener;

    /**
     * Posted from draw() with a frameRate delay. Each frame of a running ripple posts it again,
     * which is what keeps the frames coming.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public RippleView(Context context) {
        super(context);
        init(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (isInEditMode())
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);

        rippleColor = a.getColor(R.styleable.RippleView_rv_color, getResources().getColor(R.color.rippelColor));
        rippleType = a.getInt(R.styleable.RippleView_rv_type, 0);
        hasToZoom = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
        isCentered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
        // Each attribute falls back to the field's initial value, so the defaults are a 150 ms
        // duration, 10 ms frames and alpha 100.
        rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, rippleDuration);
        frameRate = a.getInteger(R.styleable.RippleView_rv_framerate, frameRate);
        rippleAlpha = a.getInteger(R.styleable.RippleView_rv_alpha, rippleAlpha);
        ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
        canvasHandler = new Handler();
        zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
        zoomDuration = a.getInt(R.styleable.RippleView_rv_zoomDuration, 200);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
        // Alpha is set after setColor because setColor replaces the whole ARGB value, alpha
        // included.
        paint.setAlpha(rippleAlpha);

        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // A long press starts the ripple at the press point and reports it to an AdapterView
            // parent as an item long click.
            @Override
            public void onLongPress(MotionEvent event) {
                super.onLongPress(event);
                animateRipple(event);
                sendClickEvent(true);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });

        setDrawingCacheEnabled(true);
        setFullWidth(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (animationRunning) {
            if (rippleDuration <= timer * frameRate) {

                //Finish
                drawFinish(canvas);

            } else {
                // Schedules the next frame. Without it the circle would be drawn once and never
                // grow.
                canvasHandler.postDelayed(runnable, frameRate);
                if (timer == 0)
                    canvas.save();

                float radius = radiusMax * ((float) timer * (float) frameRate / (float) rippleDuration);

                int maxTimer = rippleDuration / frameRate;
                // AccelerateInterpolator(0.6) returns fraction^1.2, so (2 - acc) enlarges early
                // frames and tapers toward 1. With the defaults maxTimer is 15. At timer 5 the
                // fraction is 1/3, acc ≈ 0.27, and the radius is about 0.33 * 1.73 ≈ 0.58 of
                // radiusMax.
                float acc = new AccelerateInterpolator(0.6f).getInterpolation(timer * 1.0f / maxTimer * 1.0f);
                radius = radius * (2 - acc);
                AppLog.log("  draw drawCircle " + timer + ",radius=" + radius + ",max=" + radiusMax + ",acc=" + acc);

                canvas.drawCircle(x, y, radius, paint);

                // An overshoot jumps timer to maxTimer, so the next frame finishes. With the
                // defaults this happens at timer 13, where 0.867 * 1.158 ≈ 1.004.
                if (radius > radiusMax) {
                    timer = maxTimer;
                } else {
                    timer++;
                }

            }

        } else if (whiteBg) {
            canvas.drawRect(0, 0, width, height, paint);
        }

    }

    /**
     * Clears the frame state before invalidating, so the redraw goes to the whiteBg branch instead
     * of restarting the circle.
     */
    private void drawFinish(Canvas canvas) {
        animationRunning = false;
        timer = 0;
        durationEmpty = -1;
        timerEmpty = 0;

        int saveCount = canvas.save();
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restoreToCount(saveCount);
        invalidate();
        preformComplete();
    }

    private void preformComplete() {

        if (onCompletionListener != null)
            onCompletionListener.onComplete(RippleView.this);
    }

    /**
     * Caches the size used for corner distances and full fills. It also rebuilds the zoom, which
     * scales from 1 to zoomScale about the center and then back in reverse, so one zoom lasts 2 *
     * zoomDuration.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        scaleAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, w / 2, h / 2);
        scaleAnimation.setDuration(zoomDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        AppLog.log(" draw animation onSizeChanged ");
    }

    public void animateRipple(MotionEvent event) {
        createAnimation(event.getX(), event.getY());
    }

    public void animateRipple(final float x, final float y) {
        createAnimation(x, y);
    }

    private void createAnimation(float x, float y) {
        if (isEnabled() && !animationRunning) {
            if (hasToZoom)
                startAnimation(scaleAnimation);

            // distance from the touch point to the farthest corner
            float w = Math.max(x, width - x);
            float h = Math.max(y, height - y);
            // For a 200 x 100 view touched at (50, 20): w = 150, h = 80, and radiusMax =
            // sqrt(22500 + 6400) = 170.
            radiusMax = (float) Math.sqrt(w * w + h * h);
            AppLog.log(" draw drawCircle [" + radiusMax + "," + Math.max(width, height) + "] ,[" + x + "," + y + "]");
            // Every type except 2 halves this, so 170 becomes 85. ripplePadding is subtracted
            // after that.
            if (rippleType != 2) {
                radiusMax /= 2;
            }
            radiusMax -= ripplePadding;

            // The center moves to the middle of the measured size, but radiusMax still comes from
            // the touch point.
            if (isCentered || rippleType == 1) {
                this.x = getMeasuredWidth() / 2;
                this.y = getMeasuredHeight() / 2;
            } else {
                this.x = x;
                this.y = y;
            }

            animationRunning = true;

            setWhiteBackground();

            // The cache is captured only once, and later type-1 ripples reuse the first bitmap.
            if (rippleType == 1) {
                if (originBitmap == null)
                    originBitmap = getDrawingCache(true);
            }

            invalidate();
        }
    }

    /**
     * Touches are never consumed here. Returning false on the down event means the view gets no
     * more events from that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Acts only when the direct parent is an AdapterView. It resolves this view's position and
     * item id, then calls that parent's long-click or click listener if one is set.
     */
    final void sendClickEvent(Boolean isLongClick) {

        if (getParent() instanceof AdapterView) {
            AdapterView<?> parent = (AdapterView<?>) getParent();
            int position = parent.getPositionForView(RippleView.this);
            long id = parent.getItemIdAtPosition(position);

            if (isLongClick) {
                if (parent.getOnItemLongClickListener() != null)
                    parent.getOnItemLongClickListener().onItemLongClick(parent, RippleView.this, position, id);
            } else {
                if (parent.getOnItemClickListener() != null)
                    parent.getOnItemClickListener().onItemClick(parent, RippleView.this, position, id);
            }
        }
    }

    public boolean isAnimFinish() {
        return !animationRunning;
    }

    /**
     * Only clears the flag, so the next draw paints no circle and posts no further frame. The
     * completion listener is not called.
     */
    public void resetAnimFinish() {
        animationRunning = false;
    }

    public void setWhiteBackground() {
        whiteBg = true;
    }

    public void resetWhiteBackground() {
        whiteBg = false;
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    public interface OnRippleCompleteListener {
        public void onComplete(RippleView rippleView);
    }

}
