package us.renbenix.bestie.gallery.data;

/**
 * Names a media object: its type ({@link DataManager}'s TYPE_ values) and its id within the type,
 * a bucket id for an album, the file path for a photo (with the time it was taken).
 */
public class Path {
    private final int mType;
    private final String mPathId;
    private final long mTokenMills;
    private Object mObject;

    public Path(int type, String pathId) {
        this(type, pathId, 0);
    }

    public Path(int type, String pathId, long tokenMills) {
        mType = type;
        mPathId = pathId;
        mTokenMills = tokenMills;
    }

    public int getType() {
        return mType;
    }

    public String getPathId() {
        return mPathId;
    }

    public long getTokenMills() {
        return mTokenMills;
    }

    /** The object made for this path by {@link DataManager#getMediaObject}, if any. */
    public Object getObject() {
        return mObject;
    }

    void setObject(Object object) {
        mObject = object;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Path)) {
            return false;
        }
        Path other = (Path) o;
        return mType == other.mType && (mPathId == null ? other.mPathId == null : mPathId.equals(other.mPathId));
    }

    @Override
    public int hashCode() {
        return mType * 31 + (mPathId == null ? 0 : mPathId.hashCode());
    }
}
