/*
 * Collects a new contributor's first and last name, email, a password entered twice and a terms
 * checkbox, then sends a registration request through the CmApi3 REST interface. checkRegister is
 * the entry point: it validates the form locally, passes the password through Hasher.getSHA1, and
 * calls the API asynchronously. On a successful answer it saves the trimmed email in Prefs and
 * posts an EventBus event that leads to the login screen. Other outcomes, and
 * BaseLoadingFailedEvent messages, are shown with showNotice.
 */
package de.elveria.view;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ContributionLoginConfig;
import de.elveria.config.ContributionRegistrationConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionLoginEvent;
import de.elveria.util.Flavor;
import de.elveria.util.Hasher;
import de.elveria.util.IdX;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.ViewHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContributionRegistrationFragment extends AbsBaseFragment<ContributionRegistrationConfig> {

    public final String TAG = "ContributionRegFgmt";

    /**
     * Creates the fragment and attaches its config through injectConfig before it is shown.
     */
    public static ContributionRegistrationFragment newInstance(ContributionRegistrationConfig config) {
        ContributionRegistrationFragment result = new ContributionRegistrationFragment();
        injectConfig(result, config);
        return result;
    }

    public ContributionRegistrationFragment() {
        super();
        setLayoutVersion(0);
    }

    // Views are bound by ContributionRegistrationFragment$$ViewInjector
    TextView descriptionTv;
    EditText firstNameEt;
    EditText lastNameEt;
    EditText emailEt;
    EditText passwordEtOrigin;
    EditText passwordEtRepeat;
    CheckBox acceptTermsCb;
    TextView acceptTermsTv;
    Button registerButton;


    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contribution_registration, container, false);
    }

    /**
     * Left empty because the form shows no loaded content.
     */
    @Override
    protected void triggerContentLoading() {

    }

    /**
     * Left empty: this screen shows no loading indicator.
     */
    @Override
    protected void callShowLoading() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tapping the terms link posts a SelectedArticleEvent for the terms article, whose
        // category and article ids come from the flavor's integer resources.
        ClickableSpan acceptTermsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .articleCategoryId(Flavor.getInt(R.integer.cfg_api_news_realm_terms_id))
                        .articleId(Flavor.getInt(R.integer.cfg_api_article_terms_id))
                        .parentTitle(ContributionRegistrationFragment.this.getString(R.string.title_terms))
                        .build();
                EventBus.getDefault().post(new SelectedArticleEvent(config, 0));
            }
        };
        // Attaches the clickable span to the part of the label matched by the terms string.
        ViewHelper.putSpan(acceptTermsTv, getString(R.string.contribution_registration_accept_terms_label_terms), acceptTermsSpan);

        // Posting defers the focus and keyboard request to the UI thread's queue, after the
        // current layout pass, so the field is attached before it asks for focus.
        firstNameEt.post(new Runnable() {
            @Override
            public void run() {
                firstNameEt.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(firstNameEt, 0);
            }
        });
    }


    /**
     * Checks run in a fixed order: all fields filled, then both passwords equal, then terms
     * accepted. The first failing check shows its notice and returns, so no request is sent. For
     * example, "abc" and "abd" as passwords give the not-equal notice even when the box is
     * unchecked.
     */
    public void checkRegister() {
        if (!fieldsAreFilled(new EditText[]{firstNameEt, lastNameEt, emailEt, passwordEtOrigin, passwordEtRepeat})) {
            showNotice(R.string.contribution_info_error_fields);
            return;
        }
        if (!passwordsAreEqual()) {
            showNotice(R.string.contribution_info_password_fiels_not_equal);
            return;
        }
        if (!acceptedTerms()) {
            showNotice(R.string.contribution_registration_info_error_terms);
            return;
        }

        // getBytes() without arguments uses the platform default charset, and the password is not
        // trimmed, so leading or trailing spaces change the hash.
        String sha1Password = Hasher.getSHA1(passwordEtOrigin.getText().toString().getBytes());

        CmApi3 api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        // Only the email is trimmed; both names are sent exactly as typed. It is final so the
        // callback can store it.
        final String email = emailEt.getText().toString().trim();


        int defectCityId = IdX.safeApiId(Flavor.PRIMARY_DEFECT_CITY_ID, -1);

        api.registerContribution(Flavor.HP_ID,
                firstNameEt.getText().toString(),
                lastNameEt.getText().toString(),
                sha1Password,
                email,
                defectCityId,
                new Callback<WrappedContributionApiResponse>() {
                    @Override
                    public void success(WrappedContributionApiResponse wrappedContributionApiResponse, Response response) {
                        // the user may have left the screen before the answer came
                        if (getActivity() == null) {
                            return;
                        }
                        // Only the first item of the wrapped response decides success or failure.
                        ContributionApiResponse contributionApiResponse = wrappedContributionApiResponse.getItems().get(0);
                        if (contributionApiResponse.isSuccess()) {
                            String successText = getResources().getString(R.string.contribution_info_success_registration);
                            showNotice(successText);

                            String keyUserEmail = "userEmail";
                            // The email is kept under the "userEmail" key before the login screen
                            // is requested.
                            Prefs.INSTANCE.putString(keyUserEmail, email);

                            EventBus.getDefault().post(new SelectedContributionGroupContributionLoginEvent(
                                    ContributionLoginConfig.builder()
                                            .viewConfig(ViewConfig.just(getString(R.string.title_login)))
                                            .build(),
                                    0));
                        } else {
                            // On a rejected registration the server's own error message is shown.
                            showNotice(contributionApiResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Same guard as in success, for an activity that is gone.
                        if (getActivity() == null) {
                            return;
                        }
                        // Every transport or HTTP failure shows the same fixed German text, and
                        // the error details are not shown.
                        showNotice("Leider nicht möglich");

                    }
                });

    }

    private boolean fieldsAreFilled(EditText[] params) {
        // A null or empty array counts as not filled.
        if (params == null || params.length < 1) {
            return false;
        }

        for (EditText param : params) {
            String string = param.getText().toString();
            // Only an exactly empty string fails, so a field holding " " passes as filled.
            if (string == null || string.equals("")) {
                return false;
            }
        }

        return true;
    }

    private boolean passwordsAreEqual() {
        // Exact comparison: case and whitespace must match, so "Abc" and "abc " are both unequal
        // to "abc".
        return passwordEtOrigin.getText().toString().equals(passwordEtRepeat.getText().toString());
    }

    private boolean acceptedTerms() {
        // A checkbox that was never bound counts as not accepted.
        return acceptTermsCb != null && acceptTermsCb.isChecked();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that onActivityCreated opened, using the fragment's root view
        // window token.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onEventMainThread(BaseLoadingFailedEvent event) {
        // Only events with a non-empty message are logged at info level and shown to the user.
        if (event != null && TextX.notEmpty(event.getMessage())) {
            String message = event.getMessage();
            LoggerFactory.getLogger(ContributionRegistrationFragment.class).info(message);
            showNotice(message);
        }
    }
}
