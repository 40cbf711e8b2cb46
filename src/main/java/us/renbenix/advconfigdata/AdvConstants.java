package us.renbenix.advconfigdata;

/**
 * Click types of an ad's "advData.clickType".
 */
public class AdvConstants {
    public static final String LINK_URL = "urlLink";
    public static final String LINK_COMPONENT = "componentLink";
}
