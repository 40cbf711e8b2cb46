/*
 * Carries one PreviewData by reference; getPreviewData returns null until setPreviewData is
 * called.
 */
package us.renbenix.selfie.camera.event;

import us.renbenix.selfie.camera.domain.PreviewData;

public class RequestShowPreviewEvent {
    private PreviewData mPreviewData;

    public PreviewData getPreviewData() {
        return mPreviewData;
    }

    public void setPreviewData(PreviewData mPreviewData) {
        this.mPreviewData = mPreviewData;
    }
}
