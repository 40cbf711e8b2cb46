/*
 * Lets a view receive the PreviewLayout it should work with.
 */
package us.renbenix.bestie.edit.view;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.view.widget.PreviewLayout;

public interface IPreviewLayoutView extends IView {
    void setPreviewLayout(PreviewLayout previewLayout);
}
