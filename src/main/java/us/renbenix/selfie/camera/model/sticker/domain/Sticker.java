/*
 * Holds one sticker's metadata and maps it to the "stickerlist" SQLite table, whose column names
 * and CREATE_SQL live in the nested SKTable class. Most fields are plain strings and ints with
 * getters and setters. The lock and share-tag fields are kept as objects but are read and written
 * as JSON strings through Gson. The download, newness and type fields are ints that take their
 * values from the nested constant interfaces, and the is* helpers test them. Equality and hashing
 * depend only on stickerId.
 */
package us.renbenix.selfie.camera.model.sticker.domain;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import us.renbenix.common.log.AppLog;

public class Sticker {

    public final static int FACE_YES = 1;
    public final static int FACE_NO = 0;

    private String stickerId;
    /**
     * Starts as FACE_NO. isFace checks for FACE_YES exactly, so any other stored value, such as 2,
     * counts as not a face sticker.
     */
    private int idFace = FACE_NO;
    private String stickerTitle;
    private String activeTime;
    private String createTime;
    private String updateTime;
    private String stickerIconUrl;
    private String pkgUrl;
    private String frontImage;
    private int useNum = 0;
    /**
     * Kept as a boolean but set and read as an int to match the INT isLock column. Only 1 becomes
     * true.
     */
    private boolean isLock;
    private int isMusic;
    /**
     * The defaults of these three fields are all 0, which matches the "INT DEFAULT 0" of their
     * columns in CREATE_SQL.
     */
    private int skStatus = SKStatus.S_DEFAULT; //is new ?
    private int downloadStatus = DownStatus.UNDOWN; //default not download
    private int skType = SKType.S_DEFAULT;//0 正常 1包含无特效 2预置表示特效

    /**
     * Together with activeTime, this is parsed as a decimal count of epoch seconds by isValidTime.
     */
    private String expireTime;
    private String lastUseTime;
    private int classifyPriority;

    private String shareContent;
    private String shareTitle;
    /**
     * Exposed only as JSON text through getLockStr and setLock, so it fits the VARCHAR lock
     * column.
     */
    private LockInfo lock;
    private List<ShareTag> shareTag;

    private String id;
    private String jsonUrl;
    private String expColumn1;
    private String expColumn2;
    private String expColumn3;

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getClassifyPriority() {
        return classifyPriority;
    }

    public void setClassifyPriority(int classifyPriority) {
        this.classifyPriority = classifyPriority;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdFace() {
        return idFace;
    }

    public void setIdFace(int idFace) {
        this.idFace = idFace;
    }

    public boolean isFace() {
        return idFace == Sticker.FACE_YES;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Turns the boolean back into 1 or 0 for storage, the reverse of setIsLock.
     */
    public int isLockInt() {
        return isLock ? 1 : 0;
    }

    /**
     * Only exactly 1 sets the flag. Values such as 0, 2 or -1 all clear it.
     */
    public void setIsLock(int isLock) {
        this.isLock = isLock == 1;
    }

    public int getIsMusic() {
        return isMusic;
    }

    /**
     * Unlike isLock, the raw int is kept, so getIsMusic returns exactly what was stored, while
     * this test is true only for 1.
     */
    public boolean isMusic() {
        return isMusic == 1;
    }

    public void setIsMusic(int isMusic) {
        this.isMusic = isMusic;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    /**
     * Returns an empty string, not null, when no lock is set. Otherwise Gson serialises LockInfo's
     * private fields by reflection.
     */
    public String getLockStr() {
        if (lock == null) return "";
        return new Gson().toJson(lock);
    }

    /**
     * A null or empty string leaves any existing lock untouched rather than clearing it. Malformed
     * JSON makes Gson throw a JsonSyntaxException.
     */
    public void setLock(String lock) {
        if (!TextUtils.isEmpty(lock)) {
            this.lock = new Gson().fromJson(lock, LockInfo.class);
        }
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Returns an empty string when no tags are set. Otherwise it returns the list as a JSON array.
     */
    public String getShareTagStr() {
        if(shareTag == null) return "";
        return new Gson().toJson(shareTag);
    }


    /**
     * As with setLock, empty input leaves the current list unchanged.
     */
    public void setShareTag(String shareTag) {
        if(!TextUtils.isEmpty(shareTag)) {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose. Without it Gson would not build the list elements as ShareTag
            // objects.
            Type type = new TypeToken<ArrayList<ShareTag>>() {
            }.getType();
            this.shareTag = new Gson().fromJson(shareTag, type);
        }
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getStickerIconUrl() {
        return stickerIconUrl;
    }

    public void setStickerIconUrl(String stickerIconUrl) {
        this.stickerIconUrl = stickerIconUrl;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerTitle() {
        return stickerTitle;
    }

    public void setStickerTitle(String stickerTitle) {
        this.stickerTitle = stickerTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getSkStatus() {
        return skStatus;
    }

    public void setSkStatus(int skStatus) {
        this.skStatus = skStatus;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getExpColumn3() {
        return expColumn3;
    }

    public void setExpColumn3(String expColumn3) {
        this.expColumn3 = expColumn3;
    }

    public String getExpColumn2() {
        return expColumn2;
    }

    public void setExpColumn2(String expColumn2) {
        this.expColumn2 = expColumn2;
    }

    public String getExpColumn1() {
        return expColumn1;
    }

    public void setExpColumn1(String expColumn1) {
        this.expColumn1 = expColumn1;
    }

    public String getLastUseTime() {
        // A missing value reads as "0", so a sticker that was never used sorts or parses as time
        // zero instead of giving null.
        if(TextUtils.isEmpty(lastUseTime)) return "0";
        return lastUseTime;
    }

    public void setLastUseTime(String lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    /**
     * 获取组件下载成功
     */
    public boolean isDownloadSucc(){
        // Only FINISH counts. UNDOWN, DOWNLOADING and FAILED all return false.
        return downloadStatus == DownStatus.FINISH;
    }

    public boolean isDownloading(){
        return downloadStatus == DownStatus.DOWNLOADING;
    }

    public boolean isNew(){
        return skStatus == SKStatus.S_NEW;
    }

    public boolean isDefault(){
        return skStatus == SKStatus.S_DEFAULT;
    }

    public int getSkType() {
        return skType;
    }

    public void setSkType(int skType) {
        this.skType = skType;
    }

    public boolean isTypeNone(){
        return skType == SKType.S_NONE;
    }
    public boolean isPreset(){
        return skType == SKType.S_PRESET;
    }

    /**
     * Checks whether the current time falls within the window from activeTime to expireTime,
     * inclusive at both ends. For example, with active 1000 and expire 2000, a current time of
     * 1500 or 2000 passes, while 2001 fails.
     */
    public boolean isValidTime() {
        // Milliseconds are divided down to seconds. Stored times in milliseconds would therefore
        // look far in the future and fail the check.
        long now = System.currentTimeMillis() / 1000;
        long activeTime = 0;
        long expireTime = 0;
        // A null or non-numeric value throws NumberFormatException, which is caught here. If
        // activeTime fails to parse, both bounds stay 0. If only expireTime fails, it stays 0.
        // Either way the check returns false for any current time.
        try {
            activeTime = Long.valueOf(this.getActiveTime()).longValue();
            expireTime = Long.valueOf(this.getExpireTime()).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (now >= activeTime && now <= expireTime) {
            return true;
        }

        return false;
    }

    public Sticker(){}

    public Sticker(String stickerId){
        this.stickerId = stickerId;
    }


    /**
     * Two objects are equal when they are the same instance or share a non-null stickerId. All
     * other fields are ignored. Stickers with null ids match only themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Sticker) {
            Sticker old = (Sticker) o;
            return old == this || (stickerId != null && stickerId.equals(old.getStickerId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null or empty id falls back to the identity hash and logs an error. A non-empty id
        // hashes like its string, so equal ids give equal hashes.
        if (TextUtils.isEmpty(stickerId)){
            AppLog.e(" hashCode stickerId is empty ");
            return super.hashCode();
        }
        return stickerId.hashCode();
    }

    @Override
    public String toString() {
        // Prints only stickerId and classifyPriority, for example "[id=abc, classifyPriority=3 ]".
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append("id=").append(stickerId);
        sb.append(", classifyPriority=").append(classifyPriority);
        sb.append(" ]");
        return sb.toString();
    }

    /**
     * These values are held in downloadStatus and stored in the downStatus column.
     */
    public interface DownStatus {

        int UNDOWN = 0; //未下载
        int DOWNLOADING = 1; //正在下载
        int FINISH = 2; //下载成功
        int FAILED = 3; //下载失败
    }

    /**
     * No accessors are provided. The fields are filled and read only by Gson's reflection in
     * setLock and getLockStr.
     */
    public static class LockInfo {

        private String action;
        private String midPageContent;
        private String midPageConverUrl;
        private String midPageTitle;
        private String goalShareUrl;

    }

    /**
     * These values are held in skStatus and tested by isNew and isDefault.
     */
    public interface SKStatus {

        int S_DEFAULT = 0; //不是新的特效状态
        int S_NEW = 1; //是新的特效状态
    }

    /**
     * Column names used to build CREATE_SQL. The downloadStatus field maps to the column named
     * "downStatus".
     */
    public static class SKTable {

        public static final String TABLE_NAME = "stickerlist";
        /**
         * This auto-increment row key is separate from stickerId, which CREATE_SQL declares as a
         * plain VARCHAR with no UNIQUE constraint.
         */
        public static final String Id = "_id";
        public static final String StickerId = "stickerId";
        public static final String IdFace = "idFace"; //0:not face sticker, 1: face sticker
        public static final String StickerTitle = "stickerTitle";
        public static final String ActiveTime = "activeTime";
        public static final String CreateTime = "createTime";
        public static final String UpdateTime = "updateTime";
        public static final String ExpireTime = "expireTime";
        public static final String StickerIconUrl = "stickerIconUrl";
        public static final String PkgUrl = "pkgUrl"; //下载地址
        public static final String JsonUrl = "jsonUrl";
        public static final String ShareTitle = "shareTitle";
        public static final String ShareContent = "shareContent";
        public static final String IsLock = "isLock";
        public static final String Lock = "lock";
        public static final String FrontImage = "frontImage";
        public static final String ShareTag = "shareTag";
        public static final String IsMusic = "isMusic";
        public static final String ClassifyPriority = "classifyPriority";
        public static final String LastUseTime = "lastUseTime"; //最近使用时间
        public static final String UseNum = "useNum";
        public static final String SkStatus = "skStatus";
        public static final String SkType = "skType";
        public static final String DownStatus = "downStatus";
        public static final String ExpColumn1 = "expColumn1";
        public static final String ExpColumn2 = "expColumn2";
        public static final String ExpColumn3 = "expColumn3";


        /**
         * IF NOT EXISTS makes repeated execution leave an existing table as it is. The lock and
         * shareTag columns hold the JSON text produced by getLockStr and getShareTagStr.
         */
        public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "(" + Id + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + StickerId + " VARCHAR, "
                + StickerTitle + " VARCHAR, "
                + IdFace + " INT DEFAULT 0, "
                + ActiveTime + " VARCHAR,"
                + CreateTime + " VARCHAR, "
                + UpdateTime + " VARCHAR, "
                + ExpireTime + " VARCHAR, "
                + StickerIconUrl + " VARCHAR, "
                + PkgUrl + " VARCHAR,"
                + JsonUrl + " VARCHAR,"
                + ShareTitle + " VARCHAR, "
                + ShareContent + " VARCHAR, "
                + IsLock + " INT DEFAULT 0, "
                + Lock + " VARCHAR, "
                + FrontImage + " VARCHAR, "
                + ShareTag + " VARCHAR, "
                + IsMusic + " INT DEFAULT 0, "
                + ClassifyPriority + " INT DEFAULT 0, "
                + LastUseTime + " VARCHAR, "
                + UseNum + " INT DEFAULT 0, "
                + SkStatus + " INT DEFAULT 0, "
                + SkType + " INT DEFAULT 0, "
                + DownStatus + " INT DEFAULT 0, "
                + ExpColumn1 + " VARCHAR, "
                + ExpColumn2 + " VARCHAR, "
                + ExpColumn3 + " VARCHAR);";

    }

    /**
     * These values are held in skType and tested by isTypeNone and isPreset.
     */
    public interface SKType {

        int S_DEFAULT = 0; // 正常贴纸
        int S_NONE = 1;
        int S_PRESET = 2;
    }

    /**
     * Like LockInfo, this class is populated only by Gson, here as elements of the list parsed in
     * setShareTag.
     */
    public static class ShareTag {

        private String channel;

        private String tag;

    }

}
