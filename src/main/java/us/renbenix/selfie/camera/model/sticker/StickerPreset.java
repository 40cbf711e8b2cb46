/*
 * Installs the built-in stickers from a directory that holds a JSON description file and a zip per
 * sticker. The JSON is parsed with Gson into a StickerHolder, and every sticker is checked against
 * a fixed list of ids. Each sticker is marked with type and download status 2, and its zip is
 * unpacked into the preset directory and then deleted. Each package gets category type 2. Finally
 * the holder is passed to StickerManager.initPresetStickerData, which saves the data and reloads
 * memory.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.app.Application;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.common.log.AppLog;
import us.renbenix.common.utils.FileUtils;
import us.renbenix.edit.sdk.core.utils.UnzipUtils;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.model.sticker.domain.StickerHolder;
import us.renbenix.selfie.camera.model.sticker.domain.StickerPkg;

public class StickerPreset {

    private static final String StickerDatas = "inbuiltDynamicStickers.json";
    /**
     * These are the only sticker ids accepted from the bundled JSON.
     */
    private static final String[] StickerIds = {"572065269243b5a304a0f920", "57206da188ae5df711a08ecb"};

    public static void install2DB(String rootDir) {
        File file = new File(rootDir, StickerDatas);

        if (!file.exists()) {
            AppLog.debug(" install2DB  stickerDatasFile not exists, " + file);
            return;
        }

        StickerHolder holder;
        try {
            String json = FileUtils.readString(file);
            Gson gson = new Gson();
            holder = gson.fromJson(json, StickerHolder.class);
        } catch (IOException e) {
            e.printStackTrace();
            holder = null;
        }

        // A missing file, a read error or an empty holder ends the install without touching the
        // database.
        if (holder == null || !holder.hasData()) {
            return;
        }

        Application application = ApplicationAdapter.getInstance().getApplication();
        List<String> PresetStickers = Arrays.asList(StickerIds);
        List<StickerPkg> items = holder.data.items;
        for (StickerPkg pkg : items) {
            List<Sticker> stickers = pkg.getStickers();
            for (Sticker sticker : stickers) {
                // One unknown id aborts the whole install before anything is saved. Stickers
                // unpacked earlier in the loop stay on disk.
                if (!PresetStickers.contains(sticker.getStickerId())) {
                    AppLog.verbose(" install2DB sticker error, " + sticker.getStickerId());
                    return;
                }
                sticker.setSkType(2);
                sticker.setDownloadStatus(2);
                File zipFile = getStickerZipFile(rootDir, sticker.getStickerId());
                String zipSource = zipFile.getAbsolutePath();
                // Each sticker is unpacked into its own preset directory, chosen by SkHelper from
                // the sticker id.
                String zipDest = SkHelper.getPresetStickerDir(application, sticker.getStickerId());
                UnzipUtils.unzip(zipSource, zipDest);
                try {
                    // The zip in rootDir is deleted after unpacking, so running the install again
                    // finds no zip for that sticker.
                    File zipFileDel = new File(zipSource);
                    if (zipFileDel.exists()) {
                        zipFileDel.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pkg.setCgType(2);
        }
        StickerManager.getInstance().initPresetStickerData(holder);
    }

    /**
     * The json, zip and icon helpers build names in rootDir from the sticker id. For example, id
     * "a" gives "a.json", "a.zip", "a_cgicon.png" and "a.png".
     */
    public static File getStickerJsonFile(String rootDir, String stickerId) {
        return new File(rootDir, stickerId + ".json");
    }

    public static File getStickerZipFile(String rootDir, String stickerId) {
        return new File(rootDir, stickerId + ".zip");
    }

    public static File getStickerCategoryIconFile(String rootDir, String stickerId) {
        return new File(rootDir, stickerId + "_cgicon.png");
    }

    public static File getStickerIconFile(String rootDir, String stickerId) {
        return new File(rootDir, stickerId + ".png");
    }
}
