/*
 * Draws a focus-area drawable over each detected face on a camera preview, with faces given as
 * fractions of the frame. setFaces stores the faces and the view-to-preview scale factors and
 * picks the widest face. While the state is STATE_SHOW, onDraw maps each face to view pixels and
 * draws the indicator, mirrored through the view centre when the reverse flag is set. The widest
 * face is also converted into rectangles and sizes in view or preview coordinates for tilt-shift.
 * setState(STATE_IDLE) drops all face data, while clearFaceArea and resumeView hide and restore
 * the indicators without touching it.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.camera.R;

/**
 * 人脸显示
 *
 */
public class FaceOverlayView extends View implements IFaceView {

	/**
	 * onDraw draws indicators only in STATE_SHOW.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_SHOW = 1;

    public static final int FACE_WIDTH_ANGLE = 30;

	private int mState;

    private int mDisplayOrientation = 90;

	boolean isMirror = false;
	/**
	 * The detected faces.
	 */
	private FaceInfoRate[] mFaces;
    /**
     * The face with the widest rect from the last setFaces call; the tilt-shift and size getters
     * use it and fall back to the first face when it is null.
     */
    private FaceInfoRate mMaxFace;//人脸数据最大的
	private int mOrientation;

	/**
	 * While true, each indicator's bounds are emptied, so nothing visible is drawn even though the
	 * faces are kept.
	 */
	private boolean mIsClearFace;

	private Drawable mFaceIndicator = null;

	/* Scaling factors between the view and the preview */
	private float mRateW;
	private float mRateH;

	private int mCameraId = 0;
    private boolean mIsReverseCamera = false;

	public FaceOverlayView(Context context) {
		this(context, null);
	}

	public FaceOverlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FaceOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	private Paint mFacePointPaint1 = new Paint();
	private Paint mFacePointPaint2 = new Paint();
	private Paint mFacePointPaint3 = new Paint();

	private void initialize() {
		mFaceIndicator = getResources().getDrawable(R.drawable.ic_face_fouce_area);
		mFacePointPaint1.setColor(Color.RED);
		mFacePointPaint2.setColor(Color.YELLOW);
		mFacePointPaint3.setColor(Color.GREEN);
	}

    /**
     * Set the face data used to display indicators
     *
     * @param faces      the array of {@link FaceInfoRate}
     * @param a          horizontal scaling factor
     * @param b          vertical scaling factor
     * @param isReverseCamera draw the indicators flipped around the view centre
     */
    public void setFaces(FaceInfoRate[] faces, float a, float b, boolean isReverseCamera) {
        // Only the first slot is checked; a null first entry leaves the previous faces and scales
        // in place.
        if (faces[0]==null){
            return;
        }

        mFaces = faces;
        mRateW = a;
        mRateH = b;

        // The search starts from face 0 and replaces the candidate only when a face is strictly
        // wider, so ties keep the earlier face; for example, widths 120, 200, 200 pick the second
        // face.
        mMaxFace = mFaces[0];
        Rect max = computeFaceRect(mFaces[0]);

        for (FaceInfoRate face : mFaces){
            Rect r = computeFaceRect(face);
            if ((max.right - max.left) < (r.right-r.left)){
                max.set(r);
                mMaxFace = face;
            }
        }

        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT){
            isMirror = false;
        }else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK){
            isMirror = true;
        }

        mIsReverseCamera = isReverseCamera;
    }

    /**
     * Compute the view coordinates of a face
     *
     * @param pgFace the face
     * @return android rect
     */
    private Rect computeFaceRect(FaceInfoRate pgFace) {
        // Face edges are fractions of the current view size, so a faceLeft of 0.25 on a 720-wide
        // view gives left 180; a null face yields an empty rect at the origin.
        Rect rect = new Rect();

        if (pgFace != null) {
            rect.left = Math.round(pgFace.faceLeft * getWidth());
            rect.top = Math.round(pgFace.faceTop * getHeight());
            rect.right = Math.round(pgFace.faceRight * getWidth());
            rect.bottom = Math.round(pgFace.faceBottom * getHeight());
		}

		return rect;
	}

    public void clearFaceArea(){
        mIsClearFace = true;
        invalidate();
    }

	public void setOrientation(int orientation) {
		this.mOrientation = orientation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		switch (mState) {
		case STATE_SHOW:
			// draw face indicator
			if (mFaces != null && mFaces.length > 0) {

				canvas.save();

				// The canvas is rotated about its origin by the negative orientation for all
				// indicators and restored afterwards.
				canvas.rotate(-mOrientation);

				Rect tmp = new Rect();

				for (FaceInfoRate face : mFaces) {

                    if (mIsClearFace){
                        tmp.set(0,0,0,0);
                    }else {
                        // Compute the rect
                        tmp.set(computeFaceRect(face));
                    }

					// Set the bound of face indicator and draw it

                    if (!mIsReverseCamera){
                        mFaceIndicator.setBounds(tmp.left, tmp.top, tmp.right, tmp.bottom);
                    }else{
                        // Reflects the rect through the view centre: on a 720x960 view, a face
                        // from left 100 to right 300 is drawn from 420 to 620.
                        mFaceIndicator.setBounds(getWidth()-tmp.right, getHeight()-tmp.bottom, getWidth()-tmp.left, getHeight()-tmp.top);
                    }

                    mFaceIndicator.draw(canvas);

				}

                canvas.restore();


			}
			break;
		case STATE_IDLE:
			break;
		}
	}

    /**
     * Returns the widest face in view pixels, or a 1x1 rect at the origin when there are no faces.
     */
    public Rect getTiltShiftRect(){
        Rect rect = null;

        if (mFaces == null || mFaces.length <=0){
            rect = new Rect(0,0,1,1);
        }else{
            rect = mMaxFace != null ? computeFaceRect(mMaxFace) : computeFaceRect(mFaces[0]);
        }

        return rect;
    }

	public void resumeView() {
        mIsClearFace = false;
		invalidate();
	}

	/**
	 * Indicate FaceOverlayView switching to IDLE state or SHOW state.
	 * 
	 * @param state
	 */
	public void setState(int state) {

		this.mState = state;

		// Going idle drops the faces, so nothing is drawn and the tilt-shift getters fall back to
		// their 1x1 default.
		if (mState == STATE_IDLE) {
			mFaces = null;
            mMaxFace = null;
		}
		invalidate();
	}

    /**
     * Works like getTiltShiftRect but divides by the scale factors to reach preview coordinates,
     * truncating each edge; with mRateW 2, a view left of 180 becomes 90.
     */
    @Override
    public Rect getTiltShiftRectToPreview() {
        Rect rect = null;

        if (mFaces == null || mFaces.length <=0){
            rect = new Rect(0, 0, 1, 1);
        }else{
            rect = new Rect();

            Rect re = null;
            re = mMaxFace != null ? computeFaceRect(mMaxFace) : computeFaceRect(mFaces[0]);

            rect.top = (int) (re.top/mRateH);
            rect.bottom = (int) (re.bottom/mRateH);
            rect.left = (int) (re.left/mRateW);
            rect.right = (int) (re.right/mRateW);
        }
        return rect;
    }

    /**
     * Returns the widest face's width in preview pixels. When mMaxFace is null, the first face is
     * taken and stored, so faces must have been set first; the height getter below works the same
     * way.
     */
    @Override
    public float getFaceWidthToPreview() {
        if (mMaxFace == null){
            mMaxFace = mFaces[0];
        }

        Rect tmp = computeFaceRect(mMaxFace);
        return (tmp.right - tmp.left)/mRateW;
    }

    @Override
    public float getFaceHeightToPreview() {
        if (mMaxFace == null){
            mMaxFace = mFaces[0];
        }

        Rect tmp = computeFaceRect(mMaxFace);
        return (tmp.bottom - tmp.top)/mRateH;
    }

    /**
     * Forces a 3:4 portrait shape whatever height spec is passed: the height is the width times
     * 4/3, rounded, so a width of 720 gives 960.
     */
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = Math.round(width * 4 / 3f);
		this.setMeasuredDimension(width, height);
	}

}
