/*
 * Holds one decal collection: its id, the key for its display name, its logo location and the
 * decals it contains, ordered by id. DecalsLibrary sorts lists of these and filters them by
 * nameResId, and PGDecalsCollectInstaller writes each field to the decals_collect table.
 */
package us.renbenix.resource.bean;

import java.util.List;

public class DecalsCollect implements Comparable<DecalsCollect> {
    private int id;                     //收藏夹Id
    private String nameResId;               //默认收藏夹显示名字id
    private String logoPath;                //收藏夹logo path
    private String logoUrl;                 //收藏夹logo url
    /**
     * Decals of this collection; the installer stores each one under this collection's id, and
     * DecalsLibrary.sort sorts this list in place when it is not empty.
     */
    private List<DecalsBean> collects;
    private boolean newCollect;         //是否为新收藏夹

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameResId() {
        return nameResId;
    }

    public void setNameResId(String nameResId) {
        this.nameResId = nameResId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public List<DecalsBean> getCollects() {
        return collects;
    }

    public void setCollects(List<DecalsBean> collects) {
        this.collects = collects;
    }

    public boolean isNewCollect() {
        return newCollect;
    }

    public void setNewCollect(boolean newCollect) {
        this.newCollect = newCollect;
    }

    /**
     * Orders collections by ascending id: a collection with id 2 compared to one with id 5 gives
     * -3, so it sorts first.
     */
    @Override
    public int compareTo(DecalsCollect another) {
        return id - another.id;
    }
}
