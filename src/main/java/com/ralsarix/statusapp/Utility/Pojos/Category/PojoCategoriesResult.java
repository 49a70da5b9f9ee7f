/*
 * Holds one category's name, post and subscriber counts, image, the viewer's subscription flag and
 * object id, and passes it through a Parcel. writeToParcel and the private Parcel constructor must
 * handle the same six fields in the same order.
 */
package com.ralsarix.statusapp.Utility.Pojos.Category;

import android.os.Parcel;
import android.os.Parcelable;

public class PojoCategoriesResult implements Parcelable {
    public String name = "";
    public int postCount = 0;
    public int subscribers = 0;
    public PojoImage image;
    public boolean mySubscribe = false;
    public String objectId = "";

    private PojoCategoriesResult(Parcel in) {
        name = in.readString();
        postCount = in.readInt();
        subscribers = in.readInt();
        // The image is written with writeValue, which tags its kind, so readValue can rebuild it
        // or give back null.
        image = (PojoImage) in.readValue(PojoImage.class.getClassLoader());
        // The flag is stored as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        mySubscribe = in.readByte() != 0x00;
        objectId = in.readString();
    }

    public static final Creator<PojoCategoriesResult> CREATOR = new Creator<PojoCategoriesResult>() {
        @Override
        public PojoCategoriesResult createFromParcel(Parcel in) {
            return new PojoCategoriesResult(in);
        }

        @Override
        public PojoCategoriesResult[] newArray(int size) {
            return new PojoCategoriesResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(postCount);
        dest.writeInt(subscribers);
        dest.writeValue(image);
        dest.writeByte((byte) (mySubscribe ? 0x01 : 0x00));
        dest.writeString(objectId);
    }
}
