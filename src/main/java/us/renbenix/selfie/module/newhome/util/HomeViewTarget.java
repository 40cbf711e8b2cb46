/*
 * Glide target that sends placeholder, error, cleared and animation frames to the view's
 * background. The final resource is passed to the subclass's setResource.
 */
package us.renbenix.selfie.module.newhome.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class HomeViewTarget<Z> extends ViewTarget<View, Z> implements GlideAnimation.ViewAdapter {

    public HomeViewTarget(View view) {
        super(view);
    }

    /**
     * getCurrentDrawable and setDrawable let Glide animations, such as a crossfade, read and
     * replace the background.
     */
    @Override
    public Drawable getCurrentDrawable() {
        return view.getBackground();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setBackgroundDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        view.setBackgroundDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setBackgroundDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        // If the animation returns true it shows the resource through setDrawable. So setResource
        // runs only with no animation or when animate declines.
        if (glideAnimation == null || !glideAnimation.animate(resource, this)) {
            setResource(resource);
        }
    }

    protected abstract void setResource(Z resource);
}
