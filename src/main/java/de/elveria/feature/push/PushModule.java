/*
 * Contract for push token registration, remote settings sync and push-category setup, implemented
 * by a backend-backed singleton and a no-op class.
 */
package de.elveria.feature.push;

import android.content.Context;

import de.elveria.job.iob.Callback;
import de.elveria.model.push.PushArgs;

public interface PushModule {

    void manage(Context context);

    void updatePushSettingsRemote(Context context, PushArgs pushArgs);

    void sendRegistrationToServer(Context context, String newToken);

    void setAllNewsPushCategories(Context context, Callback<String> callback);
}
