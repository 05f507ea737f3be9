/*
 * Turns the extras of an incoming push message into a notification model and hands it to
 * PushMessageNotificationIntentService. onHandleWork logs every extra. It builds a
 * BlackscreenNewsNoxification when the type extra is NEWS, or a BaseNoxification when both title
 * and message are present; messages matching neither case are dropped. Title and author strings go
 * through getNotificationTitle, which applies configuration flags and a whitelist from resources.
 * Work arrives through enqueueWork, which queues it under a fixed job id.
 */
package de.elveria.feature.push.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.JobIntentService;

import de.elveria.R;
import de.elveria.model.notification.BaseNoxification;
import de.elveria.model.notification.BlackscreenNewsNoxification;
import de.elveria.model.notification.Noxification;
import de.elveria.util.Ensure;
import de.elveria.util.TextX;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushMessageManagerIntentService extends JobIntentService {
    private static final String TAG = "PushManagerIntSrvc";
    public static final String KEY_DATA_BUNDLE = "keyDataBundle";
    /**
     * JobIntentService expects one job id per service class; the notification service uses a
     * different id.
     */
    public static final int    JOB_ID          = 1000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, PushMessageManagerIntentService.class, JOB_ID, work);
    }

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            throw new IllegalArgumentException("PUSH_RECEIVED NOT HANDLED!");
        }
    };

    @Override
    protected void onHandleWork(Intent intent) {
        Logger log = LoggerFactory.getLogger(PushMessageManagerIntentService.class);
        log.debug("onHandleWork() called with: intent = [" + intent + "]");

        Bundle extras = intent.getExtras();
        if (Ensure.ifNotNull(extras, "extras is null")) {
            for (String key : extras.keySet()) {
                log.info("## > " + key + ": " + extras.get(key));
            }
            // The null check before equals avoids a NullPointerException when the type key is
            // present with a null or non-string value.
            if (extras.containsKey("type") && extras.getString("type") != null && extras.getString("type").equals("NEWS")) {
                extras.keySet();
                String title = getNotificationTitle(extras, "author", getResources().getBoolean(R.bool.cfg_show_title_of_news_push_notification));
                String author = getNotificationTitle(extras, "author", getResources().getBoolean(R.bool.cfg_show_author_of_news_push_notification));


                // Going by the defaults passed to TextX, missing numeric extras fall back to -1
                // and a missing headline to "#".
                BlackscreenNewsNoxification newsNoxification = new BlackscreenNewsNoxification(
                        title,
                        TextX.safeString(extras.getString("headline"), "#"),
                        System.currentTimeMillis(),
                        TextX.safeInt(extras.getString("hpid"), -1),
                        TextX.safeInt(extras.getString("realmid"), -1),
                        TextX.safeInt(extras.getString("id"), -1),
                        author
                );
                sendNoxificationToBlackscreen(newsNoxification);

            } else {
                if (extras.containsKey("title") && extras.containsKey("message")) {
                    // The notId extra is parsed as a long. A non-numeric value gives 0, and an
                    // absent notId also gives 0, so such notifications share one id and replace
                    // each other when posted.
                    long newNotId;
                    if (extras.containsKey("notId")) {
                        try {
                            newNotId = Long.valueOf(TextX.safeString(extras.getString("notId"), String.valueOf(System.currentTimeMillis())));
                        } catch (NumberFormatException ignore) {
                            newNotId = 0;
                        }
                    } else {
                        newNotId = 0;
                    }
                    String title = getNotificationTitle(extras, "title", getResources().getBoolean(R.bool.cfg_show_title_of_waste_push_notification));
                    sendNoxificationViaBroadcast(new BaseNoxification(title, TextX.safeString(extras.getString("message"), "#"), newNotId));
                }
            }
        }
    }


    /**
     * Returns the bundle value when the show flag is true or the whitelist resource is null;
     * otherwise only a whitelisted value is returned and anything else becomes null. Example: with
     * the flag false and a whitelist of {"City"}, "City" is returned and "News" yields null.
     */
    private String getNotificationTitle(Bundle bundle, String key, boolean fallback) {
        String title = TextX.safeString(bundle.getString(key));
        if (fallback) {
            return title;
        } else {
            if (getResources().getStringArray(R.array.cfg_whitelist_title_of_push_notification) == null) {
                return title;
            } else if (titleIsOnWhiteList(title)) {
                return title;
            } else {
                return null;
            }
        }
    }

    private boolean titleIsOnWhiteList(String title) {
        return Arrays.asList(getResources().getStringArray(R.array.cfg_whitelist_title_of_push_notification)).contains(title);
    }

    private void sendNoxificationViaBroadcast(Noxification noxification) {
        Intent intent = new Intent();
        // The extra key must match the one PushMessageNotificationIntentService reads; that
        // service reads only the extras, so the action is carried but not checked there.
        intent.setAction("de.elveria.shawaste.BROADCAST_NOTIFICATION");
        Bundle extras = new Bundle();
        extras.putParcelable("de.elveria.shawaste.NOTIFICATION", noxification);
        intent.putExtras(extras);
        PushMessageNotificationIntentService.enqueueWork(this, intent);
    }

    /**
     * The model goes directly on the intent under the same key, so the receiving service handles
     * this path and the broadcast path alike.
     */
    private void sendNoxificationToBlackscreen(Noxification noxification) {
        Intent intent = new Intent();
        intent.putExtra("de.elveria.shawaste.NOTIFICATION", noxification);
        PushMessageNotificationIntentService.enqueueWork(this, intent);
    }

}
