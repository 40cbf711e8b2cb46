/*
 * Dark-circle adjustment screen, built on FaceDetectorFragment for face detection and preview. One
 * presenter serves as its render, effect and face-detector presenter. A lazily built seek bar that
 * starts at 70 passes the user's slider positions to that presenter's applyEffect.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.presenter.BlackEyePresenterImpl;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IBlackEyePresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class BlackEyeFragment extends FaceDetectorFragment implements IBlackEyeView, SeekBottomBar.OnSeekBottomBarActionListener {

    SeekBottomBar mSeekBottomBar;
    IBlackEyePresenter mBlackEyePresenter;


    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; only afterwards is the presenter created and attached to
        // this fragment.
        View result = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mBlackEyePresenter = new BlackEyePresenterImpl(getActivity());
        mBlackEyePresenter.attachView(this);
        return result;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_black_eye;
    }

    @Override
    public void updateEffectValue(float value) {
    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mBlackEyePresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mBlackEyePresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // Built on first request and reused after that; it starts at 70, unlike the big-eye
        // screen's 50, and is tagged with the BLACK_EYE request fragment.
        if (null == mSeekBottomBar) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(70);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.BLACK_EYE);
        }
        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float percent) {
        // Only user drags are applied; changes reported with fromUser false never reach the
        // presenter.
        if (fromUser) {
            mBlackEyePresenter.applyEffect(percent);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mBlackEyePresenter;
    }
}
