/*
 * Base for slot renderers that draw grid cells on a GL canvas. The constructor loads every frame,
 * checkbox, album-set background and arrow texture once, and subclasses then call the draw helpers
 * for each slot. drawContent fits a content texture into a cell and can rotate it. The
 * release-fade state is shared by two methods: drawPressedUpFrame creates the fade, and
 * isPressedUpFrameFinished reports on it and clears it.
 */
package us.renbenix.bestie.gallery.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.UIConfig;
import us.renbenix.bestie.gallery.lib.opengles.ColorTexture;
import us.renbenix.bestie.gallery.lib.opengles.FadeOutTexture;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.ResourceTexture;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;

public abstract class AbstractSlotRenderer implements SlotView.SlotRenderer {
    protected static final int PLACEHOLDER_COLOR = 0;
    /**
     * A 1x1 texture of PLACEHOLDER_COLOR (0) that stands in for a slot whose texture has not
     * loaded yet.
     */
    protected final ColorTexture mWaitLoadingTexture = new ColorTexture(PLACEHOLDER_COLOR);// 用于纹理等待

    // 框架材料
    private final ResourceTexture mFramePressed;// 按下时候的背景
    private final ResourceTexture mFramePreSelected;// 准备选择时候的背景
    private final ResourceTexture mFrameSelected;// 已选择背景

    /**
     * Created lazily on the first release draw, and set back to null by isPressedUpFrameFinished
     * once its animation ends.
     */
    private FadeOutTexture mFramePressedUp;// 用来显示手指离开时候的背景

    // 框架相册集材料
    protected final ResourceTexture mAlbumSetPreSelected;// 相册集准备选择的background
    protected final ResourceTexture mAlbumSetSelected;// 相册集已经选择的背景

    // 相册集时间布局背景
    protected final ResourceTexture mAlbumSetFrameBg;
    protected final ResourceTexture mArrows;// 右侧箭头
    protected int arrowMargin = 10;

    protected final ResourceTexture mTagDrawableChecked;// 选择的复选框
    protected final ResourceTexture mTagDrawableUnChecked;// 没有选择的复选框

    protected AbstractSlotRenderer(Context context) {
        mWaitLoadingTexture.setSize(1, 1);
        // getResourcePressed is overridable and is called from this constructor. An override
        // therefore runs before the subclass's own fields are initialized and must not depend on
        // them.
        mFramePressed = new ResourceTexture(context, getResourcePressed());
        mFramePreSelected = new ResourceTexture(context, R.drawable.gg_grid_preselected);
        mFrameSelected = new ResourceTexture(context, R.drawable.gg_grid_selected);

        mAlbumSetPreSelected = new ResourceTexture(context, R.drawable.album_unselected);
        mAlbumSetSelected = new ResourceTexture(context, R.drawable.album_selected);

        // 图片的选中的状态(TAG)
        UIConfig.AlbumPage config = UIConfig.AlbumPage.get(context);
        AlbumSlotRenderer.SortTagSpec tabSpec = config.sortTagSpec;
        int textColor = context.getResources().getColor(R.color.album_select_text_color);

        // Paint for date
        TextPaint paint = PGAlbumUtils.getTextPaint(tabSpec.dateFontSize, textColor, false);
        paint.setTextAlign(Paint.Align.LEFT);

        mTagDrawableChecked = new ResourceTexture(context, R.drawable.album_tag_selected);
        mTagDrawableUnChecked = new ResourceTexture(context, R.drawable.album_tag_unselected);
        mAlbumSetFrameBg = new ResourceTexture(context, R.drawable.gg_album_set_sendcond_view);
        mArrows = new ResourceTexture(context, R.drawable.album_set_arrow);
        // The dimension resolves to pixels and is truncated to int. It replaces the default margin
        // of 10.
        arrowMargin = (int)
                context.getResources().getDimension(R.dimen.album_arrow_margin);
    }

    protected int getResourcePressed() {
        return R.drawable.gg_grid_pressed;
    }

    // 只是主要还获取旋转角度来重绘内容
    protected void drawContent(GLESCanvas canvas, Texture content, int width, int height, int rotation, int borderSize) {
        // Every transform below is undone by the restore at the end, so the caller's canvas state
        // is left unchanged.
        canvas.save(2);
        if (rotation != 0) {
            // The pivot is the centre of a square on the shorter side, shifted by half the border.
            // For width 200, height 100 and border 4, cx = cy = 52, and the canvas translates by
            // +52 before the rotation and by -50 after it.
            int cx = Math.min(width, height) / 2 + borderSize / 2;
            int cy = cx;
            canvas.translate(cx, cy);
            canvas.rotate(rotation, 0, 0, 1);
            canvas.translate(-(cx - borderSize / 2), -(cy - borderSize / 2));
            // Odd quarter turns swap the box: rotation / 90 is 1 for 90, 3 for 270 and -1 for -90,
            // all of which are odd. A rotation of 180 gives 2, which is even, so the box keeps its
            // width and height.
            if ((rotation / 90 & 0x01) != 0) {
                int temp = width;
                width = height;
                height = temp;
            }
        } else if (borderSize > 0) {
            canvas.translate(borderSize / 2, borderSize / 2);
        }
        // Uniform scaling keeps the aspect ratio. For content 400x300 drawn into 200x100, the
        // scale is min(0.5, 0.333) = 0.333, which draws about 133x100.
        float scale = Math.min((float) width / content.getWidth(), (float) height / content.getHeight());
        canvas.scale(scale, scale, scale);
		content.draw(canvas, 0, 0);
		canvas.restore();
    }

    // 默认不执行
    protected int renderExpand(GLESCanvas canvas, int width, int height) {
        // The base version draws nothing and returns 0. Subclasses override it to draw extra
        // content.
        return PLACEHOLDER_COLOR;
    }

    // 是否按下背景是否绘制完成
    protected boolean isPressedUpFrameFinished() {
        if (mFramePressedUp != null) {
            if (!mFramePressedUp.isAnimating()) {
                mFramePressedUp = null;
            } else {
                return false;
            }
        }
        return true;
    }

    // 如果按下时变色效果没有完成就去只做一个渐变
    protected void drawPressedUpFrame(GLESCanvas canvas, int width, int height) {
        // The fade wraps the pressed frame, so the release fades from the same image that was
        // shown while the slot was pressed.
        if (mFramePressedUp == null) {
            mFramePressedUp = new FadeOutTexture(mFramePressed);
        }
        drawFrame(canvas, mFramePressedUp, 0, 0, width, height);
    }

    protected void drawPressedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mFramePressed, 0, 0, width, height);
    }

    protected void drawPreSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mFramePreSelected, 0, 0, width, height);
    }

    protected void drawSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mFrameSelected, 0, 0, width, height);
    }

    protected void drawAlbumSetPreSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mAlbumSetPreSelected, 0, 0, width, height);
    }

    protected void drawAlbumSetSelectedFrame(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mAlbumSetSelected, 0, 0, width, height);
    }

    /**
     * Stretches the texture to fill the given rectangle.
     */
    protected static void drawFrame(GLESCanvas canvas, Texture backgroud, int x, int y, int width, int height) {
        backgroud.draw(canvas, x, y, width, height);
    }

    protected void drawDividerLine(GLESCanvas canvas, int width, int height) {
    // 用于相册分割线
    }

    protected void drawCheckedBox(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mTagDrawableChecked, 0, 0, width, height);
    }

    protected void drawUncheckedBox(GLESCanvas canvas, int width, int height) {
        drawFrame(canvas, mTagDrawableUnChecked, 0, 0, width, height);
    }

    protected static void drawBox(GLESCanvas canvas, Rect rect, Texture box, int x, int y, int width, int height) {
        box.draw(canvas, x, y, width, height);
    }

    protected void drawAlbumSetFrameBg(GLESCanvas canvas, int width, int height) {
        if (mAlbumSetFrameBg != null) {
            drawFrame(canvas, mAlbumSetFrameBg, 0, 0, width, height);
        }
    }

    protected void drawAlbumSetFrameArraw(GLESCanvas canvas, int frameWidth, int frameHeight) {
        if (mArrows != null) {
            int h = mArrows.getHeight();
            int w = mArrows.getWidth();
            // The arrow keeps its natural size, sits arrowMargin in from the right edge and is
            // centred vertically. For a 300x80 frame and a 20x30 arrow with margin 10, it is drawn
            // at x = 270, y = 25.
            drawFrame(canvas, mArrows, frameWidth - w - arrowMargin, (frameHeight - h) / 2, w, h);
        }
    }
}
