/*
 * Common contract for parcelable notifications: a title, a message and a numeric id.
 */
package de.elveria.model.notification;

import android.os.Parcelable;

public interface Noxification extends Parcelable {
    String title();
    String message();
    long notId();
}
