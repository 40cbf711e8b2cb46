package us.lansavan.adbestie.bean;

/**
 * How the home banner draws its button and title: a button image file (else the drawable
 * resource) and the colours.
 */
public class BannerStyle {
    public int btnDrawableRes;
    public String btnPath;
    public int titleColor;
    public int btnColor;
}
