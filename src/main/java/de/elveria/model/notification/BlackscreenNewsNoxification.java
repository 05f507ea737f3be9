/*
 * Notification data for a news item. Besides title, message and id, it carries hpId, newsRealmId,
 * articleId and author, all restored through Parcelable after crossing component boundaries.
 * Fields are written and read in one fixed sequence, and CREATOR rebuilds instances from a parcel.
 * Unlike the other two notification classes it has no static factory, so callers use the
 * seven-argument constructor.
 */
package de.elveria.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class BlackscreenNewsNoxification implements Noxification, Parcelable {

    String title;
    String message;
    long notId;
    int hpId;
    int newsRealmId;
    int articleId;
    String author;

    public BlackscreenNewsNoxification(String title, String message, long notId, int hpId, int newsRealmId, int articleId, String author) {
        this.title = title;
        this.message = message;
        this.notId = notId;
        this.hpId = hpId;
        this.newsRealmId = newsRealmId;
        this.articleId = articleId;
        this.author = author;
    }

    /**
     * Reads exactly the sequence that writeToParcel emits: two strings, a long, three ints, then
     * author. A new field must go into both methods at the same position, or every later value
     * shifts.
     */
    protected BlackscreenNewsNoxification(Parcel in) {
        title = in.readString();
        message = in.readString();
        notId = in.readLong();
        hpId = in.readInt();
        newsRealmId = in.readInt();
        articleId = in.readInt();
        author = in.readString();
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public long notId() {
        return notId;
    }

    public int hpId() {
        return hpId;
    }

    public int newsRealmId() {
        return newsRealmId;
    }

    public int articleId() {
        return articleId;
    }

    public String author() {
        return author;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeLong(notId);
        dest.writeInt(hpId);
        dest.writeInt(newsRealmId);
        dest.writeInt(articleId);
        dest.writeString(author);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this public static field named CREATOR to rebuild single instances and to
     * allocate typed arrays.
     */
    public static final Creator<BlackscreenNewsNoxification> CREATOR = new Creator<BlackscreenNewsNoxification>() {
        @Override
        public BlackscreenNewsNoxification createFromParcel(Parcel in) {
            return new BlackscreenNewsNoxification(in);
        }

        @Override
        public BlackscreenNewsNoxification[] newArray(int size) {
            return new BlackscreenNewsNoxification[size];
        }
    };
}
