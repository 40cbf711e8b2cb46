/*
 * Plain holder for one album entry: its bucket id, display name, cover picture path and the time
 * that cover was taken, an item count, and a flag marking it as a video category. The presenter
 * matches entries by bucket id and checks the cover path against the system photo folder. For
 * video entries it takes the album size from the stored item count, while for photo entries it
 * queries the count instead.
 */
package us.renbenix.selfie.module.newhome.model.bean;

public class AlbumCatalog {
    private int bucketId;
    private String albumName; // 相册名称
    private long coverDateTaken; // 封面图片拍摄时间
    private String coverPath; // 封面图片路径
    private int categoryItemCount;
    private boolean isVideoCategory;

    public int getCategoryItemCount() {
        return categoryItemCount;
    }

    public void setCategoryItemCount(int categoryItemCount) {
        this.categoryItemCount = categoryItemCount;
    }

    public boolean isVideoCategory() {
        return isVideoCategory;
    }

    public void setVideoCategory(boolean videoCategory) {
        isVideoCategory = videoCategory;
    }

    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public long getCoverDateTaken() {
        return coverDateTaken;
    }

    public void setCoverDateTaken(long coverDateTaken) {
        this.coverDateTaken = coverDateTaken;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
