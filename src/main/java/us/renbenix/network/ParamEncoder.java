package us.renbenix.network;

/**
 * Encodes one request parameter value, as EncodeUtils.encodeParam does.
 */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String value) {
        return EncodeUtils.encodeParam(value);
    }
}
