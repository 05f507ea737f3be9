/*
 * Sends a logout for an email through the API1 adapter and reads the raw response body instead of
 * a parsed type. Only a first body line equal to "1" posts a LogoutSuccessfulEvent, and any other
 * line posts nothing. An IOException while reading posts a failure event. Like the login job it
 * uses a class-name tag, a random cache key, a failure event on cancel and no re-run after a
 * throwable.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.event.LogoutSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class LogoutDefectsRemoteJob extends AbsBaseJob {
    private static final String type = "defect logout";
    private Logger log;

    private String email;

    public LogoutDefectsRemoteJob(String email) {
        super(new Params(Priority.HIGH).requireNetwork());

        this.email = email;

        log = LoggerFactory.getLogger(LogoutDefectsRemoteJob.class);
    }

    @Override
    protected String createTag() {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        return Double.toString(Math.random());
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper.getInstance()
                .getApi1RestAdapter()
                .create(CmApi1.class)
                .logout(email, new Callback<Response>() {
                    @Override public void success(Response item, Response response) {
                        // The callback's first argument is the Response itself, so its status and
                        // body are read from item.
                        log.debug("response status: " + item.getStatus());
                        TypedInput body = item.getBody();
                        try {
                            // readLine drops the line terminator, so a body of "1" followed by a
                            // newline still yields "1".
                            String reader = new BufferedReader(new InputStreamReader(body.in())).readLine();
                            // An empty body makes readLine return null, and "" + null gives the
                            // string "null", so the equals check below runs without throwing and
                            // simply fails.
                            String result = "" + reader;
                            // Only an exact "1" matches; " 1" or "true" posts no event of either
                            // kind.
                            if (result.equals("1")) {
                                EventBus.getDefault().post(new LogoutSuccessfulEvent());
                            }
                        } catch (IOException e) {
                            // Only a read error reaches this failure event; a body other than "1"
                            // stays silent.
                            EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading " + type + " failed...", null));
                            e.printStackTrace();
                        }
                    }

                    @Override public void failure(final RetrofitError error) {
                        handleRetrofitError(error, "defect logout request failed");
                    }
                });
    }

    @Override public void onAdded() {
    }

    @Override protected void onCancel() {
        log.debug("Loading " + type + " cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading " + type + " cancelled", null));
    }

    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false keeps a failed logout from being queued again.
        return false;
    }
}
