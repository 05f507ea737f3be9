/*
 * Registers a user through the API1 adapter with email, password hash, first and last name, city
 * id and a privacy-term flag, and reports the result on the event bus. An ok part posts a
 * RegisterSuccessfulEvent with the server's text, and an error part posts a failure event with the
 * error text. A null item, or one with neither part, posts nothing. Transport errors go to
 * handleRetrofitError, cancellation posts a failure event, and a thrown error is never retried.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.entity.user.WrappedDefectRegisterResult;
import de.elveria.event.RegisterSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterDefectsRemoteJob extends AbsBaseJob {
    private static final String type = "defect register";
    private Logger log;

    private String email;
    private String passwordHash;
    private String firstName;
    private String lastName;
    private int cityId;
    /**
     * Sent unchanged as an int, unlike the login job, which turns the returned flag into a boolean
     * by comparing it with 1.
     */
    private final int privacyTermAccepted;

    public RegisterDefectsRemoteJob(int cityId, String email, String passwordHash, String firstName, String lastName, int privacyTermAccepted) {
        super(new Params(Priority.HIGH).requireNetwork());

        this.cityId = cityId;
        this.email = email;
        this.passwordHash = passwordHash;
        this.firstName = firstName;
        this.lastName = lastName;
        this.privacyTermAccepted = privacyTermAccepted;

        log = LoggerFactory.getLogger(RegisterDefectsRemoteJob.class);
    }

    @Override
    protected String createTag() {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        // A fresh random key per instance, so two registrations with the same data are never keyed
        // alike in practice.
        return Double.toString(Math.random());
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper.getInstance()
                .getApi1RestAdapter()
                .create(CmApi1.class)
                .register(email, passwordHash, firstName, lastName, cityId, privacyTermAccepted, new Callback<WrappedDefectRegisterResult>() {
                    @Override public void success(WrappedDefectRegisterResult item, Response response) {
                        log.debug("response status: " + response.getStatus());
                        if (item != null) {
                            // If a response carries both parts, the ok part wins and the error
                            // text is ignored.
                            if (item.getOk() != null) {
                                EventBus.getDefault().post(new RegisterSuccessfulEvent(item.getOk().getText()));
                            } else if (item.getError() != null) {
                                EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "json returns error: " + item.getError().getText(), item.getError().getText()));
                            }
                        }
                    }

                    @Override public void failure(final RetrofitError error) {
                        handleRetrofitError(error, "defect register request failed");
                    }
                });
    }

    @Override public void onAdded() {
    }

    @Override protected void onCancel() {
        log.debug("Loading " + type + " cancelled");
        // Cancellation is reported with the same failure event as a server error, but with no user
        // message.
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading " + type + " cancelled", null));
    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false keeps a failed registration from being sent a second time by the queue.
        return false;
    }
}
