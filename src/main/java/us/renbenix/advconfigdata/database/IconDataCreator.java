/*
 * Parcelable.Creator for IconData: createFromParcel hands the parcel to createItem, which calls
 * the IconData Parcel constructor, and newArray returns an empty typed array of that size.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

final class IconDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public IconData createItem(Parcel parcel) {
        return new IconData(parcel);
    }

    public IconData[] createArray(int size) {
        return new IconData[size];
    }
}
