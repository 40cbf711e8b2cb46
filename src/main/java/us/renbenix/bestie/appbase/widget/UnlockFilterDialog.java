/*
 * Shows a half-transparent dialog that offers to unlock a filter for UNLOCK_DIAMOND_NUM diamonds.
 * showDialog picks a preview image from the filter name, then sets the count text, the
 * gain-diamond links and the unlock button from the caller's diamond count. hideGainContainer
 * later runs the same setters from its animator callbacks once the caller has a new count. Every
 * tap goes through one click listener: gain and unlock taps are forwarded to an
 * IUnlockClickListener, and the cancel button only dismisses.
 */
package us.renbenix.bestie.appbase.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.bappbase.R;
import us.renbenix.bestie.utils.Util;

public class UnlockFilterDialog extends Dialog {

    /**
     * This is the threshold for every check here. A count at or above it colours the count as
     * enough, hides the gain links and enables unlock; for example, 29 keeps the gain area shown
     * and unlock disabled, while 30 does the opposite.
     */
    public static final int UNLOCK_DIAMOND_NUM = 30;
    /**
     * Matched in getUnlockPreviewImage to choose the preview drawable.
     */
    public static final String UNLOCK_FILTER_1 = "C360_Selfie_Dream_01";
    public static final String UNLOCK_FILTER_2 = "C360_Selfie_Dream_07";

    ImageView mUnlockPreview;
    TextView mDiamondNotEnough;
    TextView mUnlockDiamond;
    TextView mUnlockDiamondGain;
    TextView mUnlockDiamondGainLong;
    TextView mUnlockDiamondUnlock;
    RelativeLayout mUnlockDialogContainer;
    View mUnlockDiamondContainer;
    View mUnlockFilterContainer;

    // 加号和解锁按钮区域，用于获得钻石后的动画
    View mUnlockDiamondAdd;
    View mUnlockDiamondUnlockContainer;

    /**
     * May stay null, in which case gain taps do nothing and an unlock tap only dismisses the
     * dialog.
     */
    private IUnlockClickListener mUnlockClickListener;

    public UnlockFilterDialog(Context context) {
        super(context, R.style.halftrans_dialog);
        init();
    }

    /**
     * Inflates the layout and looks up the views; every other method reads these fields, so this
     * has to run first, which the constructor ensures.
     */
    private void init() {
        setContentView(R.layout.view_unlock_filter);

        mUnlockDiamondAdd = findViewById(R.id.unlock_filter_diamond_add);
        mUnlockDiamondContainer = findViewById(R.id.unlock_filter_diamond_gain_container);
        mUnlockDiamondUnlockContainer = findViewById(R.id.unlock_filter_unlock_container);

        mUnlockFilterContainer = findViewById(R.id.unlock_filter_container);
        mUnlockDialogContainer = (RelativeLayout)findViewById(R.id.unlock_dialog_container);
        mUnlockPreview = (ImageView)findViewById(R.id.unlock_filter_preview);
        mUnlockDiamond = (TextView)findViewById(R.id.unlock_filter_diamond);
        mUnlockDiamondUnlock = (TextView)findViewById(R.id.unlock_filter_unlock);

        mUnlockDiamondGain = (TextView)findViewById(R.id.unlock_filter_diamond_gain_method);
        mUnlockDiamondGainLong = (TextView)findViewById(R.id.unlock_filter_diamond_gain_method_long);

        mDiamondNotEnough = (TextView)findViewById(R.id.unlock_filter_diamond_gain_title);

        mUnlockDiamondGain.setOnClickListener(mClickListener);
        mUnlockDiamondGainLong.setOnClickListener(mClickListener);
        mUnlockDiamondUnlock.setOnClickListener(mClickListener);

        findViewById(R.id.cancel_unlock).setOnClickListener(mClickListener);
    }

    /**
     * Sets the preview, the count text, the gain area and the unlock state in that order, then
     * shows the dialog; the dialog keeps no copy of diamondNum.
     */
    public void showDialog(String lockFilterName,int diamondNum) {
        initUnlockPreview(lockFilterName);
        initUnlockDiamond(diamondNum);

        // 根据钻石数量初始化获取钻石区域
        initUnlockDiamondContainer(diamondNum);

        initUnlockDiamondUnlock(diamondNum);

        // This runs before setCanceledOnTouchOutside(true). An outside touch still cancels the
        // dialog and fires any cancel listener, while the cancel button's dismiss() does not.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);

        show();

    }
    /**
     * Plays the after-gain animation. The plus view scales up from its bottom centre over 0–700
     * ms. At 2200 ms it and the gain container fade out over 500 ms and stay faded. In the same
     * 2200–2700 ms window the plus view and the unlock container slide up by the gain container's
     * height.
     */
    public void hideGainContainer(final int diamondNum) {
        // 占位
        addFixView();

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(700);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setStartOffset(2200);
        alphaAnimation.setDuration(500);

        AlphaAnimation alphaAnimationContainer = new AlphaAnimation(1.0f,0.0f);
        alphaAnimationContainer.setStartOffset(2200);
        alphaAnimationContainer.setDuration(500);
        alphaAnimationContainer.setFillAfter(true);

        AnimationSet resultAnimationSet = new AnimationSet(true);
        resultAnimationSet.addAnimation(scaleAnimation);
        resultAnimationSet.addAnimation(alphaAnimation);
        resultAnimationSet.setFillAfter(true);

        // Clearing first cancels any view animation still running, so a repeat call restarts these
        // from zero.
        mUnlockDiamondAdd.clearAnimation();
        mUnlockDiamondContainer.clearAnimation();

        // Both views are made visible because the gain container is GONE when the count was
        // already enough at show time, and a GONE view would not display its animation.
        mUnlockDiamondAdd.setVisibility(View.VISIBLE);
        mUnlockDiamondContainer.setVisibility(View.VISIBLE);
        mUnlockDiamondAdd.startAnimation(resultAnimationSet);

        mUnlockDiamondContainer.startAnimation(alphaAnimationContainer);

        // Uses the negated last measured height, so both views rise by exactly the gain
        // container's height; for example, 120 px gives translationY from 0 to -120.
        float height = - mUnlockDiamondContainer.getMeasuredHeight();
        ObjectAnimator objectAnimation = ObjectAnimator
                .ofFloat(mUnlockDiamondAdd, "translationY", 0.0f, height);
        objectAnimation.setStartDelay(2200);
        objectAnimation.setDuration(500);
        objectAnimation.start();
        ObjectAnimator moveAnimation = ObjectAnimator
                .ofFloat(mUnlockDiamondUnlockContainer, "translationY", 0.0f, height);
        moveAnimation.setStartDelay(2200);
        moveAnimation.setDuration(500);
        // The callbacks split the refresh: the count text changes as the slide begins at 2200 ms,
        // while the gain links and unlock button change only when it ends at 2700 ms, after the
        // gain area has faded.
        moveAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                initUnlockDiamond(diamondNum);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 移动完成
                initUnlockDiamondGainEnable(diamondNum);
                initUnlockDiamondUnlock(diamondNum);
            }
        });
        moveAnimation.start();
    }

    /**
     * Adds an empty view with the filter container's last measured width and height to the dialog
     * container; each call adds one more such view.
     */
    private void addFixView() {
        int width = mUnlockFilterContainer.getMeasuredWidth();
        int height = mUnlockFilterContainer.getMeasuredHeight();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);
        View view = new View(getContext());
        mUnlockDialogContainer.addView(view, params);
    }

    private void initUnlockPreview(String lockFilterName) {
        int imageId = getUnlockPreviewImage(lockFilterName);
        mUnlockPreview.setImageResource(imageId);
    }

    /**
     * Formats the count and colours it by the threshold: 30 or more uses the affluence colour, and
     * anything lower uses the poverty colour.
     */
    final void initUnlockDiamond(int diamondNum) {
        int color;
        if (diamondNum >= UNLOCK_DIAMOND_NUM) {
            color = ResUtils.getColor(getContext(), R.color.unlock_filter_diamond_affluence);
        } else {
            color = ResUtils.getColor(getContext(), R.color.unlock_filter_diamond_poverty);
        }
        String diamond = getDiamondFormat(diamondNum);
        mUnlockDiamond.setText(diamond);
        mUnlockDiamond.setTextColor(color);
    }

    /**
     * Hides the whole gain area when the count already meets the threshold; otherwise it shows the
     * area with the link variant chosen by initUnlockDiamondGainEnable.
     */
    private void initUnlockDiamondContainer(int diamondNum) {
        // 初始化钻石文案
        initUnlockDiamondGainEnable(diamondNum);

        // 初始化显示状态
        mUnlockDiamondContainer.setVisibility(diamondNum >= UNLOCK_DIAMOND_NUM ? View.GONE : View.VISIBLE);
    }

    /**
     * Below the threshold, this picks the short or long gain link by fit. The widths of the gain
     * text and the not-enough title, each measured at size 14, are summed and compared with the
     * unlock_preview_height dimension minus the container's horizontal padding. For example, 150 +
     * 120 = 270 against 300 − 16 − 16 = 268 shows the long link. At or above the threshold, both
     * links are hidden.
     */
    final void initUnlockDiamondGainEnable(int diamondNum) {
        if (diamondNum < UNLOCK_DIAMOND_NUM) {
            String modelString = getContext().getString(R.string.unlock_filter_diamond_gain_method);
            String diamondNotEnough = getContext().getString(
                    R.string.unlock_filter_diamond_gain_title);
            float modelLength = Util.getTextWidth(getContext(),
                    modelString, 14);
            float notEnoughLength = Util.getTextWidth(getContext(),
                    diamondNotEnough, 14);

            float textLength = modelLength + notEnoughLength;
            Log.i("pmx", "textLength: " + textLength);
            int containarPaddingLeft = mUnlockDiamondContainer.getPaddingLeft();
            Log.i("pmx", "containarPaddingLeft: " + containarPaddingLeft);
            int containerPaddingRight = mUnlockDiamondContainer.getPaddingRight();
            Log.i("pmx", "containerPaddingRight: " + containerPaddingRight);
            float containerSize = getContext().getResources().getDimension(
                    R.dimen.unlock_preview_height)
                    - containarPaddingLeft
                    - containerPaddingRight;
            Log.i("pmx", "containerSize: " + containerSize);
            if (textLength > containerSize) {
                mUnlockDiamondGain.setVisibility(View.GONE);
                mUnlockDiamondGainLong.setVisibility(View.VISIBLE);
            } else {
                mUnlockDiamondGain.setVisibility(View.VISIBLE);
                mUnlockDiamondGainLong.setVisibility(View.GONE);
            }
        } else {
            mUnlockDiamondGain.setVisibility(View.GONE);
            mUnlockDiamondGainLong.setVisibility(View.GONE);
        }
    }

    /**
     * The unlock text is enabled and fake-bold only when the count meets the threshold; while it
     * is disabled, taps on it do not reach onUnlockClick.
     */
    final void initUnlockDiamondUnlock(int diamondNum) {
        boolean unlockEnable = diamondNum >= UNLOCK_DIAMOND_NUM;
        mUnlockDiamondUnlock.setEnabled(unlockEnable);
        mUnlockDiamondUnlock.getPaint().setFakeBoldText(unlockEnable);
    }

    /**
     * Inserts the count into the unlock_filter_diamond string resource with String.format, so the
     * shown text follows that resource's pattern.
     */
    private String getDiamondFormat(int diamondNum) {
        String format = String.format(ResUtils.getString(getContext(),
                R.string.unlock_filter_diamond), diamondNum);
        return format;
    }

    /**
     * Null or unknown names fall back to the first preview, because equals is called on the
     * constant and not on the argument.
     */
    private int getUnlockPreviewImage(String lockFilterName) {
        if (UNLOCK_FILTER_1.equals(lockFilterName)) {
            return R.drawable.filter_unlock_1;
        } else if (UNLOCK_FILTER_2.equals(lockFilterName)) {
            return R.drawable.filter_unlock_2;
        }
        return R.drawable.filter_unlock_1;
    }

    void onGainClick() {
        if (mUnlockClickListener != null) {
            mUnlockClickListener.onGainClick();
        }
    }

    /**
     * Both link variants reach the same IUnlockClickListener.onGainClick callback.
     */
    void onGainLongClick() {
        if (mUnlockClickListener != null) {
            mUnlockClickListener.onGainClick();
        }
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closed; dismiss()
     * does not fire the cancel listener.
     */
    void onUnlockClick() {
        dismiss();

        if (mUnlockClickListener != null) {
            mUnlockClickListener.onUnlockClick();
        }
    }

    public void setUnlockClickListener(IUnlockClickListener onUnlockFilterListener) {
        mUnlockClickListener = onUnlockFilterListener;
    }

    /**
     * Set by a field initializer, which runs before the constructor body, so it is already
     * non-null when init() attaches it. Each view id maps to one handler, and unlisted ids are
     * ignored.
     */
    final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.unlock_filter_diamond_gain_method) {
                onGainClick();
            } else if (id == R.id.unlock_filter_diamond_gain_method_long) {
                onGainLongClick();
            } else if (id == R.id.unlock_filter_unlock) {
                onUnlockClick();
            } else if (id == R.id.cancel_unlock) {
                dismiss();
            }
        }
    };

    /**
     * Implemented by UnlockFilterDialogControl. There is no cancel callback here; cancels reach
     * callers through Dialog's cancel listener.
     */
    public interface IUnlockClickListener {

        void onGainClick();
        void onUnlockClick();
    }
}
