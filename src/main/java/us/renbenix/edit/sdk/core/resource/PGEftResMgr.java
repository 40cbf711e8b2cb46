/*
 * Singleton that installs effect packages from zip files into a database and serves packages,
 * effects and parameter display info from it, caching each lookup in memory. init must run first
 * with the Application context, because every loader and installer is built from mContext.
 * installEffects copies candidate zips into files/install_file, then batchInstall unzips each into
 * files/effect/, parses its index JSON and replaces the whole database with the parsed packages.
 * The three cache maps are cleared after every install or uninstall, so later loads read the
 * database again.
 */
package us.renbenix.edit.sdk.core.resource;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGEftPkg;
import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGParamDispInfo;
import us.renbenix.edit.sdk.core.resource.db.installer.PGEftPkgInstaller;
import us.renbenix.edit.sdk.core.resource.db.loader.PGEftLoader;
import us.renbenix.edit.sdk.core.resource.db.loader.PGEftPkgLoader;
import us.renbenix.edit.sdk.core.resource.json.PGIndexJsonAllParser;
import us.renbenix.edit.sdk.core.utils.AssetsUtils;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.edit.sdk.core.utils.SdkLog;

public class PGEftResMgr {
    private static final String TAG = PGEftResMgr.class.getSimpleName();
    private static final PGEftResMgr PG_EFT_RES_MGR = new PGEftResMgr();

    private static final String EFT_PKG_ASSETS_FOLDER = "effects";
    private static final String FACE_ASSETS_FOLDER = "face";
    private Context mContext;

    /**
     * Keyed by package type; both package loaders fill and read it.
     */
    private Map<PGEftPkg.PG_EFT_TYPE, List<PGEftPkg>> mCachedEftPkgs = new HashMap<PGEftPkg.PG_EFT_TYPE, List<PGEftPkg>>();
    /**
     * Keyed by package key, holding that package's effect list.
     */
    private Map<String, List<PGEft>> mCachedEfts = new HashMap<String, List<PGEft>>();
    /**
     * Keyed by effect key; filled by single-effect loads and by each package-level effect load, so
     * loadEftByEftKey after loadEftsByPkgKey is served from memory.
     */
    private Map<String, PGEft> mCachedEft = new HashMap<String, PGEft>();

    private PGEftResMgr() {

    }

    public static PGEftResMgr instance() {
        return PG_EFT_RES_MGR;
    }

    /**
     * Any context that is not an Application throws, so the singleton never holds an Activity.
     */
    public void init(Context context) {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Require application context!");
        }
        mContext = context;
    }

    /**
     * A null list returns false. Each zip is unzipped into the same folder, then its index is read
     * and parsed; the first zip whose usage is null or whose packages parse to none returns false
     * before the database is touched, though earlier zips stay unzipped. An empty list skips the
     * loop and still runs updateDb with no packages, which leaves the database empty. The parsed
     * usage is only checked for null: the database update always runs with All.
     */
    public boolean batchInstall(List<String> zipPathList) throws IOException, JSONException {
        SdkLog.f(TAG, "Start batch install!");

        if (null == zipPathList) {
            SdkLog.e(TAG, "Batch install error, no zip package found!");
            return false;
        }

        List<PGEftPkg> eftPkgList = new ArrayList<PGEftPkg>();
        for (String zipPath : zipPathList) {
            SdkLog.i(TAG, "Start install zip:" + zipPath);

            // create target folder for unzip
            String targetFolder = PGEftResMgrUtils.createEftPkgFolder(mContext);

            // unzip
            copyEftRes(zipPath, targetFolder);

            // read json
            SdkLog.i(TAG, "Start read index.json");
            // The index path is folder + zip name + "Index.json": ".../install_file//foo.zip"
            // gives "/foo", so the path is ".../effect//fooIndex.json".
            String zipName = PGEftResMgrUtils.parseZipName(zipPath);
            String jsonContent = PGEftResMgrUtils.readIndexJson(targetFolder + zipName + "Index.json");

            // parse usage
            SdkLog.i(TAG, "Start parse index.json for usage");
            // Missing "version", "types" or "usage" throws out of parseInstallUsage rather than
            // reaching this check.
            if (null == PGEftResMgrUtils.parseInstallUsage(jsonContent)) {
                SdkLog.e(TAG, "Batch install error, parse usage failed!");
                return false;
            } else {
                // parse pkg(s) data
                SdkLog.i(TAG, "Start parse index.json");
                final PGIndexJsonAllParser pgIndexJsonAllParser = new PGIndexJsonAllParser();
                List<PGEftPkg> pgEftPkgs = pgIndexJsonAllParser.parse(jsonContent);
                if (null == pgEftPkgs || pgEftPkgs.size() <= 0) {
                    SdkLog.e(TAG, "Batch install error, parse install data failed!");
                    return false;
                } else {
                    eftPkgList.addAll(pgEftPkgs);
                }
            }
        }

        // update db
        updateDb(PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.All, eftPkgList);

        // clear cache map
        mCachedEftPkgs.clear();
        // Cleared after the database update so no lookup returns data from before the install.
        mCachedEfts.clear();
        mCachedEft.clear();

        SdkLog.f(TAG, "Finish batch install!");
        return true;
    }

    /**
     * All removes every package before installing the list; INSERT, UPDATE and DELETE call the
     * matching installer method on just the given packages. A null usage only logs.
     */
    private void updateDb(PGEftResMgrCfg.EFT_INDEX_FILE_USAGE usage, List<PGEftPkg> pgEftPkgList) {
        SdkLog.f(TAG, "Start update database");
        PGEftPkgInstaller pgEftPkgInstaller = new PGEftPkgInstaller(mContext);
        if (usage == PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.All) {
            SdkLog.i(TAG, "Start install operation");
            pgEftPkgInstaller.unInstallAll();
            pgEftPkgInstaller.install(pgEftPkgList);
        } else if (usage == PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.INSERT) {
            SdkLog.i(TAG, "Start insert operation");
            pgEftPkgInstaller.install(pgEftPkgList);
        } else if (usage == PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.UPDATE) {
            SdkLog.i(TAG, "Start update operation");
            pgEftPkgInstaller.update(pgEftPkgList);
        } else if (usage == PGEftResMgrCfg.EFT_INDEX_FILE_USAGE.DELETE) {
            SdkLog.i(TAG, "Start uninstall operation");
            pgEftPkgInstaller.unInstall(pgEftPkgList);
        }
        SdkLog.f(TAG, "Finish update database");
    }

    /**
     * A type once loaded, even to a null list, is served from memory until the next install or
     * uninstall. The cached list object itself is returned.
     */
    public List<PGEftPkg> loadEftPkgsByType(PGEftPkg.PG_EFT_TYPE type) {
        List<PGEftPkg> pgEftPkgList;
        if (mCachedEftPkgs.containsKey(type)) {
            pgEftPkgList = mCachedEftPkgs.get(type);
        } else {
            PGEftPkgLoader pgEftPkgLoader = new PGEftPkgLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", type.name());
            pgEftPkgList = pgEftPkgLoader.loadList(contentValues);
            mCachedEftPkgs.put(type, pgEftPkgList);
        }
        return pgEftPkgList;
    }

    /**
     * Shares mCachedEftPkgs with loadEftPkgsByType; a database load here fills that cache too. The
     * result is a new list of each package's eft_pkg_disp_info in package order.
     */
    public List<PGEftPkgDispInfo> loadEftPkgDispInfosByType(PGEftPkg.PG_EFT_TYPE type) {
        List<PGEftPkgDispInfo> pgEftPkgDispInfoList = new ArrayList<PGEftPkgDispInfo>();
        if (mCachedEftPkgs.containsKey(type)) {
            for (PGEftPkg pgEftPkg : mCachedEftPkgs.get(type)) {
                pgEftPkgDispInfoList.add(pgEftPkg.eft_pkg_disp_info);
            }
        } else {
            PGEftPkgLoader pgEftPkgLoader = new PGEftPkgLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", type.name());
            List<PGEftPkg> pgEftPkgList = pgEftPkgLoader.loadList(contentValues);
            mCachedEftPkgs.put(type, pgEftPkgList);
            for (PGEftPkg pgEftPkg : pgEftPkgList) {
                pgEftPkgDispInfoList.add(pgEftPkg.eft_pkg_disp_info);
            }
        }

        return pgEftPkgDispInfoList;
    }

    private void copyEftRes(String zipPath, String targetFolder) {
        SdkLog.f(TAG, "Start install effect resource");
        PGEftResMgrUtils.unZipTypePkg(zipPath, targetFolder);
        SdkLog.f(TAG, "Finish install effect resource");
    }

    /**
     * On a cache miss the effects are loaded once and stored both per package and per effect key,
     * then their eft_disp_info values are collected into a new list.
     */
    public List<PGEftDispInfo> loadEftDispInfosByPkgKey(String pkgKey) {
        List<PGEftDispInfo> pgEftDispInfoList = new ArrayList<PGEftDispInfo>();
        if (mCachedEfts.containsKey(pkgKey)) {
            for (PGEft pgEft : mCachedEfts.get(pkgKey)) {
                pgEftDispInfoList.add(pgEft.eft_disp_info);
            }
        } else {
            PGEftLoader pgEftLoader = new PGEftLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("eft_pkg_key", pkgKey);
            List<PGEft> pgEftList = pgEftLoader.loadList(contentValues);
            for (PGEft pgEft : pgEftList) {
                mCachedEft.put(pgEft.eft_key, pgEft);
            }
            mCachedEfts.put(pkgKey, pgEftList);
            for (PGEft pgEft : pgEftList) {
                pgEftDispInfoList.add(pgEft.eft_disp_info);
            }
        }
        return pgEftDispInfoList;
    }

    /**
     * Same caching as loadEftDispInfosByPkgKey, but returns the cached effect list itself.
     */
    public List<PGEft> loadEftsByPkgKey(String pkgKey) {
        List<PGEft> pgEftList;
        if (mCachedEfts.containsKey(pkgKey)) {
            pgEftList = mCachedEfts.get(pkgKey);
        } else {
            PGEftLoader pgEftLoader = new PGEftLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("eft_pkg_key", pkgKey);
            pgEftList = pgEftLoader.loadList(contentValues);
            for (PGEft pgEft : pgEftList) {
                mCachedEft.put(pgEft.eft_key, pgEft);
            }
            // cache eft
            mCachedEfts.put(pkgKey, pgEftList);
        }
        return pgEftList;
    }

    /**
     * A null load result is cached too, so an unknown key is not queried again until the caches
     * are cleared.
     */
    public PGEft loadEftByEftKey(String eftKey) {
        PGEft pgEft;
        if (mCachedEft.containsKey(eftKey)) {
            pgEft = mCachedEft.get(eftKey);
        } else {
            PGEftLoader pgEftLoader = new PGEftLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("eft_key", eftKey);
            pgEft = pgEftLoader.load(contentValues);
            mCachedEft.put(eftKey, pgEft);
        }
        return pgEft;
    }

    /**
     * Only the first entry listed under assets "face" is unzipped, into the face resource folder.
     * Returns false when the listing is empty or failed with null. Assets are listed through
     * mContext, while the target folder comes from the given context.
     */
    public boolean installFaceTextures(Context context) {
        boolean ret = false;
        List<String> zips = fetchZipPathsFromAssets(FACE_ASSETS_FOLDER, mContext);
        if (null != zips && zips.size() != 0) {
            String targetFolder = PGEftResMgrCfg.getFaceResFolder(context);
            FileUtils.checkFolder(targetFolder);
            PGEftResMgrUtils.unZipTypePkg(zips.get(0), targetFolder);
            ret = true;
        }
        return  ret;
    }

    /**
     * Face textures are installed first and their result is ignored. A null folder installs from
     * the assets "effects" folder, otherwise from the given path. JSON and IO errors become false;
     * a null zip list makes batchInstall return false.
     */
    public boolean installEffects(String effectsFolder) {
        boolean ret;

        installFaceTextures(mContext);

        List<String> zips;
        if (null == effectsFolder) {
            zips = fetchZipPathsFromAssets(EFT_PKG_ASSETS_FOLDER, mContext);
        } else {
            zips = fetchZipPathsFromFile(effectsFolder, mContext);
        }

        try {
            ret = PGEftResMgr.instance().batchInstall(zips);
        } catch (JSONException e) {
            e.printStackTrace();
            ret =  false;
        } catch (IOException e) {
            e.printStackTrace();
            ret =  false;
        }
        return ret;
    }

    /**
     * The source may be a folder or one file. Each file is copied into files/install_file, and
     * only copied paths ending in ".zip" are returned. An IOException returns null.
     */
    private List<String> fetchZipPathsFromFile(String sourceFolder, Context context) {
        List<String> filePaths = new ArrayList<String>();
        String tmpFolder = context.getFilesDir() + File.separator + "install_file" + File.separator;
        FileUtils.checkFolder(tmpFolder);
        try {
            File file = new File(sourceFolder);
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                for (File subFile : subFiles) {
                    String tmpPath = tmpFolder + File.separator + subFile.getName();
                    File tmpFile = new File(tmpPath);
                    FileUtils.copySingleFile(subFile, tmpFile);
                    if (tmpPath.endsWith(".zip")) {
                        if (!isEffectsInstalled(tmpPath)) {
                            filePaths.add(tmpPath);
                            SdkLog.i(TAG, "Add path to zip list:" + tmpPath);
                        }
                    }
                }
            } else {
                String tmpPath = tmpFolder + File.separator + file.getName();
                File tmpFile = new File(tmpPath);
                FileUtils.copySingleFile(file, tmpFile);
                if (tmpPath.endsWith(".zip")) {
                    if (!isEffectsInstalled(tmpPath)) {
                        filePaths.add(tmpPath);
                        SdkLog.i(TAG, "Add path to zip list:" + tmpPath);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePaths;
    }

    /**
     * Clears the database and the cached lookups, and always returns true.
     */
    public boolean uninstallEffects() {
        PGEftPkgInstaller pgEftPkgInstaller = new PGEftPkgInstaller(mContext);
        pgEftPkgInstaller.unInstallAll();
        mCachedEftPkgs.clear();
        mCachedEfts.clear();
        mCachedEft.clear();
        return true;
    }

    /**
     * Every asset in the folder is copied to files/install_file, but only names ending in ".zip"
     * are returned. An IOException returns null.
     */
    private List<String> fetchZipPathsFromAssets(String folder, Context context) {
        List<String> filePaths = new ArrayList<String>();
        String tmpFolder = context.getFilesDir() + File.separator + "install_file" + File.separator;
        FileUtils.checkFolder(tmpFolder);
        try {
            String zipList[] = context.getAssets().list(folder);
            SdkLog.i(TAG, "list zips:" + zipList.length);
            for (String zip : zipList) {
                String tmpPath = tmpFolder + File.separator + zip;
                File targetFile = new File(tmpPath);
                AssetsUtils.copyAssetsFileTo(context, folder + File.separator + zip, targetFile);
                SdkLog.i(TAG, "Copy assets file:" + zip + " to tmp path:" + tmpPath);
                if (tmpPath.endsWith(".zip")) {
                    if (!isEffectsInstalled(tmpPath)) {
                        filePaths.add(tmpPath);
                        SdkLog.i(TAG, "Add path to zip list:" + tmpPath);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePaths;
    }

    private boolean isEffectsInstalled(String zipPath) {
        boolean result = false;

        return result;
    }

    /**
     * A cached effect supplies its parameters directly; otherwise the effect is loaded and cached,
     * even when null, and a null effect gives an empty list. Only parameters with non-null display
     * info are included, in the parameter map's iteration order.
     */
    public List<PGParamDispInfo> loadAdvanceParamDispInfosByEftKey(String eftKey) {
        List<PGParamDispInfo> pgParamDispInfoList;
        if (null != mCachedEft.get(eftKey)) {
            pgParamDispInfoList = new ArrayList<PGParamDispInfo>();
            Map<String, PGParam> pgParamMap =  mCachedEft.get(eftKey).eft_param_map;
            for (Map.Entry<String, PGParam> pgParamEntry : pgParamMap.entrySet()) {
                PGParam pgParam = pgParamEntry.getValue();
                if (null != pgParam.param_disp_info) {
                    pgParamDispInfoList.add(pgParam.param_disp_info);
                }
            }
        } else {
            PGEftLoader pgEftLoader = new PGEftLoader(mContext);
            ContentValues contentValues = new ContentValues();
            contentValues.put("eft_key", eftKey);
            PGEft pgEft = pgEftLoader.load(contentValues);
            mCachedEft.put(eftKey, pgEft);
            if (null == pgEft) {
                return new ArrayList<PGParamDispInfo>();
            }

            pgParamDispInfoList = new ArrayList<PGParamDispInfo>();
            Map<String, PGParam> pgParamMap =  pgEft.eft_param_map;
            for (Map.Entry<String, PGParam> pgParamEntry : pgParamMap.entrySet()) {
                PGParam pgParam = pgParamEntry.getValue();
                if (null != pgParam.param_disp_info) {
                    pgParamDispInfoList.add(pgParam.param_disp_info);
                }
            }
        }

        return pgParamDispInfoList;
    }
}
