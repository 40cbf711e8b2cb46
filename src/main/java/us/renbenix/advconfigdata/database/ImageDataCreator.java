/*
 * Parcelable.Creator for ImageData: createFromParcel hands the parcel to createItem, which calls
 * the ImageData Parcel constructor, and newArray returns an empty typed array of that size.
 */
package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ImageData createItem(Parcel parcel) {
        return new ImageData(parcel);
    }

    public ImageData[] createArray(int size) {
        return new ImageData[size];
    }
}
