package us.renbenix.bigdata.cache;

import us.renbenix.bigdata.BDServiceInfo;

/**
 * The log upload's state in memory: the key that names the log file being written now (it is
 * not uploaded until a new key replaces it) and how uploads are scheduled.
 */
public class LogCache {

    private static LogCache instance;

    private String deviceId;
    private final String uploadType = BDServiceInfo.UploadType.batchInTime.name();

    public static synchronized LogCache getInstance() {
        if (instance == null) {
            instance = new LogCache();
        }
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUploadType() {
        return uploadType;
    }
}
