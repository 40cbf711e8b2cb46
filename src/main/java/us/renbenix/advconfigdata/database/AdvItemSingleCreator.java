/*
 * Parcelable.Creator for AdvItemSingle: createFromParcel hands the parcel to createItem, which
 * calls the AdvItemSingle constructor that reads a Parcel, and newArray returns an empty typed
 * array of the given size.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvItemSingleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public AdvItemSingle createItem(Parcel parcel) {
        return new AdvItemSingle(parcel);
    }

    public AdvItemSingle[] createArray(int size) {
        return new AdvItemSingle[size];
    }
}
