/*
 * Verifies how IntentMainActivity routes requests from other apps. Capture and still-image camera
 * actions go to IntentCameraActivity, and SEND or EDIT of an image goes to IntentEditActivity,
 * each carrying the caller's URI through unchanged. Every case builds the activity with one
 * request, and ask returns the single intent it started next. The guide is marked as done before
 * each test.
 */
package us.renbenix.selfie.intent;

import static org.junit.Assert.assertEquals;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.renbenix.bestie.edit.intent.IntentEditActivity;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.camera.intent.IntentCameraActivity;

@RunWith(RobolectricTestRunner.class)
public class IntentMainActivityTest {

    @Before
    public void knownUser() {
        // Marks the guide as seen, so each request is routed directly rather than after the
        // first-run flow the home tests walk through.
        AppRun.pastTheGuide();
    }

    private Intent ask(Intent request) {
        // setClassName aims the request explicitly at IntentMainActivity while keeping its action,
        // type, data and extras for the activity to read.
        Robolectric.buildActivity(IntentMainActivity.class, request.setClassName(app(), IntentMainActivity.class.getName())).setup();
        return nextStarted();
    }

    @Test
    public void aCaptureRequestOpensTheCaptureCameraAndAnImageToEditOpensTheEditor() {
        Uri output = Uri.parse("file:///sdcard/out.jpg");
        Intent capture = ask(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertEquals(IntentCameraActivity.class.getName(), target(capture));
        // The capture's EXTRA_OUTPUT must reach the camera unchanged, so the picture is written
        // where the caller asked.
        assertEquals(output, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(IntentCameraActivity.class.getName(),
                target(ask(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))));

        Uri photo = Uri.parse("file:///sdcard/DCIM/a.jpg");
        Intent send = ask(new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo));
        assertEquals(IntentEditActivity.class.getName(), target(send));
        // For SEND the image arrives in EXTRA_STREAM and is forwarded there. For EDIT it is the
        // intent data, and the editor receives it as data too.
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent edit = ask(new Intent(Intent.ACTION_EDIT).setDataAndType(photo, "image/*"));
        assertEquals(IntentEditActivity.class.getName(), target(edit));
        assertEquals(photo, edit.getData());
    }
}
