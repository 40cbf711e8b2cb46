/*
 * Base for GET requests: the mode is GET and the host is empty, so the cache key is the URL alone.
 */
package us.renbenix.network.download;

import us.renbenix.network.download.base.RequestConstant.HttpMode;

public abstract class GetRequest extends AbstractRequest {

	@Override
	public HttpMode getHttpMode() {
		return HttpMode.GET;
	}

	@Override
	public String getHost() {
		return "";
	}
}
