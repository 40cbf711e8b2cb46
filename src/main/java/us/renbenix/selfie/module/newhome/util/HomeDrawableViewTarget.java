/*
 * Shows a Glide-loaded drawable as the view's background instead of as its image content.
 */
package us.renbenix.selfie.module.newhome.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 
 * 修改系统方法+set
 * 
 */
public class HomeDrawableViewTarget extends HomeViewTarget<Drawable> {

    public HomeDrawableViewTarget(View view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setBackgroundDrawable(resource);
    }
}
