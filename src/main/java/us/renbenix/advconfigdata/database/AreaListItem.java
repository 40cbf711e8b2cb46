/*
 * Named list of AdvItemSingle objects that can be passed between Android components as a Parcel.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AreaListItem implements Parcelable {

    public String name;
    public ArrayList<AdvItemSingle> items;
    public static final Parcelable.Creator<AreaListItem> CREATOR = new AreaListItemCreator();

    public AreaListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.items);
    }

    /**
     * Reads name then items in the same order writeToParcel writes them; a null items list is
     * written as a marker and read back as null.
     */
    protected AreaListItem(Parcel in) {
        this.name = in.readString();
        this.items = in.createTypedArrayList(AdvItemSingle.CREATOR);
    }
}
