/*
 * Carries a publication time as a single string in iso and passes it through a Parcel.
 */
package com.ralsarix.statusapp.Utility.Pojos.Posts;

import android.os.Parcel;
import android.os.Parcelable;

public class PojoPublishedDate implements Parcelable {
    public String iso = "";

    /**
     * Reading iso here replaces its empty default with whatever string writeToParcel wrote,
     * including null.
     */
    protected PojoPublishedDate(Parcel in) {
        iso = in.readString();
    }

    public static final Creator<PojoPublishedDate> CREATOR = new Creator<PojoPublishedDate>() {
        @Override
        public PojoPublishedDate createFromParcel(Parcel in) {
            return new PojoPublishedDate(in);
        }

        @Override
        public PojoPublishedDate[] newArray(int size) {
            return new PojoPublishedDate[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iso);
    }
}
