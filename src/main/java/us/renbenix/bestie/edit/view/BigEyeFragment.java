/*
 * Big-eye adjustment screen. It inherits face detection and preview handling from
 * FaceDetectorFragment and uses one presenter as its render, effect and face-detector presenter. A
 * lazily built seek bar passes the user's slider positions to that presenter's applyEffect.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.presenter.BigEyePresenterImpl;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IBigEyePresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class BigEyeFragment extends FaceDetectorFragment implements IBigEyeView, SeekBottomBar.OnSeekBottomBarActionListener {

    SeekBottomBar mSeekBottomBar;
    IBigEyePresenter mBigEyePresenter;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first; only afterwards is the presenter created and attached to
        // this fragment.
        View result = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mBigEyePresenter = new BigEyePresenterImpl(getActivity());
        mBigEyePresenter.attachView(this);
        return result;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_big_eye;
    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mBigEyePresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mBigEyePresenter;
    }


    @Override
    BaseBottomBar getBaseBottomBar() {
        // Built on first request and reused after that; it starts at 50 and is tagged with the
        // BIG_EYE request fragment.
        if (null == mSeekBottomBar) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(50);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.BIG_EYE);
        }
        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float percent) {
        // Only user drags are applied; changes reported with fromUser false never reach the
        // presenter.
        if (fromUser) {
            mBigEyePresenter.applyEffect(percent);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mBigEyePresenter;
    }

    @Override
    public void updateEffectValue(float value) {
    }
}
