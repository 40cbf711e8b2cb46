/*
 * Returns the response body as text to the onResponse callback, decoded with the charset named in
 * the response headers.
 */
package us.renbenix.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * String Wrapper
 */
public abstract class StringRequest extends BaseRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(int type, String url) {
        super(type, url);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String rss;
        try {
            rss = new String(response.data, HttpHeaderParser.parseCharset(
                    response.headers));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset when the named charset is not
            // supported.
            rss = new String(response.data);
        }
        // This step never reports an error; the cache metadata comes from the response headers.
        return Response.success(rss, HttpHeaderParser.parseCacheHeaders(response));
    }
}
