/*
 * Sends a password reset request for an email address and reports the result on the default
 * EventBus. A response whose first item reports success posts UserPasswordResetCompletedEvent. A
 * first item reporting failure posts UserPasswordResetFailedEvent carrying the server's error
 * message. A null or empty response posts BaseLoadingFailedEvent, and Retrofit errors go to
 * handleRetrofitError.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.UserPasswordResetCompletedEvent;
import de.elveria.event.loading.failed.UserPasswordResetFailedEvent;
import de.elveria.util.Flavor;
import de.elveria.util.IdX;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserResetPasswordJob2 extends AbsBaseJob2 {

    private int hpId;
    private String email;

    private Logger log;


    /**
     * High priority and requires network; hpId and email are sent unchanged with the request.
     */
    public UserResetPasswordJob2(int hpId, String email) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.email = email;
        log = LoggerFactory.getLogger(UserResetPasswordJob2.class);
    }




    @Override
    public void onRun() throws Throwable {
        CmApi3 api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        // The flavor's city id goes through IdX.safeApiId with -1 as its fallback argument before
        // being sent.
        int apiSafeCityId = IdX.safeApiId(Flavor.PRIMARY_DEFECT_CITY_ID, -1);

        api.resetPassword(hpId,
                email,
                apiSafeCityId,
                new Callback<WrappedContributionApiResponse>() {
                    @Override
                    public void success(WrappedContributionApiResponse wrappedContributionApiResponse, Response response) {
                        log.debug("response status: " +
                                response.getStatus() + " , wrappedContributionApiResponse "
                                + (wrappedContributionApiResponse != null ? wrappedContributionApiResponse.getMeta().getRows() : null));

                        if (wrappedContributionApiResponse != null && wrappedContributionApiResponse.getItems() != null
                                && !wrappedContributionApiResponse.getItems().isEmpty()) {


                            // Only the first item decides the outcome; any further items are
                            // ignored.
                            ContributionApiResponse contributionApiResponse = wrappedContributionApiResponse.getItems().get(0);
                            if (contributionApiResponse.isSuccess()) {
                                // Pw reset successful
                                EventBus.getDefault().post(new UserPasswordResetCompletedEvent());
                            } else {
                                // Something wrong happened during pw reset
                                postThrowableToBus(new Exception(contributionApiResponse.getErrorMessage()));
                            }


                        } else {
                            // wrappedContributionApiResponse or items is null or empty
                            EventBus.getDefault().post(new BaseLoadingFailedEvent( TAG, "wrappedContributionApiResponse or items was null", "PW reset not possible"));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleRetrofitError(error);
                    }
                }
        );

    }




    /**
     * Maps every failure this job reports to UserPasswordResetFailedEvent.
     */
    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new UserPasswordResetFailedEvent(throwable));
    }
}
