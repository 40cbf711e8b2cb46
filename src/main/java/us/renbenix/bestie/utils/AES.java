package us.renbenix.bestie.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed signatures for the diamond server's requests.
 */
public class AES {

    /**
     * HMAC-SHA256 of data under key, in lower-case hex.
     */
    public static String encodeHmacSHA256(String data, String key) {
        Charset utf8 = Charset.forName("UTF-8");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA256"));
            return MD5.hex(mac.doFinal(data.getBytes(utf8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
