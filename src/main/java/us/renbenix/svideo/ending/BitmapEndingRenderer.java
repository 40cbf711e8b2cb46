package us.renbenix.svideo.ending;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.svideo.utils.Logger;

/**
 * Draws the ending into the current EGL surface, over the last camera frame as background. The
 * first rendererAction only configures the renderer; each later call draws one ending frame.
 */
public class BitmapEndingRenderer extends PGRendererMethod {
    private int width;
    private int height;
    private String templatePath;
    private String endingPath;
    private Bitmap background;
    private boolean initialized = false;
    private int endingHandle;

    public void setup(int width, int height, String templatePath, Bitmap background, String endingPath) {
        this.width = width;
        this.height = height;
        this.templatePath = templatePath;
        this.background = background;
        this.endingPath = endingPath;
    }

    @Override
    public void rendererAction() {
        if (!initialized) {
            setSurfaceAndOutputVideoSize(width, height, width, height);
            setVideoTemplateAssets(templatePath, null, null, null, null, new String[]{endingPath}, (float[][]) null, null);
            setVideoPlayerRotateAngle(0);
            byte[] jpeg = null;
            if (background != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                background.compress(Bitmap.CompressFormat.JPEG, 90, out);
                jpeg = out.toByteArray();
            }
            endingHandle = setVideoEndingFile(endingPath, jpeg, width, height);
            initialized = true;
        } else {
            setBackground(0.0f, 0.0f, 0.0f, 0.0f);
            if (!renderEndingFrame(0)) {
                Logger.debug("renderEndingFrame failed");
            }
        }
    }

    /**
     * The number of frames of the ending, once configured.
     */
    public int getEndingHandle() {
        return endingHandle;
    }
}
