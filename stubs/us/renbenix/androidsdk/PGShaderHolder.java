/*
 * Stand-in for the native engine's compiled-shader cache (a GPU renderer that can't be had).
 * There are no shaders to cache: it hands the engine an empty cache.
 */
package us.renbenix.androidsdk;

import android.content.Context;

public class PGShaderHolder {

    public static byte[] getShaderFile(Context context) {
        return new byte[0];
    }
}
