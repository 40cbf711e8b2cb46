/*
 * Contract for the mosaic brush screen: image size, brush thickness, enable and redraw calls,
 * previous and next controls, plus a three-state drag enum.
 */
package us.renbenix.bestie.edit.view;

public interface IMosaicView extends IBaseEffectView {
    void setMosaicImageWH(int[] widthHeight);

    void setBrushThickness(float progress);

    void enableMosaic(boolean enabled);

    void previewInvalidate();

    void enablePrevious(boolean enabled);

    void enableNext(boolean enabled);

    void showPreviousNext(boolean showed);

    enum DragState {
        DOWN,
        MOVE,
        UP
    }
}
