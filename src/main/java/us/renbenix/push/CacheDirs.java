/*
 * Finds the app's cache folder on external storage, returning null when storage is not mounted or
 * no folder can be resolved; the folder is not created here.
 */
package us.renbenix.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CacheDirs {
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheFolder(Context context) {
		File tmp = null;
		if (isExternalStorageMounted()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				tmp = context.getExternalCacheDir();
			} else {
				// Before API level 8 there is no getExternalCacheDir, so the same per-package path
				// is built by hand under the storage root.
				String cacheDir = "/Android/data/" + context.getPackageName()
						+ "/cache/";
				File root = Environment.getExternalStorageDirectory();
				if (root != null) {
					tmp = new File(root.getAbsolutePath() + cacheDir);
				}
			}
		}
		return tmp;
	}

	/**
	 * 判断外部存储是否被挂载
	 */
	private static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
