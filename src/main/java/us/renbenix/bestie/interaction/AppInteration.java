package us.renbenix.bestie.interaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;

class AppInteration extends InteractionImpl {
    private static final String TAG = AppInteration.class.getSimpleName();
    private Context mContext;

    private int useType = 0;

    public AppInteration(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        this.useType = useType;
        Uri uri = Uri.parse(item);
        String host = uri.getLastPathSegment();
        if ("home".equals(host)) {
            String params = uri.getQueryParameter("paramaters");
            openHome(params);
        } else if ("gallery".equals(host)) {
            String id = uri.getQueryParameter("galleryId");
            openGallery(id);
        } else if ("camera".equals(host)) {
            String filter = uri.getQueryParameter("filterName");
            String ratio = uri.getQueryParameter("multiGridType");

            openCamera(filter, ratio);
        } else if ("setting".equals(host)) {
            openSetting();
        } else if ("xiaoc".equals(host)) {
            openXiaoC();
        }
    }

    private void openHome(String params) {
        // The three flags replace the whole task with a fresh main screen; params are passed along
        // unchanged and may be null.
        ApplicationAdapter.getInstance().startMain(mContext,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, params);
    }

    private void openGallery(String id) {
        int mode = GalleryMode.getGalleryFrom(id);
        ApplicationAdapter.getInstance().startGallery(mContext, mode, 1, null);
    }

    private void openCamera(String filterName, String ratio) {
        // The filter is matched by English name, ignoring case, so "SEPIA" selects a filter whose
        // name is "Sepia". With no match, selectIndex stays 0 and the first supported filter is
        // stored.
        if (!TextUtils.isEmpty(filterName)) {
            int selectIndex = 0;
            FilterProvider filterProvider = new FilterProvider();
            List<Filter> filters = filterProvider.getSupportFilters(mContext);
            for (int i = 0, size = filters.size(); i < size; i++) {
                if (filters.get(i).getEnName().toLowerCase().equals(filterName.toLowerCase())) {
                    selectIndex = i;
                    break;
                }
            }

            CameraPreference.setCurrentEffectId(mContext, selectIndex);
        }

        // valueOf needs the exact, case-sensitive constant name. Any other value throws, is caught
        // and printed, and leaves the stored grid position unchanged; the camera still opens.
        if (!TextUtils.isEmpty(ratio)) {
            try {
                MultiGridType gridType = MultiGridType.valueOf(ratio);
                // The ordinal is stored, so the saved position follows the declaration order of
                // MultiGridType.
                CameraPreference.setMultiGridPosition(mContext, gridType.ordinal());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached whether or not either parameter was present or valid.
        ApplicationAdapter.getInstance().startCamera(mContext, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void openSetting() {
        ApplicationAdapter.getInstance().startSetting(mContext, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void openXiaoC() {
        ApplicationAdapter.getInstance().startXiaoC(mContext, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Maps gallery ids to the int mode passed to startGallery.
     */
    public static class GalleryMode {
        public static final String MAIN_EDIT = "0d07a0c162b04002991f6abcd44629a8";
        public static final String MAIN_MOSAIC = "dafd132a55e94a859fd39cd10967f758";
        public static final String MAIN_DECALS = "dafd132a55e94a859fd39cd104f10715";
        public static final String CAMERA_EDIT = "615079bf89224c1a922254954836e974";

        /**
         * Returns 1, 2 or 3 for the first three ids and 0 for anything else, including CAMERA_EDIT
         * and null; calling equals on the constant lets a null id fall through to 0.
         */
        public static int getGalleryFrom(String id) {
            int mode = 0;
            if (MAIN_EDIT.equals(id)) {
                mode = 1;
            } else if (MAIN_MOSAIC.equals(id)) {
                mode = 2;
            } else if (MAIN_DECALS.equals(id)) {
                mode = 3;
            } else if (CAMERA_EDIT.equals(id)) {
                // camera edit keeps the default mode
            }
            return mode;
        }

        private static boolean isMosaicMode(String mode) {
            return MAIN_MOSAIC.equals(mode);
        }
    }

}
