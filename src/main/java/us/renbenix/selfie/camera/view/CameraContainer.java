/*
 * Root layout of the camera screen, which sees every touch before its children do. It reports down
 * and cancel events as user interaction and up events to a global listener, and always passes the
 * event on. It also positions and toggles a tip bubble anchored to the multigrid button, a sticker
 * tip, and a fading face-action tip. onFinishInflate looks up those child views by id, so the
 * layout must contain them. The show and hide methods set and clear backgrounds, so each drawable
 * is held only while its tip is shown.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.selfie.camera.R;

/**
 * 相机界面所有的控件都放在Container中, 方便拦截处理
 */
public class CameraContainer extends RelativeLayout {
    private View mDuogeTipContainer;
    private View mDuogeTipLayout;
    private View mDuogeTipText;
    /**
     * Vertical overlap of 18dp that pulls the tip bubble down onto the multigrid button.
     */
    private int mDiff;
    /**
     * The tip's left edge sits 25dp to the left of the button's left edge.
     */
    private int mPadding;
    private int mDuogeWidth;
    private View mDuogeBtn;
    private IUserInteractionListener mUserInteractionListener;
    private IGlobalTouchListener mGlobalTouchListener;

    private View mStickerTipView;
    TextView mStickerActionTipView;

    public CameraContainer(Context context) {
        super(context);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // for mulgrid tip init


        mDuogeTipContainer = findViewById(R.id.duoge_tip_container);
        mDuogeTipLayout = findViewById(R.id.duoge_tip_layout);
        mDuogeTipText = findViewById(R.id.duoge_tip_text);
        mDuogeBtn = findViewById(R.id.multigrid_btn);
        mPadding = UIUtils.getUtil().dpToPixel(25f);
        mDiff = UIUtils.getUtil().dpToPixel(18f);
        mDuogeWidth = (int) (BitmapUtil.getImgBound(getContext(), R.drawable.duoge_431)[0] / 2 * UIUtils.getUtil().getDensity());

        // An empty listener still consumes the click, so taps on the tip backdrop do not reach the
        // camera views underneath.
        mDuogeTipContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消耗点击事件，防止界面点击
            }
        });

        mDuogeTipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDuogeTip();
            }
        });

        // 贴纸tip
        mStickerTipView = findViewById(R.id.sticker_tips);
        mStickerActionTipView = (TextView) findViewById(R.id.face_action_tip_tv);
    }

    // 只需要点击事件在窗口内的时候触发就好了
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only exact down, up and cancel actions trigger callbacks. Move events and
        // secondary-finger pointer events trigger nothing.
        int action = ev.getAction();
        // down开始触发
        if (action == MotionEvent.ACTION_DOWN) {
            performUserInteraction();
        } else if (action == MotionEvent.ACTION_UP) {
            if (mGlobalTouchListener != null) {
                mGlobalTouchListener.onGlobalTouchUp();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            performUserInteraction();
        }
        // The container never consumes the event itself, so children receive every touch as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The children are laid out by super first, and then the tip bubble is moved over the
        // button.
        super.onLayout(changed, l, t, r, b);
        // 多格的按钮位置会变化，所以需要根据位置动态布局
        Rect rect = new Rect();
        mDuogeBtn.getGlobalVisibleRect(rect);
        // An empty rect means the button is not on screen or not yet laid out. In that case the
        // tip keeps the position super gave it.
        if (rect.width() == 0 || rect.height() == 0) {
            return;
        }
        int left = rect.left - mPadding;
        // For example, with a button top of 800px, a tip height of 200 and mDiff of 54 (18dp at
        // density 3), top becomes 654. The tip's bottom is then 854, overlapping the button by
        // 54px.
        int top = rect.top - mDuogeTipLayout.getMeasuredHeight() + mDiff;

        int right = left + mDuogeTipLayout.getMeasuredWidth();
        int bottom = top + mDuogeTipLayout.getMeasuredHeight();

        // Only the right edge is clamped and left stays the same, so a tip that would overflow
        // gets narrower instead of shifting.
        if (right > r) {
            right = r;
        }
        mDuogeTipLayout.layout(left, top, right, bottom);
    }


    public void showDuogeTip() {
        // The check skips reloading the background when the tip is already visible.
        if (mDuogeTipContainer.getVisibility() != View.VISIBLE) {
            try {
                Drawable drawable = getResources().getDrawable(R.drawable.duoge_tip_bg);
                mDuogeTipText.setBackgroundDrawable(drawable);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            }
            mDuogeTipContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideDuogeTip() {
        if (mDuogeTipContainer.getVisibility() != View.GONE) {
            // Clearing the background on hide drops the drawable while the tip is hidden. The next
            // show loads it again.
            mDuogeTipText.setBackgroundDrawable(null);
            mDuogeTipContainer.setVisibility(View.GONE);
        }
    }

    public boolean isShowingDuogeTip() {
        return mDuogeTipContainer.getVisibility() == View.VISIBLE;
    }

    public void showStickerTip() {
        if (mStickerTipView.getVisibility() != View.VISIBLE) {
            try {
                // This follows the same pattern as the multigrid tip. If loading the background
                // fails, the sticker tip is not shown.
                mStickerTipView.setBackgroundResource(R.drawable.sticker_tips_bg);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            }
            mStickerTipView.setVisibility(View.VISIBLE);
        }
    }

    public void hideStickerTip() {
        if (mStickerTipView.getVisibility() != View.GONE) {
            mStickerTipView.setBackgroundDrawable(null);
            mStickerTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the text and restarts the fade from alpha 0 to 1 over 500ms. This happens
     * even if the tip is already showing.
     */
    public void showFaceActionTip(int resId) {
        mStickerActionTipView.setText(resId);
        mStickerActionTipView.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(mStickerActionTipView, 0);
        mStickerActionTipView.animate().setDuration(500).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets alpha to 1 explicitly at the end, so the tip ends fully opaque.
                ViewCompat.setAlpha(mStickerActionTipView, 1);
            }
        }).start();
    }

    public void hideFaceActionTip() {
        mStickerActionTipView.setVisibility(View.GONE);
    }

    /**
     * Both callbacks fire in this order, and only when a listener has been set.
     */
    private void performUserInteraction() {
        if (mUserInteractionListener != null) {
            mUserInteractionListener.onUserInteraction();
            mUserInteractionListener.onNoTakePhoto();
        }
    }

    public void setUserInteractionListener(IUserInteractionListener userInteractionListener) {
        mUserInteractionListener = userInteractionListener;
    }

    public void setGlobalTouchListener(IGlobalTouchListener globalTouchListener) {
        mGlobalTouchListener = globalTouchListener;
    }

    /**
     * Called on every down or cancel event in the container.
     */
    public interface IUserInteractionListener {
        public void onNoTakePhoto();

        public void onUserInteraction();
    }

    /**
     * Called on every up event in the container.
     */
    public interface IGlobalTouchListener {
        public void onGlobalTouchUp();
    }
}
