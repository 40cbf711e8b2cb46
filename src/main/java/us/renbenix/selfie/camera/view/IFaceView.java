/*
 * Exposes face width and height and a tilt-shift rect, each measured against the preview.
 */
package us.renbenix.selfie.camera.view;

import android.graphics.Rect;

public interface IFaceView {
    float getFaceHeightToPreview();

    float getFaceWidthToPreview();

    Rect getTiltShiftRectToPreview();
}
