/*
 * Shows a photo's facial-feature positions and lets the user edit them. Each feature is stored as
 * an x/y rate of the view size, and its pixel position is rate times size plus a shared offset.
 * mIsCheckSuccess picks one of two modes: in point mode three marker bitmaps (both eyes and the
 * mouth) are dragged while a circular magnifier follows the finger; in overlay mode four
 * BitmapTransformer overlays (eyes, nose, mouth) can be dragged, tapped to get a border, or
 * pinched to scale and rotate. Callers prepare the view with initLocation, which takes its size
 * from a parent ViewGroup, and read the result back with getFaceInfoRate. onTouch updates the
 * rates and hit rects, and onDraw repaints from them; Scroller-driven fades and magnifier slides
 * call invalidate from onDraw to get each next frame.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.Util;
import us.renbenix.facedetector.BitmapTransformer;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceInfoRateFactory;
import us.renbenix.facedetector.FaceLandmarks;

/**
 * The view registers itself as its own touch listener in init, so every touch reaches onTouch.
 * onTouch always returns true, which keeps the rest of each gesture coming to this view after
 * ACTION_DOWN.
 */
public class FacePositionView extends View implements View.OnTouchListener {
    public static final String TAG = "FacePositionView";

    /**
     * Half-size, in dp, of the square hit box around each point-mode marker; it is converted to
     * pixels once, in mTouchSize.
     */
    private static final float POINT_TOUCH_SIZE = 25.0f;

    /**
     * Values kept in mTouchStatus. ACTION_DOWN on an overlay sets SINGLE_POINTER, a second finger
     * on an overlay sets DOUBLE_SCALE, and ACTION_UP writes -1 to mean no gesture is active.
     */
    private static final int TOUCH_STATUS_SINGLE_POINTER = 0;
    private static final int TOUCH_STATUS_DOUBLE_SCALE = 1;
    /**
     * Duration in milliseconds of each fade that startAnim runs.
     */
    private static final int SHOW_TIME = 350;
    /**
     * Full opacity. startAnim scrolls x from 0 up to this value, so the scroller's x serves
     * directly as a Paint alpha when fading in, or is subtracted from 255 when fading out.
     */
    private static final int END_ALPHA = 255;

    /**
     * Feature positions as fractions of mWidth and mHeight. Dragging clamps them to 0..1; pixel
     * position is rate times size plus mOffsetX or mOffsetY.
     */
    private float mLeftEyeXRate;
    private float mLeftEyeYRate;
    private float mRightEyeXRate;
    private float mRightEyeYRate;
    private float mNoseXRate;
    private float mNoseYRate;
    private float mCenterMouthXRate;
    private float mCenterMouthYRate;

    /**
     * Overlay images used in overlay mode. Each gets its source drawable in init, is drawn from
     * its resultBitmap, gets its hit rect from its result size, and is scaled and rotated with
     * transform followed by commit.
     */
    private BitmapTransformer mLeftEyeInfo;
    private BitmapTransformer mRightEyeInfo;
    private BitmapTransformer mMouthInfo;
    private BitmapTransformer mNoseInfo;

    /**
     * Face data passed to initLocation, or a factory default when none was given. In point mode
     * getFaceInfoRate shifts its stored landmarks to follow the markers.
     */
    private FaceInfoRate mFaceInfoRate;

    /**
     * Switches drawing, touch handling and setSize between point mode (true) and overlay mode
     * (false).
     */
    private boolean mIsCheckSuccess;
    /**
     * Becomes true after the first onDraw, so the hardware-acceleration check runs only once.
     */
    private boolean isCheckedHardwareAccelerated;

    /**
     * Bitmap drawn for each point-mode marker. ACTION_DOWN swaps in mPointSelectedBitmap and
     * ACTION_UP puts mPointNormalBitmap back.
     */
    private Bitmap mLeftEyeCurrentBitmap;
    private Bitmap mRightEyeCurrentBitmap;
    private Bitmap mCenterMouthCurrentBitmap;

    private Bitmap mPointNormalBitmap;
    private Bitmap mPointSelectedBitmap;

    /**
     * Finger position at ACTION_DOWN. Move and up events measure their travel from this point, not
     * from the previous event.
     */
    private float mLastEventX;
    private float mLastEventY;

    /**
     * View size in pixels, set by setSize. Rates are multiplied by it for drawing and drag
     * distances are divided by it, so a zero size gives Infinity or NaN rates.
     */
    private int mWidth;
    private int mHeight;

    // 底图，也就是需要捏脸的效果的图片
    private Bitmap mBitmap;
    /**
     * Stretches mBitmap to mWidth by mHeight. initData sets it, and only the magnifier uses it
     * when painting.
     */
    private final Matrix matrix = new Matrix();

    // 相当于base offset
    private float mOffsetX;
    /**
     * Added after rate times size for every feature. initLocation resets both offsets to 0.
     */
    private float mOffsetY;


    /**
     * Rate of the touched feature at ACTION_DOWN. ACTION_MOVE adds the finger's total travel to
     * this start value, not to the live rate, so repeated move events do not add up on each other.
     */
    private float mLastXRate;
    private float mLastYRate;

    /**
     * Hit rects in view pixels. In point mode each is a square of 2 * mTouchSize around the
     * marker's draw origin; in overlay mode each is the overlay's result size centred on the
     * feature. Only overlay mode builds mNoseCenterRect.
     */
    private Rect mLeftEyeRect;
    private Rect mRightEyeRect;
    private Rect mMouthCenterRect;
    private Rect mNoseCenterRect;

    /**
     * mCurrentPoint is the feature hit by ACTION_DOWN; it drives dragging and the magnifier.
     * mMovePoint is the overlay last chosen by a tap, drag or pinch, and it stays set across
     * gestures, so a later pinch can still scale it.
     */
    private Point mCurrentPoint;
    private Point mMovePoint;

    /**
     * Midpoint of the two fingers, reused as the pivot for each pinch transform.
     */
    private PointF mMidPointF = new PointF();
    /**
     * True from the second finger's ACTION_POINTER_DOWN until a finger lifts; pinch scaling in
     * ACTION_MOVE runs only while it is set.
     */
    private boolean mInScale = false;
    /**
     * Finger positions at the start of the pinch. Each move compares against these rather than the
     * previous move, so transform receives the total change since the pinch began.
     */
    private PointF mLastEventPointer0 = new PointF();
    private PointF mLastEventPointer1 = new PointF();

    /**
     * Holds TOUCH_STATUS_SINGLE_POINTER, TOUCH_STATUS_DOUBLE_SCALE or -1. Only overlay-mode touch
     * handling reads it.
     */
    private int mTouchStatus;

    /**
     * Labels drawn under the magnifier for the dragged marker; mPaint supplies their colour and
     * text size.
     */
    private String mLeftEyeString;
    private String mRightEyeString;
    private String mMouthString;
    private Paint mPaint;

    /// 放大镜相关
    private float mRadius;
    /**
     * Circle of radius mRadius around the origin. The canvas is translated to the magnifier centre
     * before clipping to this path.
     */
    private final Path mPath = new Path();
    private float mMoveTop; // 放大镜往上移动的距离
    /**
     * Anti-aliased paint for marker bitmaps whose alpha the fade animations change frame by frame.
     */
    private Paint mPositionPaint;

    private float mTouchSize = Util.dpToPixel(POINT_TOUCH_SIZE);
    /**
     * Set on ACTION_MOVE in point mode and cleared on ACTION_UP or ACTION_CANCEL; onDraw paints
     * the magnifier only while it is set.
     */
    private boolean isShowMagnifier;
    /**
     * Latest finger position. It stays the magnifier centre only when no marker is being dragged.
     */
    private float mCurrentX;
    private float mCurrentY;
    /**
     * Magnifier centre in view pixels. An x of 0 means no earlier position, so the first slide
     * starts right at its target.
     */
    private float mMagnifierX = 0;
    private float mMagnifierY = 0;
    /**
     * Slides the magnifier sideways when it must move beside the marker instead of above it.
     */
    private Scroller mMagnifierScroller;

    /**
     * Second stage of the list-position sequence: false while the eyes fade in, true while the
     * mouth fades in.
     */
    private boolean mShowNextPosition;

    private boolean mDismiss; // 消失时的动画
    /**
     * Shared by the dismiss fade and both list-position fades. It is null when no fade is running,
     * and each stage begins by creating it through startAnim.
     */
    private Scroller mAnimScroller;

    /**
     * Told when the dismiss fade in onDraw has finished.
     */
    private HideViewAnimEndListener mListener;

    /**
     * While true, point-mode drawing runs the two-stage fade-in of onDrawPosition instead of the
     * normal marker drawing. drawThreeView sets it back to false when the mouth fade ends.
     */
    private boolean mListPosition;

    /**
     * Reused result objects. getLeftEye, getRightEye, getMouth and getNose overwrite the fields of
     * these same instances and return them.
     */
    private FaceLandmarks mMouth;
    private EyeLandmarks mLeftEye;
    private EyeLandmarks mRightEye;

    public FacePositionView(Context context) {
        super(context);
        init(context);
    }

    public FacePositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Decodes every drawable once, gives each transformer its source image, and starts all three
     * markers in the normal state. It also creates the magnifier scroller, so startMagnifierAnim
     * normally finds one already there.
     */
    private void init(Context context) {
        mLeftEyeInfo = new BitmapTransformer();
        mLeftEyeInfo.setSource(BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_fpv_left_eye));

        mRightEyeInfo = new BitmapTransformer();
        mRightEyeInfo.setSource(BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_fpv_right_eye));

        mNoseInfo = new BitmapTransformer();
        mNoseInfo.setSource(BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_fpv_nose));

        mMouthInfo = new BitmapTransformer();
        mMouthInfo.setSource(BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_fpv_mouth));


        mLeftEye = new EyeLandmarks();
        mRightEye = new EyeLandmarks();
        mMouth = new FaceLandmarks();

        mPointNormalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_face_point_normal);
        mPointSelectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_face_point_click);

        mLeftEyeCurrentBitmap = mPointNormalBitmap;
        mRightEyeCurrentBitmap = mPointNormalBitmap;
        mCenterMouthCurrentBitmap = mPointNormalBitmap;

        // Magnifier circle radius, and how far above the touched point the magnifier is drawn,
        // both from dimension resources in pixels.
        mRadius = context.getResources().getDimension(R.dimen.edit_fpv_radius);
        mMoveTop = context.getResources().getDimension(R.dimen.edit_fpv_move_top);

        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.edit_fpv_selector_color));
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.edit_fpv_point_text_size));
        mLeftEyeString = context.getResources().getString(R.string.edit_fpv_left_eye);
        mRightEyeString = context.getResources().getString(R.string.edit_fpv_right_eye);
        mMouthString = context.getResources().getString(R.string.edit_fpv_mouth);

        // Sends this view's own touches to onTouch below.
        setOnTouchListener(this);

        mPositionPaint = new Paint();
        mPositionPaint.setAntiAlias(true);

        mMagnifierScroller = new Scroller(getContext());
    }

    /**
     * Prepares the view for one photo. It starts from fixed default rates, replaces them with
     * faceInfoRate's rates when given, takes its size from groupView, then builds the hit rects.
     * Order matters: setIsCheckSuccess runs before setSize, and setSize and the rate setters run
     * before initData, which reads them. A groupView that has not been laid out yet reports a size
     * of 0.
     */
    public void initLocation(ViewGroup groupView, Bitmap bitmap, FaceInfoRate faceInfoRate) {
        // 默认值
        boolean isCheckSuccess = false;
        // Defaults when no face data is given: eyes 30% down at 30% and 70% across, nose at the
        // centre, mouth 60% down.
        float leftEyeXRate = 0.3f;
        float leftEyeYRate = 0.3f;
        float rightEyeXRate = 0.7f;
        float rightEyeYRate = 0.3f;
        float noseXRate = 0.5f;
        float noseYRate = 0.5f;
        float centerMouthXRate = 0.5f;
        float centerMouthYRate = 0.6f;

        // A null argument falls back to a factory-made FaceInfoRate, which getFaceInfoRate later
        // uses as its baseline.
        mFaceInfoRate = faceInfoRate == null ? FaceInfoRateFactory.create() : faceInfoRate;

        Resources resources = getContext().getResources();
        // Only the heights of these two decoded drawables are read. They test whether the default
        // mouth would overlap the default nose.
        Bitmap nose = BitmapFactory.decodeResource(resources, R.drawable.edit_fpv_nose);
        int noseHeight = nose.getHeight();
        Bitmap mouth = BitmapFactory.decodeResource(resources, R.drawable.edit_fpv_mouth);
        int mouthHeight = mouth.getHeight();
        // Example: a group 500 pixels high with an 80-pixel nose and a 60-pixel mouth gives top =
        // 250 + 40 = 290 and bottom = 300 - 30 = 270. Since top >= bottom, the mouth rate becomes
        // (290 + 60) / 500 = 0.7. With a height of 1000, top is 540 and bottom is 570, so the
        // default 0.6 stays.
        float top = groupView.getHeight() * 0.5f + noseHeight / 2;
        float bottom = groupView.getHeight() * 0.6f - mouthHeight / 2;
        if (top >= bottom) {
            centerMouthYRate = (top + mouthHeight) / groupView.getHeight();
        }

        // Given face data replaces every default rate, including any mouth shift made above.
        if (faceInfoRate != null) {
            leftEyeXRate = faceInfoRate.leftEyeX;
            leftEyeYRate = faceInfoRate.leftEyeY;
            rightEyeXRate = faceInfoRate.rightEyeX;
            rightEyeYRate = faceInfoRate.rightEyeY;
            noseXRate = faceInfoRate.noseX;
            noseYRate = faceInfoRate.noseY;
            centerMouthXRate = faceInfoRate.mouthCenterX;
            centerMouthYRate = faceInfoRate.mouthCenterY;
        }

        if (faceInfoRate != null) {
            isCheckSuccess = faceInfoRate.isCheckSuccess();
        }

        // This must come before setSize, which passes the size to the transformers only when this
        // flag is false.
        setIsCheckSuccess(isCheckSuccess);

        setSize(groupView.getWidth(), groupView.getHeight());  // 给bitmapTransformer设置了宽高
        setLeftEyeRate(leftEyeXRate, leftEyeYRate);
        setRightEyeRate(rightEyeXRate, rightEyeYRate);
        setNoseRate(noseXRate, noseYRate);
        setCenterMouthRate(centerMouthXRate, centerMouthYRate);

        // Offsets are reset here, so pixel positions right after initLocation are just rate times
        // size.
        setOffset(0, 0);
        setBitmap(bitmap);
        initData();

        // Restores the saved overlay scale, rotation and pivot when reopening in overlay mode. For
        // the mouth, the saved mouth.centerX and centerY fields carry the scale and rotation,
        // because getMouth stores them there.
        if ((faceInfoRate != null) && !faceInfoRate.isCheckSuccess()) {
            setLeftEye(faceInfoRate.leftEye.pitch, faceInfoRate.leftEye.yaw, faceInfoRate.leftEye.center);
            setRightEye(faceInfoRate.rightEye.pitch, faceInfoRate.rightEye.yaw, faceInfoRate.rightEye.center);
            setNose(faceInfoRate.noseScale, faceInfoRate.noseRotation, faceInfoRate.nosePoint);
            setMouth(faceInfoRate.mouth.centerX, faceInfoRate.mouth.centerY, faceInfoRate.mouth.center);
        }
    }

    /**
     * Builds a new FaceInfoRate from the current positions. In point mode only the marker rates
     * can move, so each stored landmark group is shifted by how far its marker moved. In overlay
     * mode the landmarks are rebuilt from each overlay's geometry. Both paths then copy all eight
     * rates and the check-success flag.
     */
    public FaceInfoRate getFaceInfoRate(){
        // Covers a call made before initLocation by falling back to the factory default.
        if(mFaceInfoRate == null){
            mFaceInfoRate = FaceInfoRateFactory.create();
        }
        FaceInfoRate faceInfoRate = new FaceInfoRate();

        if(mFaceInfoRate.isCheckSuccess()){
            // Face bounds are copied unchanged; only the eye and mouth landmarks follow the
            // markers.
            faceInfoRate.faceLeft = mFaceInfoRate.faceLeft;
            faceInfoRate.faceRight = mFaceInfoRate.faceRight;
            faceInfoRate.faceTop = mFaceInfoRate.faceTop;
            faceInfoRate.faceBottom = mFaceInfoRate.faceBottom;

            EyeLandmarks leftEye = new EyeLandmarks();
            float leftEyeX = getLeftEyeX();
            float leftEyeY = getLeftEyeY();
            // Shift = current marker rate minus the stored pupil. For example, a pupil stored at x
            // 0.30 with the marker now at 0.32 gives +0.02, so an inner corner stored at 0.25
            // becomes 0.27. The new pupil is the marker rate itself.
            float leftEyeOffsetX = leftEyeX - mFaceInfoRate.leftEye.pupil.x;
            float leftEyeOffsetY = leftEyeY - mFaceInfoRate.leftEye.pupil.y;
            leftEye.innerCorner = new PointF(mFaceInfoRate.leftEye.innerCorner.x + leftEyeOffsetX, mFaceInfoRate.leftEye.innerCorner.y + leftEyeOffsetY);
            leftEye.outerCorner = new PointF(mFaceInfoRate.leftEye.outerCorner.x + leftEyeOffsetX, mFaceInfoRate.leftEye.outerCorner.y + leftEyeOffsetY);
            leftEye.upperLid    = new PointF(mFaceInfoRate.leftEye.upperLid.x    + leftEyeOffsetX, mFaceInfoRate.leftEye.upperLid.y    + leftEyeOffsetY);
            leftEye.lowerLid    = new PointF(mFaceInfoRate.leftEye.lowerLid.x    + leftEyeOffsetX, mFaceInfoRate.leftEye.lowerLid.y    + leftEyeOffsetY);
            leftEye.pupil       = new PointF(leftEyeX, leftEyeY);
            leftEye.browInner   = new PointF(mFaceInfoRate.leftEye.browInner.x   + leftEyeOffsetX, mFaceInfoRate.leftEye.browInner.y   + leftEyeOffsetY);
            leftEye.browOuter   = new PointF(mFaceInfoRate.leftEye.browOuter.x   + leftEyeOffsetX, mFaceInfoRate.leftEye.browOuter.y   + leftEyeOffsetY);
            leftEye.browCenter  = new PointF(mFaceInfoRate.leftEye.browCenter.x  + leftEyeOffsetX, mFaceInfoRate.leftEye.browCenter.y  + leftEyeOffsetY);
            faceInfoRate.leftEye = leftEye;


            EyeLandmarks rightEye = new EyeLandmarks();
            float rightEyeX = getRightEyeX();
            float rightEyeY = getRightEyeY();
            float rightEyeOffsetX = rightEyeX - mFaceInfoRate.rightEye.pupil.x;
            float rightEyeOffsetY = rightEyeY - mFaceInfoRate.rightEye.pupil.y;
            rightEye.innerCorner = new PointF(mFaceInfoRate.rightEye.innerCorner.x + rightEyeOffsetX, mFaceInfoRate.rightEye.innerCorner.y + rightEyeOffsetY);
            rightEye.outerCorner = new PointF(mFaceInfoRate.rightEye.outerCorner.x + rightEyeOffsetX, mFaceInfoRate.rightEye.outerCorner.y + rightEyeOffsetY);
            rightEye.upperLid = new PointF(mFaceInfoRate.rightEye.upperLid.x + rightEyeOffsetX, mFaceInfoRate.rightEye.upperLid.y + rightEyeOffsetY);
            rightEye.lowerLid = new PointF(mFaceInfoRate.rightEye.lowerLid.x + rightEyeOffsetX, mFaceInfoRate.rightEye.lowerLid.y + rightEyeOffsetY);
            rightEye.pupil = new PointF(rightEyeX, rightEyeY);
            rightEye.browInner = new PointF(mFaceInfoRate.rightEye.browInner.x + rightEyeOffsetX, mFaceInfoRate.rightEye.browInner.y + rightEyeOffsetY);
            rightEye.browOuter = new PointF(mFaceInfoRate.rightEye.browOuter.x + rightEyeOffsetX, mFaceInfoRate.rightEye.browOuter.y + rightEyeOffsetY);
            rightEye.browCenter = new PointF(rightEyeOffsetX + mFaceInfoRate.rightEye.browCenter.x, rightEyeOffsetY + mFaceInfoRate.rightEye.browCenter.y);
            faceInfoRate.rightEye = rightEye;


            FaceLandmarks mouth = new FaceLandmarks();
            float centerMouthX = getCenterMouthX();
            float centerMouthY = getCenterMouthY();
            // The mouth shift is measured from the stored mouthCenterX/Y rates, not from a mouth
            // landmark point.
            float mouthOffsetX = centerMouthX - mFaceInfoRate.mouthCenterX;
            float mouthOffsetY = centerMouthY - mFaceInfoRate.mouthCenterY;
            mouth.mouthLeftCorner = new PointF(mFaceInfoRate.mouth.mouthLeftCorner.x + mouthOffsetX, mFaceInfoRate.mouth.mouthLeftCorner.y + mouthOffsetY);
            mouth.mouthRightCorner = new PointF(mFaceInfoRate.mouth.mouthRightCorner.x + mouthOffsetX, mFaceInfoRate.mouth.mouthRightCorner.y + mouthOffsetY);
            mouth.upperLipTop = new PointF(mFaceInfoRate.mouth.upperLipTop.x + mouthOffsetX, mFaceInfoRate.mouth.upperLipTop.y + mouthOffsetY);
            mouth.upperLipBottom = new PointF(mFaceInfoRate.mouth.upperLipBottom.x + mouthOffsetX, mFaceInfoRate.mouth.upperLipBottom.y + mouthOffsetY);
            mouth.lowerLipTop = new PointF(mFaceInfoRate.mouth.lowerLipTop.x + mouthOffsetX, mFaceInfoRate.mouth.lowerLipTop.y + mouthOffsetY);
            mouth.lowerLipBottom = new PointF(mouthOffsetX + mFaceInfoRate.mouth.lowerLipBottom.x, mouthOffsetY + mFaceInfoRate.mouth.lowerLipBottom.y);

            // The nose top is recomputed as the midpoint of the two new pupils. The other nose
            // points are the stored PointF objects assigned by reference, so they are shared with
            // mFaceInfoRate.
            float noseTopX = (rightEye.pupil.x + leftEye.pupil.x) / 2;
            float noseTopY = (rightEye.pupil.y + leftEye.pupil.y) / 2;
            mouth.noseTop = new PointF(noseTopX, noseTopY);
            mouth.noseTip = mFaceInfoRate.mouth.noseTip;
            mouth.noseBottom = mFaceInfoRate.mouth.noseBottom;
            mouth.noseLeft = mFaceInfoRate.mouth.noseLeft;
            mouth.noseRight = mFaceInfoRate.mouth.noseRight;
            mouth.noseRight = mFaceInfoRate.mouth.noseRight;
            mouth.chin = mFaceInfoRate.mouth.chin;
            faceInfoRate.mouth = mouth;
        }else{
            // Order matters: getMouth reads the mLeftEye and mRightEye pupils for the nose top, so
            // both eyes are refreshed first. The landmark objects placed here are this view's own
            // reused instances, and later calls change them.
            faceInfoRate.leftEye = getLeftEye();
            faceInfoRate.rightEye = getRightEye();
            faceInfoRate.mouth = getMouth();
            faceInfoRate.noseScale = getNoseScale();
            faceInfoRate.noseRotation = getNoseRotate();
            faceInfoRate.nosePoint = getNoseMidPoint();
        }

        // Rates are written the same way in both modes; these are the values initLocation reads
        // back on the next setup.
        faceInfoRate.leftEyeX = getLeftEyeX();
        faceInfoRate.leftEyeY = getLeftEyeY();
        faceInfoRate.rightEyeX = getRightEyeX();
        faceInfoRate.rightEyeY = getRightEyeY();
        faceInfoRate.noseX = getNoseX();
        faceInfoRate.noseY = getNoseY();
        faceInfoRate.mouthCenterX = getCenterMouthX();
        faceInfoRate.mouthCenterY = getCenterMouthY();
        faceInfoRate.setCheckSuccess(mFaceInfoRate.isCheckSuccess());

        return faceInfoRate;
    }

    /**
     * Stores the size used to turn rates into pixels. In point mode the transformers are not given
     * the size.
     */
    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        if (!mIsCheckSuccess) {
            mLeftEyeInfo.setViewSize(mWidth, mHeight);
            mRightEyeInfo.setViewSize(mWidth, mHeight);
            mMouthInfo.setViewSize(mWidth, mHeight);
            mNoseInfo.setViewSize(mWidth, mHeight);
        }
    }

    /**
     * The rate setters only store values. Hit rects and drawing do not change until initData runs
     * and the view is redrawn.
     */
    public void setLeftEyeRate(float xRate, float yRate) {
        this.mLeftEyeXRate = xRate;
        this.mLeftEyeYRate = yRate;
    }


    public void setRightEyeRate(float xRate, float yRate) {
        this.mRightEyeXRate = xRate;
        this.mRightEyeYRate = yRate;
    }


    public void setNoseRate(float xRate, float yRate) {
        this.mNoseXRate = xRate;
        this.mNoseYRate = yRate;
    }

    public void setCenterMouthRate(float xRate, float yRate) {
        this.mCenterMouthXRate = xRate;
        this.mCenterMouthYRate = yRate;
    }



    /**
     * Added to every pixel position, and it stays inside the normalized landmark points that
     * getPointFToOne returns.
     */
    public void setOffset(float offsetX, float offsetY) {
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;
    }


    /**
     * Rebuilds every hit rect from the current rates, size and offset, and fits the photo's scale
     * matrix. Call it after setSize, the rate setters and setBitmap.
     */
    public void initData() {
        if (mIsCheckSuccess) {
            // Marker draw origin is the centre minus half the bitmap size, using integer halves.
            // Example: rate 0.3, width 1000, a 40-pixel marker and zero offset give x = 300 - 20 =
            // 280.
            float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
            float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;
            float RightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
            float RightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

            float CenterMouthX = mCenterMouthXRate * mWidth - mCenterMouthCurrentBitmap.getWidth() / 2 + mOffsetX;
            float CenterMouthY = mCenterMouthYRate * mHeight - mCenterMouthCurrentBitmap.getHeight() / 2 + mOffsetY;

            // The hit square is centred on the draw origin, not on the marker centre. With x 280
            // and an mTouchSize of 50 pixels it spans 230 to 330.
            mLeftEyeRect = new Rect(Math.round(leftEyeX - mTouchSize),
                    Math.round(leftEyeY - mTouchSize),
                    Math.round(leftEyeX + mTouchSize),
                    Math.round(leftEyeY + mTouchSize));

            mRightEyeRect = new Rect(Math.round(RightEyeX - mTouchSize),
                    Math.round(RightEyeY - mTouchSize),
                    Math.round(RightEyeX + mTouchSize),
                    Math.round(RightEyeY + mTouchSize));

            mMouthCenterRect = new Rect(Math.round(CenterMouthX - mTouchSize),
                    Math.round(CenterMouthY - mTouchSize),
                    Math.round(CenterMouthX + mTouchSize),
                    Math.round(CenterMouthY + mTouchSize));
            // Path.addCircle appends, so each further call to initData adds another identical
            // circle to the same path.
            mPath.addCircle(0, 0, mRadius, Path.Direction.CW);

        } else {
            // Overlay mode centres each rect on the feature point itself. Example: a centre x of
            // 500 with a result width of 120 gives a half-width of 60, so the rect runs from 440
            // to 560.
            float leftEyeX = mLeftEyeXRate * mWidth + mOffsetX;
            float leftEyeY = mLeftEyeYRate * mHeight + mOffsetY;
            float rightEyeX = mRightEyeXRate * mWidth + mOffsetX;
            float rightEyeY = mRightEyeYRate * mHeight + mOffsetY;
            float noseX = mNoseXRate * mWidth + mOffsetX;
            float noseY = mNoseYRate * mHeight + mOffsetY;
            float mouthX = mCenterMouthXRate * mWidth + mOffsetX;
            float mouthY = mCenterMouthYRate * mHeight + mOffsetY;
            int mLeftEyeResultWidth = mLeftEyeInfo.getResultWidth() / 2;
            int mLeftEyeResultHeight = mLeftEyeInfo.getResultHeight() / 2;
            mLeftEyeRect = new Rect(Math.round(leftEyeX - mLeftEyeResultWidth),
                    Math.round(leftEyeY - mLeftEyeResultHeight),
                    Math.round(leftEyeX + mLeftEyeResultWidth),
                    Math.round(leftEyeY + mLeftEyeResultHeight));

            int mRightEyeResultWidth = mRightEyeInfo.getResultWidth() / 2;
            int mRightEyeResultHeight = mRightEyeInfo.getResultHeight() / 2;
            mRightEyeRect = new Rect(Math.round(rightEyeX - mRightEyeResultWidth),
                    Math.round(rightEyeY - mRightEyeResultHeight),
                    Math.round(rightEyeX + mRightEyeResultWidth),
                    Math.round(rightEyeY + mRightEyeResultHeight));

            int mNoseResultWidth = mNoseInfo.getResultWidth() / 2;
            int mNoseResultHeight = mNoseInfo.getResultHeight() / 2;

            mNoseCenterRect = new Rect(Math.round(noseX - mNoseResultWidth),
                    Math.round(noseY - mNoseResultHeight),
                    Math.round(noseX + mNoseResultWidth),
                    Math.round(noseY + mNoseResultHeight));


            int mMouthResultWidth = mMouthInfo.getResultWidth() / 2;
            int mMouthResultHeight = mMouthInfo.getResultHeight() / 2;

            mMouthCenterRect = new Rect(Math.round(mouthX - mMouthResultWidth),
                    Math.round(mouthY - mMouthResultHeight),
                    Math.round(mouthX + mMouthResultWidth),
                    Math.round(mouthY + mMouthResultHeight));

        }

        // Scales each axis on its own to fill the view: a 2000x1500 bitmap in a 1000x750 view
        // gives 0.5 by 0.5. With no bitmap set, the matrix keeps whatever it held before.
        if (mBitmap != null) {
            matrix.setScale(mWidth / (float) mBitmap.getWidth(), mHeight / (float) mBitmap.getHeight());
        }
    }

    public void setIsCheckSuccess(boolean isCheckSuccess) {
        this.mIsCheckSuccess = isCheckSuccess;
    }

    /**
     * Moves the whole view to a software layer.
     */
    private void closeHardwareAccelerated() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws either point-mode markers, with fades and the magnifier, or the overlay bitmaps, all
     * from the current rates. Animated states call invalidate at the end so the next frame is
     * drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Canvas.clipPath is not supported on hardware-accelerated canvases below API level 18,
        // and the magnifier clips to mPath. This check moves the view to a software layer on the
        // first accelerated draw.
        if (!isCheckedHardwareAccelerated) {
            // Canvas.isHardwareAccelerated exists only from API level 11, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (canvas.isHardwareAccelerated()) {
                    closeHardwareAccelerated();
                }
            }
            isCheckedHardwareAccelerated = true;
        }

        // mListPosition takes priority over the dismiss fade and over normal drawing, but the
        // magnifier below is still painted in every point-mode branch.
        if (mIsCheckSuccess) {
            if (mListPosition) {
                onDrawPosition(canvas);
            } else {

                // Dismiss fade: the first frame creates the scroller. Each frame then sets alpha
                // to 255 minus the scroller's x, clamped at 0, and draws all three markers with
                // that paint.
                if (mDismiss) {
                    if (mAnimScroller == null) {
                        startAnim();
                    }
                    float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

                    float RightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float RightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

                    float CenterEyeX = mCenterMouthXRate * mWidth - mCenterMouthCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float CenterEyeY = mCenterMouthYRate * mHeight - mCenterMouthCurrentBitmap.getHeight() / 2 + mOffsetY;

                    Bitmap mLeftEyeCurrentBitmap = this.mLeftEyeCurrentBitmap;
                    Bitmap mRightEyeCurrentBitmap = this.mRightEyeCurrentBitmap;
                    Bitmap mCenterMouthCurrentBitmap = this.mCenterMouthCurrentBitmap;

                    if (mAnimScroller != null) {
                        if (mAnimScroller.computeScrollOffset()) {
                            // The scroll is linear over 350 ms, so at about half time x is near
                            // 127 and alpha is near 128.
                            int alpha = END_ALPHA - mAnimScroller.getCurrX();
                            if (alpha <= 0) {
                                alpha = 0;
                            }
                            mPositionPaint.setAlpha(alpha);
                        }
                    }


                    canvas.drawBitmap(mLeftEyeCurrentBitmap, leftEyeX, leftEyeY, mPositionPaint);
                    canvas.drawBitmap(mRightEyeCurrentBitmap, RightEyeX, RightEyeY, mPositionPaint);
                    canvas.drawBitmap(mCenterMouthCurrentBitmap, CenterEyeX, CenterEyeY, mPositionPaint);
                    // When the fade ends the scroller and flag are cleared and the listener is
                    // told. The view still invalidates once more, and that frame goes to the
                    // normal drawing.
                    if (mAnimScroller != null) {
                        if (mAnimScroller.isFinished()) {
                            mAnimScroller = null;
                            mDismiss = false;
                            if (mListener != null) {
                                mListener.onHide();
                            }
                        }
                        invalidate();
                    }

                } else {
                    // Normal point-mode drawing passes a null paint, so markers are fully opaque
                    // whatever alpha mPositionPaint was left with.
                    float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;
                    canvas.drawBitmap(mLeftEyeCurrentBitmap, leftEyeX, leftEyeY, null);

                    float RightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float RightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;
                    canvas.drawBitmap(mRightEyeCurrentBitmap, RightEyeX, RightEyeY, null);

                    float CenterEyeX = mCenterMouthXRate * mWidth - mCenterMouthCurrentBitmap.getWidth() / 2 + mOffsetX;
                    float CenterEyeY = mCenterMouthYRate * mHeight - mCenterMouthCurrentBitmap.getHeight() / 2 + mOffsetY;
                    canvas.drawBitmap(mCenterMouthCurrentBitmap, CenterEyeX, CenterEyeY, null);
                }
            }

            // The magnifier is painted after the markers, so it covers any marker it overlaps.
            if (isShowMagnifier) {
                // 绘制放大镜
                // 绘制Bitmap

                float centerX = mCurrentX;
                float centerY = mCurrentY;
                String text = null;
                // While a marker is dragged, the magnifier centres on that marker's clamped
                // position rather than on the finger. With no marker it keeps the finger position
                // and shows no label.
                if (mCurrentPoint == Point.LeftEye) {
                    float pointerX = mLeftEyeXRate * mWidth;
                    float pointerY = mLeftEyeYRate * mHeight;
                    centerX = pointerX + mOffsetX;
                    centerY = pointerY + mOffsetY;
                    text = mLeftEyeString;
                } else if (mCurrentPoint == Point.RightEye) {
                    float pointerX = mRightEyeXRate * mWidth;
                    float pointerY = mRightEyeYRate * mHeight;
                    centerX = pointerX + mOffsetX;
                    centerY = pointerY + mOffsetY;
                    text = mRightEyeString;
                } else if (mCurrentPoint == Point.CenterMouth) {
                    float pointerX = mCenterMouthXRate * mWidth;
                    float pointerY = mCenterMouthYRate * mHeight;
                    centerX = pointerX + mOffsetX;
                    centerY = pointerY + mOffsetY;
                    text = mMouthString;
                }


                canvas.save();

                // Each test leaves room for the circle's radius plus the mMoveTop shift: the first
                // checks the left edge, the second the right edge, the third the top.
                final boolean topOut = centerX - mRadius - mMoveTop < 0;    // 超出左边
                final boolean rightOut = centerX + mRadius + mMoveTop > mWidth;
                final boolean drawOnTop = centerY - mRadius - mMoveTop < 0;
                // Default place: straight above the point by mMoveTop.
                float magnifierTopY = (centerY - mMoveTop);

                // Example: with mRadius 100 and mMoveTop 150, a point at (50, 80) fails both the
                // left and top tests. The magnifier goes to x = 50 + 150 + 100 = 300, to the
                // right, and y = min(100, 80) = 80.
                if (topOut && drawOnTop) {    // 超出左上角
                    float animRightX = centerX + mMoveTop + mRadius;
                    float animTopY = Math.min(mRadius, centerY);
                    // When mMagnifierX is 0 the slide starts at the target itself and shows no
                    // movement; otherwise it slides from the last position.
                    mMagnifierX = mMagnifierX == 0 ? animRightX : mMagnifierX;
                    mMagnifierY = animTopY;
                    startMagnifierAnim(mMagnifierX, animRightX);
                } else if (rightOut && drawOnTop) {   // 超出右上角
                    float animLeftX = centerX - mMoveTop - mRadius;
                    float animTopY = Math.min(mRadius, centerY);
                    mMagnifierX = mMagnifierX == 0 ? animLeftX : mMagnifierX;
                    mMagnifierY = animTopY;
                    startMagnifierAnim(mMagnifierX, animLeftX);
                } else if (drawOnTop) {
                    float animRightX = centerX - mMoveTop - mRadius;
                    float animTopY = Math.min(mRadius, centerY);
                    mMagnifierX = mMagnifierX == 0 ? animRightX : mMagnifierX;
                    mMagnifierY = animTopY;
                    startMagnifierAnim(mMagnifierX, animRightX);
                } else {
                    // The normal case sets the position directly with no slide, although a slide
                    // still running overrides x just below.
                    mMagnifierX = centerX;
                    mMagnifierY = magnifierTopY;
                }

                // 确定动画位置
                if (mMagnifierScroller != null) {
                    // While a slide runs, the scroller's x wins over the computed x; y is never
                    // animated.
                    if (mMagnifierScroller.computeScrollOffset()) {
                        mMagnifierX = mMagnifierScroller.getCurrX();
                    }
                }

                // Order matters. Translating first puts the clip circle, defined around the
                // origin, at the magnifier centre. The second translate then lines the marker's
                // image point up with that centre.
                canvas.translate(mMagnifierX, mMagnifierY);
                canvas.clipPath(mPath);  //画布剪切，需要在translate版本后画剪切
                // Under matrix, the image point at (centerX - mOffsetX, centerY - mOffsetY), which
                // is rate times size, lands on the magnifier centre.
                canvas.translate(-centerX + mOffsetX, -centerY + mOffsetY);
                canvas.drawBitmap(mBitmap, matrix, null);

                // Drops the transform and clip, so the marker and label below draw in plain view
                // coordinates.
                canvas.restore();


                // The selected marker is drawn centred on the magnifier, on top of the clipped
                // image.
                canvas.drawBitmap(mPointSelectedBitmap,
                        mMagnifierX - mPointSelectedBitmap.getWidth() / 2,
                        mMagnifierY - mPointSelectedBitmap.getHeight() / 2, null);


                if (text != null) {
                    // Adds per-character widths into an int, and each += truncates. Example: 12.6
                    // + 12.6 gives 12, then 24. width / 2 is then integer division.
                    int width = 0;
                    float[] widths = new float[text.length()];
                    mPaint.getTextWidths(text, widths);
                    for (float f : widths) {
                        width += f;
                    }
                    // The label is centred under the magnifier, two marker heights below its
                    // centre.
                    canvas.drawText(text, mMagnifierX - width / 2,
                            mMagnifierY + mPointSelectedBitmap.getHeight() * 2, mPaint);
                }

            }
        } else {
            // Overlay mode: each transformer's resultBitmap is drawn centred on its feature point,
            // using the result's current width and height.
            float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeInfo.getResultWidth() / 2 + mOffsetX;
            float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeInfo.getResultHeight() / 2 + mOffsetY;
            canvas.drawBitmap(mLeftEyeInfo.resultBitmap, leftEyeX, leftEyeY, null);

            float rightEyeX = mRightEyeXRate * mWidth - mRightEyeInfo.getResultWidth() / 2 + mOffsetX;
            float rightEyeY = mRightEyeYRate * mHeight - mRightEyeInfo.getResultHeight() / 2 + mOffsetY;
            canvas.drawBitmap(mRightEyeInfo.resultBitmap, rightEyeX, rightEyeY, null);

            float noseX = mNoseXRate * mWidth - mNoseInfo.getResultWidth() / 2 + mOffsetX;
            float noseY = mNoseYRate * mHeight - mNoseInfo.getResultHeight() / 2 + mOffsetY;
            canvas.drawBitmap(mNoseInfo.resultBitmap, noseX, noseY, null);

            float mouthX = mCenterMouthXRate * mWidth - mMouthInfo.getResultWidth() / 2 + mOffsetX;
            float mouthY = mCenterMouthYRate * mHeight - mMouthInfo.getResultHeight() / 2 + mOffsetY;
            canvas.drawBitmap(mMouthInfo.resultBitmap, mouthX, mouthY, null);
        }
    }

    /**
     * Handles both modes. Point mode hit-tests three markers and drags them with a magnifier.
     * Overlay mode adds the nose, tells taps from drags by touch slop, and runs a two-finger scale
     * and rotate on the selected overlay.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastEventX = event.getX();
                mLastEventY = event.getY();

                // Hit tests run in a fixed order, so where rects overlap the first listed feature
                // wins.
                int x = Math.round(event.getX());
                int y = Math.round(event.getY());

                if (mIsCheckSuccess) {
                    // Point mode swaps in the selected bitmap and remembers the starting rate.
                    // mTouchStatus is left alone, because ACTION_MOVE drags in point mode without
                    // checking it.
                    if (mLeftEyeRect.contains(x, y)) {   // 考虑触摸点
                        mLeftEyeCurrentBitmap = mPointSelectedBitmap;
                        mCurrentPoint = Point.LeftEye;
                        mLastXRate = mLeftEyeXRate;
                        mLastYRate = mLeftEyeYRate;
                    } else if (mRightEyeRect.contains(x, y)) {
                        mRightEyeCurrentBitmap = mPointSelectedBitmap;
                        mCurrentPoint = Point.RightEye;
                        mLastXRate = mRightEyeXRate;
                        mLastYRate = mRightEyeYRate;
                    } else if (mMouthCenterRect.contains(x, y)) {
                        mCenterMouthCurrentBitmap = mPointSelectedBitmap;
                        mCurrentPoint = Point.CenterMouth;
                        mLastXRate = mCenterMouthXRate;
                        mLastYRate = mCenterMouthYRate;
                    } else {
                        // A touch outside every marker clears the target, so later moves change no
                        // rate.
                        mCurrentPoint = null;
                    }
                } else {
                    // Overlay mode arms a one-finger drag and calls render on all four
                    // transformers; renderWithBorder is applied only on release, to the chosen
                    // one.
                    if (mLeftEyeRect.contains(x, y)) {
                        mCurrentPoint = Point.LeftEye;
                        mLastXRate = mLeftEyeXRate;
                        mLastYRate = mLeftEyeYRate;
                        mTouchStatus = TOUCH_STATUS_SINGLE_POINTER;
                        mLeftEyeInfo.render();
                        mRightEyeInfo.render();
                        mNoseInfo.render();
                        mMouthInfo.render();
                    } else if (mRightEyeRect.contains(x, y)) {
                        mCurrentPoint = Point.RightEye;
                        mLastXRate = mRightEyeXRate;
                        mLastYRate = mRightEyeYRate;
                        mTouchStatus = TOUCH_STATUS_SINGLE_POINTER;
                        mLeftEyeInfo.render();
                        mRightEyeInfo.render();
                        mNoseInfo.render();
                        mMouthInfo.render();
                    } else if (mMouthCenterRect.contains(x, y)) {
                        mCurrentPoint = Point.CenterMouth;
                        mLastXRate = mCenterMouthXRate;
                        mLastYRate = mCenterMouthYRate;
                        mTouchStatus = TOUCH_STATUS_SINGLE_POINTER;
                        mLeftEyeInfo.render();
                        mRightEyeInfo.render();
                        mNoseInfo.render();
                        mMouthInfo.render();
                    } else if (mNoseCenterRect.contains(x, y)) {
                        mCurrentPoint = Point.Nose;
                        mLastXRate = mNoseXRate;
                        mLastYRate = mNoseYRate;
                        mTouchStatus = TOUCH_STATUS_SINGLE_POINTER;
                        mLeftEyeInfo.render();
                        mRightEyeInfo.render();
                        mNoseInfo.render();
                        mMouthInfo.render();
                    } else {
                        mCurrentPoint = null;
                    }
                }


                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Point-mode release hides the magnifier, restores the normal marker, and rebuilds
                // that marker's hit square at its new position, because dragging does not move the
                // rects.
                if (mIsCheckSuccess) {
                    isShowMagnifier = false;
                    if (mCurrentPoint == Point.LeftEye) {
                        mLeftEyeCurrentBitmap = mPointNormalBitmap;

                        float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                        float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

                        mLeftEyeRect = new Rect(Math.round(leftEyeX - mTouchSize),
                                Math.round(leftEyeY - mTouchSize),
                                Math.round(leftEyeX + mTouchSize),
                                Math.round(leftEyeY + mTouchSize));

                        invalidate();


                    } else if (mCurrentPoint == Point.RightEye) {
                        mRightEyeCurrentBitmap = mPointNormalBitmap;

                        float rightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
                        float rightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

                        mRightEyeRect = new Rect(Math.round(rightEyeX - mTouchSize),
                                Math.round(rightEyeY - mTouchSize),
                                Math.round(rightEyeX + mTouchSize),
                                Math.round(rightEyeY + mTouchSize));

                        invalidate();


                    } else if (mCurrentPoint == Point.CenterMouth) {
                        mCenterMouthCurrentBitmap = mPointNormalBitmap;

                        float mouthX = mCenterMouthXRate * mWidth - mCenterMouthCurrentBitmap.getWidth() / 2 + mOffsetX;
                        float mouthY = mCenterMouthYRate * mHeight - mCenterMouthCurrentBitmap.getHeight() / 2 + mOffsetY;

                        mMouthCenterRect = new Rect(Math.round(mouthX - mTouchSize),
                                Math.round(mouthY - mTouchSize),
                                Math.round(mouthX + mTouchSize),
                                Math.round(mouthY + mTouchSize));

                        invalidate();

                    }
                } else {
                    // In overlay mode, a release less than touch slop away on both axes counts as
                    // a tap. Anything larger was a drag or a pinch.
                    float eventX = event.getX() - mLastEventX;
                    float eventY = event.getY() - mLastEventY;
                    if (Math.abs(eventX) < ViewConfiguration.getTouchSlop()
                            && Math.abs(eventY) < ViewConfiguration.getTouchSlop()) {
                        // 说明是单指
                        int x0 = Math.round(event.getX());
                        int y0 = Math.round(event.getY());

                        // A tap selects the overlay under the release point and draws it with a
                        // border while the others are drawn plain. A tap on empty space clears
                        // mMovePoint and draws all four plain.
                        if (mLeftEyeRect.contains(x0, y0)) {
                            mMovePoint = Point.LeftEye;
                            mRightEyeInfo.render();
                            mMouthInfo.render();
                            mNoseInfo.render();

                            mLeftEyeInfo.renderWithBorder();
                            invalidate();
                        } else if (mRightEyeRect.contains(x0, y0)) {
                            mMovePoint = Point.RightEye;
                            mLeftEyeInfo.render();
                            mMouthInfo.render();
                            mNoseInfo.render();

                            mRightEyeInfo.renderWithBorder();
                            invalidate();
                        } else if (mMouthCenterRect.contains(x0, y0)) {
                            mMovePoint = Point.CenterMouth;

                            mLeftEyeInfo.render();
                            mRightEyeInfo.render();
                            mNoseInfo.render();

                            mMouthInfo.renderWithBorder();
                            invalidate();
                        } else if (mNoseCenterRect.contains(x0, y0)) {
                            mMovePoint = Point.Nose;

                            mLeftEyeInfo.render();
                            mRightEyeInfo.render();
                            mMouthInfo.render();

                            mNoseInfo.renderWithBorder();
                            invalidate();
                        } else {
                            mMovePoint = null;

                            mLeftEyeInfo.render();
                            mRightEyeInfo.render();
                            mMouthInfo.render();
                            mNoseInfo.render();

                            invalidate();
                        }
                        // -1 ends the gesture, so any stray move event drags nothing until the
                        // next ACTION_DOWN.
                        mTouchStatus = -1;
                    } else {
                        // A finished drag makes the dragged overlay the selection and moves its
                        // hit rect to the new position.
                        if (mTouchStatus == TOUCH_STATUS_SINGLE_POINTER) {
                            if (mCurrentPoint == Point.LeftEye) {
                                mMovePoint = Point.LeftEye;
                                updateLeftEye();
                            } else if (mCurrentPoint == Point.RightEye) {
                                mMovePoint = Point.RightEye;
                                updateRightEye();
                            } else if (mCurrentPoint == Point.CenterMouth) {
                                mMovePoint = Point.CenterMouth;
                                updateMouthEye();
                            } else if (mCurrentPoint == Point.Nose) {
                                mMovePoint = Point.Nose;
                                updateNoseEye();
                            }
                            mTouchStatus = -1;
                        } else if (mTouchStatus == TOUCH_STATUS_DOUBLE_SCALE) {
                            mInScale = false;
                            if (mMovePoint == Point.LeftEye) {
                                updateLeftEye();
                            } else if (mMovePoint == Point.RightEye) {
                                updateRightEye();
                            } else if (mMovePoint == Point.CenterMouth) {
                                updateMouthEye();
                            } else if (mMovePoint == Point.Nose) {
                                updateNoseEye();
                            }

                            mTouchStatus = -1;
                        }
                    }
                }
                break;
            // When a second finger lands in overlay mode, the overlay touched by either of the
            // first two fingers becomes the target. If neither touches one, an earlier mMovePoint
            // is kept and that overlay is the one scaled.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!mIsCheckSuccess) {
                    int x0 = Math.round(event.getX(0));
                    int y0 = Math.round(event.getY(0));

                    int x1 = Math.round(event.getX(1));
                    int y1 = Math.round(event.getY(1));


                    if (mLeftEyeRect.contains(x0, y0) || mLeftEyeRect.contains(x1, y1)) {
                        mMovePoint = Point.LeftEye;
                    } else if (mRightEyeRect.contains(x0, y0) || mRightEyeRect.contains(x1, y1)) {
                        mMovePoint = Point.RightEye;
                    } else if (mMouthCenterRect.contains(x0, y0) || mMouthCenterRect.contains(x1, y1)) {
                        mMovePoint = Point.CenterMouth;
                    } else if (mNoseCenterRect.contains(x0, y0) || mNoseCenterRect.contains(x1, y1)) {
                        mMovePoint = Point.Nose;
                    }

                    // Records the starting finger positions that the whole pinch is measured
                    // against.
                    if (mMovePoint != null) {
                        mTouchStatus = TOUCH_STATUS_DOUBLE_SCALE;
                        mLastEventPointer0.set(event.getX(0), event.getY(0));
                        mLastEventPointer1.set(event.getX(1), event.getY(1));
                        mInScale = true;
                        mLeftEyeInfo.render();
                        mRightEyeInfo.render();
                        mNoseInfo.render();
                        mMouthInfo.render();
                    }
                }
                break;
            // Any finger lifting ends the pinch: the baseline is cleared and commit is called on
            // all four transformers. mTouchStatus stays DOUBLE_SCALE, so one-finger moves after
            // this do not drag.
            case MotionEvent.ACTION_POINTER_UP:
                if (!mIsCheckSuccess) {
                    mLastEventPointer0.set(0, 0);
                    mLastEventPointer1.set(0, 0);
                    mInScale = false;

                    mLeftEyeInfo.commit();
                    mRightEyeInfo.commit();
                    mNoseInfo.commit();
                    mMouthInfo.commit();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is always measured from the ACTION_DOWN position.
                float eventX = event.getX() - mLastEventX;
                float eventY = event.getY() - mLastEventY;

                // Precedence reads as (single drag past slop) || point mode, so point mode moves
                // on every event without a slop check.
                if ((mTouchStatus == TOUCH_STATUS_SINGLE_POINTER) &&
                        (Math.abs(eventX) > ViewConfiguration.getTouchSlop() || Math.abs(eventY) > ViewConfiguration.getTouchSlop()) || mIsCheckSuccess) {

                    if (mIsCheckSuccess) {
                        isShowMagnifier = true;
                        mCurrentX = event.getX();
                        mCurrentY = event.getY();
                    }

                    if (mCurrentPoint == Point.LeftEye) {
                        // Example: width 1000, start rate 0.3, and a finger 250 pixels to the
                        // right gives 0.55. At 800 pixels it gives 1.1, which is clamped to 1.
                        mLeftEyeXRate = mLastXRate + eventX / mWidth;
                        mLeftEyeXRate = mLeftEyeXRate < 0 ? 0 : mLeftEyeXRate;
                        mLeftEyeXRate = mLeftEyeXRate > 1 ? 1 : mLeftEyeXRate;

                        mLeftEyeYRate = mLastYRate + eventY / mHeight;
                        mLeftEyeYRate = mLeftEyeYRate < 0 ? 0 : mLeftEyeYRate;
                        mLeftEyeYRate = mLeftEyeYRate > 1 ? 1 : mLeftEyeYRate;

                        // In overlay mode the hit rects stay in the old place during the drag;
                        // ACTION_UP rebuilds them through updateLeftEye and the other update
                        // methods.
                        invalidate();
                    } else if (mCurrentPoint == Point.RightEye) {
                        mRightEyeXRate = mLastXRate + eventX / mWidth;
                        mRightEyeXRate = mRightEyeXRate < 0 ? 0 : mRightEyeXRate;
                        mRightEyeXRate = mRightEyeXRate > 1 ? 1 : mRightEyeXRate;

                        mRightEyeYRate = mLastYRate + eventY / mHeight;
                        mRightEyeYRate = mRightEyeYRate < 0 ? 0 : mRightEyeYRate;
                        mRightEyeYRate = mRightEyeYRate > 1 ? 1 : mRightEyeYRate;

                        invalidate();
                    } else if (mCurrentPoint == Point.CenterMouth) {
                        mCenterMouthXRate = mLastXRate + eventX / mWidth;
                        mCenterMouthXRate = mCenterMouthXRate < 0 ? 0 : mCenterMouthXRate;
                        mCenterMouthXRate = mCenterMouthXRate > 1 ? 1 : mCenterMouthXRate;

                        mCenterMouthYRate = mLastYRate + eventY / mHeight;
                        mCenterMouthYRate = mCenterMouthYRate < 0 ? 0 : mCenterMouthYRate;
                        mCenterMouthYRate = mCenterMouthYRate > 1 ? 1 : mCenterMouthYRate;

                        invalidate();
                    } else if (mCurrentPoint == Point.Nose) {
                        mNoseXRate = mLastXRate + eventX / mWidth;
                        mNoseXRate = mNoseXRate < 0 ? 0 : mNoseXRate;
                        mNoseXRate = mNoseXRate > 1 ? 1 : mNoseXRate;

                        mNoseYRate = mLastYRate + eventY / mHeight;
                        mNoseYRate = mNoseYRate < 0 ? 0 : mNoseYRate;
                        mNoseYRate = mNoseYRate > 1 ? 1 : mNoseYRate;

                        invalidate();
                    }
                } else if (mTouchStatus == TOUCH_STATUS_DOUBLE_SCALE && mInScale) {
                    // Scale is the current finger distance over the starting distance, and the
                    // pivot is the current midpoint. Example: fingers 200 pixels apart that spread
                    // to 300 give 1.5.
                    final float lastXDistance = distance(mLastEventPointer0, mLastEventPointer1);
                    float currentXDistance = distance(event);
                    // Fingers that started at the same point give a zero divisor, so scale becomes
                    // Infinity or NaN.
                    final float scale = currentXDistance / lastXDistance; // 缩放比例

                    float midX = (event.getX(1) + event.getX(0)) / 2;
                    float midY = (event.getY(1) + event.getY(0)) / 2;

                    mMidPointF.set(midX, midY);

                    final float lastXRotation = rotation(mLastEventPointer0, mLastEventPointer1);
                    final float currentXRotation = rotation(event);
                    // Rotation is the change in the finger line's angle, in degrees. atan2 wraps
                    // at ±180, so a line turning from 170 to -170 degrees gives -340 rather than
                    // 20.
                    final float rotate = currentXRotation - lastXRotation;

                    if (mMovePoint == Point.LeftEye) {
                        mLeftEyeInfo.transform(scale, rotate, mMidPointF);

                        invalidate();
                    } else if (mMovePoint == Point.RightEye) {
                        mRightEyeInfo.transform(scale, rotate, mMidPointF);
                        invalidate();
                    } else if (mMovePoint == Point.CenterMouth) {
                        mMouthInfo.transform(scale, rotate, mMidPointF);
                        invalidate();
                    } else if (mMovePoint == Point.Nose) {
                        mNoseInfo.transform(scale, rotate, mMidPointF);
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Starts a 350 ms horizontal slide from the current x to the target x, but only when no slide
     * is running, so calling it on every frame does not restart it. The int casts drop fractions
     * of a pixel.
     */
    private void startMagnifierAnim(float animStartX, float animEndX) {
        if (mMagnifierScroller == null) {
            mMagnifierScroller = new Scroller(getContext());
        }

        if (mMagnifierScroller.isFinished()) {
            mMagnifierScroller.startScroll((int) animStartX, 0, (int) (animEndX - animStartX), 0, 350);
            invalidate();
        }
    }


    /**
     * Two-stage entrance: the eyes fade in first, then the mouth fades in while the eyes stay
     * opaque.
     */
    private void onDrawPosition(Canvas canvas) {
        if (mListPosition && !mShowNextPosition) {
            drawTwoView(canvas);
        } else if (mListPosition && mShowNextPosition) {
            drawThreeView(canvas);
        }
    }

    /**
     * The first call only starts the scroller and draws nothing. Later frames fade both eyes from
     * alpha 0 to 255, and when the scroll ends they drop the scroller and set mShowNextPosition,
     * so the next frame runs drawThreeView.
     */
    private void drawTwoView(Canvas canvas) {
        float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
        float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

        Bitmap leftEyeBitmap = mLeftEyeCurrentBitmap;

        float RightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
        float RightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

        Bitmap rightEyeBitmap = mRightEyeCurrentBitmap;

        if (mAnimScroller == null) {
            startAnim();
        } else {
            if (mAnimScroller != null) {
                if (mAnimScroller.computeScrollOffset()) {
                    int currX = mAnimScroller.getCurrX();
                    int alpha = currX;

                    // Clamps the alpha at full opacity.
                    if (alpha > END_ALPHA) {
                        alpha = END_ALPHA;
                    }
                    mPositionPaint.setAlpha(alpha);
                }
            }

            canvas.drawBitmap(leftEyeBitmap, leftEyeX, leftEyeY, mPositionPaint);
            canvas.drawBitmap(rightEyeBitmap, RightEyeX, RightEyeY, mPositionPaint);

            if (mAnimScroller != null) {
                if (mAnimScroller.isFinished()) {
                    mAnimScroller = null;
                    mShowNextPosition = true;
                }
                invalidate();
            }
        }
    }

    /**
     * Draws the eyes at full alpha, then fades the mouth in with a fresh scroller. When that ends,
     * both flags clear and onDraw goes back to normal marker drawing. The frame that starts the
     * scroller draws only the eyes.
     */
    private void drawThreeView(Canvas canvas) {
        float leftEyeX = mLeftEyeXRate * mWidth - mLeftEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
        float leftEyeY = mLeftEyeYRate * mHeight - mLeftEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

        Bitmap leftEyeBitmap = mLeftEyeCurrentBitmap;

        float RightEyeX = mRightEyeXRate * mWidth - mRightEyeCurrentBitmap.getWidth() / 2 + mOffsetX;
        float RightEyeY = mRightEyeYRate * mHeight - mRightEyeCurrentBitmap.getHeight() / 2 + mOffsetY;

        Bitmap rightEyeBitmap = mRightEyeCurrentBitmap;


        float CenterMouthX = mCenterMouthXRate * mWidth - mCenterMouthCurrentBitmap.getWidth() / 2 + mOffsetX;
        float CenterMouthY = mCenterMouthYRate * mHeight - mCenterMouthCurrentBitmap.getHeight() / 2 + mOffsetY;
        Bitmap CenterMouthBitmap = mCenterMouthCurrentBitmap;

        // Resets the alpha, because drawTwoView left the shared paint at its last fade value.
        mPositionPaint.setAlpha(255);
        canvas.drawBitmap(leftEyeBitmap, leftEyeX, leftEyeY, mPositionPaint);
        canvas.drawBitmap(rightEyeBitmap, RightEyeX, RightEyeY, mPositionPaint);


        if (mAnimScroller == null) {
            startAnim();
        } else {
            if (mAnimScroller != null) {
                if (mAnimScroller.computeScrollOffset()) {
                    int currX = mAnimScroller.getCurrX();
                    int alpha = currX;

                    if (alpha >= END_ALPHA) {
                        alpha = END_ALPHA;
                    }
                    mPositionPaint.setAlpha(alpha);
                }
            }

            canvas.drawBitmap(CenterMouthBitmap, CenterMouthX, CenterMouthY, mPositionPaint);

            if (mAnimScroller != null) {
                if (mAnimScroller.isFinished()) {
                    mAnimScroller = null;
                    mListPosition = false;
                    mShowNextPosition = false;
                }
                invalidate();
            }
        }

    }

    /**
     * Creates a new linear scroll of x from 0 to END_ALPHA over SHOW_TIME, replacing any
     * mAnimScroller already there. The fade code reads this x as an alpha clock.
     */
    private void startAnim() {
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimScroller = new Scroller(getContext(), interpolator);
        mAnimScroller.startScroll(0, 0, END_ALPHA, 0, SHOW_TIME);
        invalidate();
    }


    /**
     * Moves the left eye's hit rect to its current centre, using half its result size, then makes
     * it the bordered overlay and redraws. The three update methods below do the same for their
     * own feature.
     */
    private void updateLeftEye() {

        float ex = mLeftEyeXRate * mWidth + mOffsetX;
        float ey = mLeftEyeYRate * mHeight + mOffsetY;

        int mLeftEyeResultWidth = mLeftEyeInfo.getResultWidth() / 2;
        int mLeftEyeResultHeight = mLeftEyeInfo.getResultHeight() / 2;
        mLeftEyeRect = new Rect(Math.round(ex - mLeftEyeResultWidth),
                Math.round(ey - mLeftEyeResultHeight),
                Math.round(ex + mLeftEyeResultWidth),
                Math.round(ey + mLeftEyeResultHeight));


        mRightEyeInfo.render();
        mNoseInfo.render();
        mMouthInfo.render();

        mLeftEyeInfo.renderWithBorder();
        invalidate();
    }

    /**
     * Same steps as updateLeftEye, for the right eye and mRightEyeRect.
     */
    private void updateRightEye() {


        float rx = mRightEyeXRate * mWidth + mOffsetX;
        float ry = mRightEyeYRate * mHeight + mOffsetY;

        int mRightEyeResultWidth = mRightEyeInfo.getResultWidth() / 2;
        int mRightEyeResultHeight = mRightEyeInfo.getResultHeight() / 2;
        mRightEyeRect = new Rect(Math.round(rx - mRightEyeResultWidth),
                Math.round(ry - mRightEyeResultHeight),
                Math.round(rx + mRightEyeResultWidth),
                Math.round(ry + mRightEyeResultHeight));


        mLeftEyeInfo.render();
        mNoseInfo.render();
        mMouthInfo.render();

        mRightEyeInfo.renderWithBorder();
        invalidate();
    }


    /**
     * Same steps as updateLeftEye, for the mouth and mMouthCenterRect.
     */
    private void updateMouthEye() {
        float cx = mCenterMouthXRate * mWidth + mOffsetX;
        float cy = mCenterMouthYRate * mHeight + mOffsetY;

        int mMouthResultWidth = mMouthInfo.getResultWidth() / 2;
        int mMouthResultHeight = mMouthInfo.getResultHeight() / 2;
        mMouthCenterRect = new Rect(Math.round(cx - mMouthResultWidth),
                Math.round(cy - mMouthResultHeight),
                Math.round(cx + mMouthResultWidth),
                Math.round(cy + mMouthResultHeight));


        mLeftEyeInfo.render();
        mRightEyeInfo.render();
        mNoseInfo.render();

        mMouthInfo.renderWithBorder();
        invalidate();
    }

    /**
     * Same steps as updateLeftEye, for the nose and mNoseCenterRect.
     */
    private void updateNoseEye() {
        float nx = mNoseXRate * mWidth + mOffsetX;
        float ny = mNoseYRate * mHeight + mOffsetY;

        int mNoseResultWidth = mNoseInfo.getResultWidth() / 2;
        int mNoseResultHeight = mNoseInfo.getResultHeight() / 2;
        mNoseCenterRect = new Rect(Math.round(nx - mNoseResultWidth),
                Math.round(ny - mNoseResultHeight),
                Math.round(nx + mNoseResultWidth),
                Math.round(ny + mNoseResultHeight));

        mLeftEyeInfo.render();
        mRightEyeInfo.render();
        mMouthInfo.render();
        mNoseInfo.renderWithBorder();
        invalidate();
    }


    /**
     * @param ma 第一个点
     * @param mb 第二个点
     * @return 两个点的距离
     */
    private float distance(PointF ma, PointF mb) {
        float x = mb.x - ma.x;
        float y = mb.y - ma.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两指间距
     */
    private float distance(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the event must carry at least two pointers.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees in -180..180. Screen y grows
     * downward, so a positive change turns clockwise on screen.
     */
    private float rotation(MotionEvent event) {
        double deltaX = (event.getX(1) - event.getX(0));
        double deltaY = (event.getY(1) - event.getY(0));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Same angle as above, for the stored pinch start points.
     */
    private float rotation(PointF ma, PointF mb) {
        double deltaX = (mb.x - ma.x);
        double deltaY = (mb.y - ma.y);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Only stores the bitmap. initData has to run afterwards for the magnifier's scale matrix to
     * match it.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }


    /**
     * The getters return rates, not pixels.
     */
    public float getLeftEyeX() {
        return mLeftEyeXRate;
    }

    public float getLeftEyeY() {
        return mLeftEyeYRate;
    }

    public float getRightEyeX() {
        return mRightEyeXRate;
    }

    public float getRightEyeY() {
        return mRightEyeYRate;
    }


    public float getNoseX() {
        return mNoseXRate;
    }

    public float getNoseY() {
        return mNoseYRate;
    }

    public float getCenterMouthX() {
        return mCenterMouthXRate;
    }

    public float getCenterMouthY() {
        return mCenterMouthYRate;
    }

    /**
     * Builds the left-eye landmarks from the overlay's centre, half its scaled source size and its
     * base rotation. Each point is normalized by the view size and written into the reused
     * mLeftEye.
     */
    public EyeLandmarks getLeftEye() {
        float leftEyeX = mLeftEyeXRate * mWidth + mOffsetX;
        float leftEyeY = mLeftEyeYRate * mHeight + mOffsetY;
        // Half-size is source size times base scale, halved. Example: an 80-pixel source at scale
        // 1.5 gives a half-width of 60.
        float leftEyeWidth = mLeftEyeInfo.getSourceWidth() * mLeftEyeInfo.getBaseScale() / 2;
        float leftEyeHeight = mLeftEyeInfo.getSourceHeight() * mLeftEyeInfo.getBaseScale() / 2;
        // At angle 0 the inner corner sits half a width toward +x, the outer corner toward -x, the
        // upper lid half a height toward -y and the lower lid toward +y. The rotation turns all
        // four around the centre.
        float angle = mLeftEyeInfo.getBaseRotation();

        // 右边
        float leftEyeRightX = leftEyeX + (float) (leftEyeWidth * Math.cos(Math.toRadians(angle)));
        float leftEyeRightY = leftEyeY + (float) (leftEyeWidth * Math.sin(Math.toRadians(angle)));
        PointF rightPointF = getPointFToOne(leftEyeRightX, leftEyeRightY);
        mLeftEye.innerCorner = rightPointF;

        // 左边
        float leftEyeLeftX = leftEyeX - (float) (leftEyeWidth * Math.cos(Math.toRadians(angle)));
        float leftEyeLeftY = leftEyeY - (float) (leftEyeWidth * Math.sin(Math.toRadians(angle)));
        PointF leftPointF = getPointFToOne(leftEyeLeftX, leftEyeLeftY);
        mLeftEye.outerCorner = leftPointF;

        // 上边
        float leftEyeTopX = leftEyeX + (float) (leftEyeHeight * Math.sin(Math.toRadians(angle)));
        float leftEyeTopY = leftEyeY - (float) (leftEyeHeight * Math.cos(Math.toRadians(angle)));
        PointF topPointF = getPointFToOne(leftEyeTopX, leftEyeTopY);
        mLeftEye.upperLid = topPointF;

        // 下边
        float leftEyeBottomX = leftEyeX - (float) (leftEyeHeight * Math.sin(Math.toRadians(angle)));
        float leftEyeBottomY = leftEyeY + (float) (leftEyeHeight * Math.cos(Math.toRadians(angle)));
        PointF downPointF = getPointFToOne(leftEyeBottomX, leftEyeBottomY);
        mLeftEye.lowerLid = downPointF;

        // 中心
        PointF centerPointF = getPointFToOne(leftEyeX, leftEyeY);
        mLeftEye.pupil = centerPointF;

        // 左眉
        float browRightAngle = (Math.abs((42 - angle))) % 360;
        // Brows sit 1.5 half-widths from the centre. At angle 0 both brow angles are 42 degrees,
        // so with half-width w the inner brow is at about (+1.11w, -1.00w) and the outer at
        // (-1.11w, -1.00w), both above the eye.
        float browRightX = leftEyeX + (float) ((leftEyeWidth / 2 + leftEyeWidth) * Math.cos(Math.toRadians(browRightAngle)));
        float browRightY;
        // Both branches give y = centre + 1.5w * sin(angle - 42). Together with the x line, this
        // puts the inner brow at the direction angle - 42 degrees.
        if (angle > 42) {
            browRightY = leftEyeY + (float) ((leftEyeWidth / 2 + leftEyeWidth) * Math.sin(Math.toRadians(browRightAngle)));
        } else {
            browRightY = leftEyeY - (float) ((leftEyeWidth / 2 + leftEyeWidth) * Math.sin(Math.toRadians(browRightAngle)));
        }
        PointF browRightPointF = getPointFToOne(browRightX, browRightY);
        mLeftEye.browInner = browRightPointF;

        // The outer brow is the point at angle + 42 reflected through the centre, which is the
        // direction angle + 222.
        float browLeftAngle = (angle + 42) % 360;
        float browLeftX = leftEyeX - (float) ((leftEyeWidth / 2 + leftEyeWidth) * Math.cos(Math.toRadians(browLeftAngle)));
        float browLeftY = leftEyeY - (float) ((leftEyeWidth + leftEyeWidth / 2) * Math.sin(Math.toRadians(browLeftAngle)));
        PointF browLeftPointF = getPointFToOne(browLeftX, browLeftY);
        mLeftEye.browOuter = browLeftPointF;

        // 眉中心
        PointF browCenterPointF = getPointFToOne((browLeftX + browRightX) / 2, (browRightY + browLeftY) / 2);
        mLeftEye.browCenter = browCenterPointF;


        // 左眼基准缩放比、基准旋转角度、基准旋转中心
        mLeftEye.pitch = mLeftEyeInfo.getBaseScale();
        mLeftEye.yaw = mLeftEyeInfo.getBaseRotation();
        mLeftEye.center = mLeftEyeInfo.getPivot();

        // Returns the shared mLeftEye instance, so a caller holding an earlier result sees it
        // change on the next call.
        return mLeftEye;
    }

    /**
     * Mirror of getLeftEye: the +cos side is the outer corner and the -cos side the inner corner,
     * and the brow roles swap the same way. Results go into the reused mRightEye.
     */
    public EyeLandmarks getRightEye() {
        float rightEyeX = mRightEyeXRate * mWidth + mOffsetX;
        float rightEyeY = mRightEyeYRate * mHeight + mOffsetY;
        float rightEyeWidth = mRightEyeInfo.getSourceWidth() * mRightEyeInfo.getBaseScale() / 2;
        float rightEyeHeight = mRightEyeInfo.getSourceHeight() * mRightEyeInfo.getBaseScale() / 2;
        float angle = mRightEyeInfo.getBaseRotation();


        // 左边
        float rightEyeLeftX = rightEyeX + (float) (rightEyeWidth * Math.cos(Math.toRadians(angle)));
        float rightEyeLeftY = rightEyeY + (float) (rightEyeWidth * Math.sin(Math.toRadians(angle)));
        PointF leftPointF = getPointFToOne(rightEyeLeftX, rightEyeLeftY);
        mRightEye.outerCorner = leftPointF;

        // 右边
        float rightEyeRightX = rightEyeX - (float) (rightEyeWidth * Math.cos(Math.toRadians(angle)));
        float rightEyeRightY = rightEyeY - (float) (rightEyeWidth * Math.sin(Math.toRadians(angle)));
        PointF rightPointF = getPointFToOne(rightEyeRightX, rightEyeRightY);
        mRightEye.innerCorner = rightPointF;


        // 上边
        float rightEyeTopX = rightEyeX + (float) (rightEyeHeight * Math.sin(Math.toRadians(angle)));
        float rightEyeTopY = rightEyeY - (float) (rightEyeHeight * Math.cos(Math.toRadians(angle)));
        PointF topPointF = getPointFToOne(rightEyeTopX, rightEyeTopY);
        mRightEye.upperLid = topPointF;

        // 下边
        float rightEyeBottomX = rightEyeX - (float) (rightEyeHeight * Math.sin(Math.toRadians(angle)));
        float rightEyeBottomY = rightEyeY + (float) (rightEyeHeight * Math.cos(Math.toRadians(angle)));
        PointF downPointF = getPointFToOne(rightEyeBottomX, rightEyeBottomY);
        mRightEye.lowerLid = downPointF;

        // 中心
        PointF centerPointF = getPointFToOne(rightEyeX, rightEyeY);
        mRightEye.pupil = centerPointF;


        // 右眉
        float browLeftAngle = (Math.abs((42 - angle))) % 360;
        float browLeftX = rightEyeX + (float) ((rightEyeWidth / 2 + rightEyeWidth) * Math.cos(Math.toRadians(browLeftAngle)));
        float browLeftY;
        if (angle > 42) {
            browLeftY = rightEyeY + (float) ((rightEyeWidth / 2 + rightEyeWidth) * Math.sin(Math.toRadians(browLeftAngle)));
        } else {
            browLeftY = rightEyeY - (float) ((rightEyeWidth / 2 + rightEyeWidth) * Math.sin(Math.toRadians(browLeftAngle)));
        }
        PointF browLeftPointF = getPointFToOne(browLeftX, browLeftY);
        mRightEye.browOuter = browLeftPointF;

        float browRightAngle = (angle + 42) % 360;
        float browRightX = rightEyeX - (float) ((rightEyeWidth / 2 + rightEyeWidth) * Math.cos(Math.toRadians(browRightAngle)));
        float browRightY = rightEyeY - (float) ((rightEyeWidth + rightEyeWidth / 2) * Math.sin(Math.toRadians(browRightAngle)));
        PointF browRightPointF = getPointFToOne(browRightX, browRightY);
        mRightEye.browInner = browRightPointF;

        // 眉中心
        PointF browCenterPointF = getPointFToOne((browRightX + browLeftX) / 2, (browLeftY + browRightY) / 2);
        mRightEye.browCenter = browCenterPointF;


        // 右眼基准缩放比、基准旋转角度、基准旋转中心
        mRightEye.pitch = mRightEyeInfo.getBaseScale();
        mRightEye.yaw = mRightEyeInfo.getBaseRotation();
        mRightEye.center = mRightEyeInfo.getPivot();

        // Returns the shared mRightEye instance.
        return mRightEye;
    }

    /**
     * 左侧嘴角坐标、右侧嘴角坐标、
     * 上唇上缘、上唇下缘、下唇上缘、下唇下缘、
     * 下巴坐标、
     * 基准缩放比、基准旋转角度、基准旋转中心，
     * 并计算鼻子各点
     */
    public FaceLandmarks getMouth() {

        // Builds the landmarks from the mouth overlay's centre, scaled half-size and base
        // rotation. With half-height h at angle 0 the y steps are: upper lip top -h, upper lip
        // bottom -h/2, lower lip top +h/2, lower lip bottom +h, chin +6h. So h = 20 puts the chin
        // 120 pixels below the centre.
        float centerMouthX = mCenterMouthXRate * mWidth + mOffsetX;
        float centerMouthY = mCenterMouthYRate * mHeight + mOffsetY;
        float centerMouthWidth = mMouthInfo.getSourceWidth() * mMouthInfo.getBaseScale() / 2;
        float centerMouthHeight = mMouthInfo.getSourceHeight() * mMouthInfo.getBaseScale() / 2;
        // The mouth corners sit half a width on either side along the rotation; at angle 0
        // mouthLeftCorner is toward -x.
        float angle = mMouthInfo.getBaseRotation();


        // 左侧嘴角
        float centerMouthUpX = centerMouthX - (float) (centerMouthWidth * Math.cos(Math.toRadians(angle)));
        float centerMouthUpY = centerMouthY - (float) (centerMouthWidth * Math.sin(Math.toRadians(angle)));
        PointF upPointF = getPointFToOne(centerMouthUpX, centerMouthUpY);
        mMouth.mouthLeftCorner = upPointF;


        // 右侧嘴角
        float centerMouthBottomX = centerMouthX + (float) (centerMouthWidth * Math.cos(Math.toRadians(angle)));
        float centerMouthBottomY = centerMouthY + (float) (centerMouthWidth * Math.sin(Math.toRadians(angle)));
        PointF bottomPointF = getPointFToOne(centerMouthBottomX, centerMouthBottomY);
        mMouth.mouthRightCorner = bottomPointF;

        // 上唇上缘
        float upperLipTopX = centerMouthX + (float) (centerMouthHeight * Math.sin(Math.toRadians(angle)));
        float upperLipTopY = centerMouthY - (float) (centerMouthHeight * Math.cos(Math.toRadians(angle)));
        PointF upperLipTopPointF = getPointFToOne(upperLipTopX, upperLipTopY);
        mMouth.upperLipTop = upperLipTopPointF;

        // 上唇下缘
        float upperLipBottomX = centerMouthX + (float) ((centerMouthHeight - centerMouthHeight / 2) * Math.sin(Math.toRadians(angle)));
        float upperLipBottomY = centerMouthY - (float) ((centerMouthHeight - centerMouthHeight / 2) * Math.cos(Math.toRadians(angle)));
        PointF upperLipBottomPointF = getPointFToOne(upperLipBottomX, upperLipBottomY);
        mMouth.upperLipBottom = upperLipBottomPointF;


        // 下唇上缘
        float lowerLipTopX = centerMouthX - (float) ((centerMouthHeight - centerMouthHeight / 2) * Math.sin(Math.toRadians(angle)));
        float lowerLipTopY = centerMouthY + (float) ((centerMouthHeight - centerMouthHeight / 2) * Math.cos(Math.toRadians(angle)));
        PointF lowerLipTopPointF = getPointFToOne(lowerLipTopX, lowerLipTopY);
        mMouth.lowerLipTop = lowerLipTopPointF;


        // 下唇下缘
        float lowerLipBottomX = centerMouthX - (float) (centerMouthHeight * Math.sin(Math.toRadians(angle)));
        float lowerLipBottomY = centerMouthY + (float) (centerMouthHeight * Math.cos(Math.toRadians(angle)));
        PointF lowerLipBottomPointF = getPointFToOne(lowerLipBottomX, lowerLipBottomY);
        mMouth.lowerLipBottom = lowerLipBottomPointF;


        // 下巴
        float chinX = centerMouthX - (float) (6 * centerMouthHeight * Math.sin(Math.toRadians(angle)));
        float chinY = centerMouthY + (float) (6 * centerMouthHeight * Math.cos(Math.toRadians(angle)));
        mMouth.chin = getPointFToOne(chinX, chinY);


        // Fills the nose fields of mMouth. Its nose top reads the mLeftEye and mRightEye pupils,
        // so getLeftEye and getRightEye should run first to get current values.
        getNose();

        // These two fields hold the base scale and base rotation. initLocation passes them back to
        // setMouth as scale and rotation.
        mMouth.centerX = mMouthInfo.getBaseScale();
        mMouth.centerY = mMouthInfo.getBaseRotation();
        mMouth.center = mMouthInfo.getPivot();

        return mMouth;
    }

    /**
     * Writes the nose landmarks into mMouth instead of returning them. Left and right sit half a
     * width along the rotation; at angle 0 noseTip is half a height toward -y and noseBottom
     * toward +y; noseTop is the midpoint of the two pupils.
     */
    public void getNose() {
        float centerX = mNoseXRate * mWidth + mOffsetX;
        float centerY = mNoseYRate * mHeight + mOffsetY;
        float Width = mNoseInfo.getSourceWidth() * mNoseInfo.getBaseScale() / 2;
        float Height = mNoseInfo.getSourceHeight() * mNoseInfo.getBaseScale() / 2;
        float angle = mNoseInfo.getBaseRotation();


        // 鼻子左侧
        float noseLeftX = centerX - (float) (Width * Math.cos(Math.toRadians(angle)));
        float noseLeftY = centerY - (float) (Width * Math.sin(Math.toRadians(angle)));
        PointF upPointF = getPointFToOne(noseLeftX, noseLeftY);
        mMouth.noseLeft = upPointF;


        // 鼻子右边
        float noseRightX = centerX + (float) (Width * Math.cos(Math.toRadians(angle)));
        float noseRightY = centerY + (float) (Width * Math.sin(Math.toRadians(angle)));
        PointF bottomPointF = getPointFToOne(noseRightX, noseRightY);
        mMouth.noseRight = bottomPointF;

        // 鼻子顶部
        float noseTopX = centerX + (float) (Height * Math.sin(Math.toRadians(angle)));
        float noseTopY = centerY - (float) (Height * Math.cos(Math.toRadians(angle)));
        PointF noseTopPointF = getPointFToOne(noseTopX, noseTopY);
        mMouth.noseTip = noseTopPointF;

        // 鼻子底部
        float noseBottomX = centerX - (float) (Height * Math.sin(Math.toRadians(angle)));
        float noseBottomY = centerY + (float) (Height * Math.cos(Math.toRadians(angle)));
        PointF noseBottomPointF = getPointFToOne(noseBottomX, noseBottomY);
        mMouth.noseBottom = noseBottomPointF;

        // 鼻子上部
        float noseUpX = (mLeftEye.pupil.x + mRightEye.pupil.x) / 2;
        float noseUpY = (mLeftEye.pupil.y + mRightEye.pupil.y) / 2;
        // The pupils are already normalized, so their midpoint is stored without getPointFToOne.
        mMouth.noseTop = new PointF(noseUpX, noseUpY);
    }

    /**
     * Overlay-mode nose state that getFaceInfoRate saves and initLocation feeds back through
     * setNose.
     */
    public float getNoseScale() {
        return mNoseInfo.getBaseScale();
    }

    public float getNoseRotate() {
        return mNoseInfo.getBaseRotation();
    }

    public PointF getNoseMidPoint() {
        return mNoseInfo.getPivot();
    }

    /**
     * 根据view的大小获取 X,Y
     */
    public PointF getPointFToOne(float x, float y) {
        PointF pf = new PointF();
        // Divides pixels by the view size, and any offset already in x and y stays in the result.
        // Example: x 300 in a 1000-wide view gives 0.3. A zero size gives Infinity or NaN.
        pf.x = x / mWidth;
        pf.y = y / mHeight;
        return pf;
    }

    /**
     * Applies a saved transform and commits it at once. A null pivot skips both calls and leaves
     * the overlay as it was; the three setters below follow the same rule.
     */
    public void setLeftEye(float scale, float rotation, PointF pivotPoint) {
        if (pivotPoint != null) {
            mLeftEyeInfo.transform(scale, rotation, pivotPoint);
            mLeftEyeInfo.commit();
        }
    }

    public void setRightEye(float scale, float rotation, PointF pivotPoint) {
        if (pivotPoint != null) {
            mRightEyeInfo.transform(scale, rotation, pivotPoint);
            mRightEyeInfo.commit();
        }
    }

    public void setNose(float scale, float rotation, PointF pivotPoint) {
        if (pivotPoint != null) {
            mNoseInfo.transform(scale, rotation, pivotPoint);
            mNoseInfo.commit();
        }
    }

    public void setMouth(float scale, float rotation, PointF pivotPoint) {
        if (pivotPoint != null) {
            mMouthInfo.transform(scale, rotation, pivotPoint);
            mMouthInfo.commit();
        }
    }

    /**
     * Callback for the end of the dismiss fade in onDraw.
     */
    public interface HideViewAnimEndListener {
        void onHide();
    }

    /**
     * 四个点的枚举
     */
    enum Point {
        /**
         * Touch targets: point mode uses the first three, overlay mode all four.
         */
        LeftEye, RightEye, CenterMouth, Nose
    }
}
