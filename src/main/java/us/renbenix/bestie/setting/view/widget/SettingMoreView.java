/*
 * A setting row that adds a setting_new image, a trailing setting_more image and an optional sub
 * text to the SettingView base. The base constructor inflates view_setting_more through
 * getContentResId and applies the shared attributes. This constructor then finds its own three
 * views and applies the SettingMoreView attributes. The public setters change the two images'
 * visibility and the sub text afterwards.
 */
package us.renbenix.bestie.setting.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import us.renbenix.bestie.setting.R;

/**
 * 右侧带文字和箭头的More设置入口
 */
public class SettingMoreView extends SettingView {
    ImageView mSettingNew;
    ImageView mSettingMore;
    TextView mSettingSubText;

    public SettingMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These lookups only work after super(), because the base constructor is what inflates the
        // layout into this view.
        mSettingNew = (ImageView) findViewById(R.id.setting_new);
        mSettingMore = (ImageView) findViewById(R.id.setting_more);
        mSettingSubText = (TextView) findViewById(R.id.setting_sub_text);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingMoreView, defStyle, 0);
        int n = a.getIndexCount();
        int visibilityNew = View.VISIBLE;
        Drawable moreDrawable = null;
        int visibilityMore = View.VISIBLE;
        // Only attributes actually set in XML or the style are visited. When an attribute is
        // absent, its local keeps its default: VISIBLE, or a null drawable.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.SettingMoreView_new_visibility) {
                visibilityNew = a.getInt(attr, View.VISIBLE);
            } else if (attr == R.styleable.SettingMoreView_more_drawable) {
                moreDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.SettingMoreView_more_visibility) {
                visibilityMore = a.getInt(attr, View.VISIBLE);
            } else if (attr == R.styleable.SettingMoreView_more_item_sub_text) {
                CharSequence text = a.getText(attr);
                if (text != null) {
                    mSettingSubText.setText(text);
                    // The sub text is made visible only when text is supplied here. setSubText
                    // later changes the text but never its visibility.
                    mSettingSubText.setVisibility(View.VISIBLE);
                }
            } else if (attr == R.styleable.SettingMoreView_more_item_sub_textColor) {
                ColorStateList colorStateList = a.getColorStateList(attr);
                if (colorStateList != null) {
                    mSettingSubText.setTextColor(colorStateList);
                }
            } else if (attr == R.styleable.SettingMoreView_more_item_sub_textSize) {
                final int size = a.getDimensionPixelSize(attr, 0);
                // A size of 0 means the attribute gave nothing usable, so the layout's own text
                // size is kept.
                if (size != 0) {
                    mSettingSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
        // With no more_drawable attribute this sets a null drawable, clearing any image the layout
        // gave setting_more.
        mSettingMore.setImageDrawable(moreDrawable);
        setNewVisibility(visibilityNew);
        setMoreVisibility(visibilityMore);
        a.recycle();
    }

    @Override
    int getContentResId() {
        return R.layout.view_setting_more;
    }

    public void setNewVisibility(int visibility) {
        mSettingNew.setVisibility(visibility);
    }

    public void setMoreVisibility(int visibility) {
        mSettingMore.setVisibility(visibility);
    }

    public void setSubText(String text) {
        mSettingSubText.setText(text);
    }
}
