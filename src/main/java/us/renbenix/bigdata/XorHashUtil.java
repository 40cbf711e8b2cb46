package us.renbenix.bigdata;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Produces a string from src and key. It digests src's UTF-8 bytes, XORs each digest byte with the
 * key's UTF-8 bytes repeated cyclically, formats each result and joins them. It returns null when
 * either argument is null or when the algorithm or the encoding is unavailable.
 */
public class XorHashUtil {

    public static String digestWithKey(String src, String key) {
        return computeXorDigest(src, key);
    }

    private static String computeXorDigest(String src, String key) {
        String retVal = null;

        if (src != null && key != null) {
            StringBuffer digestSb = new StringBuffer();

            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.reset();

                byte[] rgDigestBytes = md.digest(src.getBytes("UTF-8"));
                byte[] keyBytes = key.getBytes("UTF-8");

                // The key wraps around: with a 3-byte key, digest byte 4 is XORed with key byte 1,
                // since 4 % 3 = 1.
                for (int i = 0; i < rgDigestBytes.length; i++) {
                    digestSb.append(String.format("", (byte) (rgDigestBytes[i] ^ keyBytes[i % keyBytes.length])));
                }
                retVal = digestSb.toString();
            } catch (NoSuchAlgorithmException nsae) {
                nsae.printStackTrace();
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        }
        // Still null here if an input was null or one of the two exceptions was caught.
        return retVal;
    }
}
