/*
 * Holds a watermark template (key, title, icon name and an ordered list of marks) and converts it
 * to and from JSON in which positions, sizes and spacings are stored as rates of a reference
 * bitmap width and height. fromJson reads the root fields and passes the "waterControls" array to
 * extractMarkItems, which builds a TextMark, ImageMark or ShapeMark for each entry and moves it so
 * its center lands at the stored point. toJson goes the other way, dividing each mark's current
 * geometry by the same reference sizes. clone returns a copy with its own list of cloned marks.
 * Parsing and writing errors are caught and logged, not thrown.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import android.graphics.Color;
import android.util.Log;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterMark implements Cloneable {
    private String key = "key_default";
    private String title = "title_default";
    private String iconName = "icon_null";
    private LinkedList<Mark> markList = new LinkedList<Mark>();
    static final String TAG = "WaterMark";
    public final static int MAX_WORD_SPACE = 14;
    public final static int MAX_LINE_SPACE = 20;

    /**
     * super.clone copies fields shallowly, so the list is rebuilt with a cloned mark per entry.
     * Text marks are cloned through TextMark, all others through Mark. Any exception while copying
     * is logged and null is returned instead of a partly filled copy.
     */
    @Override
    public WaterMark clone() throws CloneNotSupportedException {
        WaterMark clone;
        clone = (WaterMark) super.clone();
        // Without a new list the copy would share the original's LinkedList, so adding or removing
        // marks in one would change the other.
        clone.markList = new LinkedList<Mark>();
        try {
            for (int i = 0; i < markList.size(); ++i) {
                Mark original = markList.get(i);
                Mark markCopy;
                if (original.getType().equalsIgnoreCase("text")) {
                    markCopy = (Mark) ((TextMark) original).clone();
                } else {
                    markCopy = (Mark) original.clone();
                }

                clone.markList.add(markCopy);
            }
            return clone;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            clone = null;
            return clone;
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LinkedList<Mark> getMarkList() {
        return markList;
    }

    public void setMarkList(LinkedList<Mark> markList) {
        this.markList = markList;
    }

    /**
     * Reads "key", "icon", "title" and "waterControls" in that order; the first missing one
     * throws, is caught, and the watermark is returned with the fields set so far and defaults for
     * the rest, e.g. a missing "icon" keeps "icon_null", "title_default" and an empty list. Never
     * returns null. The mark array is turned back into a string and parsed again inside
     * extractMarkItems.
     */
    public static WaterMark fromJson(String watermarkJson, int bitmapWidthReference, int bitmapHeightReference) {
        WaterMark waterMark = new WaterMark();
        try {
                JSONObject jsonObject = new JSONObject(watermarkJson);
                waterMark.setKey(jsonObject.getString("key"));
                waterMark.setIconName(jsonObject.getString("icon"));
                waterMark.setTitle(jsonObject.getString("title"));
                waterMark.setMarkList(extractMarkItems(bitmapWidthReference, bitmapHeightReference, jsonObject.getJSONArray("waterControls").toString()));

        }  catch (Exception e) {
            e.printStackTrace();
        }
        return waterMark;
    }


    /**
     * The whole loop sits in one try, so the first bad entry ends parsing and the marks built
     * before it are still returned; an empty array or unparsable text gives an empty list, never
     * null. "imageHeightWidthRate" is read before the type is checked, so every entry must have
     * it. Entries are kept in array order.
     */
    public static LinkedList<Mark> extractMarkItems(int bitmapWidthReference, int bitmapHeightReference, String jsonArrayMarkList) {

        LinkedList<Mark> outputMapList = new LinkedList<Mark>();
        try {
            JSONArray markArray = new JSONArray(jsonArrayMarkList);

            for (int i = 0; i < markArray.length(); ++i) {
                JSONObject childJsonObject = markArray.getJSONObject(i);
                String type = childJsonObject.getString("type");
                Mark newMark = null;
                float imageHeightWidthRate = (float) childJsonObject.getDouble("imageHeightWidthRate");
                if (type.equalsIgnoreCase("text")) {
                    TextMark textMark = new TextMark();
                    newMark = textMark;

                    textMark.setType(type);
                    textMark.setFontName(childJsonObject.getString("fontName"));
                    // Font size is the rate times the reference width, e.g. 0.05 * 1080 = 54.
                    textMark.setFontSize((float) childJsonObject.getDouble("fontSizeRate") * bitmapWidthReference);
                    // Only 0 gives black; any other value gives white. toJson writes color &
                    // 0xffffff, which is 0 for black and nonzero for white, so both survive a
                    // round trip.
                    textMark.setTextColor(childJsonObject.getInt("textColor") == 0 ? Color.BLACK : Color.WHITE);
                    textMark.setContent(childJsonObject.getString("content"));
                    textMark.setShadow(childJsonObject.getInt("shadow") == 1);
                    textMark.setAlpha((float) childJsonObject.getDouble("alpha"));
                    textMark.setDirection(childJsonObject.getInt("direct"));
                    float centerX = (float) childJsonObject.getDouble("centerRateX") * bitmapWidthReference;
                    // The Y center is width times the stored height/width ratio, which equals the
                    // reference height when that ratio matches the bitmap: centerRateY 0.5, width
                    // 1080, ratio 1.5 gives 0.5 * 1080 * 1.5 = 810.
                    float centerY = (float) childJsonObject.getDouble("centerRateY") * bitmapWidthReference;
                    centerY *= imageHeightWidthRate;


                    // Spacing rates are scaled by width and truncated to whole pixels, e.g. 0.0125
                    // * 1080 = 13.5 becomes 13.
                    int lineSpace = (int) (childJsonObject.getDouble("linespaceRate") * bitmapWidthReference);
                    int columnSpace = (int) (childJsonObject.getDouble("characterSpacingRate") * bitmapWidthReference);
                    textMark.setLineSpace(lineSpace);
                    textMark.setColumnSpace(columnSpace);

                    // commit runs after font, content, color and spacing are all set and before
                    // getWidth and getHeight are read for centering below.
                    textMark.commit();
                    textMark.postAngle((float) childJsonObject.getDouble("angle"));
                    // The mark is moved by its top-left corner, so half its size is taken off the
                    // center: center 540 with width 200 gives x = 440.
                    textMark.translateXY(centerX - textMark.getWidth() / 2f, centerY - textMark.getHeight() / 2f);

                } else if (type.equalsIgnoreCase("image")) {

                    final ImageMark imageMark = new ImageMark();
                    newMark = imageMark;
                    imageMark.setType(type);
                    imageMark.setKey(childJsonObject.getString("key"));
                    imageMark.setShadow(childJsonObject.getInt("shadow") == 1);
                    float centerX = (float) childJsonObject.getDouble("centerRateX") * bitmapWidthReference;
                    // Unlike text and shape entries, the image Y center multiplies the rate by the
                    // reference height directly. Centering uses the size before the zoom factor is
                    // applied on the next lines.
                    float centerY = (float) childJsonObject.getDouble("centerRateY") * bitmapHeightReference;
                    imageMark.translateXY(centerX - imageMark.getWidth() / 2f, centerY - imageMark.getHeight() / 2f);
                    imageMark.postAngle((float) childJsonObject.getDouble("angle"));
                    imageMark.postZoomFactor((float) childJsonObject.getDouble("scale"));

                } else if (type.equalsIgnoreCase("shape")) {

                    final ShapeMark shapeMark = new ShapeMark();
                    newMark = shapeMark;
                    shapeMark.setType(type);
                    shapeMark.setKey(childJsonObject.getString("key"));
                    // Same 0-is-black, otherwise-white rule as text color.
                    shapeMark.setColor(childJsonObject.getInt("imageColor") == 0 ? Color.BLACK : Color.WHITE);
                    shapeMark.setAlpha((float) childJsonObject.getDouble("alpha"));
                    shapeMark.setShadow(childJsonObject.getInt("shadow") == 1);
                    float centerX = (float) childJsonObject.getDouble("centerRateX") * bitmapWidthReference;
                    float centerY = (float) childJsonObject.getDouble("centerRateY") * bitmapWidthReference;
                    centerY *= imageHeightWidthRate;
                    float initialZoom = (float) childJsonObject.getDouble("scale");

                    //prepare bitmap
                    if (!shapeMark.loadSVG()) {
                        Log.e(TAG, "Failed construct ShapeMark from json:prepareSVG() return false");
                    }

                    // The drawable's intrinsic size gives only the aspect ratio; the on-screen
                    // size is set from the scale below.
                    float oriWidth = shapeMark.getDrawable().getIntrinsicWidth();
                    float oriHeight = shapeMark.getDrawable().getIntrinsicHeight();
                    final float heightWidthRatio = oriHeight / oriWidth;

                    // "scale" is the shape width as a share of the reference width, so it is
                    // folded into mWidth and the zoom is reset to 1: scale 0.2 at width 1080 gives
                    // 216, and a 100x50 drawable (ratio 0.5) gives height 108. toJson writes back
                    // 1 * 216 / 1080 = 0.2.
                    shapeMark.mWidth = bitmapWidthReference * initialZoom;
                    shapeMark.mHeight = shapeMark.mWidth * heightWidthRatio;
                    shapeMark.postZoomFactor(1f);
                    shapeMark.postAngle((float) childJsonObject.getDouble("angle"));
                    shapeMark.translateXY(centerX - shapeMark.mWidth / 2f, centerY - shapeMark.mHeight / 2f);
                }
                // An unrecognised type leaves newMark null, and that entry is skipped.
                if (newMark != null) {
                    outputMapList.add(newMark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed extractMarkItems()");
        }
        return outputMapList;
    }

    /**
     * Returns null if anything throws. Most values are written as strings; org.json's getDouble
     * and getInt parse numeric strings, so fromJson can read this output back.
     */
    public static String toJson(WaterMark waterMark, int bitmapWidthReference, int bitmapHeightReference) {
        String result = null;
        try {
            JSONObject rootJsonObj = new JSONObject();
            rootJsonObj.put("title", waterMark.getTitle());
            rootJsonObj.put("key", waterMark.getKey());
            rootJsonObj.put("icon", waterMark.getIconName());
            JSONArray waterControlsJsonArray = new JSONArray();
            for (int i = 0; i < waterMark.getMarkList().size(); ++i) {

                JSONObject childJsonObj = new JSONObject();
                Mark mark = waterMark.getMarkList().get(i);
                String type = mark.getType();
                childJsonObj.put("type", type);
                // The same height/width ratio is written on every entry, e.g. 1920 / 1080 ≈ 1.778;
                // fromJson multiplies Y by width times this ratio.
                childJsonObj.put("imageHeightWidthRate", (1f * bitmapHeightReference) / (1f * bitmapWidthReference));

                if (type.equalsIgnoreCase("text")) {

                    TextMark textMark = (TextMark) mark;
                    childJsonObj.put("fontName", textMark.getFontName());
                    // The zoom factor is folded into the stored rate, because fromJson sets the
                    // font size without any zoom: size 54 at zoom 2 on width 1080 writes 0.1.
                    childJsonObj.put("fontSizeRate", (textMark.getFontSize() * textMark.getZoomFactor()) / (1f * bitmapWidthReference) + "");
                    childJsonObj.put("textColor", (textMark.getTextColor() & 0xffffff) + "");
                    childJsonObj.put("content", textMark.getContent());
                    childJsonObj.put("shadow", textMark.isShadow() ? 1 : "0");
                    childJsonObj.put("alpha", textMark.getAlpha() + "");
                    childJsonObj.put("direct", textMark.getDirection() + "");
                    childJsonObj.put("centerRateX", textMark.getCenterXTranslate() / bitmapWidthReference + "");
                    // Y is divided by the reference height; fromJson multiplies by width * (height
                    // / width), so with the same references (cy / h) * w * (h / w) returns cy.
                    childJsonObj.put("centerRateY", textMark.getCenterYTranslate() / bitmapHeightReference + "");
                    childJsonObj.put("angle", textMark.getAngle() + "");

                    // Like font size, spacings include the zoom factor so they reload at the
                    // displayed size.
                    float linespaceRate = textMark.getLineSpace() * textMark.getZoomFactor() / (bitmapWidthReference);
                    float characterSpacingRate = textMark.getColumnSpace() * textMark.getZoomFactor() / (bitmapWidthReference);
                    childJsonObj.put("characterSpacingRate", characterSpacingRate + "");
                    childJsonObj.put("linespaceRate", linespaceRate + "");

                } else if (type.equalsIgnoreCase("image")) {

                    ImageMark imageMark = (ImageMark) mark;
                    // The image path is written under "key", which fromJson feeds back into
                    // setKey.
                    childJsonObj.put("key", imageMark.getImagePath());
                    childJsonObj.put("shadow", imageMark.isShadow() ? 1 : "0");
                    childJsonObj.put("centerRateX", imageMark.getCenterXTranslate() / bitmapWidthReference + "");
                    childJsonObj.put("centerRateY", imageMark.getCenterYTranslate() / bitmapHeightReference + "");
                    childJsonObj.put("angle", imageMark.getAngle() + "");
                    childJsonObj.put("scale", imageMark.getZoomFactor() + "");

                } else if (type.equalsIgnoreCase("shape")) {

                    ShapeMark shapeMark = (ShapeMark) mark;
                    childJsonObj.put("key", shapeMark.getKey());
                    childJsonObj.put("shadow", shapeMark.isShadow() ? 1 : "0");
                    childJsonObj.put("centerRateX", shapeMark.getCenterXTranslate() / bitmapWidthReference + "");
                    childJsonObj.put("centerRateY", shapeMark.getCenterYTranslate() / bitmapHeightReference + "");
                    childJsonObj.put("angle", shapeMark.getAngle() + "");
                    // Zoom times width over reference width is the width rate that fromJson turns
                    // back into mWidth with zoom 1.
                    childJsonObj.put("scale", (shapeMark.getZoomFactor() * shapeMark.getWidth() / bitmapWidthReference) + "");
                    childJsonObj.put("imageColor", (shapeMark.getColor() & 0xffffff) + "");
                    childJsonObj.put("alpha", (shapeMark.getAlpha()) + "");
                }

                // Writing by index keeps the JSON order the same as the mark list order.
                waterControlsJsonArray.put(i, childJsonObj);
            }
            rootJsonObj.put("waterControls", waterControlsJsonArray);
            result = rootJsonObj.toString();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error toJson:" + e.getMessage());
        }
        return result;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
