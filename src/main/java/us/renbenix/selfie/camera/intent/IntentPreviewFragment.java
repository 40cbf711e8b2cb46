/*
 * Preview screen for the intent flow: share is removed from the bottom bar, the intent preview
 * presenter is used, and a finished save ends the activity with a result for the caller.
 */
package us.renbenix.selfie.camera.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import us.renbenix.bestie.widget.wheel.WheelView;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.presenter.IPreviewPresenter;
import us.renbenix.selfie.camera.view.PreviewFragment;

public class IntentPreviewFragment extends PreviewFragment {

    public IntentPreviewFragment(boolean needLoadEngine) {
        super(needLoadEngine);
    }

    @Override
    protected IPreviewPresenter createPreviewPresenter(Context context) {
        return new IntentPreviewPresenterImpl(context);
    }

    @Override
    protected WheelView initUI(LayoutInflater inflater) {
        WheelView wheelView = super.initUI(inflater);
        mBottomBar.disableShare();
        return wheelView;
    }

    @Override
    public void savePreviewSucceed(String path) {
        // A null path ends the activity with RESULT_CANCELED; any other path goes back as the
        // "path" extra with RESULT_OK, so the caller reads the saved file from there.
        if (path == null) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void showNoNetwork() {
        showSnackbar(getString(R.string.setting_net_error), false);
    }
}
