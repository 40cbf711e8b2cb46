/*
 * Parcelable.Creator for GlobalControlData: createFromParcel hands the parcel to createItem, which
 * calls the GlobalControlData Parcel constructor, and newArray returns an empty typed array of
 * that size.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

final class GlobalControlDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GlobalControlData createItem(Parcel parcel) {
        return new GlobalControlData(parcel);
    }

    public GlobalControlData[] createArray(int size) {
        return new GlobalControlData[size];
    }
}
