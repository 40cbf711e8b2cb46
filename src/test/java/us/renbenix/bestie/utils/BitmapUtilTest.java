/*
 * Tests BitmapUtil's decode limits, recycling and pixel transforms on small generated bitmaps. The
 * decode test writes a real 640 x 480 JPEG to a temporary file. The crop, blend and NV21 tests run
 * in native graphics mode so that pixel values are actually computed.
 */
package us.renbenix.bestie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodedSizesKeepToTheirLimits() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File file = folder.newFile("photo.jpg");
        Files.write(file.toPath(), jpeg.toByteArray());

        // 51200 is a pixel budget: 320 x 240 = 76800 would exceed it, while 160 x 120 = 19200
        // fits.
        Bitmap small = BitmapUtil.makeBitmap(file.getPath(), 51200);
        assertEquals(160, small.getWidth());
        assertEquals(120, small.getHeight());
        // The image is scaled to cover 100 x 100: the short side becomes 100 and the long one 640
        // x 100 / 480 = 133.3, cut to 133.
        Bitmap cover = BitmapUtil.getScaleBitmap(file.getPath(), 100, 100);
        assertEquals(133, cover.getWidth());
        assertEquals(100, cover.getHeight());
    }

    @Test
    public void recyleSparesTheReplacement() {
        Bitmap old = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Passing the same bitmap as its own replacement must leave it alive; only a different
        // replacement frees the old one.
        BitmapUtil.recyle(old, old);
        assertFalse(BitmapUtil.isRecycled(old));
        BitmapUtil.recyle(old, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertTrue(BitmapUtil.isRecycled(old));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void grid11CropsTheCentreAndTurnsIt() {
        Bitmap source = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // The centre square starts at x = (640 - 480) / 2 = 80, so this blue pixel is its top-left
        // corner; a 90 degree turn carries it to the top-right, (479, 0).
        source.setPixel(80, 0, Color.BLUE);
        Bitmap square = BitmapUtil.getGrid11Bitmap(source, 90);
        assertEquals(480, square.getWidth());
        assertEquals(480, square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(479, 0));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void concatBlendsAtTheValueAndNv21EncodesIt() {
        Bitmap base = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        base.eraseColor(Color.BLACK);
        Bitmap effect = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        effect.eraseColor(Color.WHITE);
        BitmapUtil.concatBitmap(base, effect, 0.5f);
        // (3, 3) lies outside the 2 x 2 effect, so the effect must be stretched over the whole
        // base; half of white over black gives 0x80 per channel.
        assertEquals(0xff808080, base.getPixel(3, 3));

        byte[] nv21 = BitmapUtil.getNV21(4, 4, base);
        // NV21 holds one luma byte per pixel followed by interleaved chroma: 16 + 8 = 24 bytes for
        // 4 x 4.
        assertEquals(24, nv21.length);
        assertEquals(126, nv21[15] & 0xff);
        // Index 16 is the first chroma byte, which is neutral 128 for a gray pixel.
        assertEquals(128, nv21[16] & 0xff);
        // Odd sizes round the chroma grid up: 3 x 3 gives 9 luma bytes plus 2 x 2 chroma pairs, 9
        // + 8 = 17.
        assertEquals(17, BitmapUtil.getNV21(3, 3, Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)).length);
    }
}
