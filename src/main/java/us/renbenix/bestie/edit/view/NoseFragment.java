/*
 * Nose slider screen built on FaceDetectorFragment. It creates a NosePresenterImpl when the view
 * is built and returns that one object from the render, base-effect and face-detector presenter
 * getters. The slider bottom bar is built the first time getBaseBottomBar is called, starting at
 * progress 50 and tagged with the NOSE request, and is then reused. Only slider moves made by the
 * user reach the presenter's applyEffect.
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
import us.renbenix.bestie.edit.presenter.INosePresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.presenter.NosePresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class NoseFragment extends FaceDetectorFragment implements INoseView,
        SeekBottomBar.OnSeekBottomBarActionListener{

    INosePresenter mNosePresenter;
    SeekBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is built before the presenter exists, so the presenter getters
        // return null until the next line runs.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        mNosePresenter = new NosePresenterImpl(getActivity());
        // The fragment attaches itself as the INoseView so the presenter can call back into it.
        mNosePresenter.attachView(this);

        return view;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_nose;
    }

    @Override
    public void updateEffectValue(float value) {

    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mNosePresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mNosePresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // The bar is created once and cached in mSeekBottomBar; later calls return the same
        // instance with the same listener and starting progress.
        if (mSeekBottomBar == null) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(50);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.NOSE);
        }

        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float value) {
        // Changes reported with fromUser false are dropped, so only a user's drag of the slider
        // reaches applyEffect.
        if (fromUser) {
            mNosePresenter.applyEffect(value);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mNosePresenter;
    }

}
