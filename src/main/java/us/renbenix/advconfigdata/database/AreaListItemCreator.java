/*
 * Parcelable.Creator for AreaListItem: createFromParcel goes through createItem to the protected
 * Parcel constructor, and newArray returns an empty typed array of the given size.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

final class AreaListItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public AreaListItem createItem(Parcel parcel) {
        return new AreaListItem(parcel);
    }

    public AreaListItem[] createArray(int size) {
        return new AreaListItem[size];
    }
}
