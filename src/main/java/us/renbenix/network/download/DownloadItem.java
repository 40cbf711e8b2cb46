/*
 * Plain record of one download: its URL, status, progress, tag, target file and request. toString
 * shows only the URL and the progress.
 */
package us.renbenix.network.download;

import java.io.File;

public class DownloadItem {
    public String url;
    public DownloadConstant.Status status;
    public Progress progress;
    public Object tag;
    public File file;

    public TaskRequest request;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[url=").append(url).append("],").append(progress);

        return sb.toString();
    }
}
