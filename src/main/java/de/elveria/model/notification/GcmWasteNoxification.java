/*
 * Notification data for waste reminders, shaped like BaseNoxification: title, message and id,
 * parcelled in that order and rebuilt through CREATOR. Its constructor is package-private, so code
 * outside this package creates instances only through the static create factory.
 */
package de.elveria.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Noxification: Non-standard title and text
 */
public class GcmWasteNoxification implements Noxification, Parcelable {

    String title;
    String message;
    long notId;

    /**
     * Package-private, unlike the public constructor of BaseNoxification.
     */
    GcmWasteNoxification(String title, String message, long notId) {
        this.title = title;
        this.message = message;
        this.notId = notId;
    }

    /**
     * Must read the fields in the order writeToParcel writes them: title, message, then the long
     * id.
     */
    protected GcmWasteNoxification(Parcel in) {
        title = in.readString();
        message = in.readString();
        notId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeLong(notId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<GcmWasteNoxification> CREATOR = new Creator<GcmWasteNoxification>() {
        @Override
        public GcmWasteNoxification createFromParcel(Parcel in) {
            return new GcmWasteNoxification(in);
        }

        @Override
        public GcmWasteNoxification[] newArray(int size) {
            return new GcmWasteNoxification[size];
        }
    };

    public static GcmWasteNoxification create(String title, String message, long notId) {
        return new GcmWasteNoxification(title, message, notId);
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
}
