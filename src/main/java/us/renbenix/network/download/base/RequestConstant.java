/*
 * Enumerations for the request method (GET or POST) and the scheme (HTTP or HTTPS).
 */
package us.renbenix.network.download.base;

public class RequestConstant {

    public enum HttpMode {
        GET, POST;
    }

    public enum HttpType {
        HTTP, HTTPS;
    }

}
