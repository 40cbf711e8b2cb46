/*
 * Decodes a response body as text using the charset named in its headers, then converts it with
 * Gson into the request's type argument, and reports malformed JSON as an error.
 */
package us.renbenix.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json wrapper
 */
public abstract class GsonRequest<T> extends BaseRequest<T> {

    public GsonRequest(String url) {
        super(url);
    }

    public GsonRequest(int type, String url) {
        super(type, url);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(
                    response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The type comes from whatever class the runtime class directly extends. An anonymous new
        // GsonRequest<User>(url){...} yields User, while a subclass of a non-generic subclass
        // fails the ParameterizedType cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Gson gson = new Gson();
        Response result;
        try {
            result = Response.success(gson.fromJson(parsed, type),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Wrapping the failure as an error sends it through deliverError to onErrorResponse
            // instead of onResponse.
            result = Response.error(new VolleyError(e));
        }
        return result;
    }
}
