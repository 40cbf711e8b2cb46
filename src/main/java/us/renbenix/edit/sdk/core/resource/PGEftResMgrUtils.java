/*
 * Static helpers for package installation: unzipping, reading an index file, taking a zip's base
 * name from its path, checking an index's required fields and reading its usage, and making the
 * shared effect folder.
 */
package us.renbenix.edit.sdk.core.resource;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.exception.InvalidJsonException;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.edit.sdk.core.utils.UnzipUtils;

public class PGEftResMgrUtils {
    public static void unZipTypePkg(String zipSrcPath, String targetFolderPath) {
        UnzipUtils.unzip(zipSrcPath, targetFolderPath);
    }

    /**
     * A missing file throws an IOException naming the path, so batchInstall stops there.
     */
    public static String readIndexJson(String indexJsonPath) throws IOException {
        File jsonFile = new File(indexJsonPath);
        if (!jsonFile.exists()) {
            throw new IOException(indexJsonPath + " do not exists!");
        }
        return FileUtils.getFileContent(jsonFile);
    }

    /**
     * The name keeps its leading separator and the ".zip" search ignores case: "/x/y/Foo.ZIP"
     * gives "/Foo". A path with no separator returns null; with no ".zip" after the last
     * separator, the rest of the path is returned.
     */
    public static String parseZipName(String zipPath) {
        int lastSepPos = zipPath.lastIndexOf(File.separator);
        if (-1 == lastSepPos) {
            return null;
        } else {
            int indexOfZip = zipPath.toLowerCase().indexOf(".zip", lastSepPos);
            if (-1 == indexOfZip) {
                indexOfZip = zipPath.length();
            }
            String zipName = zipPath.substring(lastSepPos, indexOfZip);
            return zipName;
        }
    }

    /**
     * "version", "types" and "usage" must all be present, otherwise InvalidJsonException is
     * thrown. The usage string must match an enum constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    public static PGEftResMgrCfg.EFT_INDEX_FILE_USAGE parseInstallUsage(String indexFileInfo) throws JSONException {

        final JSONObject jsonObject = new JSONObject(indexFileInfo);

        if (!jsonObject.has("version")) {
            throw new InvalidJsonException("Missing package version!");
        }

        if (!jsonObject.has("types")) {
            throw new InvalidJsonException("Missing filter types!");
        }

        if (!jsonObject.has("usage")) {
            throw new InvalidJsonException("Missing filter usage!");
        }

        return PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.valueOf(jsonObject.getString("usage"));
    }

    /**
     * Every call returns the same files/effect/ path ending in a separator, so all packages unzip
     * into one folder.
     */
    public static String createEftPkgFolder(Context c) {
        String eftPkgFolderPath = c.getFilesDir() + File.separator + "effect" + File.separator;
        FileUtils.checkFolder(eftPkgFolderPath);
        return eftPkgFolderPath;
    }
}
