/*
 * Signs text by hashing it together with a secret. The UTF-8 bytes of text followed by secret go
 * through MD5, and hex turns the 16-byte digest into 32 lower-case hex digits.
 */
package us.renbenix.bestie.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: MD5 in lower-case hex.
 */
public class MD5 {

    /**
     * The MD5 of the text followed by the secret.
     */
    public static String renbenixMD5(String text, String secret) throws UnsupportedEncodingException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return hex(md5.digest((text + secret).getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask gives a value from 0 to 255, so each byte yields exactly two digits: -1
            // becomes ff and 10 becomes 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
