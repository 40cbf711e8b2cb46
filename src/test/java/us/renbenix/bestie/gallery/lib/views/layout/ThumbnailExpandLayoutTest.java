/*
 * Checks ThumbnailExpandLayout's geometry, in which every sort tag starts a new row of thumbnails
 * under a label band. The spec makes the numbers easy to trace: a 400 px width with four per row
 * and no gaps gives 100 px squares.
 */
package us.renbenix.bestie.gallery.lib.views.layout;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.MediaSet.SortTag;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailExpandLayoutTest {

    private static SortTag tag(int index) {
        SortTag tag = new SortTag();
        tag.index = index;
        return tag;
    }

    /** Four to a row, 100 px square, label bands 10 px high, no gaps. */
    @Test
    public void eachSectionStartsARowOfItsOwnUnderItsLabel() {
        ThumbnailLayoutSpec spec = new ThumbnailLayoutSpec();
        spec.rowsPort = 4;
        spec.rowsLand = 4;
        spec.thumbnailGap = 0;
        spec.labelHeight = 10;
        spec.header_bar_height = 0;
        spec.footer_height = 0;
        ThumbnailExpandLayout layout = new ThumbnailExpandLayout(spec);
        ArrayList<SortTag> tags = new ArrayList<SortTag>();
        // Tags at indices 0 and 6 split the eight thumbnails into sections of 6 and 2. The layout
        // writes these counts back into the tags.
        tags.add(tag(0));
        tags.add(tag(6));
        layout.setSortTags(tags);
        layout.setThumbnailCount(8);
        layout.setSize(400, 800);

        // Section 0 has its label at y 0–10, items 0–3 at y 10–110 and items 4–5 at y 110–210.
        // Item 5 is in column 1.
        assertEquals(new Rect(100, 110, 200, 210), layout.getThumbnailRect(5, new Rect()));
        // Section 1 starts at y 210, so its label is at 210–220 and item 6 starts a fresh row at x
        // 0, y 220.
        assertEquals(new Rect(0, 220, 100, 320), layout.getThumbnailRect(6, new Rect()));
        assertEquals(6, tags.get(0).count);
        assertEquals(2, tags.get(1).count);
        assertEquals(7, layout.getThumbnailIndexByPosition(150, 250));
        // The point (250, 250) falls in column 2 of section 1's row, which holds only items 6 and
        // 7, so no thumbnail is hit.
        assertEquals(-1, layout.getThumbnailIndexByPosition(250, 250));
    }
}
