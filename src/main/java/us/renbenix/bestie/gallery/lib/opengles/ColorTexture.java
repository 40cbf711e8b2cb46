package us.renbenix.bestie.gallery.lib.opengles;

/**
 * A rectangle of one colour, at the size it is given.
 */
public class ColorTexture extends Texture {
    private final int mColor;

    public ColorTexture(int color) {
        super(null);
        mColor = color;
    }

    @Override
    public void draw(GLESCanvas canvas, int x, int y, int width, int height) {
        canvas.fillRect(x, y, width, height, mColor);
    }
}
