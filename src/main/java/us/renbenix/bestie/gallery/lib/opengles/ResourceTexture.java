/*
 * Rasterises a drawable resource once, at construction, into an ARGB bitmap of its intrinsic size,
 * and keeps the resource id.
 */
package us.renbenix.bestie.gallery.lib.opengles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable of the app's resources, at its own size.
 */
public class ResourceTexture extends Texture {
    private final int mResId;

    public ResourceTexture(Context context, int resId) {
        super(render(context.getResources().getDrawable(resId)));
        mResId = resId;
    }

    private static Bitmap render(Drawable drawable) {
        // A drawable with no intrinsic size reports -1; the floor of 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public int getResId() {
        return mResId;
    }
}
