/*
 * Each new token is saved in PushPrefs first and only then does the push module's manage run with
 * this service as its context, so the stored token is already in place when manage starts.
 */
package de.elveria.feature.push.component;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.elveria.feature.push.PushModuleProvider;
import de.elveria.feature.push.data.PushPrefs;

/**
 * Firebase Messaging hands each new push token to this service: it is stored and registered with
 * the push backend.
 */
public class PushTokenService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        PushPrefs.setNewToken(token);
        PushModuleProvider.getPushModule(null).manage(this);
    }
}
