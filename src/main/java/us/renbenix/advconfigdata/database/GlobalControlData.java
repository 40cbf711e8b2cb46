package us.renbenix.advconfigdata.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The config's global control block, as it travels in a Parcel. It carries no fields yet.
 */
public class GlobalControlData implements Parcelable {

    public static final Parcelable.Creator<GlobalControlData> CREATOR = new GlobalControlDataCreator();

    public GlobalControlData() {
    }

    protected GlobalControlData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
