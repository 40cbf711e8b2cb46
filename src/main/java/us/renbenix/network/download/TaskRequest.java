/*
 * A download request: byte range, target file, tag and cache key, added to the URL, mode, type and
 * host settings of RequestConfig.
 */
package us.renbenix.network.download;

import java.io.File;

import us.renbenix.network.download.base.RequestConfig;

public interface TaskRequest extends RequestConfig {
    long getStart();

    long getEnd();

    File getFile();

    Object getTag();
    
    String getCacheKey();
}
