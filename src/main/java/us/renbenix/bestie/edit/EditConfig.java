/*
 * Constants for the edit module: worker thread count, cache name and the two image file suffixes.
 */
package us.renbenix.bestie.edit;

public class EditConfig {

    public static final int EDIT_THREAD_NUM = 4;

    public static final String EDIT_CACHE_NAME = "pgEditCache";

    public static final String PNG_SUFFIX = ".png";
    public static final String JPG_SUFFIX = ".jpg";
}
