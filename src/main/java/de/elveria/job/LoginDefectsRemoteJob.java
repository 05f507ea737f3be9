/*
 * Sends a login with email and password hash through the API1 adapter and reports the outcome on
 * the event bus. A response with an ok part posts a LoginSuccessfulEvent carrying the user id and
 * a boolean privacy flag. A response with only an error part posts a failure event carrying the
 * server's error text. Transport errors go to handleRetrofitError with a fixed message,
 * cancellation posts a failure event, and the job is never re-run after a throwable.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.entity.user.WrappedDefectLoginResult;
import de.elveria.event.LoginSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginDefectsRemoteJob extends AbsBaseJob {
    private static final String type = "defect login";
    private Logger log;

    private String email;
    private String passwordHash;
    private int cityId;

    public LoginDefectsRemoteJob(int cityId, String email, String passwordHash) {
        super(new Params(Priority.HIGH).requireNetwork());

        this.cityId = cityId;
        this.email = email;
        this.passwordHash = passwordHash;

        log = LoggerFactory.getLogger(LoginDefectsRemoteJob.class);
    }

    @Override
    protected String createTag() {
        // The full class name is the same for every instance, so all login jobs share one tag.
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        // Each call returns a fresh random number as text, so two login jobs with the same
        // credentials still get different keys in practice.
        return Double.toString(Math.random());
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper.getInstance()
                .getApi1RestAdapter()
                .create(CmApi1.class)
                .login(email, passwordHash, new Callback<WrappedDefectLoginResult>() {
                    @Override public void success(WrappedDefectLoginResult item, Response response) {
                        log.debug("response status: " + response.getStatus());
                        // A null item, or one with neither an ok nor an error part, posts no event
                        // at all.
                        if (item != null) {
                            if (item.getOk() != null) {
                                // Only exactly 1 counts as accepted; 0 or any other number gives
                                // false.
                                boolean privacyTermAccepted = item.getOk().getPrivacyTermAccepted() == 1;
                                EventBus.getDefault().post(new LoginSuccessfulEvent(item.getOk().getUserId(), privacyTermAccepted));
                            } else if (item.getError() != null) {
                                EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "json returns error: " + item.getError().getText(), item.getError().getText()));
                            }
                        }
                    }

                    @Override public void failure(final RetrofitError error) {
                        handleRetrofitError(error, "defect login request failed");
                    }
                });
    }

    @Override public void onAdded() {
    }

    @Override protected void onCancel() {
        log.debug("Loading " + type + " cancelled");
        // The null user message leaves the cancel event without text to show.
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading " + type + " cancelled", null));
    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false keeps the queue from retrying, so a failed login is reported once and
        // not resent.
        return false;
    }
}
