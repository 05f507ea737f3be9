package de.elveria.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Static helper to give feedback to user via Toast.makeText
 */
public class Notice {

    /**
     * internal
     */
    private static void showText(Context context, CharSequence message, int duration) {
        // Must be called on a thread with a Looper, normally the main thread, as Toast requires.
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Show longer info to user.
     *
     * @param message Text to show
     */
    public static void showLong(Context context, CharSequence message) {
        showText(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Show info to user.
     *
     * @param message Text to show
     */
    public static void show(Context context, CharSequence message) {
        showText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * internal
     */
    private static void showRes(Context context, int msgId, int duration) {
        // msgId must be a valid string resource, otherwise getString throws.
        showText(context, context.getString(msgId), duration);
    }

    /**
     * Show info to user.
     *
     * @param msgId String-res-id
     */
    public static void show(Context context, int msgId) {
        showRes(context, msgId, Toast.LENGTH_SHORT);
    }

    /**
     * Show longer info to user.
     *
     * @param msgId String-res-id
     */
    public static void showLong(Context context, int msgId) {
        showRes(context, msgId, Toast.LENGTH_LONG);
    }
}
