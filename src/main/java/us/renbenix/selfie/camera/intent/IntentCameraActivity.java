/*
 * Plugs camera and preview fragments for the intent flow into the inherited camera activity; the
 * preview fragment is built with needLoadEngine set to false.
 */
package us.renbenix.selfie.camera.intent;

import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.camera.view.CameraFragment;
import us.renbenix.selfie.camera.view.PreviewFragment;

public class IntentCameraActivity extends CameraActivity {

    @Override
    protected CameraFragment createCameraFragment() {
        return new IntentCameraFragment();
    }

    @Override
    protected PreviewFragment createPreviewFragment() {
        return new IntentPreviewFragment(false);
    }
}
