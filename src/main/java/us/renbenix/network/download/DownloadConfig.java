package us.renbenix.network.download;

/**
 * Names a download module and the number of downloads it runs at once.
 */
public class DownloadConfig {
    public final String name;
    public final int threadCount;

    public DownloadConfig(String name, int threadCount) {
        this.name = name;
        this.threadCount = threadCount;
    }
}
