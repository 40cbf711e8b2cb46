/*
 * Maps a sticker id to its files and parses its JSON description into SkNative. Downloaded
 * stickers live in a folder named by the id under the sticker root from AppUtils. That folder
 * holds the id-prefixed JSON file, the zip package and their temporary counterparts. Preset
 * stickers sit under a separate preset root. Several getters create the id folder as a side
 * effect.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.common.utils.IoUtils;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

public class SkHelper {
    /**
     * 解析内置的sk.native 数据
     * @param stickerid id
     * @return 返回解析后的对象
     */
    public static SkNative parsePresetSkNative(Context context, final String stickerid) {
        SkNative skNative = null;

        File skNativeFile = StickerPreset.getStickerJsonFile(getPresetDir(context), stickerid);

        try {
            // An IOException is printed and null is returned; the preset folder string ends with a
            // separator.
            skNative = SkNative.build(IoUtils.readFile(skNativeFile), getPresetStickerDir(context, stickerid));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return skNative;
    }

    /**
     * 解析素材目录中的json文件
     * @param stickerid id
     * @return 返回解析后的对象
     */
    public static SkNative parseSkNative(Context context, final String stickerid) {

        SkNative skNative = null;

        File skNativeFile = SkHelper.getJsonFile(context, stickerid);
        try {
            // Here the folder string comes from File.toString and has no trailing separator.
            skNative = SkNative.build(IoUtils.readFile(skNativeFile), SkHelper.getStickerDir(context, stickerid).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return skNative;
    }

    public static File getJsonFile(Context context, String stickerid) {
        return new File(getStickerDir(context, stickerid), stickerid + "_jn.j");
    }

    public static File getJsonTmpFile(Context context, String stickerid) {
        return new File(getStickerDir(context, stickerid), stickerid + "_jn.tp");
    }

    public static File getZipFile(Context context, String stickerid) {
        return new File(getStickerDir(context, stickerid), stickerid + "_pg.z");
    }

    public static File getZipTmpFile(Context context, String stickerid) {
        return new File(getStickerDir(context, stickerid), stickerid + "_pg.tp");
    }

    public static File getStickerDir(Context context, String stickerid) {
        // Creating the folder here means the JSON and zip getters always point into an existing
        // directory unless mkdirs fails.
        File fileDir = new File(getDir(context) + File.separator + stickerid);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    /**
     * 素材是否不合法
     *
     * @param packetId 素材id
     * @return 不合法返回true
     */
    public static boolean isStickerUnValid(Context context, String packetId) {
        File stickerDir = getStickerDir(context, packetId);
        // Because getStickerDir has just created the folder, this in practice flags an empty
        // folder or a listing that returns null.
        if (!stickerDir.exists() || stickerDir.listFiles() == null || stickerDir.listFiles().length == 0) {
            return true;
        }
        return false;
    }

    public static String getPresetStickerDir(Context context, String pkgID) {
        File fileDir = new File(getPresetDir(context) + File.separator + pkgID);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir.getAbsolutePath() + File.separator;
    }

    public static void createStickerHideFile(Context context) {
        String dir = getDir(context);
        AppLog.log("createStickerHideFile");
        // Media scanners skip folders holding .nomedia, keeping sticker images out of the gallery;
        // an existing marker is left alone.
        String hideFilePath = dir + File.separator + ".nomedia";
        File hideFile = new File(hideFilePath);
        if (!hideFile.exists()) {
            File parent = hideFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try {
                hideFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDir(Context context) {

        return AppUtils.getStickerPath(context);
    }

    public static String getPresetDir(Context context) {
        return AppUtils.getPresetStickerPath(context);
    }

}
