package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad's image entry, as it travels in a Parcel. It carries no fields yet.
 */
public class ImageData implements Parcelable {

    public static final Parcelable.Creator<ImageData> CREATOR = new ImageDataCreator();

    public ImageData() {
    }

    protected ImageData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
