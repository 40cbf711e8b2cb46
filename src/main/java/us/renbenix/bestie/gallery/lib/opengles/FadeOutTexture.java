/*
 * Wraps a texture at the same size and draws it with alpha falling linearly from full to zero over
 * 180 ms, counted from construction. Save and restore keep the reduced alpha from reaching later
 * draws.
 */
package us.renbenix.bestie.gallery.lib.opengles;

import us.renbenix.bestie.gallery.lib.animations.AnimationTime;

/**
 * Draws a texture fading out, from the time it is made.
 */
public class FadeOutTexture extends Texture {
    private static final int DURATION = 180;
    private final Texture mTexture;
    private final long mStartTime = AnimationTime.get();

    public FadeOutTexture(Texture texture) {
        super(null);
        mTexture = texture;
        setSize(texture.getWidth(), texture.getHeight());
    }

    private float getProgress() {
        // 90 ms after construction the progress is 0.5 and alpha is halved; from 180 ms on it
        // stays 1.
        return Math.min(1f, (float) (AnimationTime.get() - mStartTime) / DURATION);
    }

    public boolean isAnimating() {
        return getProgress() < 1f;
    }

    @Override
    public void draw(GLESCanvas canvas, int x, int y, int width, int height) {
        canvas.save();
        canvas.multiplyAlpha(1f - getProgress());
        mTexture.draw(canvas, x, y, width, height);
        canvas.restore();
    }
}
