/*
 * Face-thinning slider screen built on FaceDetectorFragment. It creates a ThinPresenterImpl when
 * the view is made and returns it from all three presenter getters. The slider bottom bar is
 * created on the first getBaseBottomBar call, starting at progress 30 with the THIN request tag,
 * and the same bar is handed back on later calls. User slider moves are passed to the presenter's
 * applyEffect.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.presenter.IThinPresenter;
import us.renbenix.bestie.edit.presenter.ThinPresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class ThinFragment extends FaceDetectorFragment implements IThinView,
        SeekBottomBar.OnSeekBottomBarActionListener {

    IThinPresenter mThinPresenter;
    SeekBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass view is set up before mThinPresenter is assigned, so the getters return
        // null during that call.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        mThinPresenter = new ThinPresenterImpl(getActivity());
        // Attaching hands this fragment to the presenter as its IThinView.
        mThinPresenter.attachView(this);

        return view;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_thin;
    }

    @Override
    public void updateEffectValue(float value) {

    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mThinPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mThinPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // The null check makes creation happen once; the cached bar keeps its listener and THIN
        // tag for every later call.
        if (mSeekBottomBar == null) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(30);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.THIN);
        }

        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float value) {
        // A change with fromUser false never reaches applyEffect, so only the user's slider moves
        // change the effect.
        if (fromUser) {
            mThinPresenter.applyEffect(value);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mThinPresenter;
    }
}
