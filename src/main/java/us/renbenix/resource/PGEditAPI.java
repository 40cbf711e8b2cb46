/*
 * Gives callers access to the resource manager. Each install or uninstall call starts its own
 * AsyncTask, which runs the matching PGEditResMgr singleton method on a worker thread and reports
 * through IInstallCallback. The load methods run synchronously on the calling thread. The manager
 * creates its decal and lens locks only in init, so init must run before any decal or lens call. A
 * null callback simply receives nothing.
 */
package us.renbenix.resource;

import android.os.AsyncTask;

import java.util.Set;

import us.renbenix.resource.bean.DecalsLibrary;
import us.renbenix.resource.bean.LensesLibrary;

public class PGEditAPI {
	public static final String TAG = "PGEditAPI";


	/**
	 * onInstallStart and onInstallFinish run on the UI thread around the task, and onInBackground
	 * runs on the worker thread just before the work; a finish code of 0 means success and 1 means
	 * failure.
	 */
	public interface IInstallCallback {
		void onInstallStart();

		void onInBackground();

		void onInstallFinish(int resultCode);
	}

	/**
	 * The result only tells whether every bundled decal zip unpacked; a failure to rewrite or
	 * reload decals.json is not reported.
	 */
	public static void installDecals(final IInstallCallback callback) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null) {
					callback.onInstallStart();
				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (callback != null) {
					callback.onInBackground();
				}
				return PGEditResMgr.getInstance().installDecals();
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				// The manager returns a primitive boolean, so the unboxed result is never null
				// here.
				if (aBoolean) {
					if (callback != null) {
						callback.onInstallFinish(0);
					}
				} else {
					if (callback != null) {
						callback.onInstallFinish(1);
					}
				}
			}
		}.execute();
	}

	/**
	 * Reports 0 whenever the task completes, because the manager's uninstall returns true
	 * unconditionally.
	 */
	public static void uninstallDecals(final IInstallCallback callback) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null) {
					callback.onInstallStart();
				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (callback != null) {
					callback.onInBackground();
				}
				return PGEditResMgr.getInstance().uninstallDecals();
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				if (aBoolean) {
					if (callback != null) {
						callback.onInstallFinish(0);
					}
				} else {
					if (callback != null) {
						callback.onInstallFinish(1);
					}
				}
			}
		}.execute();
	}

	/**
	 * Success covers only the unpacking of the lens zips, not the later reload of the lenses*.json
	 * files.
	 */
	public static void installLenses(final IInstallCallback callback) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null) {
					callback.onInstallStart();
				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (callback != null) {
					callback.onInBackground();
				}
				return PGEditResMgr.getInstance().installLenses();
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				if (aBoolean) {
					if (callback != null) {
						callback.onInstallFinish(0);
					}
				} else {
					if (callback != null) {
						callback.onInstallFinish(1);
					}
				}
			}
		}.execute();
	}

	public static void uninstallLenses(final IInstallCallback callback) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null) {
					callback.onInstallStart();
				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (callback != null) {
					callback.onInBackground();
				}
				return PGEditResMgr.getInstance().uninstallLenses();
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				if (aBoolean) {
					if (callback != null) {
						callback.onInstallFinish(0);
					}
				} else {
					if (callback != null) {
						callback.onInstallFinish(1);
					}
				}
			}
		}.execute();
	}



	/**
	 * Stickers are written to the database only when all sticker zips unpack, and the finish code
	 * reflects that unpacking result.
	 */
	public static void installStickerDatas(final IInstallCallback callback) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (callback != null) {
					callback.onInstallStart();
				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (callback != null) {
					callback.onInBackground();
				}
				return PGEditResMgr.getInstance().installStickers();
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				if (aBoolean) {
					if (callback != null) {
						callback.onInstallFinish(0);
					}
				} else {
					if (callback != null) {
						callback.onInstallFinish(1);
					}
				}
			}
		}.execute();
	}

	/**
	 * 获取Decals上下文集合，每个值的格式为：[nameResId]_[newCollect]
	 */
	public static Set<String> loadDecalsCollectContext() {
		// Duplicates collapse in the set; for instance a collection with nameResId 5 and
		// newCollect true contributes "5_true", and a missing library gives an empty set.
		return PGEditResMgr.getInstance().loadDecalsCollectContext();
	}

	/**
	 * 同步加载Decals资源
	 */
	public static DecalsLibrary loadDecals() {
		// Blocks the caller while a decal install or uninstall holds the manager's decal lock.
		return PGEditResMgr.getInstance().loadDecals();
	}


	/**
	 * 同步加载Lenses资源
	 */
	public static LensesLibrary loadLenses() {
		// Blocks the caller while a lens install or uninstall holds the lens lock.
		return PGEditResMgr.getInstance().loadLenses();
	}


}
