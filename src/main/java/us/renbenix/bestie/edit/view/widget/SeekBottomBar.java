/*
 * A bottom bar holding a `LineSeekBar` from an inflated layout. It passes the bar's move and
 * release callbacks to one listener as a fraction of the bar's maximum. The flag is false while
 * the thumb moves and true on release. It also stores a `RequestFragment` given to it through
 * `setRequestFragment`.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.widget.LineSeekBar;

public class SeekBottomBar extends BaseBottomBar  implements LineSeekBar.OnTediousChangeListener{


    LineSeekBar mEditSeekBar;

    RequestFragmentEvent.RequestFragment mRequestFragment;

    OnSeekBottomBarActionListener mSeekBottomBarActionListener;

    public SeekBottomBar(Context context) {
        this(context, null);
    }

    public SeekBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout has to be inflated before `initFindViewById`, because the seek bar is looked
        // up among the inflated children.
        inflate(context, R.layout.view_edit_seek_bottom_bar, this);
        initFindViewById();
    }

    @Override
    protected void initFindViewById() {
        super.initFindViewById();
        mEditSeekBar = (LineSeekBar) FindViewById.findViewById(this, R.id.edit_agile_seek_bar);
        // This bar receives its own seek bar's changes and forwards them through the two callbacks
        // below.
        mEditSeekBar.setOnTediousChangeListener(this);
    }


    public void setRequestFragment(RequestFragmentEvent.RequestFragment requestFragment) {
        this.mRequestFragment = requestFragment;
    }

    public void setOnSeekBottomBarActionListener(OnSeekBottomBarActionListener listener) {
        this.mSeekBottomBarActionListener = listener;
    }

    public void setInitProgress(int progress){
        mEditSeekBar.setProgress(progress);
    }

    @Override
    public void onChangeMove(int progress) {
        if(mSeekBottomBarActionListener != null) {
            // The casts avoid integer division. A progress of 30 with a max of 100 gives 0.3,
            // where integer division would give 0. A max of 0 would give NaN for 0 progress and
            // Infinity otherwise.
            mSeekBottomBarActionListener.onSeekValueChanged(false, (float) progress / (float) mEditSeekBar.getMax());
        }
    }

    @Override
    public void onChangeUp(int progress) {
        if(mSeekBottomBarActionListener != null) {
            // Same fraction as `onChangeMove`, with `finished` set to true so the listener can
            // tell a release from a drag.
            mSeekBottomBarActionListener.onSeekValueChanged(true, (float) progress / (float) mEditSeekBar.getMax());
        }
    }


    public static interface OnSeekBottomBarActionListener {
        public void onSeekValueChanged(boolean finished, float value);
    }
}
