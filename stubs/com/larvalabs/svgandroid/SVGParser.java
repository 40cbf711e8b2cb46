/*
 * Stand-in for svg-android's SVGParser (com.larvalabs.svgandroid), which no registry here serves.
 * It draws no paths: it reads the size of the root <svg> element (width and height, or else the
 * viewBox) and records a picture of that size filled with the given colour and alpha.
 */
package com.larvalabs.svgandroid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SVGParser {
    private static final Pattern SVG_TAG = Pattern.compile("<svg\\b[^>]*>");

    /**
     * Throws IllegalArgumentException when the stream holds no sized <svg> element.
     */
    public static SVG getSVGFromInputStream(InputStream in, int color, float alpha) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        Matcher tag = SVG_TAG.matcher(out.toString("UTF-8"));
        if (!tag.find()) {
            throw new IllegalArgumentException("No <svg> element");
        }
        String svg = tag.group();
        float width = number(svg, "width");
        float height = number(svg, "height");
        String viewBox = attribute(svg, "viewBox");
        if ((width <= 0 || height <= 0) && viewBox != null) {
            String[] box = viewBox.trim().split("[\\s,]+");
            width = Float.parseFloat(box[2]);
            height = Float.parseFloat(box[3]);
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("No size on <svg>");
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.round(width), Math.round(height));
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha));
        canvas.drawRect(0, 0, width, height, paint);
        picture.endRecording();
        return new SVG(picture);
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static float number(String tag, String name) {
        String value = attribute(tag, name);
        if (value == null) {
            return 0;
        }
        Matcher m = Pattern.compile("^\\s*([0-9.]+)").matcher(value);
        return m.find() ? Float.parseFloat(m.group(1)) : 0;
    }
}
