package us.renbenix.bestie.appbase.filter;

/**
 * One filter of the list: its names (shown, English and Chinese), its effect key, its icon and
 * the opacity it is applied with (0 to 100).
 */
public class Filter {

    public static final int DEFAULT_VALUE = 100;

    private String name;
    private String enName;
    private String cnName;
    private String key;
    private int picture;
    private boolean cover;
    private int value = DEFAULT_VALUE;

    public Filter(String name, String enName, String cnName, String key, int picture, boolean cover) {
        this.name = name;
        this.enName = enName;
        this.cnName = cnName;
        this.key = key;
        this.picture = picture;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getCnName() {
        return cnName;
    }

    public String getKey() {
        return key;
    }

    public int getPicture() {
        return picture;
    }

    public boolean isCover() {
        return cover;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
