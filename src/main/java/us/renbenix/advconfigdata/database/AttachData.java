/*
 * Three boolean flags that travel through a Parcel, each written as one byte, 1 for true and 0 for
 * false.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachData implements Parcelable {

    public boolean isAttached;
    public boolean isVisible;
    public boolean isRemovable;

    public static final Parcelable.Creator<AttachData> CREATOR = new AttachDataCreator();

    public AttachData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isAttached ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemovable ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the flags in the order writeToParcel writes them; any nonzero byte reads back as
     * true.
     */
    protected AttachData(Parcel in) {
        this.isAttached = in.readByte() != (byte) 0;
        this.isVisible = in.readByte() != (byte) 0;
        this.isRemovable = in.readByte() != (byte) 0;
    }
}
