package us.renbenix.bestie.gallery.ui;

import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.animations.Animation;
import us.renbenix.bestie.gallery.lib.animations.AnimationTime;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.Texture;

/**
 * The photo a page showed, falling back from where it was shown to its place in the album page,
 * fading as it goes.
 */
public class PhotoFallbackEffect extends Animation {
    private static final int DURATION = 300;

    public interface PositionProvider {
        /** Where the item at index is drawn. */
        Rect getPosition(int index);

        /** The index of the item in view, or -1. */
        int getItemIndex(Path path);
    }

    private final Path mPath;
    private final Texture mTexture;
    private final Rect mSource;
    private PositionProvider mPositionProvider;
    private float mProgress;

    public PhotoFallbackEffect(Path path, Texture texture, Rect source) {
        mPath = path;
        mTexture = texture;
        mSource = source;
        setDuration(DURATION);
        setInterpolator(new DecelerateInterpolator());
    }

    public void setPositionProvider(PositionProvider provider) {
        mPositionProvider = provider;
    }

    @Override
    protected void onCalculate(float progress) {
        mProgress = progress;
    }

    /** Returns whether more frames are needed. */
    public boolean draw(GLESCanvas canvas) {
        boolean more = calculate(AnimationTime.get());
        int index = mPositionProvider.getItemIndex(mPath);
        Rect target = mPositionProvider.getPosition(Math.max(index, 0));
        float p = mProgress;
        int left = Math.round(mSource.left + (target.left - mSource.left) * p);
        int top = Math.round(mSource.top + (target.top - mSource.top) * p);
        int right = Math.round(mSource.right + (target.right - mSource.right) * p);
        int bottom = Math.round(mSource.bottom + (target.bottom - mSource.bottom) * p);
        canvas.save();
        canvas.multiplyAlpha(1f - p);
        mTexture.draw(canvas, left, top, right - left, bottom - top);
        canvas.restore();
        return more;
    }
}
