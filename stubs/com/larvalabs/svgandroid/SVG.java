/*
 * Stand-in for svg-android's SVG (com.larvalabs.svgandroid), which no registry here serves: a
 * parsed image held as a Picture.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SVG {
    private final Picture mPicture;

    SVG(Picture picture) {
        mPicture = picture;
    }

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(mPicture);
    }
}
