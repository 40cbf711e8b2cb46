/*
 * Edit screen variant that reads its input photo path from the launching Intent and returns the
 * saved path to its caller as an activity result.
 */
package us.renbenix.bestie.edit.intent;

import android.app.Activity;
import android.content.Intent;

import us.renbenix.bestie.appbase.IntentHelper;
import us.renbenix.bestie.edit.view.BestieEditActivity;

public class IntentEditActivity extends BestieEditActivity {

    @Override
    public String getEditPath() {
        // Uses the parent's path when the Intent yields none.
        String path = IntentHelper.getIntentInputPhotoPath(getIntent(), this);
        if (path == null) {
            return super.getEditPath();
        } else {
            return path;
        }
    }

    @Override
    public void saveSkip(int requestCode, String savePath) {
        // A null savePath ends with RESULT_CANCELED; otherwise the path goes back under the "path"
        // extra with RESULT_OK. requestCode is not read.
        if (savePath == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("path", savePath);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
