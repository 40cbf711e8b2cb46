package us.renbenix.common.utils;

import java.io.File;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** The file's content as UTF-8 text. */
    public static String readFile(File file) throws IOException {
        return FileUtils.readString(file);
    }
}
