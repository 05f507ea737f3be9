/*
 * Posts a system notification for a Noxification model queued by PushMessageManagerIntentService.
 * onHandleWork passes the extras to handleNotification. handleNotification ensures the
 * notification channel exists, reads the model and builds the collapsed and expanded text. It
 * attaches a pending intent that opens MainActivity, carrying article details for news items. The
 * notification is posted under a fixed tag and the model's id.
 */
package de.elveria.feature.push.component;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.model.notification.BlackscreenNewsNoxification;
import de.elveria.model.notification.Noxification;
import de.elveria.util.Ensure;
import de.elveria.view.MainActivity;

public class PushMessageNotificationIntentService extends JobIntentService {
    public static final int JOB_ID = 2000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, PushMessageNotificationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundle extras = intent.getExtras();
        if (Ensure.ifNotNull(extras, "PushMessageNotificationIntentService got intent without extras!")) {
            handleNotification(extras);
        }
    }

    private void handleNotification(Bundle extras) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = getString(R.string.blackscreen_notification_channel_ID);

        // Channels exist from Android O on; registering the same channel id again does not add a
        // second channel, so doing this for every message keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.blackscreen_notification_channel_name);
            String description = getString(R.string.blackscreen_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }

        Noxification noxification = extras.getParcelable("de.elveria.shawaste.NOTIFICATION");
        // The channel is set up before this check, so even an intent without a model leaves the
        // channel registered.
        if (noxification == null) {
            return;
        }

        NotificationCompat.Style style = null;
        String text = noxification.message();
        String bigText = text;
        if (noxification instanceof BlackscreenNewsNoxification) {
            BlackscreenNewsNoxification bNoxification = (BlackscreenNewsNoxification) noxification;
            style = new NotificationCompat.InboxStyle();
            // For news, a non-null author is prefixed: author "Desk" and message "Flood warning"
            // give "Desk: Flood warning" collapsed, with the author on its own line when expanded.
            text = bNoxification.author() == null ? bNoxification.message() : bNoxification.author() + ": " + bNoxification.message();
            bigText = bNoxification.author() == null ? bNoxification.message() : bNoxification.author() + ":\n" + bNoxification.message();
        }

        // request code for the pending intent, derived from the current time
        int intId = (int) System.currentTimeMillis();
        Intent openIntent;
        openIntent = new Intent(getApplicationContext(), MainActivity.class);
        if (noxification instanceof BlackscreenNewsNoxification) {
            BlackscreenNewsNoxification bNoxification = (BlackscreenNewsNoxification) noxification;
            // Only news notifications carry the article config, built from the model's ids with
            // the message as parent title; others just open MainActivity.
            openIntent.putExtra("configObject", ArticleDetailedConfig.builder()
                    .hpId(bNoxification.hpId())
                    .articleCategoryId(bNoxification.newsRealmId())
                    .articleId(bNoxification.articleId())
                    .parentTitle(bNoxification.message())
                    .build());
        }
        // A per-call request code keeps each notification's pending intent separate, so
        // FLAG_UPDATE_CURRENT cannot overwrite the article extras of an earlier, still visible
        // notification; the int cast keeps only the low 32 bits of the time.
        PendingIntent contentIntent = PendingIntent.getActivity(this, intId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int icon;
        // Lollipop and later use a dedicated status-bar icon, and earlier versions use the
        // launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_statusbar_app;
        } else {
            icon = R.mipmap.ic_launcher;
        }

        // The expanded view always uses BigTextStyle with bigText, and auto-cancel removes the
        // notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setChannelId(CHANNEL_ID)
                .setSmallIcon(icon)
                .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.bg_accent_full))
                .setContentTitle(noxification.title())
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentIntent(contentIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);

        // Tag and id identify the notification, so a new one with the same notId replaces the one
        // shown; the long id is cast to int, keeping its low 32 bits.
        notificationManager.notify("default-push", (int) noxification.notId(), builder.build());
    }
}
