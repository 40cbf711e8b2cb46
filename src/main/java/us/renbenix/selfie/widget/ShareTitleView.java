/*
 * Builds a title bar entirely in code: a back image button on the left, a centered single-line
 * title, and a share text button on the right that starts hidden. Padding, the back icon, and the
 * title's text, color and size come from the TitleView styleable attributes, read once in the
 * constructor. Both buttons report clicks to one OnTitleActionListener set by the caller.
 */
package us.renbenix.selfie.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.utils.Util;
import us.renbenix.camera360.selfie.R;

public class ShareTitleView extends RelativeLayout {
    private TextView mShareView;
    private TextView mTitleText;

    public interface OnTitleActionListener {
        void onBackClick();

        void onShareClick();
    }

    /**
     * Has to be set before the user clicks back or share, since both click handlers call it
     * directly.
     */
    protected OnTitleActionListener mOnTitleActionListener;
    /**
     * Created at field initialization, so they exist before the constructor attaches them to the
     * buttons.
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnTitleActionListener.onBackClick();
        }
    };
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnTitleActionListener.onShareClick();
        }
    };

    @SuppressWarnings("unused")
    public ShareTitleView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ShareTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and a default style
     * of 0, so all building happens in this constructor.
     */
    public ShareTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Resolves attributes against the theme, with defStyle as the default style attribute. The
        // array must be recycled, which happens right after the loop.
        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyle, 0);
        final int N = typedArray.getIndexCount();

        CharSequence title = "";
        ColorStateList titleColor = null;
        int titleSize = 0;

        int backPaddingLeft = 0;
        int backPaddingRight = 0;
        Drawable backDraw = null;

        int sharePaddingLeft = 0;
        int sharePaddingRight = 0;

        // Only attributes actually set are visited. Unset ones keep the defaults above: empty
        // title, null color, size 0, zero padding. Cases are indices into R.styleable.TitleView, so
        // reordering that array changes their meaning.
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    backDraw = typedArray.getDrawable(attr);
                    break;
                case 1:
                    backPaddingLeft = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 2:
                    backPaddingRight = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 3:
                    typedArray.getDrawable(attr);// just ignore it
                    break;
                case 4:
                    sharePaddingLeft = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 5:
                    sharePaddingRight = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case 6:
                    title = typedArray.getText(attr);
                    break;
                case 7:
                    titleColor = typedArray.getColorStateList(attr);
                    break;
                case 8:
                    titleSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        ImageButton backBtn = new ImageButton(context);
        // Only horizontal padding is applied. The button fills the parent's height and hugs the
        // left edge.
        backBtn.setPadding(backPaddingLeft, 0, backPaddingRight, 0);
        backBtn.setImageDrawable(backDraw);
        // Removes the default button background, leaving the icon as the only visible part.
        backBtn.setBackgroundDrawable(null);
        LayoutParams backLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(backBtn, backLayoutParams);
        backBtn.setOnClickListener(mBackListener);


        mTitleText = new TextView(context);
        mTitleText.setText(title);
        // The size was read as a pixel dimension, so it is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        if (titleColor != null) {
            mTitleText.setTextColor(titleColor);
        }
        // Longer titles are cut to one line, ending in an ellipsis at half of Util.SCREEN_WIDTH.
        mTitleText.setMaxWidth(Util.SCREEN_WIDTH / 2);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(mTitleText, titleLayoutParams);


        mShareView = new TextView(context);
        mShareView.setPadding(sharePaddingLeft, 0, sharePaddingRight, 0);
        mShareView.setText(R.string.action_photo_share);
        mShareView.setTextColor(getResources().getColor(R.color.album_font_top_right));
        // Unlike the title, the share label has a fixed 20sp size and a color from resources, not
        // from attributes.
        mShareView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mShareView.setGravity(Gravity.CENTER);
        // hideShareView later switches this to INVISIBLE, which, unlike GONE, keeps the view's
        // width in the layout.
        mShareView.setVisibility(View.GONE);
        LayoutParams shareLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        shareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(mShareView, shareLayoutParams);
        mShareView.setOnClickListener(mShareListener);

    }

    public void setTitleText(CharSequence text) {
        // Replaces the title from attributes. The half-screen width cap and the ellipsis still
        // apply.
        mTitleText.setText(text);
    }

    public void hideShareView() {
        if (mShareView != null) {
            mShareView.setVisibility(View.INVISIBLE);
        }
    }


    public void setOnTitleActionListener(OnTitleActionListener onTitleActionListener) {
        this.mOnTitleActionListener = onTitleActionListener;
    }
}
