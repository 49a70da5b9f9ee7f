/*
 * Holds one post: its text fields, counts, the viewer's like and favourite flags, category,
 * publication date, media images and possibly another post nested in post. The Parcel constructor
 * and writeToParcel form a pair that must cover the same twenty-one fields in the same order with
 * matching read and write calls. A field that is added, dropped or moved on only one side shifts
 * every later read onto the wrong bytes.
 */
package com.ralsarix.statusapp.Utility.Pojos.Posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult;
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoImage;

import java.util.List;

public class PojoPostsResult implements Parcelable {
    public List<String> keywords;
    public PojoPublishedDate publishedAt;
    public PojoCategoriesResult category;
    public String type;
    public String title;
    public String description;
    public int likes;
    public int views;
    public int comments;
    public int favourites;
    public String content;
    public String createdAt;
    public boolean myLike;
    public boolean myFavourite;
    /**
     * A post can contain another post of the same type, which is parceled recursively; the chain
     * ends where post is null.
     */
    public PojoPostsResult post;
    public String objectId;
    public PojoImage media;
    public PojoImage mediaThumbnail;
    public String link;
    public String youtubeId;
    public String duration;

    protected PojoPostsResult(Parcel in) {
        // createStringArrayList returns null when writeStringList was given a null list, so
        // keywords can still be null after a round trip.
        keywords = in.createStringArrayList();
        publishedAt = in.readParcelable(PojoPublishedDate.class.getClassLoader());
        category = in.readParcelable(PojoCategoriesResult.class.getClassLoader());
        type = in.readString();
        title = in.readString();
        description = in.readString();
        likes = in.readInt();
        views = in.readInt();
        comments = in.readInt();
        favourites = in.readInt();
        content = in.readString();
        createdAt = in.readString();
        myLike = in.readByte() != 0x00;
        myFavourite = in.readByte() != 0x00;
        // readParcelable first reads the class name that writeParcelable stored. A null post was
        // written as a null name and reads back as null, which ends the recursion.
        post = in.readParcelable(PojoPostsResult.class.getClassLoader());
        objectId = in.readString();
        media = in.readParcelable(PojoImage.class.getClassLoader());
        mediaThumbnail = in.readParcelable(PojoImage.class.getClassLoader());
        link = in.readString();
        youtubeId = in.readString();
        duration = in.readString();
    }

    public static final Creator<PojoPostsResult> CREATOR = new Creator<PojoPostsResult>() {
        @Override
        public PojoPostsResult createFromParcel(Parcel in) {
            return new PojoPostsResult(in);
        }

        @Override
        public PojoPostsResult[] newArray(int size) {
            return new PojoPostsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(keywords);
        dest.writeParcelable(publishedAt, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(likes);
        dest.writeInt(views);
        dest.writeInt(comments);
        dest.writeInt(favourites);
        dest.writeString(content);
        dest.writeString(createdAt);
        // Each flag takes one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte((byte) (myLike ? 0x01 : 0x00));
        dest.writeByte((byte) (myFavourite ? 0x01 : 0x00));
        dest.writeParcelable(post, flags);
        dest.writeString(objectId);
        dest.writeParcelable(media, flags);
        dest.writeParcelable(mediaThumbnail, flags);
        dest.writeString(link);
        dest.writeString(youtubeId);
        dest.writeString(duration);
    }
}
