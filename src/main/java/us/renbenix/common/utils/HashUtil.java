/*
 * Hashes a string's UTF-8 bytes with MessageDigest and can combine that digest with a key by XOR.
 * xorEncode digests the value and XORs each digest byte with a key byte, reusing the key
 * cyclically. It appends each result through String.format.
 */
package us.renbenix.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static byte[] digest(String value) {
        MessageDigest hash = null;
        try{
            hash = MessageDigest.getInstance("");
            hash.reset();

            hash.update(value.getBytes("UTF-8"));
        }catch(NoSuchAlgorithmException ex){
        	// An unavailable algorithm ends the whole process with status -1 rather than throwing.
        	System.exit(-1);
        }catch(UnsupportedEncodingException ue){
            ue.printStackTrace();
        }
        return hash.digest();
    }

    public static String xorEncode(String value, String aesKey) throws UnsupportedEncodingException{
        byte[] keybytes = null;
        if(null!=aesKey && aesKey.length()!=0){
        	keybytes = aesKey.getBytes("UTF-8");
        }
        byte[] key = digest(value);
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<key.length; ++i){
            sb.append(String.format("", (byte)(key[i] ^ keybytes[i % keybytes.length])));
        }
        return sb.toString();
    }
}
