/*
 * Drives the acne-removal step on top of the face-detection base class. It creates an
 * IFaceCleanPresenter and returns it for the detector, effect and render presenter hooks. Touches
 * on the CleanLayout arrive as normalized coordinates, and only points inside the unit square are
 * sent to the presenter. The previous and next toolbar items are hidden while the face-position
 * adjust toggle is checked and shown again when it is unchecked.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.FaceCleanPresenterImpl;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IFaceCleanPresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.CleanBottomBar;
import us.renbenix.bestie.edit.view.widget.CleanLayout;
import us.renbenix.bestie.utils.FindViewById;

/**
 * Description:去痘
 */
public class FaceCleanFragment extends FaceDetectorFragment implements
        IFaceCleanView, CleanLayout.OnCircleTouchListener {

    public static final String TAG = "FaceCleanFragment";
    /**
     * This field hides the inherited mEditBottomBar inside this class. It holds only the
     * CleanBottomBar that getBaseBottomBar builds on first use; the base class keeps adding bars
     * to its own inherited field.
     */
    CleanBottomBar mEditBottomBar;
    CleanLayout mEditCleanLayout;
    IFaceCleanPresenter mFaceCleanPresenter;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mFaceCleanPresenter = new FaceCleanPresenterImpl(getActivity());
        mFaceCleanPresenter.attachView(this);
        // initFindViewById has already run during the superclass call, so mEditCleanLayout is set
        // by this point.
        mEditCleanLayout.setOnCircleTouchListener(this);
        mEditCleanLayout.setPreviewLayout(mPreviewView);

        return view;
    }

    @Override
    protected void initFindViewById(View root) {
        super.initFindViewById(root);
        // The superclass lookups run first, then the clean layout is looked up in the same root.
        mEditCleanLayout = FindViewById.findViewById(root, R.id.edit_clean_layout);
    }


    @Override
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.edit_step, menu);
        return super.onCreateOptionsMenu(inflater, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_previous) {
            mFaceCleanPresenter.previous();
        }
        if (item.getItemId() == R.id.edit_next) {
            mFaceCleanPresenter.next();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mFaceCleanPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mFaceCleanPresenter;
    }

    /**
     * Creates the bar on the first call and returns the same instance afterwards, so the base
     * class's showNormalBar re-adds one object each time.
     */
    @Override
    BaseBottomBar getBaseBottomBar() {
        if (mEditBottomBar == null) {
            mEditBottomBar = new CleanBottomBar(getActivity());
        }
        return mEditBottomBar;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_face_clean;
    }

    @Override
    IRenderPresenter getRenderPresenter() {
        return mFaceCleanPresenter;
    }

    @Override
    public void enablePrevious(boolean enable) {
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    @Override
    public void enableNext(boolean enable) {
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.edit_next);
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    /**
     * Not an override: onCheckedChanged calls it to hide both step items during face adjust and
     * show them again afterwards.
     */
    public void setPreviousNextVisible(boolean visible) {
        MenuItem preItem = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (preItem != null) {
            preItem.setVisible(visible);
        }
        MenuItem nextItem = mToolbar.getMenu().findItem(R.id.edit_next);
        if (nextItem != null) {
            nextItem.setVisible(visible);
        }
    }

    /**
     * Turns touch on the preview view on or off, so the presenter decides when touches can reach
     * the image.
     */
    @Override
    public void enableApply(boolean enable) {
        mPreviewView.enableTouch(enable);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Runs after the superclass teardown and returns the preview view to its stored state.
        mPreviewView.restoreState();
    }

    @Override
    public void OnTouch(float x, float y) {
        if (x >= 0 && x <= 1 && y >= 0 && y <= 1) {
            mFaceCleanPresenter.applyEffect(x, y);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The base class switches adjust mode first; then checked hides the step items and
        // unchecked shows them.
        super.onCheckedChanged(buttonView, isChecked);
        setPreviousNextVisible(!isChecked);
    }
}
