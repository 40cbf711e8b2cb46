package us.renbenix.advconfigdata;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.advconfigdata.util.AdvUtils;

/**
 * What an app tells the ads config library about itself; an app overrides what differs from these
 * defaults and hands it to AdvConfigManager.init.
 */
public class AdvConfig {

    /** Hears when the stored config can't be read or parsed. */
    public interface LifecycleListener {
        void onLoadFailed();

        void onFileUnreadable();
    }

    private final LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onLoadFailed() {
            AdvUtils.log("stored ads config could not be parsed");
        }

        @Override
        public void onFileUnreadable() {
            AdvUtils.log("stored ads config could not be read");
        }
    };

    public LifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    public String getAppName() {
        return "";
    }

    public String getAppChannel() {
        return "";
    }

    public int getRequestMode() {
        return 0;
    }

    public String getJumpLinkKey() {
        return "";
    }

    /** Guids whose images are downloaded to AdvCacheFiles once a config arrives. */
    public List<String> getPreloadDownloadedImageGuids() {
        return new ArrayList<String>();
    }

    public List<String> getPreloadImageLoaderGuids() {
        return new ArrayList<String>();
    }

    public String getHttpRequestMD5Secret() {
        return "";
    }

    /** Whether getAdvList hands back only the first record of this guid. */
    public boolean isOnlyShowHighestPriority(String guid) {
        return false;
    }

    /** Seconds between two config fetches, unless the config says otherwise. */
    public long getDefaultUpdateInterval() {
        return 3600;
    }

    public String getUserId() {
        return null;
    }

    public String getGpId() {
        return null;
    }

    public String getUa() {
        return null;
    }
}
