/*
 * Sends a user's comment on a defect through CmApi1 and reports the outcome on the default
 * EventBus. A first response line of "1" posts DefectCommentCreationSuccessfulEvent; any other
 * reply, a read error, a request failure or a cancel posts DefectCommentCreationErrorEvent. The
 * call is asynchronous, so onRun returns once the request is handed to Retrofit and the outcome
 * arrives only through the callback. The queue never reruns the job.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.event.DefectCommentCreationErrorEvent;
import de.elveria.event.DefectCommentCreationSuccessfulEvent;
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

public class CreateDefectCommentRemoteJob extends AbsBaseJob
{
    private static final String type = "defect comment";
    private int cityId;
    private int defectId;
    private int userId;
    private String description;
    private Logger log;

    public CreateDefectCommentRemoteJob(int cityId, int defectId, int userId, String description)
    {
        super(new Params(Priority.HIGH).requireNetwork());
        this.cityId = cityId;
        this.defectId = defectId;
        this.userId = userId;
        this.description = description;

        log = LoggerFactory.getLogger(CreateDefectCommentRemoteJob.class);
    }

    @Override
    protected String createTag()
    {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey()
    {
        // Random per call, so every instance gets a distinct key.
        return Double.toString(Math.random());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable
    {
        CmApi1 api1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);

        // Arguments go in the order description, userId, defectId; onRun returns before either
        // callback method runs.
        api1.createDefectComment(description, userId, defectId, new Callback<Response>()
        {
            // Both parameters are Response because the callback is typed Callback<Response>; only
            // the first is read.
            @Override
            public void success(Response response, Response response2)
            {
                log.debug("response status: " + response.getStatus());

                // parse the response body…
                TypedInput body = response.getBody();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(body.in()));
                    // Prefixing "" turns a null line into the text "null", so an empty body
                    // reaches the error branch instead of throwing.
                    String resp = "" + reader.readLine();
                    // Only a first line of exactly "1" counts as success; any other reply posts the
                    // error event.
                    if (resp.equals("1")) {
                        EventBus.getDefault().post( new DefectCommentCreationSuccessfulEvent());
                    } else {
                        EventBus.getDefault().post( new DefectCommentCreationErrorEvent("Kommentar nicht erfolgreich abgeschickt" ));
                    }
                } catch (IOException e) {
                    // A failed read of the body is reported with the same message as a wrong
                    // reply.
                    EventBus.getDefault().post( new DefectCommentCreationErrorEvent("Kommentar nicht erfolgreich abgeschickt" ));
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                log.warn(TAG, "error kind: " +  error.getKind().name());
                // Response details exist only for failures that reached the server, such as an
                // HTTP 500, not for a network error.
                if (error.getResponse()!=null) {
                    String details = "error response status: " + error
                            .getResponse()
                            .getStatus() + "\n" + "error response reason: " + error
                            .getResponse()
                            .getReason() + "\n" + "error response body: " + error
                            .getResponse()
                            .getBody() + "\n" + "error response kind: " + error
                            .getKind()
                            .name();
                    log.warn(TAG, details);
                }
                // Every request failure posts the error event; none is retried.
                EventBus.getDefault().post( new DefectCommentCreationErrorEvent("Kommentar nicht erfolgreich abgeschickt"));
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading defect comment cancelled");
        // Cancellation uses a message distinct from the failure message, so listeners can tell the
        // two apart.
        EventBus.getDefault().post( new DefectCommentCreationErrorEvent("Kommentar-abgeschicken abgebrochen"));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The queue never reruns the job; a rerun would send the comment again.
        return false;
    }
}
