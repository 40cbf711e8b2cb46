/*
 * Concrete GET request holding a URL, an optional byte range, a target file and a settable tag.
 * With the shorter constructors, start and end stay 0 and the file stays null.
 */
package us.renbenix.network.download;

import java.io.File;

public class DownloadRequest extends GetRequest {
    private String url;
    private long start;
    private long end;
    private File file;
    private Object tag;

    public DownloadRequest() {}

    public DownloadRequest(String url) {
        this.url = url;
    }

    /**
     * start and end become the task's first offsets; a start above 0 makes the task send a Range
     * header.
     */
    public DownloadRequest(String url, long start, long end, File file) {
        this.url = url;
        this.start = start;
        this.end = end;
        this.file = file;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public void setTag(Object t) {
        tag = t;
    }
}
