package de.elveria.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.elveria.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * General Helper-Class to work with notifications (besides Push)
 */
public class NotificationX {

    private static final String TAG = "NotificationX";

    /**
     * Call this to have an notifications created and send to the OS.
     *
     * @param context           the application context to be used
     * @param notificationTitle title of notification Text
     * @param notificationText  Text of notification, may be "" (no text displayed)
     * @param notificationId    the id to be used for the notification and an maybe already existing notification with this id
     * @return notification last created
     */
    public static Notification createNotification(final Context context, final int notificationId, final String notificationTitle, String notificationText) {
        final Logger log = LoggerFactory.getLogger(NotificationX.class);
        // These checks only log: a null context still fails at getString below, and a null title
        // is passed on to the builder.
        if (context == null) {
            log.warn("context was null, doing nothing.");
        }
        if (notificationTitle == null) {
            log.warn("notificationTitle was null, doing nothing.");
        }
        if (notificationText == null) {
            log.info("notificationText was null");
            notificationText = "";
        }

        // The same channel id is used on every API level; below 26 the builder ignores it.
        String channelId = context.getString(R.string.region_notification_channel_ID);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Recreating an existing channel is allowed,
        // so this runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelName = context.getString(R.string.region_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(context.getString(R.string.region_notification_channel_description));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setChannelId(channelId)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(notificationTitle).bigText(notificationText))
                .setSmallIcon(R.drawable.ic_statusbar_app)
                .build();

        // Reusing a notificationId replaces the notification already shown under that id.
        notificationManager.notify(notificationId, notification);

        return notification;
    }
}
