/*
 * Parses one watermark JSON holding an image mark, a shape mark and a text mark, against a 1000 by
 * 1500 canvas. The asserts check that rate fields become pixel values on that canvas, that colour
 * indices become colours, and that marks keep the order of waterControls.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkTest {

    @Test
    public void parsesImageShapeAndTextMarksAtTheirPlaces() {
        String json = "{\"key\":\"wm_day\",\"icon\":\"wm_day_icon\",\"title\":\"Day\",\"waterControls\":["
                + "{\"type\":\"image\",\"imageHeightWidthRate\":1.5,\"key\":\"logo\",\"shadow\":0,"
                + "\"centerRateX\":0.25,\"centerRateY\":0.5,\"angle\":0,\"scale\":1},"
                + "{\"type\":\"shape\",\"imageHeightWidthRate\":1.5,\"key\":\"circle\",\"imageColor\":0,"
                + "\"alpha\":0.5,\"shadow\":1,\"centerRateX\":0.5,\"centerRateY\":0.5,\"scale\":0.2,\"angle\":0},"
                + "{\"type\":\"text\",\"imageHeightWidthRate\":1.5,\"fontName\":\"sans\",\"fontSizeRate\":0.05,"
                + "\"textColor\":1,\"content\":\"Hi\",\"shadow\":0,\"alpha\":1,\"direct\":0,\"centerRateX\":0.5,"
                + "\"centerRateY\":0.2,\"linespaceRate\":0,\"characterSpacingRate\":0,\"angle\":0}]}";

        // The last two arguments are the canvas width and height; center rates are scaled by them,
        // so 0.25 and 0.5 give 250 and 750.
        WaterMark waterMark = WaterMark.fromJson(json, 1000, 1500);

        assertEquals("wm_day", waterMark.getKey());
        List<Mark> marks = waterMark.getMarkList();
        assertEquals(3, marks.size());
        ImageMark image = (ImageMark) marks.get(0);
        assertEquals("logo", image.getKey());
        assertEquals(250f, image.getCenterXTranslate(), 0.01f);
        assertEquals(750f, image.getCenterYTranslate(), 0.01f);

        ShapeMark shape = (ShapeMark) marks.get(1);
        // The colour index 0 in imageColor becomes Color.BLACK; at the text mark below, textColor
        // 1 becomes Color.WHITE.
        assertEquals(Color.BLACK, shape.getColor());
        // The width follows from scale 0.2 on the 1000-pixel width: 0.2 * 1000 = 200.
        assertEquals(200f, shape.getWidth(), 0.01f);
        assertEquals(100f, shape.getHeight(), 0.01f);
        assertEquals(500f, shape.getCenterXTranslate(), 0.01f);
        assertEquals(750f, shape.getCenterYTranslate(), 0.01f);

        TextMark text = (TextMark) marks.get(2);
        assertEquals("Hi", text.getContent());
        // The font size is the width times fontSizeRate: 0.05 * 1000 = 50. The height would give
        // 75.
        assertEquals(50f, text.getFontSize(), 0.01f);
        assertEquals(Color.WHITE, text.getTextColor());
        assertEquals(500f, text.getCenterXTranslate(), 0.01f);
        // The rate 0.2 on the 1500-pixel height gives 300.
        assertEquals(300f, text.getCenterYTranslate(), 0.01f);
    }
}
