/*
 * Registers the device's push token with a remote push backend and syncs waste-reminder and
 * news-push settings to it, recording the outcome in PushPrefs. manage reads the newest stored
 * token and hands it to sendRegistrationToServer. On a successful reply, the async callback stores
 * that token as the backend token. On an unsuccessful reply, it clears the backend token and calls
 * manage again. updatePushSettingsRemote only sends settings when the backend token matches the
 * newest token; otherwise it falls back to manage. Every request builds its own Retrofit client
 * through getPushApi.
 */
package de.elveria.feature.push;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import de.elveria.api.PushApi;
import de.elveria.entity.news.RealmlessArticleCategory;
import de.elveria.entity.push.PushRegResponse;
import de.elveria.entity.push.PushSaveSettingsResponse;
import de.elveria.feature.push.data.PushPrefs;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadArticleCategoriesLocalSyncIob;
import de.elveria.model.push.PushArgs;
import de.elveria.util.Check;
import de.elveria.util.Ensure;
import de.elveria.util.ServerRedirect;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * A single-constant enum, so the retry counter below is shared by every caller that obtains
 * INSTANCE.
 */
public enum DefaultPushModule implements PushModule {
    INSTANCE;

    @Override
    public void sendRegistrationToServer(final Context context, final String newToken) {
        final Logger log = LoggerFactory.getLogger(DefaultPushModule.class);
        // A null token leaves the stored backend token untouched and sends nothing.
        if (newToken == null) {
            log.warn("newToken was null. Not continuing.");
            return;
        }
        log.info("### registration id: " + newToken);

        // When offline the method just returns; nothing here schedules a later attempt, so
        // registration happens again only on a later manage or updatePushSettingsRemote call.
        if (Check.internet()) {
            log.debug("sendRegistrationIdToBackend: online, trying to register...");
            try {
                // The request is asynchronous: this method returns before the reply arrives, and
                // the PushPrefs changes in the callbacks below happen later.
                getPushApi().registerSyncAsync(
                        newToken,
                        "de.elveria.shawaste",
                        "1.6.11",
                        "google",
                        String.valueOf(Build.VERSION.SDK_INT),
                        Build.MODEL,
                        new retrofit.Callback<PushRegResponse>() {
                            @Override
                            public void success(PushRegResponse response, Response response2) {
                                if (response == null) {
                                    log.warn("regResponse was null");
                                } else if (response.isSuccess()) {
                                    log.debug("regResponse was a success");
                                    // mark registered
                                    PushPrefs.setBackendToken(newToken);
                                } else {
                                    log.debug("regResponse was a failure");
                                    // Clearing the backend token makes updatePushSettingsRemote
                                    // treat the device as unregistered until a later registration
                                    // succeeds.
                                    PushPrefs.clearBackendToken();
                                    // retry the registration, at most three times
                                    retryCount++;
                                    // retryCount is incremented before the check, so the first and
                                    // second unsuccessful replies trigger another manage call and
                                    // later ones do not; nothing shown resets the counter, so the
                                    // limit spans the singleton's whole lifetime.
                                    if (retryCount < 3) {
                                        manage(context);
                                    }
                                }
                            }
                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // Transport and HTTP errors are only logged; the backend token
                                // keeps its previous value and no retry is made.
                                log.warn("sendRegistrationIdToBackend: there was an RetrofitError exception at registering.");
                            }
                        }
                );
            } catch (Exception e) {
                // Only exceptions thrown synchronously while building the client or enqueueing the
                // request land here; errors of the request itself arrive in failure instead.
                e.printStackTrace();
                log.warn("sendRegistrationIdToBackend: there was an exception at registering.");
            }
        } else {
            log.info("sendRegistrationIdToBackend: offline, doing nothing.");
        }
    }

    /**
     * Counts unsuccessful registration replies across all calls; it is written only in the success
     * callback above.
     */
    int retryCount = 0;

    @Override
    public void manage(Context context) {
        Logger log = LoggerFactory.getLogger(DefaultPushModule.class);
        log.debug("manage() called with: context = [" + context + "]");
        Ensure.requireNotNull(context, "context is null");
        // The application context is passed on so the asynchronous callback holds no short-lived
        // context such as an activity.
        sendRegistrationToServer(context.getApplicationContext(), PushPrefs.getNewToken());
    }

    @Override
    public void updatePushSettingsRemote(Context context, final PushArgs pushArgs) {
        final Logger log = LoggerFactory.getLogger(DefaultPushModule.class);

        log.debug("updatePushSettingsRemote() called with: context = [" + context + "]");
        Ensure.requireNotNull(context, "context is null");
        // A null argument is ignored without triggering registration, unlike the unregistered case
        // below.
        if (pushArgs == null) {
            log.debug("pushArgs is null, doing nothing");
            return;
        }

        final Context contextSafe = context.getApplicationContext();
        log.debug("updatePushSettingsRemote() called with: contextSafe = [" + contextSafe + "], pushArgs = [" + pushArgs + "]");

        // Do not try to update push settings if the backend does not know ourselves
        log.debug("updatePushSettingsRemote, Token:  "+ PushPrefs.getBackendToken());
        final String lastToken = PushPrefs.getNewToken();
        final String regdToken = PushPrefs.getBackendToken();

        // Settings are sent only when a backend token exists, is not the placeholder for an
        // unregistered device, and equals the newest token. A token that changed since the last
        // registration therefore forces a new registration first.
        if (!regdToken.isEmpty() && !regdToken.equals("nopeNotRegged") && lastToken.equals(regdToken)) {
            if (Check.internet()) {
                try {
                    // Two independent asynchronous requests follow, one for waste-reminder
                    // settings and one for news-push categories; each is sent regardless of the
                    // other's outcome, and both pass the news-push switch.
                    getPushApi().saveSettingsAsync(
                            PushPrefs.getBackendToken(),
                            pushArgs.wasteReminderActive(),
                            pushArgs.wasteDistricts(),
                            pushArgs.wasteTypes(),
                            pushArgs.wasteReminderTime(),
                            pushArgs.blackscreenNewsPushActive(),
                            new retrofit.Callback<PushSaveSettingsResponse>() {
                                @Override
                                public void success(PushSaveSettingsResponse settingsResponse, Response response) {
                                    log.info("push settings for waste reminder save-success: " + settingsResponse.getSuccess());
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    log.warn(retrofitError.toString());
                                }
                            });

                    getPushApi().saveNewsSettingsAsync(
                            PushPrefs.getBackendToken(),
                            pushArgs.blackscreenPushCategories(),
                            pushArgs.blackscreenNewsPushActive(),
                            new retrofit.Callback<PushSaveSettingsResponse>() {
                                @Override
                                public void success(PushSaveSettingsResponse settingsResponse, Response response) {
                                    log.info("push settings for blackscreenpush categories save-success: " + settingsResponse.getSuccess());
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    log.warn(retrofitError.toString());
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    log.warn("updatePushSettingsRemote: there was an exception at updating.");
                }
            } else {
                log.info("updatePushSettingsRemote: offline, doing nothing.");
            }
        } else {
            log.debug("cannot update push setting without registering. Registering first...");
            // Only registration happens here; pushArgs are not kept, so this method must be called
            // again after registration succeeds for the settings to reach the backend.
            manage(contextSafe);
        }
    }

    @Override
    public void setAllNewsPushCategories(final Context context, final Callback<String> callback) {
        // Loads article categories through the job, with the flag true, and stores the ids of all
        // loaded categories as the push categories.
        new LoadArticleCategoriesLocalSyncIob(new Callback<List<RealmlessArticleCategory>>() {
            @Override
            public void onSuccess(List<RealmlessArticleCategory> result) {
                // On a null result nothing is stored and the callback is not invoked; errors
                // reaching onError are ignored the same way.
                if (result != null) {
                    int count = result.size();
                    Set<String> categories = new HashSet<>();
                    // Ids are converted to strings and collected in a set, so duplicates collapse:
                    // ids 3, 7, 3 are stored as {"3", "7"}.
                    for (int i = 0; i < count; i++) {
                        categories.add(String.valueOf(result.get(i).getId()));
                    }
                    PushPrefs.setAllPushCategories(context, categories);
                    // The callback only signals completion and always receives null.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(String t) {

            }
        }, true);
    }

    private PushApi getPushApi() {
        // A new adapter and client are built on every call; the endpoint first passes through
        // ServerRedirect.redirect, and full request and response logging is on.
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ServerRedirect.redirect("https://backend.push-service.example"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setConverter(new GsonConverter(new Gson()))
                .setClient(new OkClient())
                .build();
        return restAdapter.create(PushApi.class);
    }
}
