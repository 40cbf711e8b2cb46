/*
 * Stand-in for the GrowingIO analytics SDK, an outside statistics service that is not rebuilt
 * here. It holds only the member TakePhotoButton calls and records nothing.
 */
package com.growingio.android.sdk.collection;

import android.view.View;

public class GrowingIO {

    /** A view was pressed. */
    public static void setPressed(View view) {
    }
}
