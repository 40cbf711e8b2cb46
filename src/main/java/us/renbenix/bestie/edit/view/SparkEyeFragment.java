/*
 * Eye-sparkle slider screen built on FaceDetectorFragment. On view creation it makes a
 * SparkEyePresenterImpl, which backs the render, base-effect and face-detector presenter getters
 * alike. getBaseBottomBar builds a SeekBottomBar on first use, with initial progress 60 and the
 * SPARK_EYE request tag, and returns the cached bar from then on. The slider's user-made changes
 * drive the presenter's applyEffect.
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
import us.renbenix.bestie.edit.presenter.ISparkEyePresenter;
import us.renbenix.bestie.edit.presenter.SparkEyePresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.SeekBottomBar;

public class SparkEyeFragment extends FaceDetectorFragment implements ISparkEyeView,
        SeekBottomBar.OnSeekBottomBarActionListener{

    ISparkEyePresenter mSparkEyePresenter;
    SeekBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base view comes first; the presenter below is created only after the superclass
        // returns.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        mSparkEyePresenter = new SparkEyePresenterImpl(getActivity());
        // The fragment registers itself as the ISparkEyeView so the presenter has a view to call
        // back.
        mSparkEyePresenter.attachView(this);

        return view;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_spark_eye;
    }

    @Override
    public void updateEffectValue(float value) {

    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mSparkEyePresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mSparkEyePresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // Lazy creation means the bar, its listener and its starting progress of 60 are set up
        // exactly once, on the first call.
        if (mSeekBottomBar == null) {
            mSeekBottomBar = new SeekBottomBar(getActivity());
            mSeekBottomBar.setInitProgress(60);
            mSeekBottomBar.setOnSeekBottomBarActionListener(this);
            mSeekBottomBar.setRequestFragment(RequestFragmentEvent.RequestFragment.SPARK_EYE);
        }

        return mSeekBottomBar;
    }

    @Override
    public void onSeekValueChanged(boolean fromUser, float value) {
        // Only changes flagged fromUser reach the presenter; any change reported with the flag
        // false is dropped.
        if (fromUser) {
            mSparkEyePresenter.applyEffect(value);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mSparkEyePresenter;
    }

}
