package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad entry of an area list, as it travels in a Parcel (AreaListItem's items). It carries no fields yet.
 */
public class AdvItemSingle implements Parcelable {

    public static final Parcelable.Creator<AdvItemSingle> CREATOR = new AdvItemSingleCreator();

    public AdvItemSingle() {
    }

    protected AdvItemSingle(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
