package us.renbenix.network.download;

public class DownloadConstant {

    /**
     * What a DownloadItem reports.
     */
    public enum Status {
        FILE_SIZE, DOWNLOADING, PAUSED, FAILED, FINISHED
    }
}
