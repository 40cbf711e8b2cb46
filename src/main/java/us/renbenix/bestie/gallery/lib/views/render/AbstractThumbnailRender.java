/*
 * Draws thumbnail cells and their selection decorations on a GLES canvas for the renderer
 * subclasses. The constructor builds three frame textures from drawables and two text tags from
 * string resources once. Subclasses then call the helpers from their render callbacks. drawContent
 * fits a thumbnail, optionally rotated, into a square cell, while every frame and tag helper goes
 * through drawFrame with a zero padding rect.
 */
package us.renbenix.bestie.gallery.lib.views.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.ResourceTexture;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.views.ThumbnailView;

public abstract class AbstractThumbnailRender implements ThumbnailView.Renderer {
    private final ResourceTexture mFramePressed;
    private final ResourceTexture mFrameSelected;
    private final ResourceTexture mFramepPreSelected;
    /**
     * Protected so subclasses can read each tag's size and translate the canvas before calling
     * drawCheckedBox or drawUncheckedBox, which both draw at the current origin.
     */
    protected final StringTexture mTagUnChecked;
    protected final StringTexture mTagChecked;

    protected AbstractThumbnailRender(Context context) {
        this.mFramePressed = new ResourceTexture(context, R.drawable.gg_grid_pressed);
        this.mFrameSelected = new ResourceTexture(context, R.drawable.albumset_selected);
        this.mFramepPreSelected = new ResourceTexture(context, R.drawable.albumset_preselected);
        int textColor = context.getResources().getColor(R.color.album_select_text_color);
        // Both tags share this paint, so they get the same font size, color and left alignment.
        TextPaint paint = PGAlbumUtils.getTextPaint(context.getResources().getDimensionPixelSize(R.dimen.album_day_font_size), textColor, false);
        paint.setTextAlign(Paint.Align.LEFT);
        String strUnChecked = context.getResources().getString(R.string.album_enter_select);
        String strChecked = context.getResources().getString(R.string.album_unselect);
        this.mTagUnChecked = StringTexture.newInstance(strUnChecked, paint);
        this.mTagChecked = StringTexture.newInstance(strChecked, paint);
    }

    protected void drawContent(GLESCanvas canvas, Texture content, int width, int height, int rotation) {
        // Paired with the restore at the end so the rotation and scale below don't leak into later
        // drawing on the same canvas.
        canvas.save(2);
        // The content is fitted to a square of the shorter side; a 200x150 cell gives size 150.
        int size = Math.min(width, height);
        if (rotation != 0) {
            // Rotates about the square's center by moving the origin there, rotating around z,
            // then moving back.
            canvas.translate(size / 2, size / 2);
            canvas.rotate((float) rotation, 0.0f, 0.0f, 1.0f);
            canvas.translate((-size) / 2, (-size) / 2);
        }
        // The smaller ratio keeps the whole texture inside the square: size 150 with a 300x200
        // texture gives min(0.5, 0.75) = 0.5, drawn as 150x100 from the top-left.
        float scale = Math.min(((float) size) / content.getWidth(), ((float) size) / content.getHeight());
        canvas.scale(scale, scale, 1.0f);
        content.draw(canvas, 0, 0);
        canvas.restore();
    }

    /**
     * Returning true ends a pressed-up state on the first overlay pass; subclasses may override to
     * keep it longer.
     */
    protected boolean isPressedUpFrameFinished() {
        return true;
    }

    protected void drawPreSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, new Rect(0, 0, 0, 0), this.mFramepPreSelected, 0, 0, width, height);
    }

    protected void drawPressedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, new Rect(0, 0, 0, 0), this.mFramePressed, 0, 0, width, height);
    }

    protected void drawSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, new Rect(0, 0, 0, 0), this.mFrameSelected, 0, 0, width, height);
    }

    protected void drawCheckedBox(GLESCanvas canvas) {
        drawFrame(canvas, new Rect(0, 0, 0, 0), this.mTagChecked, 0, 0, this.mTagChecked.getWidth(), this.mTagChecked.getHeight());
    }

    protected void drawUncheckedBox(GLESCanvas canvas) {
        drawFrame(canvas, new Rect(0, 0, 0, 0), this.mTagUnChecked, 0, 0, this.mTagUnChecked.getWidth(), this.mTagUnChecked.getHeight());
    }

    /**
     * Padding grows the drawn rect outward on every side; with the zero rect used here the texture
     * fills exactly x, y, width, height.
     */
    protected static void drawFrame(GLESCanvas canvas, Rect padding, Texture content, int x, int y, int width, int height) {
        content.draw(canvas, x - padding.left, y - padding.top, padding.left + width + padding.right, padding.top + height + padding.bottom);
    }
}
