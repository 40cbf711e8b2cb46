/*
 * Contract for one HTTP request: its method, plain or TLS scheme, host and URL.
 */
package us.renbenix.network.download.base;

/**
 * Http 请求 配置
 */
public interface RequestConfig {

    public RequestConstant.HttpMode getHttpMode();
    public RequestConstant.HttpType getHttpType();
    public String getHost();
    public String getUrl();

}
