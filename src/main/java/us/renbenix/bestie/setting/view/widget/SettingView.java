/*
 * Abstract base for setting rows. Its constructor inflates the subclass layout named by
 * getContentResId into this RelativeLayout, then finds the shared title text, setting_more_image
 * and divider line and applies the SettingView attributes to them. Subclasses can look up their
 * own views only after super returns. With no attributes, the title is empty black text.
 */
package us.renbenix.bestie.setting.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import us.renbenix.bestie.setting.R;

public abstract class SettingView extends RelativeLayout {
    TextView mSettingText;
    ImageView mSettingImage;
    View mLineView;

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getContentResId is called before any subclass field initializer or constructor body has
        // run, so an implementation must return a constant and not rely on subclass state.
        ButterKnife.inject(this, View.inflate(context, getContentResId(), this));
        mSettingText = (TextView) findViewById(R.id.setting_text);
        mSettingImage = (ImageView) findViewById(R.id.setting_more_image);
        mLineView = findViewById(R.id.setting_view_line);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingView, defStyle, 0);
        int n = a.getIndexCount();
        int textSize = 0;
        int lineVisibility = View.VISIBLE;
        ColorStateList textColorStateList = null;
        CharSequence text = "";
        Drawable textDrawable = null;
        Drawable drawable = null;
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.SettingView_item_drawableLeft) {
                textDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.SettingView_item_text) {
                text = a.getText(attr);
            } else if (attr == R.styleable.SettingView_item_textColor) {
                textColorStateList = a.getColorStateList(attr);
            } else if (attr == R.styleable.SettingView_item_textSize) {
                // Passing the current textSize (0) as the default keeps 0 when the dimension can't
                // be read, which the check below treats as not set.
                textSize = a.getDimensionPixelSize(attr, textSize);
            } else if (attr == R.styleable.SettingView_item_drawable) {
                drawable = a.getDrawable(attr);
            } else if (attr == R.styleable.SettingView_line_visibility) {
                lineVisibility = a.getInt(attr, View.VISIBLE);
            }
        }
        mSettingText.setCompoundDrawablesWithIntrinsicBounds(textDrawable, null, null, null);
        mSettingText.setText(text);
        // Without item_textColor the title is forced to black, overriding any color in the layout.
        mSettingText.setTextColor(textColorStateList == null ? ColorStateList.valueOf(Color.BLACK) : textColorStateList);
        // Without item_textSize, the text size from the layout is kept.
        if (textSize > 0) {
            mSettingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // A null drawable here clears any image the layout set.
        mSettingImage.setImageDrawable(drawable);
        setLineVisibility(lineVisibility);
        a.recycle();
    }

    abstract int getContentResId();

    public void setLineVisibility(int visibility) {
        mLineView.setVisibility(visibility);
    }
}
