package us.renbenix.edit.sdk.core.resource.json;

import org.json.JSONException;

/**
 * Reads an effects index file's text into T.
 */
public interface IIndexJsonParser<T> {
    T parse(String strJson) throws JSONException;
}
