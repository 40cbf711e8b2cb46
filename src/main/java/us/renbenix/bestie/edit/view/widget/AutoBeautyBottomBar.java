/*
 * A bottom bar with an index seek bar and a face-shape switch that passes user changes on to one
 * registered listener. After inflation, initFindViewById connects the seek bar to this class,
 * starts it at index 3, and sets the switch and its title's selected state from the stored
 * face-shape preference. Seek changes and switch toggles both go to the listener. If no listener
 * is set, they are dropped, though the title still follows the switch.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.widget.IndexSeekBar;

public class AutoBeautyBottomBar extends BaseBottomBar implements IndexSeekBar.OnSeekChangedListener {
    IndexSeekBar mIndexSeekBar;
    TextView mFaceShapeTitle;
    SwitchCompat mFaceShapeSwitch;
    OnAutoBeautyBottomBarActionListener mOnAutoBeautyBottomBarActionListener;

    public AutoBeautyBottomBar(Context context) {
        this(context, null);
    }

    public AutoBeautyBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_edit_auto_beauty_bottom_bar, this);
        initFindViewById();
    }

    @Override
    protected void initFindViewById() {
        // The base lookup runs first, so the shared bar view used by show and hide is found as
        // well.
        super.initFindViewById();

        mIndexSeekBar = FindViewById.findViewById(this, R.id.edit_index_seek_bar);
        mFaceShapeTitle = FindViewById.findViewById(this, R.id.edit_face_shape_title);
        mFaceShapeSwitch = FindViewById.findViewById(this, R.id.edit_face_shape_switch);

        mIndexSeekBar.setOnSeekChangedListener(this);
        mIndexSeekBar.setSelectedIndex(3);
        // The switch is checked before the toggle listener is attached, so setting it from the
        // preference does not fire onFaceShapeSwitchChanged.
        mFaceShapeSwitch.setChecked(EditPreference.isFaceShapeEnable(getContext()));
        mFaceShapeSwitch.setOnCheckedChangeListener(mOnFaceShapeToggleListener);
        mFaceShapeTitle.setSelected(EditPreference.isFaceShapeEnable(getContext()));
    }

    CompoundButton.OnCheckedChangeListener mOnFaceShapeToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The title's selected state tracks the switch even when no listener is registered.
            mFaceShapeTitle.setSelected(b);
            if (mOnAutoBeautyBottomBarActionListener != null) {
                mOnAutoBeautyBottomBarActionListener.onFaceShapeSwitchChanged(b);
            }
        }
    };

    public void setOnAutoBeautyBottomBarActionListener(OnAutoBeautyBottomBarActionListener onAutoBeautyBottomBarActionListener) {
        mOnAutoBeautyBottomBarActionListener = onAutoBeautyBottomBarActionListener;
    }

    @Override
    public void onSeekValueChanged(int index, boolean finish) {
        if (mOnAutoBeautyBottomBarActionListener != null) {
            // The argument order is swapped here, because the callback takes the finish flag first
            // and the index second.
            mOnAutoBeautyBottomBarActionListener.onSeekIndexChanged(finish, index);
        }
    }

    /**
     * Callbacks for the two user actions. Only one listener is held at a time, and a later setter
     * call replaces it.
     */
    public interface OnAutoBeautyBottomBarActionListener {
        void onSeekIndexChanged(boolean finish, int index);

        void onFaceShapeSwitchChanged(boolean on);
    }
}
