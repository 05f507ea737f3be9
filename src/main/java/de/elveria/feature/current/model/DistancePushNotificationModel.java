/*
 * Parcelable data for a distance push notification, carrying the article's ids, its text, a
 * timestamp and two flags for where it is shown. writeToParcel and the Parcel constructor read and
 * write the same eight fields in the same order, which lets Android pass the object between
 * components, with CREATOR as the entry point for rebuilding it.
 */
package de.elveria.feature.current.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DistancePushNotificationModel implements Parcelable {

    /**
     * One fixed id, so each new distance push notification posted with it replaces the previous
     * one.
     */
    public static final int NOTIFICATION_ID = 70;
    private long timestamp;
    private int hpId;
    private int newsRealmId;
    private int articleId;
    private String title;
    private String message;
    private boolean showInApp;
    private boolean showOuterApp;

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DistancePushNotificationModel> CREATOR = new Creator<DistancePushNotificationModel>() {
        @Override
        public DistancePushNotificationModel createFromParcel(Parcel in) {
            return new DistancePushNotificationModel(in);
        }

        @Override
        public DistancePushNotificationModel[] newArray(int size) {
            return new DistancePushNotificationModel[size];
        }
    };

    public DistancePushNotificationModel(long timestamp, int hpId, int newsRealmId, int articleId, String title, String message, boolean showInApp, boolean showOuterApp) {
        this.timestamp = timestamp;
        this.hpId = hpId;
        this.newsRealmId = newsRealmId;
        this.articleId = articleId;
        this.title = title;
        this.message = message;
        this.showInApp = showInApp;
        this.showOuterApp = showOuterApp;
    }

    /**
     * Must read in exactly the order writeToParcel writes: long, three ints, two Strings, two
     * bytes; any change to one side must be matched in the other.
     */
    protected DistancePushNotificationModel(Parcel in) {
        timestamp = in.readLong();
        hpId = in.readInt();
        newsRealmId = in.readInt();
        articleId = in.readInt();
        title = in.readString();
        message = in.readString();
        // Booleans travel as one byte each, with any nonzero value read as true.
        showInApp = in.readByte() != 0;
        showOuterApp = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeInt(hpId);
        dest.writeInt(newsRealmId);
        dest.writeInt(articleId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeByte((byte) (showInApp ? 1 : 0));
        dest.writeByte((byte) (showOuterApp ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public int getHpId() {
        return hpId;
    }

    public int getNewsRealmId() {
        return newsRealmId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowInApp() {
        return showInApp;
    }

    public boolean isShowOuterApp() {
        return showOuterApp;
    }

}
