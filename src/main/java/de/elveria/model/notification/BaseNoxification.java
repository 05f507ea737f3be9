/*
 * Notification data with a title, a message and a numeric id, passed between Android components as
 * a Parcelable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them. CREATOR lets the framework rebuild instances from that stream.
 */
package de.elveria.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Noxification: Non-standard title and text
 */
public class BaseNoxification implements Noxification, Parcelable {

    String title;
    String message;
    long notId;

    public BaseNoxification(String title, String message, long notId) {
        this.title = title;
        this.message = message;
        this.notId = notId;
    }

    /**
     * The read order must match writeToParcel (title, message, then id). Changing one side alone
     * shifts every value that follows.
     */
    protected BaseNoxification(Parcel in) {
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
        // There are no file descriptors or other special contents, so this returns zero.
        return 0;
    }

    public static final Creator<BaseNoxification> CREATOR = new Creator<BaseNoxification>() {
        @Override
        public BaseNoxification createFromParcel(Parcel in) {
            return new BaseNoxification(in);
        }

        @Override
        public BaseNoxification[] newArray(int size) {
            return new BaseNoxification[size];
        }
    };

    /**
     * Static factory that does the same as calling the public constructor.
     */
    public static BaseNoxification create(String title, String message, long notId) {
        return new BaseNoxification(title, message, notId);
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
