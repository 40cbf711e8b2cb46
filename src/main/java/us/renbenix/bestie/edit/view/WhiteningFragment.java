/*
 * Whitening slider screen built on BaseEffectFragment rather than FaceDetectorFragment, so it has
 * no face-detector presenter getter. The WhiteningPresenterImpl and the SeekBottomBar are both
 * created eagerly in onCreateViewImpl. The bar starts at progress 30, carries the WHITENING
 * request tag, and is added hidden to the inherited mEditBottomBar. User-made slider changes go to
 * the presenter's applyEffect.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.presenter.IWhiteningPresenter;
import us.renbenix.bestie.edit.presenter.WhiteningPresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class WhiteningFragment extends BaseEffectFragment implements IWhiteningView,
        SeekBottomBar.OnSeekBottomBarActionListener {

    IWhiteningPresenter mWhiteningPresenter;
    SeekBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited mEditBottomBar is used below only after the superclass has built the view.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        mWhiteningPresenter = new WhiteningPresenterImpl(getActivity());
        mWhiteningPresenter.attachView(this);

        mSeekBottomBar = new SeekBottomBar(getActivity());
        mSeekBottomBar.setInitProgress(30);
        mSeekBottomBar.setOnSeekBottomBarActionListener(this);
        mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.WHITENING);
        // The bar is added hidden; nothing here makes it visible.
        mSeekBottomBar.setVisibility(View.INVISIBLE);
        mEditBottomBar.addView(mSeekBottomBar);

        return view;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_whitening;
    }

    @Override
    public void updateEffectValue(float value) {

    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mWhiteningPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mWhiteningPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // Unlike the face fragments, this returns the bar built in onCreateViewImpl, so it is null
        // if called before that method has run.
        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float value) {
        // Changes reported with fromUser false are skipped, so only the user's slider moves reach
        // the presenter.
        if (fromUser) {
            mWhiteningPresenter.applyEffect(value);
        }
    }

}
