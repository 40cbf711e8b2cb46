/*
 * Installs bundled decal, lens and sticker resources from the app's assets and loads decals and
 * lenses back. An install copies each asset file of a category into its uninstall folder and
 * unpacks the zips into the install folder. For decals and lenses it then rewrites "replace/"
 * placeholders in the JSON with that folder's path and parses the result with Gson into the
 * category's library installer; stickers are handed to ApplicationAdapter instead. One lock object
 * per category serialises its loads, installs, uninstalls and database updates.
 */
package us.renbenix.resource;

import android.content.Context;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.edit.sdk.core.utils.AssetsUtils;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.DecalsLibrary;
import us.renbenix.resource.bean.LensesLibrary;
import us.renbenix.resource.install.PGDecalsLibraryInstaller;
import us.renbenix.resource.install.PGDecalsLibraryLoader;
import us.renbenix.resource.install.PGLensesInstaller;
import us.renbenix.resource.install.PGLensesLibraryInstaller;
import us.renbenix.resource.install.PGLensesLibraryLoader;

public class PGEditResMgr {
	private static final String TAG = "PGEditResMgr";
	/**
	 * Created lazily by getInstance and shared by every caller, so all threads use the same locks
	 * and context.
	 */
	private static PGEditResMgr sInstance;
	/**
	 * Null until init runs; synchronizing on it before then throws NullPointerException.
	 */
	private Object mDecalsLock;
	private Object mLensesLock;
	private Object mStickersLock = new Object();
	private Context mContext;

	/**
	 * Must run before any decal or lens operation; the context is used for asset access and folder
	 * lookup.
	 */
	public void init(Context context) {
		mContext = context;
		mDecalsLock = new Object();
		mLensesLock = new Object();
	}

	/**
	 * Double-checked creation: the class lock is taken only while the instance is still missing.
	 */
	public static PGEditResMgr getInstance() {
		if (sInstance == null) {
			synchronized (PGEditResMgr.class) {
				if (sInstance == null) {
					sInstance = new PGEditResMgr();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 获取Decals上下文集合
	 */
	public Set<String> loadDecalsCollectContext() {
		// Each collection contributes its nameResId and newCollect flag joined by an underscore; a
		// null library or list yields an empty set.
		Set<String> set = new HashSet<String>();
		DecalsLibrary library = loadDecals();
		if (library != null) {
			List<DecalsCollect> decalsCollectList = library.getLibrary();
			if (decalsCollectList != null) {
				for (DecalsCollect decalsCollect : decalsCollectList) {
					set.add(decalsCollect.getNameResId() + "_" + decalsCollect.isNewCollect());
				}
			}
		}
		return set;
	}

	/**
	 * 同步加载Decals资源
	 */
	public DecalsLibrary loadDecals() {
		synchronized (mDecalsLock) {
			// A fresh loader per call reads the installed decals under the lock, so a load waits
			// for any running decal install.
			PGDecalsLibraryLoader loader = new PGDecalsLibraryLoader(mContext);
			return loader.load(null);
		}
	}

	/**
	 * 同步加载Lenses资源
	 */
	public LensesLibrary loadLenses() {
		synchronized (mLensesLock) {
			PGLensesLibraryLoader loader = new PGLensesLibraryLoader(mContext);
			return loader.load(null);
		}
	}

	public boolean installDecals() {
		synchronized (mDecalsLock) {
			// Files are copied from the "decals" asset folder; unzip deletes each copied zip
			// afterwards.
			List<String> zipPathList = fetchZipPaths(mContext, "decals");
			boolean res = batchInstall(mContext, "decals", zipPathList);
			String targetPath = getInstallFolder(mContext,"decals");
			// A non-null list only means the install folder is a directory; the fixed decals.json
			// is then rewritten and loaded even if the list is empty.
			String[] formatFiles = getFormatFiles(targetPath, "decals", ".json");
			if (formatFiles != null) {
				formatJson(mContext, "decals", "decals.json");
				// updateDecalsDb takes mDecalsLock again, which works because Java monitors are
				// reentrant.
				updateDecalsDb(targetPath + "decals.json");
			}
			// Only the unpacking outcome is returned; JSON errors are printed and swallowed.
			return res;
		}
	}

	public boolean uninstallDecals() {
		synchronized (mDecalsLock) {
			PGDecalsLibraryInstaller installer = new PGDecalsLibraryInstaller(mContext);
			installer.unInstallAll();
			return true;
		}
	}

	public boolean installLenses() {
		synchronized (mLensesLock) {
			List<String> zipPathList = fetchZipPaths(mContext, "lenses");
			boolean res = batchInstall(mContext, "lenses", zipPathList);
			String targetPath = getInstallFolder(mContext,"lenses");
			String[] formatFiles = getFormatFiles(targetPath, "lenses", ".json");
			if (formatFiles != null){
				// The old lens library is cleared once before the first file, so each lenses*.json
				// installs on top of the others instead of replacing them.
				if (formatFiles.length > 0) {
					new PGLensesLibraryInstaller(mContext).unInstallAll();
				}
				for (String file : formatFiles){
					formatJson(mContext, "lenses", file);
					updateLensesDb(targetPath + file);
				}
			}
			return res;
		}
	}

	public boolean uninstallLenses() {
		synchronized (mLensesLock) {
			// Uninstall uses PGLensesInstaller, a different class from the
			// PGLensesLibraryInstaller that install clears and fills.
			PGLensesInstaller installer = new PGLensesInstaller(mContext);
			installer.unInstallAll();
			return true;
		}
	}


	public boolean installStickers() {
		synchronized (mStickersLock) {
			List<String> zipPathList = fetchZipPaths(mContext, "skdatas");
			boolean res = batchInstall(mContext, "skdatas", zipPathList);
			String targetPath = getInstallFolder(mContext,"skdatas");
			// Presets reach the database only when every sticker zip unpacked; after a partial
			// unpack the extracted files stay in place but are not registered.
			if (res) {
				ApplicationAdapter.getInstance().presetStickers2DB(targetPath);
			}
			L.i(" installStickers succ "+res);
			return res;
		}
	}

	private void updateDecalsDb(final String path) {
		synchronized (mDecalsLock) {
			Reader in = null;
			try {
				in = new FileReader(path);
				// A missing or malformed file throws into the catch below, and an empty file makes
				// Gson return null, so in both cases the existing library stays untouched; only a
				// parsed library is wiped and reinstalled.
				DecalsLibrary variable = new Gson().fromJson(in, DecalsLibrary.class);
				if (variable != null) {
					PGDecalsLibraryInstaller installer = new PGDecalsLibraryInstaller(mContext);
					installer.unInstallAll();
					installer.install(variable);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	private void updateLensesDb(final String path) {
		synchronized (mLensesLock) {
			Reader in = null;
			try {
				in = new FileReader(path);
				// Unlike decals, nothing is cleared here; installLenses clears the library once
				// before its loop.
				LensesLibrary variable = new Gson().fromJson(in, LensesLibrary.class);
				if (variable != null) {
					PGLensesLibraryInstaller installer = new PGLensesLibraryInstaller(mContext);
					installer.install(variable);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

    private static List<String> fetchZipPaths(Context context, String subPath) {
        List<String> pathList = new ArrayList<String>();
        // tmpDir is used as a prefix for file names, so the folder path has to end with a
        // separator.
        String tmpDir = getUninstallFolder(context, subPath);
        FileUtils.checkFolder(tmpDir);
        try {
            // Every asset in the category folder is copied, but only names ending in ".zip" are
            // returned; e.g. decals/a.zip becomes tmpDir + "a.zip". An IOException ends the scan
            // and returns the paths gathered so far.
            String[] zipNames = context.getAssets().list(subPath);
            L.i(TAG, "list zips:" + zipNames.length);
            for (String zipName : zipNames) {
                String tempFilePath = tmpDir + zipName;
                AssetsUtils.copyAssetsFileTo(context, subPath + File.separator + zipName, new File(tempFilePath));
                L.i(TAG, "Copy assets file:" + zipName + " to tmp path:" + tempFilePath);
                if (tempFilePath.endsWith(".zip")) {
                    File f = new File(tempFilePath);
                    if (f.exists()) {
                        L.i(TAG, "Add path to zip list, len = " + f.length());
                    } else {
                        L.i(TAG, "Add path to zip list:" + tempFilePath);
                    }
                    pathList.add(tempFilePath);
                    L.i(TAG, "Add path to zip list:" + tempFilePath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    private static boolean batchInstall(Context context, String subPath, List<String> zipPathList) {
        L.i(TAG, "Start batch install!");
        // A null list fails the install, while an empty list passes it with nothing unpacked.
        if (zipPathList == null) {
            L.e(TAG, "Batch install error, no zip package found!");
            return false;
        }
        boolean result = true;
        for (String zipPath : zipPathList) {
            L.i(TAG, "Start install zip:" + zipPath);
            // All zips unpack into one folder, so a later zip overwrites equal-named files from an
            // earlier one. A zip that can't be read fails the install; the others still unpack.
            try {
                unzip(zipPath, getInstallFolder(context, subPath));
            } catch (RuntimeException e) {
                // unzip has logged the cause.
                result = false;
                continue;
            }
            L.i(TAG, "Finish install zip:" + zipPath);
        }
        L.i(TAG, "Finish batch install!");
		return result;
	}

	/**
	 * Reads the whole file into memory, replaces each "replace/" with the install folder path and
	 * overwrites the file; e.g. "replace/a.png" becomes installFolder + "a.png". Bytes are decoded
	 * and encoded with the platform default charset, and errors are printed and swallowed.
	 */
	private static void formatJson(Context context, String subPath, String file) {
		FileInputStream is = null;
		FileOutputStream ous = null;
		String path = getInstallFolder(context, subPath);
		String filePath = path + file;
		try {
			is = new FileInputStream(filePath);
			StringBuffer outSb = new StringBuffer();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = is.read(buf)) != -1) {
				bytes.write(buf, 0, len);
			}
			outSb.append(new String(bytes.toByteArray()));
			String content = outSb.toString();
			String replace = content.replaceAll("replace/", path);
			ous = new FileOutputStream(filePath, false);
			ous.write(replace.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (ous != null) {
					ous.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unpacks every entry that stays inside targetDir and deletes the zip afterwards in every
	 * case. An IOException becomes a RuntimeException, which batchInstall counts as a failed zip.
	 */
	public static void unzip(String zipPath, String targetDir) {
		ZipInputStream zipInputStream = null;
		FileInputStream fileInputStream = null;
		File file = null;
		BufferedOutputStream outputStream = null;
		try {
			byte[] buf = new byte[8192];
			fileInputStream = new FileInputStream(zipPath);
			zipInputStream = new ZipInputStream(fileInputStream);
			ZipEntry zipEntry;
			String szName = "";
			// The canonical prefix ends with a separator so a sibling such as "/x/decals2" cannot
			// match "/x/decals".
			String targetPath = new File(targetDir).getCanonicalPath() + File.separator;

			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				szName = zipEntry.getName();
				// Entries that resolve outside the target are skipped; e.g. with targetDir
				// "/x/decals/", the entry "../y" resolves to "/x/y" and is dropped.
				if (!new File(targetDir + szName).getCanonicalPath().startsWith(targetPath)) {
					continue;
				}
				L.d(TAG, "Unzipping " + zipEntry.getName());
				if (zipEntry.isDirectory()) {
					dirChecker(targetDir, zipEntry.getName());
				} else {
					// Parents are created from the entry's own path because a zip need not list
					// directory entries before their files.
					if (szName.contains("/")) {
						int pos = szName.lastIndexOf("/");
						dirChecker(targetDir,szName.substring(0, pos));
					}
					String path = targetDir + zipEntry.getName();
					file = new File(path);
					// file tracks the entry being written so the finally block can delete it if an
					// IOException interrupts the copy.
					outputStream = new BufferedOutputStream(new FileOutputStream(file));

					FileUtils.copyStream(zipInputStream, outputStream, buf, 8192);
					zipInputStream.closeEntry();
					outputStream.close();
					// Entry written completely: nothing left to clean up for it
					outputStream = null;
					file = null;
				}
			}
			zipInputStream.close();
			zipInputStream = null;
		} catch (IOException ex) {
			L.e(TAG, ex.getMessage());
			throw new RuntimeException(ex);
		} finally {

			if (file != null) {
				try {
					file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
				}
			}

			if (zipInputStream != null) {
				try {
					zipInputStream.closeEntry();
				} catch (Exception e) {
				}
			}

			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Exception e) {
				}
			}

			// The copied zip is removed whether unpacking succeeded or failed, so a retry has to
			// copy it from assets again.
			try {
				File f = new File(zipPath);
				if (f.exists()) {
					f.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * mkdirs also creates missing parents; a failure is only logged, and writing into that folder
	 * then fails with an IOException in unzip.
	 */
	private static void dirChecker(String targetDir, String dir) {
		File f = new File(targetDir + dir);

		if (!f.isDirectory()) {
			boolean success = f.mkdirs();
			if (!success) {
				L.e(TAG, "Create dir failed!");
			}
		}
	}

	/**
	 * Callers append file names directly to this path.
	 */
	public static String getUninstallFolder(Context context, String subPath) {
		return AppUtils.getUninstallFolder(context, subPath);
	}

	public static String getInstallFolder(Context context, String subPath) {
		return AppUtils.getInstallFolder(context, subPath);
	}

    /**
     * Lists the names in folder that start with start and end with end, e.g. "lenses_2.json" for
     * "lenses" and ".json"; returns null when folder is not a directory.
     */
    private static String[] getFormatFiles(String folder, final String start, final String end) {
        File file = new File(folder);
        if (file.isDirectory()) {
            return file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(start) && filename.endsWith(end);
                }
            });
        }
        return null;
    }
}
