package us.lansavan.adbestie.cache;

/**
 * How many ads an AdCache keeps.
 */
public class AdCacheConfig {

    private int size = 1;

    public void setSize(int size) {
        this.size = size;
    }

    int getSize() {
        return size;
    }
}
