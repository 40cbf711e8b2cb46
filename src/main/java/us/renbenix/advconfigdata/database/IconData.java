package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad's icon entry, as it travels in a Parcel. It carries no fields yet.
 */
public class IconData implements Parcelable {

    public static final Parcelable.Creator<IconData> CREATOR = new IconDataCreator();

    public IconData() {
    }

    protected IconData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
