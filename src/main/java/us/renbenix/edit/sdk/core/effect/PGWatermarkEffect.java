/*
 * Carries a watermark description into the effect pipeline and draws marks onto bitmaps.
 * setWaterMarkJson parses the outer JSON and keeps its key and title. It stores only the
 * waterControls array as text. Both builders then put that text in cpu_cmd and the stored width
 * and height, as decimal strings, in gpu_cmd and preview_cmd. setMarkItemsJson stores item JSON
 * directly instead. The static addWaterMark draws marks from such JSON onto a bitmap in place,
 * while newFromMarkItems builds a WaterMark model without drawing.
 */
package us.renbenix.edit.sdk.core.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.watermark.Mark;
import us.renbenix.edit.sdk.core.model.watermark.WaterMark;

/**
 * 品果水印效果对象
 */
public class PGWatermarkEffect extends PGAbsEffect {
	static final String TAG = "PGWaterMarkEffect";

	private String waterMarkJson;
	private String waterMarkKey;
    private PointF mPosition;
    private float mScale;
    private int mMaxLength;

    public PGWatermarkEffect() {
		mEffectKey = "WaterMark";
	}

	@Override
	public PGEft buildRenderEft() {
		PGEft eft = new PGEft();
		
		eft.eft_pkg_key = mEffectKey;
		eft.cpu_cmd = waterMarkJson;
		// Dimensions travel as text, for example width 1080 gives "1080". They stay 0 until one of
		// the setters has run.
		eft.gpu_cmd = Integer.toString(width);
		eft.preview_cmd = Integer.toString(height);
		
		return eft;
	}

	@Override
	public PGEft buildMakeEft() {
		PGEft eft = new PGEft();
		
		eft.cpu_cmd = waterMarkJson;
		eft.eft_pkg_key = mEffectKey;
		eft.gpu_cmd = Integer.toString(width);
		eft.preview_cmd = Integer.toString(height);
		
		return eft;
	}

	@Override
	public String buildParamJson() {
		JSONObject jsonCommand = new JSONObject();
		
		return jsonCommand.toString();
	}

	@Override
	public void parseParamJson(String json) {
		
	}

    public PointF getPosition() {
        return mPosition;
    }

    public void setPosition(PointF position) {
        mPosition = position;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
    }

    /**
     * Returns raw itself. It returns null when raw is null and raw unchanged when no marks result.
     * The bitmap must be mutable, since a Canvas on an immutable bitmap throws
     * IllegalStateException.
     */
    public static Bitmap addWaterMark(Bitmap raw, String json) {
        if (raw == null) {
            Log.e(TAG, "addWaterMark() bitmap = null");
            return null;
        }

        int width = raw.getWidth();
        int height = raw.getHeight();
        Log.d(TAG, "addWaterMark() width=" + width + " height=" + height);

        // Marks are laid out against the bitmap's own size, not the width and height stored on an
        // instance.
        List<Mark> markList = WaterMark.fromJson(json, width, height).getMarkList();
        if (markList == null || markList.size() < 1) {
            Log.d(TAG, "No watermark info");
            return raw;
        }

        Canvas canvas = new Canvas(raw);
        // Marks are drawn in list order, so later ones paint over earlier ones.
        for (int i=0; i<markList.size(); i++) {
            markList.get(i).onDraw(canvas);
        }

        return raw;
    }

    /*-- 水印属性的相关代码 --*/
    private String waterMarkName;
    /**
     * Both JSON setters write these fields, and both build methods read them.
     */
    private int width;
    private int height;

    public String getWaterItemsJson() {
        return waterMarkJson;
    }

    /**
     * Unlike setWaterMarkJson, this keeps json as given and leaves the watermark key and name
     * untouched.
     */
    public void setMarkItemsJson(int width, int height, String json) {
        waterMarkJson = json;
        this.width = width;
        this.height = height;
    }

    public PGWatermarkEffect setWaterMarkJson(String json, int width, int height) {
        waterMarkJson = extractWaterItems(json);
        this.width = width;
        this.height = height;

        return this;
    }

    /**
     * Returns the waterControls array re-serialized and, as a side effect, sets waterMarkKey and
     * waterMarkName. Any parse failure returns "" and nulls both fields. For example,
     * {"key":"a","title":"b"} with no waterControls first reads both values, then the catch resets
     * them to null. So key and name are kept only when the whole structure parses.
     */
    private String extractWaterItems(String waterItemsJson) {
        String waterControlsJson = "";
        String key = null;
        String title = null;

        try {
            JSONObject jsonObject = new JSONObject(waterItemsJson);

            key = jsonObject.getString("key");
            title = jsonObject.getString("title");

            JSONArray jsonArray = jsonObject.getJSONArray("waterControls");

            waterControlsJson = jsonArray.toString();
        } catch (Exception e) {
            key = null;
            title = null;
            Log.e(TAG, "Failed extractWaterItems()", e);
        }

        this.waterMarkKey = key;
        this.waterMarkName = title;

        return waterControlsJson;
    }

    public String getWaterMarkKey() {
        return waterMarkKey;
    }

    /**
     * Extraction errors are logged and swallowed. The returned WaterMark still has its key, but
     * its mark list was never set here.
     */
    public static WaterMark newFromMarkItems(int width, int height, String key, String json) {
        WaterMark waterMark = new WaterMark();

        waterMark.setKey(key);
        try {
           waterMark.setMarkList(WaterMark.extractMarkItems(width, height, json));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed newFromMarkItems()");
        }

        return waterMark;
    }

    public String getWaterMarkName() {
        return waterMarkName;
    }
}
