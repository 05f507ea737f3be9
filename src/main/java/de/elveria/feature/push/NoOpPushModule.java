/*
 * Implements PushModule with methods that do nothing beyond logging some calls, returned by
 * PushModuleProvider when the push service check fails. Registration, settings sync and category
 * setup are all skipped, and the category callback is never invoked.
 */
package de.elveria.feature.push;

import android.content.Context;
import android.util.Log;

import de.elveria.job.iob.Callback;
import de.elveria.model.push.PushArgs;

public class NoOpPushModule implements PushModule {
    private static final String TAG = "NoOpPushModule";

    @Override
    public void manage(Context context) {
        Log.d(TAG, "manage() called with: context = [" + context + "]");
    }

    @Override
    public void updatePushSettingsRemote(Context context, PushArgs pushArgs) {
        Log.d(TAG, "updatePushSettingsRemote() called with: context = [" + context + "]");
    }

    @Override
    public void sendRegistrationToServer(Context context, String newToken) {

    }

    @Override
    public void setAllNewsPushCategories(Context context, Callback<String> callback) {

    }
}
