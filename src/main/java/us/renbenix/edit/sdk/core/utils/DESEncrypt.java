package us.renbenix.edit.sdk.core.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES decryption of Base64 text, keyed by the first eight bytes of a password.
 */
public class DESEncrypt {

    /**
     * Throws when the text is not Base64 or does not decrypt under the password.
     */
    public static String decrypt(String base64Text, String password) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(password.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return new String(cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT)), "UTF-8");
    }
}
