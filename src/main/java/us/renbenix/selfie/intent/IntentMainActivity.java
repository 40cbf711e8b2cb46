/*
 * Lets outside apps use the camera and the editor. A capture or still-camera action opens
 * IntentCameraActivity, and a send or edit action opens IntentEditActivity, both for a result. The
 * two startup hooks inherited from MainActivity, processGuideFinishLogic and processStartHome, try
 * processThirdGotoModule first. They fall back to their normal path when there is no intent or it
 * returns false. Results from either screen come back to onActivityResult, which closes on cancel
 * or hands the returned path to IntentHelper.
 */
package us.renbenix.selfie.intent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import us.renbenix.bestie.appbase.IntentHelper;
import us.renbenix.bestie.edit.intent.IntentEditActivity;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.intent.IntentCameraActivity;
import us.renbenix.selfie.module.home.MainActivity;
import us.renbenix.selfie.utils.LaunchUtil;

public class IntentMainActivity extends MainActivity {

    private static final int CAMERA_REQUEST_CODE = 0x01;

    private static final int EDIT_REQUEST_CODE = 0x02;

    @Override
    protected void processGuideFinishLogic() {
        Intent intent = getIntent();

        AppLog.debug(" luxutag processGuideFinishLogic " + intent);
        if (intent == null) {
            super.processGuideFinishLogic();
        } else {
            // A false result means the action was null or not one of the four handled ones, so the
            // usual guide-finished flow runs.
            boolean flag = processThirdGotoModule(intent);
            if (!flag) {
                super.processGuideFinishLogic();
            }
        }
    }

    @Override
    protected void processStartHome() {
        Intent intent = getIntent();
        if (intent == null) {
            entryHome();
        } else {
            // Same routing as after the guide, except that the fallback is entryHome instead of
            // the parent's start logic.
            boolean flag = processThirdGotoModule(intent);
            if (!flag) {
                entryHome();
            }
        }
    }


    //是否处理三方业务
    private boolean processThirdGotoModule(Intent intent) {
        // Stays true only for the two matched branches, and each of them has already started a
        // screen by the time it returns.
        boolean flag = true;
        Bundle bundle = intent.getExtras();
        Uri uri = intent.getData();
        String action = intent.getAction();
        if (action == null) {
            return false;
        }
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)) {
            //相机请求
            Intent cameraIntent = new Intent(this, IntentCameraActivity.class);
            // The caller's data URI and every extra are forwarded unchanged, so the camera screen
            // receives the original request; either one may be absent.
            if (uri != null) {
                cameraIntent.setData(uri);
            }
            if (bundle != null) {
                cameraIntent.putExtras(bundle);
            }
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } else if (action.equals(Intent.ACTION_SEND) || action.equals(Intent.ACTION_EDIT)) {
            //编辑回调
            Intent editIntent = new Intent(this, IntentEditActivity.class);
            if (uri != null) {
                editIntent.setData(uri);
            }
            if (bundle != null) {
                editIntent.putExtras(bundle);
            }
            startActivityForResult(editIntent, EDIT_REQUEST_CODE);
        } else {
            flag = false;
        }
        return flag;
    }

    private void entryHome() {
        // Finishes this screen before starting the main screen with CLEAR_TOP and NEW_TASK,
        // passing null as the last argument.
        finish();
        LaunchUtil.startMain(this, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes share this path; RESULT_CANCELED closes this screen, any other code
        // passes the "path" extra on.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            IntentHelper.handlePictureResult(this, data.getStringExtra("path"));
        }
    }

}
