package us.renbenix.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding of request values and whole URLs.
 */
public final class EncodeUtils {

    /** Characters a URL may hold as they are; '%' stays, so values encoded before are kept. */
    private static final String URL_SAFE = "-._~:/?#[]@!$&'()*+,;=%";

    private EncodeUtils() {
    }

    /** The value encoded as a form parameter in UTF-8; null gives "". */
    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Percent-encodes, in UTF-8, each character that a URL can't hold as it is. */
    public static String encodeUrl(String url) throws IOException {
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || URL_SAFE.indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
                for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
                i = end - 1;
            }
        }
        return sb.toString();
    }
}
