package us.renbenix.edit.sdk.core.resource;

import android.content.Context;

import java.io.File;

/**
 * Where installed effect resources live, and the operations an effects index file may ask for.
 */
public class PGEftResMgrCfg {

    /**
     * The "usage" of an index file: All replaces every installed package, the others insert,
     * update or delete the packages listed.
     */
    public enum EFT_INDEX_FILE_USAGE {
        All, INSERT, UPDATE, DELETE
    }

    /**
     * The folder effect packages unzip into, ending with a separator; texture paths are stored
     * relative to it.
     */
    public static String getEftResFolder(Context context) {
        return PGEftResMgrUtils.createEftPkgFolder(context);
    }

    /**
     * The folder face textures unzip into, ending with a separator.
     */
    public static String getFaceResFolder(Context context) {
        return context.getFilesDir() + File.separator + "face" + File.separator;
    }
}
