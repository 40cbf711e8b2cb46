/*
 * Plain container for the text and two button labels and links of a push dialog, with Android
 * parceling so it can travel in an Intent or Bundle; fields are public and are set directly by
 * whoever builds it.
 */
package us.renbenix.selfie.module.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogBean implements Parcelable {

    public String mTitle;
    public String mContent;

    public String mOkName;
    public String mCancelName;

    public String mOkUrl;
    public String mCancelUrl;

    public DialogBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (cancel before ok); changing
     * either method without the other would swap values between fields.
     */
    public DialogBean(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mCancelName = in.readString();
        mOkName = in.readString();
        mCancelUrl = in.readString();
        mOkUrl = in.readString();
    }

    public static final Creator<DialogBean> CREATOR = new Creator<DialogBean>() {
        @Override
        public DialogBean createFromParcel(Parcel in) {
            return new DialogBean(in);
        }

        @Override
        public DialogBean[] newArray(int size) {
            return new DialogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mContent);
        parcel.writeString(mCancelName);
        parcel.writeString(mOkName);
        parcel.writeString(mCancelUrl);
        parcel.writeString(mOkUrl);
    }
}
