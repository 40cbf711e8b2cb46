package us.renbenix.edit.sdk.core.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies files out of the app's assets.
 */
public class AssetsUtils {

    public static void copyAssetsFileTo(Context context, String assetPath, File target) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            FileUtils.copyToFile(in, target);
        } finally {
            in.close();
        }
    }

    /**
     * Copies the asset to fileName in the app's files folder.
     */
    public static void copyAssetsToDataFiles(Context context, String assetPath, String fileName) throws IOException {
        copyAssetsFileTo(context, assetPath, new File(context.getFilesDir(), fileName));
    }
}
