/*
 * Mutable holder for one ad record: identity, images and sizes, texts and links, scheduling and
 * display counters, download details, popup settings, spare extension strings, and further config
 * values. Every field is public and can be set directly; the only behavior is toString, which
 * renders a readable multi-line subset of the fields.
 */
package us.renbenix.advconfigdata.database;

public class AdvRecord {

    public String platform;
    public String tag;
    public String guid;
    public String advId;
    public String title;
    public String name;
    public String pageTitle;

    public String icon;
    public String iconUrl;
    public String bannerUrl;
    public String image;
    public String imageUrl;
    public String cachePath;
    public int imgDefault;
    public int width;
    public int height;

    public String subTitle;
    public String content;
    public String abstractContent;
    public String contentText;
    public String description;
    public String copyright;
    public String sourceUrl;
    public String sourceName;
    public String shareUrl;

    /**
     * Stored as raw longs with no unit conversion anywhere in this class.
     */
    public long activeTime;
    public long expireTime;
    public long lastShowTime;
    public double priority;
    /**
     * Starts at 0, while displayCount starts at -1 and isDisplayed at false; the constructor
     * leaves every other field at its Java default.
     */
    public int showCount = 0;
    public boolean isClicked;
    public int cacheVersion;

    public int type;
    public String buttonText;
    public String buttonUrl;
    public String landingUrl;
    public String interactionUri;
    public boolean forceInnerBrowser;
    public double duration;

    public String recommendPackageName;
    public String recommendSoftwareName;
    public String recommendDownUrl;
    public int state;
    public String downloadedFilePath;

    public int minVersion;

    public int sortOrder;

    public boolean isDeleted;
    /**
     * The -1 start means a record whose count was never assigned differs from one with a real
     * count of 0.
     */
    public int displayCount = -1;
    public boolean isDisplayed = false;

    public int usePop;
    public String popContent;
    
    public String extra;
    public String ext1;
    public String ext2;
    public String ext3;
    public String ext4;
    public String ext5;

    // what AdvLoader reads from the config besides the fields above
    public int guidType;
    public String advType;
    public boolean forceSingle;
    public boolean showSingle;
    public String taskConfig;
    public String desc;
    public String btnText;
    public String fontColor;
    public String btnColor;
    public String bgColor;
    public int logoColor;
    public int opacity;
    public int index;
    public String clickUrl;
    public long metaInterval;
    public int recommendType;
    public String packageName;
    public String softwareName;
    public String downloadUrl;
    public int inSpireIndex;
    public String inSpireDesc;
    public String inSpireClickText;
    public String popTitle;
    public String popBtnText;
    public String popPosition;
    public String admId;
    public String fbId;
    public String mvId;
    public String headClickUrl;
    public String headClickUrlExtra;
    public String headUrl;
    public String publisher;
    public String at;
    public int imageWidth;
    public int imageHeight;
    public String additionInfo;
    public boolean nonWifiPicPreload;
    public String sdkPlan;
    public String sdkPlacementId;

    /**
     * Leaves every field at its default; there is no copying or validation.
     */
    public AdvRecord() {
    }

    @Override
    public String toString() {
        // Prints about twenty of the fields as "name:value" lines between "{" and "}"; fields such
        // as title, width or the ext strings are left out, and null strings appear as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("{ \n");
        sb.append("guid:").append(guid).append("\n");
        sb.append("advId:").append(advId).append("\n");
        sb.append("name:").append(name).append("\n");
        sb.append("imageUrl:").append(imageUrl).append("\n");
        sb.append("imgDefault:").append(imgDefault).append("\n");
        sb.append("copyright:").append(copyright).append("\n");
        sb.append("content:").append(content).append("\n");
        sb.append("interactionUri:").append(interactionUri).append("\n");
        sb.append("forceInnerBrowser:").append(forceInnerBrowser).append("\n");
        sb.append("duration:").append(duration).append("\n");
        sb.append("recommendPackageName:").append(recommendPackageName).append("\n");
        sb.append("recommendSoftwareName:").append(recommendSoftwareName).append("\n");
        sb.append("recommendDownUrl:").append(recommendDownUrl).append("\n");
        // These two appends leave blank lines between the recommendation fields and
        // downloadedFilePath.
        sb.append("\n");
        sb.append("\n");
        sb.append("downloadedFilePath:").append(downloadedFilePath).append("\n");
        sb.append("activeTime:").append(activeTime).append("\n");
        sb.append("expireTime:").append(expireTime).append("\n");
        sb.append("priority:").append(priority).append("\n");
        sb.append("popContent:").append(popContent).append("\n");
        sb.append("usePop:").append(usePop).append("\n");
        // The closing brace follows displayCount on the same line, with no trailing newline.
        sb.append("displayCount:").append(displayCount).append("}");
        return sb.toString();
    }

}
