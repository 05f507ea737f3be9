package de.elveria.feature.push.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards incoming push broadcasts to the manager service, which makes the notification model.
 */
public class DefaultPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Pass it along
        Intent toIntentService = new Intent();
        // This intent is built but never used; the original intent goes to the service.
        toIntentService.putExtras(getResultExtras(true));
        PushMessageManagerIntentService.enqueueWork(context, intent);
        // Marks the ordered broadcast as handled.
        setResultCode(Activity.RESULT_OK);
    }

}
