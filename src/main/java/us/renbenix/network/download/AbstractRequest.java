/*
 * Default request behaviour: plain HTTP, no tag, and a cache key built from the URL, with the host
 * appended only for POST requests.
 */
package us.renbenix.network.download;

import us.renbenix.network.download.base.RequestConstant.HttpMode;
import us.renbenix.network.download.base.RequestConstant.HttpType;

public abstract class AbstractRequest implements TaskRequest {

    @Override
    public HttpType getHttpType() {
        return HttpType.HTTP;
    }

    @Override
    public String getCacheKey() {
        String url = getUrl();
        HttpMode mode = getHttpMode();
        // For POST the host is appended, e.g. URL "u" with host "h" gives key "uh"; every other
        // mode uses the URL alone.
        if (mode == HttpMode.POST) {
            url = url + getHost();
        }
        return url;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
