/*
 * Skin slider screen built on FaceDetectorFragment. It creates a SkinPresenterImpl when the view
 * is built and serves that single presenter from the render, base-effect and face-detector
 * getters. The bottom bar is a SeekBottomBar created lazily on the first getBaseBottomBar call,
 * starting at progress 30 with the SKIN request tag, and cached afterwards. Slider changes made by
 * the user are forwarded to the presenter's applyEffect.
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
import us.renbenix.bestie.edit.presenter.ISkinPresenter;
import us.renbenix.bestie.edit.presenter.SkinPresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class SkinFragment extends FaceDetectorFragment implements ISkinView,
        SeekBottomBar.OnSeekBottomBarActionListener {

    ISkinPresenter mSkinPresenter;
    SeekBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass builds the view first; the presenter field is still null while that call
        // runs.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        mSkinPresenter = new SkinPresenterImpl(getActivity());
        // Attaching passes this fragment as the ISkinView the presenter reports back to.
        mSkinPresenter.attachView(this);

        return view;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_skin;
    }

    @Override
    public void updateEffectValue(float value) {

    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mSkinPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mSkinPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // The bar is built only when mSeekBottomBar is still null, so repeated calls share one bar
        // and register the listener just once.
        if (mSeekBottomBar == null) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(30);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.SKIN);
        }

        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float value) {
        // Value changes with fromUser false are ignored, so the presenter only sees changes coming
        // from the user.
        if (fromUser) {
            mSkinPresenter.applyEffect(value);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mSkinPresenter;
    }
}
