/*
 * Renderer whose action does nothing; VideoEncoder runs it once after creating the SDK.
 */
package us.renbenix.svideo.encoder;

import us.renbenix.androidsdk.PGRendererMethod;

class BlankRenderer extends PGRendererMethod {
    @Override
    public void rendererAction() {

    }
}
