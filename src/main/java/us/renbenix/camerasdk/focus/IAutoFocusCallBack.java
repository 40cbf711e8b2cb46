/*
 * Declares what the focus code needs from its host: reports of focus-area and state changes, the
 * size of the focus area, control of auto-focus locking, starting and cancelling, and image
 * capture.
 */
package us.renbenix.camerasdk.focus;

import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.util.PGSize;

public interface IAutoFocusCallBack {

    /**
     * The area is reported as the view width and height plus the left, top, right and bottom edges
     * of the focus rectangle.
     */
    public void onFocusAreaChanged(int width, int height, int left, int top, int right, int bottom);

    public void onFocusStateChanged(String state, int errorId);

    public void onSetAutoFocusArea(PGMeteringRectangle[] focusRect, PGMeteringRectangle[] meteringRect);

    public PGSize getFocusAreaSize();

    public void unLockAutoFocus();

    public void lockAutoFocus();

    public void autoFocus();

    public void cancelAutoFocus();

    public boolean capture();
}
