/*
 * Shows the rating prompt as a non-cancelable Dialog built from view_marketscore, playing an
 * animated icon while shown. setScoreIcon stores the resource id as well as applying it, because
 * hideDialog clears the image. showDialog restores the image from that id before starting the
 * animation.
 */
package us.renbenix.bestie.appbase.market;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import us.renbenix.bestie.bappbase.R;

public class MarketScoreDialog extends Dialog implements IMarketScoreDialog {

    ImageView mScoreIcon;

    private int mScoreIconRes;

    TextView mContent;

    TextView mLeftBtn;

    TextView mRightBtn;


    public MarketScoreDialog(Context context) {
        // Views are bound in the constructor, so the setters work before the dialog is first
        // shown.
        super(context, R.style.halftrans_dialog);

        init();
    }

    private void init() {
        setContentView(R.layout.view_marketscore);
        mScoreIcon = (ImageView)findViewById(R.id.market_score_tip_img);
        mContent = (TextView)findViewById(R.id.market_score_tip_txt);
        mLeftBtn = (TextView)findViewById(R.id.market_score_ignore);
        mRightBtn = (TextView)findViewById(R.id.market_score_gomarket);
    }

    /**
     * 设置评分动画图标
     */
    @Override
    public void setScoreIcon(int res) {
        // Kept so showDialog can restore the image after hideDialog has cleared it.
        mScoreIconRes = res;
        if(mScoreIcon != null) {
            mScoreIcon.setImageResource(res);
        }
    }
    /**
     * 设置文案，内容
     */
    @Override
    public void setMarketScoreText(CharSequence content, CharSequence left, CharSequence right) {
        setContentText(content);
        setLeftBtnText(left);
        setRightBtnText(right);
    }
    /**
     * 设置中间的文案
     */
    @Override
    public void setContentText(CharSequence content) {
        if(mContent != null) {
            mContent.setText(content);
        }
    }
    /**
     * 设置左边的按钮
     */
    @Override
    public void setLeftBtnText(CharSequence left) {
        if(mLeftBtn != null) {
            mLeftBtn.setText(left);
        }
    }
    /**
     * 设置右边按钮
     */
    @Override
    public void setRightBtnText(CharSequence right) {
        if(mRightBtn != null) {
            mRightBtn.setText(right);
        }
    }
    /**
     * 显示
     */
    @Override
    public void showDialog(View.OnClickListener clickListener) {
        // The icon must be an animation resource, because the drawable is cast to
        // AnimationDrawable. A nonzero resource has to be set before the first show.
        if(mScoreIcon.getDrawable() == null && mScoreIconRes != 0) {
            mScoreIcon.setImageResource(mScoreIconRes);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable)mScoreIcon.getDrawable();
        animationDrawable.start();

        mLeftBtn.setOnClickListener(clickListener);
        mRightBtn.setOnClickListener(clickListener);
        // Back presses and outside touches cannot close it; only hideDialog or dismissing through
        // the dialog itself does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * 隐藏窗口
     */
    @Override
    public void hideDialog() {
        // After dismissing, stops the animation and drops the image so its frames are not held
        // while hidden. The stored resource id lets the next showDialog bring them back.
        dismiss();
        AnimationDrawable animationDrawable = (AnimationDrawable)mScoreIcon.getDrawable();
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
        mScoreIcon.setImageDrawable(null);
    }
}
