package us.renbenix.bestie.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The ETag the upload store names a file by: the SHA-1 of a file of one 4 MB block, or the SHA-1
 * of its blocks' SHA-1s, after a marker byte (0x16, or 0x96 for many blocks), in URL-safe Base64.
 */
public class ETagUtil {

    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    public static String calcETag(String filePath) throws IOException, NoSuchAlgorithmException {
        MessageDigest blockSha1 = MessageDigest.getInstance("SHA-1");
        MessageDigest allSha1 = MessageDigest.getInstance("SHA-1");
        byte[] lastBlock = null;
        int blocks = 0;
        InputStream in = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[BLOCK_SIZE];
            int read;
            do {
                read = fill(in, buffer);
                if (read > 0 || blocks == 0) {
                    blockSha1.update(buffer, 0, Math.max(read, 0));
                    lastBlock = blockSha1.digest();
                    allSha1.update(lastBlock);
                    blocks++;
                }
            } while (read == BLOCK_SIZE);
        } finally {
            in.close();
        }
        byte[] tag = new byte[21];
        tag[0] = (byte) (blocks == 1 ? 0x16 : 0x96);
        System.arraycopy(blocks == 1 ? lastBlock : allSha1.digest(), 0, tag, 1, 20);
        return Base64.encodeToString(tag, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static int fill(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        int read;
        while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) > 0) {
            total += read;
        }
        return total;
    }
}
