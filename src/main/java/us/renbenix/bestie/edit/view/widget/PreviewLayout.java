/*
 * Stacks two full-size `PhotoView`s, the original underneath and the preview on top, for
 * before-and-after comparison. Both views are registered with one `PhotoViewAttacher` built on the
 * preview view. Drag support, tap and matrix-change listeners, and the display rect all go through
 * that attacher. Comparison works by fading the preview out to reveal the original, then fading it
 * back in. The layout's height is always forced to four fifths of the height it is offered. After
 * `clearMem` both view fields are null. From then on, `restoreState` and `clearMem` are the only
 * methods that check for this.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import us.renbenix.bestie.edit.view.widget.photoView.PhotoView;
import us.renbenix.bestie.edit.view.widget.photoView.PhotoViewAttacher;

public class PreviewLayout extends RelativeLayout {
    /**
     * Duration of each comparison fade, in milliseconds.
     */
    public static final long COMPARE_ANIM_TIME = 200;
    /**
     * When false, `onTouchEvent` declines every touch that reaches this layout.
     */
    private boolean mEnableTouch = true;

    private PhotoView mOriginImageView;
    private PhotoView mPreviewImageView;

    private PhotoViewAttacher mPreviewAttacher;

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreviewView();
    }

    private void initPreviewView() {
        mOriginImageView = new PhotoView(getContext());
        mPreviewImageView = new PhotoView(getContext());

        // The attacher has to exist before either view can be given it. Each view is then also
        // added to the attacher's list of image views.
        mPreviewAttacher = new PhotoViewAttacher(mPreviewImageView);
        mOriginImageView.setPhotoViewAttacher(mPreviewAttacher);
        mPreviewImageView.setPhotoViewAttacher(mPreviewAttacher);

        mPreviewAttacher.addImageView(mOriginImageView);
        mPreviewAttacher.addImageView(mPreviewImageView);

        LayoutParams originPars = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams previewPars = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Children added later are drawn on top. Because of this order the preview covers the
        // original whenever it is visible.
        addView(mOriginImageView, originPars);
        addView(mPreviewImageView, previewPars);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!mEnableTouch) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void enableTouch(boolean enable) {
        mEnableTouch = enable;
    }

    public RectF getOriginDisplayRect() {
        return mPreviewImageView.getOriginDisplayRect();
    }

    public RectF getDisplayRect() {
        return mPreviewAttacher.getDisplayRect();
    }

    /**
     * Checks only the preview view. The original view may hold a drawable even when this returns
     * true.
     */
    public boolean isNullPreviewDrawable() {
        return mPreviewImageView.getDrawable() == null;
    }

    public void setOriginAlpha(float alpha) {
        mOriginImageView.setAlpha(alpha);
    }

    public void setPreviewAlpha(float alpha) {
        mPreviewImageView.setAlpha(alpha);
    }

    public void setOriginImageBitmap(Bitmap bitmap) {
        mOriginImageView.setImageBitmap(bitmap);
    }

    public void setPreviewImageBitmap(Bitmap bitmap) {
        mPreviewImageView.setImageBitmap(bitmap);
    }

    public void previewInvalidate() {
        mPreviewImageView.invalidate();
    }

    public void showOriginBitmap() {
        // Cancels any fade that is still running, so fast toggling always starts a new fade from
        // full opacity.
        mPreviewImageView.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(COMPARE_ANIM_TIME);
        mPreviewImageView.startAnimation(animation);
        // A view that is hidden while an animation is attached is still drawn until that animation
        // finishes. The fade-out therefore plays, and the view then stays hidden.
        mPreviewImageView.setVisibility(INVISIBLE);
    }

    public void showPreviewBitmap() {
        mPreviewImageView.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(COMPARE_ANIM_TIME);
        mPreviewImageView.startAnimation(animation);
        mPreviewImageView.setVisibility(VISIBLE);
    }

    public void setSupportDrag(boolean supportDrag) {
        mPreviewAttacher.setSupportDrag(supportDrag);
    }

    public void restoreState() {
        if(mPreviewImageView != null) {
            mPreviewImageView.resetMatrixAnim();
        }
        if(mOriginImageView != null) {
            mOriginImageView.resetMatrixAnim();
        }
    }

    /**
     * Clears each view's memory, then drops the reference so the layout no longer holds it.
     */
    public void clearMem() {
        if(mPreviewImageView != null) {
            mPreviewImageView.clearMem();
            mPreviewImageView = null;
        }
        if(mOriginImageView != null) {
            mOriginImageView.clearMem();
            mOriginImageView = null;
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mPreviewAttacher.setOnPhotoTapListener(listener);
    }

    public void setOnMatrixChangedListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
        mPreviewAttacher.setOnMatrixChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An offered height of 1000 pixels becomes exactly 800, whatever mode was passed in. The
        // width spec is passed through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 4 / 5, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
