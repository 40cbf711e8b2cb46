/*
 * Adapts PrepareCallback to RecordController: when its prepare-failed callback fires, it logs and
 * calls the controller's onBitmapGot.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.ending.PrepareCallback;
import us.renbenix.svideo.utils.Logger;

class BitmapGotListener implements PrepareCallback{

    final RecordController recorder;

    BitmapGotListener(RecordController recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPrepareFailed() {
        Logger.debug("onBitmapGot");
        recorder.onBitmapGot();
    }
}
