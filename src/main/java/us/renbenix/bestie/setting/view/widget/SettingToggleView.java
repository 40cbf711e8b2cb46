/*
 * A setting row with a SwitchCompat toggle and an optional sub text, inflated from
 * view_setting_toggle by the SettingView base constructor. This constructor applies the toggle
 * visibility and sub text attributes. A listener given to setOnCheckedChangeListener is reached
 * through callbackCheckedChanged, which reports this row and the switch's current state. toggle
 * and setToggle change the switch by code, which also reaches that listener when the state
 * actually changes.
 */
package us.renbenix.bestie.setting.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import us.renbenix.bestie.setting.R;

/**
 * 带Toggle按钮的设置条目
 */
public class SettingToggleView extends SettingView {

    SwitchCompat mSettingToggle;
    TextView mSubTextView;
    /**
     * Kept apart from the switch so the callback can hand back this SettingToggleView itself. Null
     * means no callback.
     */
    OnCheckedChangeListener mOnCheckedChangeListener;

    public SettingToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSettingToggle = (SwitchCompat) findViewById(R.id.setting_toggle);
        mSubTextView = (TextView) findViewById(R.id.setting_sub_text);
        int toggleVisibility = View.VISIBLE;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingToggleView, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.SettingToggleView_toggle_drawable) {
                // toggle_drawable is not applied
            } else if (attr == R.styleable.SettingToggleView_toggle_visibility) {
                toggleVisibility = a.getInt(attr, View.VISIBLE);
            } else if (attr == R.styleable.SettingToggleView_item_sub_textSize) {
                final int size = a.getDimensionPixelSize(attr, 0);
                // 0 means no usable size, so the layout's text size stays.
                if (size != 0) {
                    mSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            } else if (attr == R.styleable.SettingToggleView_item_sub_text) {
                CharSequence text = a.getText(attr);
                if (text != null) {
                    // The sub text becomes visible only when this attribute supplies text.
                    mSubTextView.setText(text);
                    mSubTextView.setVisibility(View.VISIBLE);
                }
            } else if (attr == R.styleable.SettingToggleView_item_sub_textColor) {
                ColorStateList colorStateList = a.getColorStateList(attr);
                if (colorStateList != null) {
                    mSubTextView.setTextColor(colorStateList);
                }
            }
        }
        setToggleVisibility(toggleVisibility);
        a.recycle();
    }

    @Override
    int getContentResId() {
        return R.layout.view_setting_toggle;
    }


    public void setToggleVisibility(int visibility) {
        mSettingToggle.setVisibility(visibility);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
        // A new inner listener is installed on every call. Passing null leaves it installed, and
        // callbackCheckedChanged then does nothing.
        mSettingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callbackCheckedChanged();
            }
        });
    }

    public void toggle() {
        // This goes through setChecked, so a registered listener is notified just as for a tap.
        setToggle(!mSettingToggle.isChecked());
    }

    final void callbackCheckedChanged() {
        if (mOnCheckedChangeListener != null) {
            // The state is re-read from the switch rather than taken from the inner callback's
            // argument.
            mOnCheckedChangeListener.onCheckedChanged(this, mSettingToggle.isChecked());
        }
    }

    public void setToggle(boolean isChecked) {
        mSettingToggle.setChecked(isChecked);
    }

    public static interface OnCheckedChangeListener {
        void onCheckedChanged(SettingToggleView settingToggleView, boolean isChecked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the row also disables the switch, so it can't be flipped by touch while the
        // row is off.
        super.setEnabled(enabled);
        mSettingToggle.setEnabled(enabled);
    }
}
