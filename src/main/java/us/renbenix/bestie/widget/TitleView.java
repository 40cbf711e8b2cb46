/*
 * Builds a title bar in code. The constructor reads the back icon, its side paddings, and the
 * title text, color and size from TitleView attributes. It then adds an ImageButton pinned to the
 * left edge and a TextView centered in the bar. Clicks on the back button go through mBackListener
 * to the OnTitleActionListener when one is set, and setTitleText changes the centered text later.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Simple title line
 *
 */
public class TitleView extends RelativeLayout {
    protected OnTitleActionListener mOnTitleActionListener;
    private TextView mTitleText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources.Theme theme = context.getTheme();
        // The defStyle argument is also used as the default style attribute. The one- and
        // two-argument constructors pass 0.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.TitleView,
                defStyle, 0);
        Drawable buttonDrawable = typedArray.getDrawable(R.styleable.TitleView_back_drawable);
        int leftBackPadding = typedArray.getDimensionPixelSize(R.styleable.TitleView_back_left_padding, 0);
        int rightBackPadding = typedArray.getDimensionPixelSize(R.styleable.TitleView_back_right_padding, 0);
        CharSequence text = typedArray.getText(R.styleable.TitleView_title_text);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.TitleView_title_text_color);
        // A missing size attribute yields 0, which is applied below as a 0 px text size.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_title_text_size, 0);
        typedArray.recycle();
        ImageButton ib = new ImageButton(context);
        ib.setPadding(leftBackPadding, 0, rightBackPadding, 0);
        ib.setImageDrawable(buttonDrawable);
        // With the background removed, only the icon and its paddings are visible.
        ib.setBackgroundDrawable(null);
        // Full parent height, so the button's tap area spans the whole bar.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(ib, lp);
        // mBackListener is already assigned here because field initializers run before the rest of
        // the constructor body.
        ib.setOnClickListener(mBackListener);

        mTitleText = new TextView(context);
        mTitleText.setText(text);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Without a color attribute the TextView keeps its default color.
        if (textColor != null)
            mTitleText.setTextColor(textColor);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(mTitleText, lp);
    }

    private OnClickListener mBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTitleActionListener != null)
                mOnTitleActionListener.onBackClick();
        }
    };

    public void setTitleText(CharSequence text) {
        mTitleText.setText(text);
    }

    public void setOnTitleActionListener(OnTitleActionListener listener) {
        mOnTitleActionListener = listener;
    }

    public interface OnTitleActionListener {
        public void onBackClick();
    }

}
