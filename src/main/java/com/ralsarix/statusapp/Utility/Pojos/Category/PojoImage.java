/*
 * Carries an image's url and name and writes both to a Parcel as two strings, url first.
 */
package com.ralsarix.statusapp.Utility.Pojos.Category;

import android.os.Parcel;
import android.os.Parcelable;

public class PojoImage implements Parcelable {
    public String url = "";
    public String name = "";

    /**
     * Builds an image whose url and name are both empty strings.
     */
    public PojoImage() {

    }

    /**
     * Reads url and then name, the order writeToParcel writes them; changing only one side would
     * swap the two values.
     */
    protected PojoImage(Parcel in) {
        url = in.readString();
        name = in.readString();
    }

    public static final Creator<PojoImage> CREATOR = new Creator<PojoImage>() {
        @Override
        public PojoImage createFromParcel(Parcel in) {
            return new PojoImage(in);
        }

        @Override
        public PojoImage[] newArray(int size) {
            return new PojoImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
    }
}
