/*
 * Converts a sticker watermark between a JSON description and a list of marks placed on a canvas
 * of a given pixel size, and draws the parsed marks onto a bitmap. Positions and sizes are stored
 * as fractions of the canvas width or height, so fromJson multiplies them by the target size and
 * toJson divides by it. makeWaterMark parses with the bitmap's own dimensions and then draws each
 * mark in list order, so a later mark covers an earlier one. clone copies each mark into a new
 * list so the copy can be edited apart from the source.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.watermark.Mark;
import us.renbenix.edit.sdk.core.model.watermark.ShapeMark;
import us.renbenix.edit.sdk.core.model.watermark.TextMark;

/**
 * Holds one watermark's key, icon name, title and ordered marks; the field defaults remain
 * whenever fromJson fails before reaching the matching key.
 */
public class DecalsWaterMark implements Cloneable {

    public static final String TAG = "DecalsWaterMark";
    //标识这个贴纸的key
    private String key = "key_default";
    /**
     * The getter returns this same list and the setter stores the caller's list as is, so changes
     * made through either are shared; list order is drawing order in makeWaterMark.
     */
    private LinkedList<DecalsMark> markList = new LinkedList<DecalsMark>();
    private String iconName = "icon_null";
    private String title = "title_default";

    // =========================================
    // === setter and getter
    // =========================================

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LinkedList<DecalsMark> getDecalsMarkList() {
        return markList;
    }

    public void setDecalsMarkList(LinkedList<DecalsMark> markList) {
        this.markList = markList;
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

    /**
     * A null list, possible only after setDecalsMarkList(null), counts as zero marks.
     */
    public int getMarkSize() {
        if (markList == null) {
            return 0;
        } else return markList.size();
    }

    /**
     * 克隆 WaterMark
     *
     * @return 新的 WaterMark
     * @throws CloneNotSupportedException
     */
    @Override
    public DecalsWaterMark clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the list is replaced next; without that the copy
        // and the source would share one list.
        DecalsWaterMark ret = (DecalsWaterMark) super.clone();
        ret.markList = new LinkedList<>();
        try {
            // A failure while cloning any mark, including a null list, drops the whole copy: the
            // method returns null instead of throwing.
            for (int i = 0; i < markList.size(); i++) {
                DecalsMark mark = markList.get(i);
                ret.markList.add((DecalsMark) mark.clone());
            }
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
            Log.e("WaterMark", e.getMessage());
        }
        return ret;
    }

    // ============================================================================
    // === json str convert                        === json str convert == 开始 ===
    // ============================================================================

    /**
     * 从 json 字符串构造 WaterMark
     *
     * @param strJson 符合协议的json 字符串
     * @param width   供缩放基准的宽度
     * @param height  供缩放基准的高度
     * @return 构造好的 WaterMark
     */
    public static DecalsWaterMark fromJson(String strJson, int width, int height) {
        // Starting from a fresh object means a null or malformed string still yields an object;
        // header fields parsed before a missing key keep their values, and the mark list stays
        // empty if parsing stops before it is set.
        DecalsWaterMark waterMark = new DecalsWaterMark();
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            waterMark.setKey(jsonObject.getString("key"));
            waterMark.setIconName(jsonObject.getString("icon"));
            waterMark.setTitle(jsonObject.getString("title"));

            // The array is turned back into text because extractMarkItems takes a string; width
            // and height pass through as the scaling base.
            waterMark.setDecalsMarkList(extractMarkItems(width, height, jsonObject.getJSONArray("waterControls").toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return waterMark;
    }

    /**
     * 通过json数组得到水印项(item)链表, 对应服务器上的水印配置
     *
     * @param rootWidth   顶层水印容器 View 的宽度(px)
     * @param rootHeight  顶层水印容器 View 的高度(px)
     * @param strJsonInfo JSONArray 的 String 形式
     * @return 水印项链表，内容可能为空
     */
    public static LinkedList<DecalsMark> extractMarkItems(int rootWidth,
                                                          int rootHeight, String strJsonInfo) {
        // An exception on any item stops the loop but keeps the items already added, so one bad
        // item truncates the list rather than emptying it.
        LinkedList result = new LinkedList();
        try {
            JSONArray jarrMarkItems = new JSONArray(strJsonInfo);
            for (int i = 0; i < jarrMarkItems.length(); i++) {
                JSONObject jobjMarkItem = jarrMarkItems.getJSONObject(i);
                String strType = jobjMarkItem.getString("type");
                Mark mark = null;

                // Read for every item although only text and shape use it, so an image item
                // lacking this key also ends parsing; toJson writes height/width here, for example
                // 1920/1080, about 1.778.
                float hwRate = (float) jobjMarkItem.getDouble("imageHeightWidthRate");   //(宽高比)
                // Type names match without regard to case; an unknown type leaves mark null and
                // the item is skipped.
                if (strType.equalsIgnoreCase("text")) {
                    TextMark textMark = new TextMark();
                    mark = textMark;
                    textMark.setType(strType);
                    textMark.setFontName(jobjMarkItem.getString("fontName"));
                    float fontSizeRate = (float) jobjMarkItem.getDouble("fontSizeRate");
                    // Font size scales with canvas width only: fontSizeRate 0.05 on a 1080 px wide
                    // canvas gives 54 px.
                    float fontSize = fontSizeRate * rootWidth;
                    textMark.setFontSize(fontSize);
                    // Any nonzero value means white; toJson writes the color masked to RGB, so
                    // black becomes 0 and white 16777215, which reads back as white.
                    textMark.setTextColor(jobjMarkItem.getInt("textColor") == 0 ? Color.BLACK : Color.WHITE);
                    textMark.setContent(jobjMarkItem.getString("content"));
                    textMark.setShadow(jobjMarkItem.getInt("shadow") == 1);
                    textMark.setAlpha((float) jobjMarkItem.getDouble("alpha"));
                    textMark.setDirection(jobjMarkItem.getInt("direct"));
                    float centerX = (float) jobjMarkItem.getDouble("centerRateX") * rootWidth;
                    // The Y rate is stored relative to height but multiplied by width here, and
                    // the height/width rate restores it: 1.778 x 0.5 x 1080 is about 960, the
                    // middle of a 1920 px tall canvas.
                    float centerY = hwRate * ((float) jobjMarkItem.getDouble("centerRateY") * rootWidth);
                    int lineSpace = (int) (rootWidth * jobjMarkItem.getDouble("linespaceRate"));
                    textMark.setLineSpace(lineSpace);
                    int columnSpace = (int) (rootWidth * jobjMarkItem.getDouble("characterSpacingRate"));
                    textMark.setColumnSpace(columnSpace);
                    // commit runs before rotation and translation, and the translation subtracts
                    // half the mark's width and height so that (centerX, centerY) becomes the
                    // mark's center.
                    textMark.commit();
                    textMark.postAngle((float) jobjMarkItem.getDouble("angle"));
                    textMark.translateXY(centerX - textMark.getWidth() / 2.0f, centerY - textMark.getHeight() / 2.0f);
                } else if (strType.equalsIgnoreCase("image")) {
                    DecalsImageMark imageMark = new DecalsImageMark();
                    mark = imageMark;
                    imageMark.setType(strType);
                    imageMark.setKey(jobjMarkItem.getString("key"));
                    imageMark.setImagePath(jobjMarkItem.getString("imagePath"));
                    imageMark.setShadow(jobjMarkItem.getInt("shadow") == 1);
                    // Unlike text and shape, image centers use the height directly for Y, matching
                    // toJson, which writes them under centerX and centerY.
                    float centerX = (float) jobjMarkItem.getDouble("centerX") * rootWidth;
                    float centerY = (float) jobjMarkItem.getDouble("centerY") * rootHeight;
                    imageMark.translateXY(centerX - imageMark.getWidth() / 2.0f, centerY - imageMark.getHeight() / 2.0f);
                    // The angle is read as a decimal, so a stored "12.5" comes back as 12.5.
                    imageMark.postAngle((float) jobjMarkItem.getDouble("angle"));

                    float scale = (float) jobjMarkItem.getDouble("scale");
                    // Zoom scales with canvas width: scale 0.002 at width 1080 gives 2.16, and
                    // toJson divides the zoom by width again, so the same width round-trips the
                    // value.
                    float scaleFactor = scale * rootWidth;
                    imageMark.postZoomFactorIgnoreLimit(scaleFactor);

                    if (jobjMarkItem.getBoolean("horizontalMirror")) {
                        imageMark.horizontalMirror();
                    }
                    if (jobjMarkItem.getBoolean("verticalMirror")) {
                        imageMark.verticalMirror();
                    }
                } else if (strType.equalsIgnoreCase("shape")) {
                    ShapeMark shapeMark = new ShapeMark();
                    mark = shapeMark;
                    shapeMark.setType(strType);
                    shapeMark.setKey(jobjMarkItem.getString("key"));
                    shapeMark.setColor(jobjMarkItem.getInt("imageColor") == 0 ? Color.BLACK : Color.WHITE);

                    shapeMark.setAlpha((float) jobjMarkItem.getDouble("alpha"));
                    shapeMark.setShadow(jobjMarkItem.getInt("shadow") == 1);
                    float centerX = (float) jobjMarkItem.getDouble("centerRateX") * rootWidth;
                    float centerY = hwRate * ((float) jobjMarkItem.getDouble("centerRateY") * rootWidth);
                    float scale = (float) jobjMarkItem.getDouble("scale");

                    boolean isPrepareSVG = shapeMark.loadSVG();
                    if (!isPrepareSVG) {
                        Log.e("WaterMark", "Failed construct ShapeMark from json:prepareSVG() return false");
                    }

                    int intrinsicWidth = shapeMark.getDrawable().getIntrinsicWidth();
                    int intrinsicHeight = shapeMark.getDrawable().getIntrinsicHeight();
                    // Height follows the drawable's aspect: scale 0.2 at width 1000 gives width
                    // 200, and a 50 x 100 drawable (ratio 2) gives height 400.
                    float ratio = intrinsicHeight / (float) intrinsicWidth;
                    shapeMark.setWidth(rootWidth * scale);
                    shapeMark.setHeight(shapeMark.getWidth() * ratio);
                    shapeMark.postZoomFactor(1.0f);
                    shapeMark.postAngle((float) jobjMarkItem.getDouble("angle"));
                    shapeMark.translateXY(centerX - shapeMark.getWidth() / 2.0f, centerY - shapeMark.getHeight() / 2.0f);
                }
                if (mark != null) {
                    result.add(mark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WaterMark", "Failed extractMarkItems()");
        }
        return result;
    }

    /**
     * 将该类对象 转换成 json字符串
     *
     * @param waterMark 水印对象
     * @return 得到的 json 字符串
     */
    public static String toJson(DecalsWaterMark waterMark, int width, int height) {
        // Stays null if anything below throws, for instance on a null list or a mark of an
        // unexpected class.
        String strJson = null;
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("title", waterMark.getTitle());
            jObj.put("key", waterMark.getKey());
            jObj.put("icon", waterMark.getIconName());

            JSONArray jArr = new JSONArray();
            for (int i = 0; i < waterMark.getDecalsMarkList().size(); i++) {
                JSONObject jObjItem = new JSONObject();
                Mark markItem = (Mark) waterMark.getDecalsMarkList().get(i);
                String type = markItem.getType();
                jObjItem.put("type", type);
                // Written for each item so extractMarkItems can rebuild Y positions from
                // width-based rates; a zero width makes the ratio non-finite, which JSONObject.put
                // rejects, so the result is null.
                jObjItem.put("imageHeightWidthRate", (float) height / width);

                if (type.equalsIgnoreCase("text")) {
                    TextMark textItem = (TextMark) markItem;
                    jObjItem.put("fontName", textItem.getFontName());

                    // Font size, line space and character spacing are multiplied by the zoom so
                    // the saved rates reflect the displayed size: font 54 at zoom 2 on width 1080
                    // gives 0.1, read back as 108.
                    float size = textItem.getFontSize() * textItem.getZoomFactor() / width;
                    // Most numbers are written as strings; the JSON getters used by fromJson
                    // convert numeric strings, so they still read back as numbers.
                    jObjItem.put("fontSizeRate", size + "");
                    jObjItem.put("textColor", (textItem.getTextColor() & 0xFFFFFF) + "");

                    jObjItem.put("content", textItem.getContent());

                    // Shadow is 1 as a number or "0" as a string; getInt on the read side accepts
                    // both.
                    jObjItem.put("shadow", textItem.isShadow() ? 1 : "0");

                    jObjItem.put("alpha", textItem.getAlpha() + "");
                    jObjItem.put("direct", textItem.getDirection() + "");

                    jObjItem.put("centerRateX", textItem.getCenterXTranslate() / width + "");
                    // Y is divided by height here; fromJson rebuilds it through the height/width
                    // rate.
                    jObjItem.put("centerRateY", textItem.getCenterYTranslate() / height + "");

                    jObjItem.put("angle", textItem.getAngle() + "");

                    float lineScape = (textItem.getLineSpace() * textItem.getZoomFactor() / width);
                    float columSpace = (textItem.getColumnSpace());
                    jObjItem.put("characterSpacingRate", columSpace * textItem.getZoomFactor() / width + "");
                    jObjItem.put("linespaceRate", lineScape + "");
                } else if (type.equalsIgnoreCase("image")) {
                    DecalsImageMark imageItem = (DecalsImageMark) markItem;
                    jObjItem.put("key", imageItem.getKey());
                    jObjItem.put("imagePath", imageItem.getImagePath());

                    jObjItem.put("shadow", imageItem.isShadow() ? 1 : "0");

                    jObjItem.put("centerX", imageItem.getCenterXTranslate() / width + "");
                    jObjItem.put("centerY", imageItem.getCenterYTranslate() / height + "");

                    jObjItem.put("angle", imageItem.getAngle() + "");

                    jObjItem.put("scale", imageItem.getZoomFactor() / width);

                    jObjItem.put("horizontalMirror", imageItem.isHorizontalMirror());
                    jObjItem.put("verticalMirror", imageItem.isVerticalMirror());
                } else if (type.equalsIgnoreCase("shape")) {
                    ShapeMark shapeItem = (ShapeMark) markItem;
                    jObjItem.put("key", shapeItem.getKey());

                    jObjItem.put("shadow", shapeItem.isShadow() ? 1 : "0");
                    jObjItem.put("centerRateX", shapeItem.getCenterXTranslate() / width + "");
                    jObjItem.put("centerRateY", shapeItem.getCenterYTranslate() / height + "");

                    jObjItem.put("angle", shapeItem.getAngle() + "");
                    // Stores the zoomed width as a fraction of canvas width: width 200, zoom 1.5
                    // and canvas 1000 give 0.3, which fromJson turns back into a 300 px width.
                    jObjItem.put("scale", (shapeItem.getZoomFactor() * shapeItem.getWidth()) / width + "");
                    jObjItem.put("imageColor", (shapeItem.getColor() & 0xFFFFFF) + "");
                    jObjItem.put("alpha", shapeItem.getAlpha() + "");
                }
                // Index i keeps the array in the same order as the mark list, which is the drawing
                // order on reload.
                jArr.put(i, jObjItem);
            }
            jObj.put("waterControls", jArr);
            strJson = jObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WaterMark", "Error toJson:" + e.getMessage());
        }
        return strJson;
    }

    // ========================================================================
    // === json str convert                        === json str convert == 结束 ===
    // ========================================================================


    /**
     * 绘制水印图像
     */
    public static Bitmap makeWaterMark(Bitmap original, String jsonStr) {
        Bitmap target;
        // A null bitmap returns null, and an empty mark list returns the input untouched.
        if (original == null) {
            Log.e("PGWaterMarkEffect", "makeWaterMark() bitmap = null");
            target = null;
        } else {
            // Marks are parsed against the bitmap's own pixel size, so the rates in the JSON map
            // onto this image.
            int width = original.getWidth();
            int height = original.getHeight();
            Log.d("PGWaterMarkEffect", "makeWaterMark() width=" + width + " height=" + height);
            DecalsWaterMark waterMark = DecalsWaterMark.fromJson(jsonStr, width, height);
            LinkedList<DecalsMark> markList = waterMark.getDecalsMarkList();
            if (markList == null || markList.size() < 1) {
                Log.d("PGWaterMarkEffect", "No watermark info");
                target = original;
            } else {
                target = original;
                // Draws onto the given bitmap itself and returns that same object; Canvas requires
                // a mutable bitmap and throws otherwise.
                Canvas canvas = new Canvas(target);
                for (int i = 0; i < markList.size(); i++) {
                    markList.get(i).onDrawOrigin(canvas);
                }
            }
        }
        return target;
    }
}
