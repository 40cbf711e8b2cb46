/*
 * Auto-beauty edit screen built on the face-detector fragment. One presenter serves as the render,
 * effect and face-detector presenter for all base-class calls. The bottom bar's seek index and
 * face-shape switch are forwarded to it, and seek changes count only when the user made them.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.AutoBeautyPresenterImpl;
import us.renbenix.bestie.edit.presenter.IAutoBeautyPresenter;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.AutoBeautyBottomBar;
import us.renbenix.bestie.edit.view.widget.AutoBeautyBottomBar.OnAutoBeautyBottomBarActionListener;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;

public class AutoBeautyFragment extends FaceDetectorFragment implements IAutoBeautyView,
        OnAutoBeautyBottomBarActionListener{
    IAutoBeautyPresenter mAutoBeautyPresenter;
    AutoBeautyBottomBar mSeekBottomBar;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View root = super.onCreateViewImpl(inflater, container, savedInstanceState);
        // The presenter is created only after the base class has inflated the layout and bound the
        // views, and the getters below return null until then; attachView links it back to this
        // fragment as its view.
        mAutoBeautyPresenter = new AutoBeautyPresenterImpl(getActivity());
        mAutoBeautyPresenter.attachView(this);

        return root;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_auto_beauty;
    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mAutoBeautyPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mAutoBeautyPresenter;
    }

    /**
     * Built once on first request and then reused, so the listener is set only once and later
     * calls return the same bar.
     */
    @Override
    BaseBottomBar getBaseBottomBar() {
        if (null == mSeekBottomBar) {
            mSeekBottomBar = new AutoBeautyBottomBar(getActivity());
            mSeekBottomBar.setOnAutoBeautyBottomBarActionListener(this);
        }
        return mSeekBottomBar;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mAutoBeautyPresenter;
    }

    /**
     * Index changes not made by the user are ignored here, so setting the bar's position from code
     * does not apply an effect again.
     */
    @Override
    public void onSeekIndexChanged(boolean fromUser, int currentIndex) {
        if(fromUser) {
            mAutoBeautyPresenter.applyEffect(currentIndex);
        }
    }

    @Override
    public void onFaceShapeSwitchChanged(boolean isChecked) {
        mAutoBeautyPresenter.toggleFaceShape(isChecked);
    }

    /**
     * Left empty: this screen does not react to effect value updates.
     */
    @Override
    public void updateEffectValue(float value) {
    }
}
