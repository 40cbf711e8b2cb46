/*
 * Extends the render fragment for screens that apply one effect and save it. Save clicks and
 * cancel go to the effect presenter that each subclass supplies. Loading calls go to the inherited
 * inner helpers. Failure and low-space messages appear as Snackbars at 0.8 alpha, anchored to the
 * save button when it is visible and to the gesture view otherwise. It also gives the rectangle,
 * in preview layout coordinates, where the image is drawn.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;

/**
 * Base class for effect editing fragments.
 */
public abstract class BaseEffectFragment extends BaseRenderFragment implements IBaseEffectView{
    public static final String TAG = "BaseEffectFragment";

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View root = super.onCreateViewImpl(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reached through the base class's debounced save listener, so this runs at most once per
     * second of clicks.
     */
    @Override
    public void onSaveClick(View v) {
        save();
    }


    @Override
    abstract  BaseBottomBar getBaseBottomBar();

    abstract IBaseEffectPresenter getBaseEffectPresenter();

    @Override
    public void showLoading() {
        showLoadingInner();
    }

    @Override
    public void hideLoading() {
        hideLoadingInner();
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoadingInner();
    }

    /**
     * Drops the sign, scales by 100 and truncates toward zero: -0.256 gives "25" and 1.0 gives
     * "100".
     */
    public static String getFormatSeek(float format){
        return ""+(int)(Math.abs(format)*100);
    }

    @Override
    public void showSpaceLackToast() {
        Snackbar snackbar;
        // The save button is the anchor only while it is shown; once the bottom bar has hidden it,
        // the gesture view is used instead.
        if (mEditSave.getVisibility() == View.VISIBLE) {
            snackbar = Snackbar.make(mEditSave,
                    getContext().getString(R.string.insufficient_space_notsave),
                    Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(mEditGesture,
                    getContext().getString(R.string.insufficient_space_notsave),
                    Snackbar.LENGTH_LONG);
        }

        SnackbarUtil.alphaSnackBar(snackbar,0.8f).show();
    }

    @Override
    public void showEditFailToast() {
        Snackbar snackbar;
        if (mEditSave.getVisibility() == View.VISIBLE) {
            snackbar = Snackbar.make(mEditSave,
                    getContext().getString(R.string.edit_fail_retry),
                    Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(mEditGesture,
                    getContext().getString(R.string.edit_fail_retry),
                    Snackbar.LENGTH_LONG);
        }

        SnackbarUtil.alphaSnackBar(snackbar,0.8f).show();
    }

    /**
     * CAUTION: this rect is relative to PreviewLayout.
     * Falls back to the preview layout bounds when there is no preview drawable.
     */
    protected RectF getDisplayImageRectF() {

        // Starts from the layout bounds and switches to the preview's original display rect only
        // when a preview drawable is present.
        RectF displayRect = getPreviewLayoutRectF();

        if (mPreviewView != null && !mPreviewView.isNullPreviewDrawable()) {
            displayRect = mPreviewView.getOriginDisplayRect();
        }
        return displayRect;
    }

    protected RectF getPreviewLayoutRectF() {
        // Spans from (0,0) to the gesture view's right and bottom edges as placed in its parent.
        RectF displayRect = new RectF(0, 0, mEditGesture.getRight(), mEditGesture.getBottom());
        return displayRect;
    }

    protected void cancel() {
        getBaseEffectPresenter().cancel();
    }

    @Override
    protected void save() {
        getBaseEffectPresenter().save();
    }
}
