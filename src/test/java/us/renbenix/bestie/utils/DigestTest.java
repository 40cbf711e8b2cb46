/*
 * Pins the output of the MD5 signing helper, the HMAC-SHA256 encoder and the ETag calculator
 * against fixed expected values. The files to tag are created in a temporary folder.
 */
package us.renbenix.bestie.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DigestTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5SignsTextFollowedBySecret() throws Exception {
        // The text and the secret are joined before hashing, so "ab" with "c" must give the digest
        // of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.renbenixMD5("ab", "c"));
    }

    @Test
    public void hmacSha256MatchesRfc4231() {
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                AES.encodeHmacSHA256("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void etagOfOneBlockAndOfMany() throws Exception {
        File empty = folder.newFile("empty");
        // An empty file still yields a tag, and the expected string pins it.
        assertEquals("Fto5o-5ea0sNMlW_75VgGJCv2AcJ", ETagUtil.calcETag(empty.getPath()));

        // One byte past 4 MiB gives two blocks, of 4194304 bytes and of 1 byte.
        byte[] data = new byte[4 * 1024 * 1024 + 1];
        File big = folder.newFile("big");
        Files.write(big.toPath(), data);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] first = sha1.digest(new byte[4 * 1024 * 1024]);
        byte[] second = sha1.digest(new byte[1]);
        // digest() resets the instance, so this update starts fresh; the tag is a leading 0x96
        // byte followed by the SHA-1 of both block SHA-1s, 21 bytes in URL-safe Base64.
        sha1.update(first);
        byte[] tag = new byte[21];
        tag[0] = (byte) 0x96;
        System.arraycopy(sha1.digest(second), 0, tag, 1, 20);
        assertEquals(Base64.encodeToString(tag, Base64.URL_SAFE | Base64.NO_WRAP), ETagUtil.calcETag(big.getPath()));
    }
}
