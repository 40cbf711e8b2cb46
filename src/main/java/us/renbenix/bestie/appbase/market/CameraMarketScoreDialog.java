/*
 * Shows a rating prompt inside a layout as a RelativeLayout, by toggling visibility rather than
 * opening a window. Child views are bound in onFinishInflate, so the text and icon setters do
 * nothing before inflation. showDialog starts the rating animation, connects both buttons to one
 * listener and makes the view visible.
 */
package us.renbenix.bestie.appbase.market;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.bappbase.R;

public class CameraMarketScoreDialog extends RelativeLayout implements IMarketScoreDialog{

    ImageView mScoreIcon;

    TextView mContent;

    TextView mLeftBtn;

    TextView mRightBtn;


    public CameraMarketScoreDialog(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the same child ids as MarketScoreDialog.
        mScoreIcon = (ImageView)findViewById(R.id.market_score_tip_img);
        mContent = (TextView)findViewById(R.id.market_score_tip_txt);
        mLeftBtn = (TextView)findViewById(R.id.market_score_ignore);
        mRightBtn = (TextView)findViewById(R.id.market_score_gomarket);
    }

    @Override
    public void setScoreIcon(int res) {
        if(mScoreIcon != null) {
            mScoreIcon.setImageResource(res);
        }
    }
    @Override
    public void setMarketScoreText(CharSequence content, CharSequence left, CharSequence right) {
        setContentText(content);
        setLeftBtnText(left);
        setRightBtnText(right);
    }

    @Override
    public void setContentText(CharSequence content) {
        if(mContent != null) {
            mContent.setText(content);
        }
    }

    @Override
    public void setLeftBtnText(CharSequence left) {
        if(mLeftBtn != null) {
            mLeftBtn.setText(left);
        }
    }

    @Override
    public void setRightBtnText(CharSequence right) {
        if(mRightBtn != null) {
            mRightBtn.setText(right);
        }
    }

    @Override
    public void showDialog(View.OnClickListener clickListener) {

        // Always loads the score_app animation, replacing whatever setScoreIcon set. If decoding
        // runs out of memory, the view stays hidden and the buttons keep their previous listeners.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable)getResources().getDrawable(R.drawable.score_app);
            mScoreIcon.setImageDrawable(animationDrawable);
            animationDrawable.start();

        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return;
        }

        mLeftBtn.setOnClickListener(clickListener);
        mRightBtn.setOnClickListener(clickListener);

        setVisibility(VISIBLE);
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both read as hidden.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void hideDialog() {
        // INVISIBLE keeps the view's space reserved in the layout.
        setVisibility(INVISIBLE);
    }
}
