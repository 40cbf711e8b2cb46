package us.renbenix.selfie.module.newhome.domain;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The home screen's look taken from the ads config: the header and the four entries. A null part
 * keeps what the screen shows.
 */
public class HomeStyle {
    public OneStyle topBgStyle;
    public OneStyle cameraStyle;
    public OneStyle beautifyStyle;
    public OneStyle decalsStyle;
    public OneStyle hotStyle;

    /**
     * An image file and the colour ("#RRGGBB") of the entry's label.
     */
    public static class OneStyle {
        public String path;
        private String color;
        private String title;

        public OneStyle(String path, String color) {
            this.path = path;
            this.color = color;
        }

        public OneStyle setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public boolean hasColor() {
            try {
                getColor();
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        public int getColor() {
            if (TextUtils.isEmpty(color)) {
                throw new IllegalArgumentException("no colour");
            }
            return Color.parseColor(color);
        }
    }

    /**
     * The header: its image, the banner title's colour, the banner button's image and colour.
     */
    public static class HeaderStyle extends OneStyle {
        public String strColor;
        public String btnPath;
        public String btnColor;

        public HeaderStyle(String path, String strColor) {
            super(path, strColor);
            this.strColor = strColor;
        }

        public HeaderStyle setBtnStyle(String btnPath, String btnColor) {
            this.btnPath = btnPath;
            this.btnColor = btnColor;
            return this;
        }
    }
}
