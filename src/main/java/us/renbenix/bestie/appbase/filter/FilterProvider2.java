/*
 * Builds the selfie filter list from the edit SDK's effect packages and caches it in mFilters. The
 * first getSupportFilters call starts a background load and returns an uninitialized placeholder.
 * The loaded FiltersData is then published to mFilters and handed to the callback. Later calls use
 * the cached list. A fixed set of keys can also be locked and unlocked through SharedPreferences.
 */
package us.renbenix.bestie.appbase.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.utils.SystemUtils;

@SuppressWarnings("unused")
public class FilterProvider2 {

	public static final String ORIGIN_KEY = "C360_Selfie_0";
	/**
	 * Keys that isLocked and unLock act on; any other key always reads as unlocked, and unLock
	 * ignores it.
	 */
	private static final List<String> LOCK_FILTER_ARRAY = new ArrayList<String>();

	/**
	 * filters
	 */
	volatile FiltersData mFilters;

	/**
	 * 封面
	 */
	boolean mEnableCover = true;

	static {
		LOCK_FILTER_ARRAY.add("C360_Selfie_Dream_01");
		LOCK_FILTER_ARRAY.add("C360_Selfie_Dream_07");
	}

    /**
     * Returns the cached list and resets every filter's value to 100 on each call. While nothing
     * is cached, it starts a load and returns a new empty FiltersData with isInit false; the real
     * list arrives only through the callback.
     */
    public FiltersData getSupportFilters(final IFilterProvideCallback callback) {
        FiltersData fs = null;
        if(mFilters != null) {
            if(mFilters.filters != null) {
                for(Filter filter : mFilters.filters) {
                    filter.setValue(100);
                }
            }
            fs = mFilters;
        } else {
            loadFiltersAsync(callback);
            fs = new FiltersData();
            fs.isInit = false;
        }
        return fs;
    }
 
    /**
     * The executor is shut down right after each submit, so the next load finds it shut down and
     * creates a new one; the submitted task still runs to completion.
     */
    private ExecutorService mExecutor;
	private void loadFiltersAsync(final IFilterProvideCallback callback) {
		if (mExecutor == null || mExecutor.isShutdown()) {
			mExecutor = Executors.newSingleThreadExecutor();
		}
		if (!mExecutor.isShutdown()) {
			mExecutor.submit(new Runnable() {
				@Override
				public void run() {
					List<PGEftDispInfo> filterList = loadFilters();
					// mEnableCover is read here, on the worker thread, so setEnableCover only
					// affects lists loaded after it is called.
					FiltersData filters = createFilters(filterList, getLocaleInfo(), mEnableCover, ApplicationAdapter.getInstance().getApplication());
					// isInit is set before the list is published to the volatile mFilters, so
					// getFilterPositionByKey never sees the new list unmarked.
					filters.isInit = true;
					mFilters = filters;
					// The callback runs on the worker thread, not on the thread that called
					// getSupportFilters.
					if (callback != null) {
						callback.onFiltersInitFinish(filters);
					}
				}
			});
			mExecutor.shutdown();
		}
	}
    
	static String getLocaleInfo() {
		String localeInfo = SystemUtils.getLocationInfo();
		//规则统一
		localeInfo = localeInfo.replace("-", "_");
		if (localeInfo.equals("zh_HK")) {
			localeInfo = "zh_TW";
		}
		return localeInfo;
	}

	public void setEnableCover(boolean isCover) {
		this.mEnableCover = isCover;
	}

	/**
	 * Returns 0 when the list is not loaded, is empty, or has no filter with this key, so 0 means
	 * both not found and the first filter.
	 */
	public int getFilterPositionByKey(String key) {
        if(mFilters == null || mFilters.isInit == false) return 0;

		List<Filter> filters = mFilters.filters;
		if (filters == null || filters.size() == 0) return 0;

		int len = filters.size();
		for (int i = 0 ; i < len; i++){
			Filter f = filters.get(i);
			if (f.getKey().equals(key)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 滤镜缩略图
	 */
	private int getFilterIcon(Context context, String name) {
		// Lowercases the English name, so Name becomes filter_icon_name, and looks it up among the
		// drawables of the package named in the call; getIdentifier returns 0 when there is no
		// match.
		String fullName = "filter_icon_" + name.toLowerCase();
		Resources resources = context.getResources();
		return resources.getIdentifier(fullName, "drawable", "us.renbenix.camera360.selfie");
	}

	/**
	 * 解锁功能
	 */
	public static boolean isLocked(Context context, String key) {
		// Listed keys read as locked, with a default of true, until unLock stores false for them.
		if (LOCK_FILTER_ARRAY.contains(key)) {
			SharedPreferences preferences = context.getSharedPreferences("filter_preference", Context.MODE_PRIVATE);
			return preferences.getBoolean("filter_lock_" + key, true);
		}
		return false;
	}

	public static void unLock(Context context, String key) {
		if (LOCK_FILTER_ARRAY.contains(key)) {
			SharedPreferences preferences = context.getSharedPreferences("filter_preference", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// apply updates the in-memory preferences at once, so a following isLocked already
			// sees the unlock.
			editor.putBoolean("filter_lock_" + key, false);
			editor.apply();
		}
	}

	/**
	 * Skips the watermark package. Effects from packages without a rule come first, in SDK order,
	 * followed by lighting and pop, then dream, then men and film. A null or empty package list
	 * gives an empty result.
	 */
	static List<PGEftDispInfo> loadFilters() {
        List<PGEftDispInfo> models = new ArrayList<PGEftDispInfo>();

		List<PGEftPkgDispInfo> pkg_list = PGEditCoreAPI.loadFilterPkgs();
		if (pkg_list != null && pkg_list.size() > 0) {
            List<PGEftDispInfo> lightingModels = new ArrayList<PGEftDispInfo>();
			List<PGEftDispInfo> dreamModels = new ArrayList<PGEftDispInfo>();
            List<PGEftDispInfo> manModels = new ArrayList<PGEftDispInfo>();
			for (PGEftPkgDispInfo pkg : pkg_list) {
				if (!"C360_Watermark".equals(pkg.eft_pkg_key)) {
					List<PGEftDispInfo> fs = PGEditCoreAPI.loadEffects(pkg.eft_pkg_key);

					if ("C360_Selfie_Lighting".equals(pkg.eft_pkg_key)) {
						lightingModels.addAll(fs);
						continue;
					}

                    // lighting 与 pop 合并
                    if ("C360_Selfie_Pop".equals(pkg.eft_pkg_key)) {
						lightingModels.addAll(fs);
						continue;
					}

					if ("C360_Selfie_Dream".equals(pkg.eft_pkg_key)) {
						dreamModels.addAll(fs);
						continue;
					}

					if ("C360_Selfie_Men".equals(pkg.eft_pkg_key)) {
                        manModels.addAll(fs);
                        continue;
                    }

					if ("C360_Selfie_Film".equals(pkg.eft_pkg_key)) {
						manModels.addAll(fs);
						continue;
					}

                    models.addAll(fs);
				}
			}
			models.addAll(lightingModels);
			models.addAll(dreamModels);
            models.addAll(manModels);
		}

		return models;
	}

	/**
	 * Creates one Filter per effect, in order, from four values: the name for the given locale,
	 * the en_US name (also used to find the icon), the zh_CN name as the cover string, and the
	 * effect key as the id.
	 */
	final FiltersData createFilters(List<PGEftDispInfo> eftDispInfoList, String localeInfo, boolean coverEnable, Context context) {
		FiltersData filtersData = new FiltersData();

		for (PGEftDispInfo eftDispInfo : eftDispInfoList) {
			String filterName = eftDispInfo.getName(localeInfo);
			String filterSourceName = eftDispInfo.getName("en_US");
			String coverStr = eftDispInfo.getName("zh_CN");
			String filterId = eftDispInfo.eft_key;
			int resId = getFilterIcon(context, filterSourceName);
			Filter filter = new Filter(filterName, filterSourceName, coverStr, filterId, resId, coverEnable);
			filtersData.filters.add(filter);
		}
		return filtersData;
	}

	public interface IFilterProvideCallback {
		void onFiltersInitFinish(FiltersData filtersData);
	}
}
