/*
 * Handles login state for defect reporting, kept in Prefs under userEmail, userId and
 * contributionPrivacyTermAccepted. Login, logout and password reset each queue a remote job, and
 * their outcomes arrive as main-thread events that update Prefs, refresh the screen and show a
 * notice. controlLoginLogoutButtons derives the visible state from Prefs alone, so it runs on
 * activity creation and after every change. A successful login also posts navigation to the defect
 * overview. All view access assumes the fields have been bound.
 */
package de.elveria.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectOverviewConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.DefectSettingRegisterConfig;
import de.elveria.config.ViewConfig;
import de.elveria.event.LoginSuccessfulEvent;
import de.elveria.event.LogoutSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.UserPasswordResetCompletedEvent;
import de.elveria.event.loading.failed.UserPasswordResetFailedEvent;
import de.elveria.event.screenflow.SelectedDefectSettingRegisterEvent;
import de.elveria.event.screenflow.ShowDefectOverviewEvent;
import de.elveria.job.LoginDefectsRemoteJob;
import de.elveria.job.LogoutDefectsRemoteJob;
import de.elveria.job.UserResetPasswordJob2;
import de.elveria.util.Flavor;
import de.elveria.util.Hasher;
import de.elveria.util.TextX;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lets users log in to and out of defect reporting, register or reset their password.
 */
public class DefectSettingLoginFragmentV1 extends AbsBaseFragment<DefectSettingLoginConfig> implements DefectSettingLoginFragment {

    public final String TAG = "DefectSettingLoginFgmt";

    /**
     * Package-private so the view injector in the same package can assign them; reset sets them
     * back to null.
     */
    TextView titleTv;
    EditText emailEt;
    EditText passwordEt;
    Button loginButton;
    Button logoutButton;
    Button registerButton;

    public DefectSettingLoginFragmentV1() {
        setLayoutVersion(1);
    }

    // Factory
    // **********************************************************************************
    public static DefectSettingLoginFragmentV1 newInstance(DefectSettingLoginConfig config) {
        DefectSettingLoginFragmentV1 f = new DefectSettingLoginFragmentV1();
        injectConfig(f, config);
        return f;
    }

    // Lifecycle
    // **********************************************************************************

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_setting_login_v1, container, false);
    }

    @Override
    protected void callShowLoading() {
        // no Loader ;)
    }

    @Override
    protected void triggerContentLoading() {
        // do nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By this point the view fields hold the inflated views, so the buttons and texts can be
        // set from Prefs.
        controlLoginLogoutButtons();
    }

    // Events
    // **********************************************************************************

    private void controlLoginLogoutButtons() {
        // Logged in needs both a positive user id and a stored email. The default -1, or a stored
        // 0, counts as logged out even when an email exists.
        if (Prefs.INSTANCE.getInt("userId", -1) > 0 && Prefs.INSTANCE.getString("userEmail", null) != null) {
            // Logged in
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);

            titleTv.setText(getResources().getString(R.string.defect_setting_login_status_logged_in));
            // Shows the stored email in the input field; "" is only a fallback, since the
            // condition already required a non-null value.
            emailEt.setText(Prefs.INSTANCE.getString("userEmail", ""));
        }
        else {
            // Logged out
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);

            titleTv.setText(getResources().getString(R.string.defect_setting_login_status_not_logged_in));

            // Only the email field is cleared; the password field keeps its text in both branches.
            emailEt.setText("");
        }
    }

    public void login() {

        String email = emailEt.getText().toString();
        // Returns silently when either field is empty: no job is queued and no message is shown.
        if (TextUtils.isEmpty(emailEt.getText().toString()) || TextUtils.isEmpty((passwordEt.getText().toString()))) return;

        // Only the hashed form goes to the job; String.getBytes() encodes the password with the
        // platform default charset before hashing.
        String sha1Password = Hasher.getSHA1(passwordEt.getText().toString().getBytes());

        LoginDefectsRemoteJob job = new LoginDefectsRemoteJob(getConfig().loginCityId(), email, sha1Password);
        App.getInstance().getJobManager().addJob(job);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final LoginSuccessfulEvent event) {
        if (event == null) return;

        // The email is read from the field when the event arrives, not from the login request, so
        // a field cleared in between stops the handler before anything is stored or shown.
        String email = null;
        if (emailEt.getText() != null) {
            email = emailEt.getText().toString();
        }

        if (TextUtils.isEmpty(email)) return;

        showNotice(R.string.defect_setting_login_info_login_success);

        int userId = event.getUserId();

        Prefs.INSTANCE.putString("userEmail", email);
        Prefs.INSTANCE.putInt("userId", userId);

        // The flag is written in both cases, so a value left from an earlier login is always
        // overwritten.
        if (event.isPrivacyTermAccepted()) {
            Prefs.INSTANCE.putBoolean("contributionPrivacyTermAccepted", true);
        }
        else {
            Prefs.INSTANCE.putBoolean("contributionPrivacyTermAccepted", false);
        }

        // The buttons are refreshed from the newly written Prefs before navigating; the overview
        // config is built fresh from the livemessage city and the groups raw resource.
        controlLoginLogoutButtons();
        ShowDefectOverviewEvent evForDefectOverview = new ShowDefectOverviewEvent(DefectOverviewConfig.builder()
                                                                                      .livemessageCityId(this.getConfig().livemessageCityId())
                                                                                      .dataResId(R.raw.defects_groups)
                                                                                      .viewConfig(ViewConfig.just(getString(R.string.title_defect)))
                                                                                      .build(), 0);
        EventBus.getDefault().post(evForDefectOverview);
    }

    public void logout() {
        // Uses the stored email, not the field. Without one nothing is queued, and local state is
        // cleared only once LogoutSuccessfulEvent arrives.
        String email = Prefs.INSTANCE.getString("userEmail", null);

        if (email != null) {
            LogoutDefectsRemoteJob job = new LogoutDefectsRemoteJob(email);
            App.getInstance().getJobManager().addJob(job);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final LogoutSuccessfulEvent event) {

        // These are exactly the values controlLoginLogoutButtons treats as logged out (null email,
        // id -1).
        Prefs.INSTANCE.putString("userEmail", null);
        Prefs.INSTANCE.putInt("userId", -1);
        Prefs.INSTANCE.putBoolean("contributionPrivacyTermAccepted", false);

        controlLoginLogoutButtons();
        showNotice(R.string.defect_setting_login_info_logout_success);
    }

    /**
     * Opens registration screen
     */
    @SuppressWarnings("unused")
    public void callRegister() {
        // Registration uses the login city, not the livemessage city.
        DefectSettingRegisterConfig config = DefectSettingRegisterConfig.builder()
                                                     .cityId(this.getConfig().loginCityId())
                                                     .parentTitle(getString(R.string.title_register))
                                                     .build();

        SelectedDefectSettingRegisterEvent e = new SelectedDefectSettingRegisterEvent(config, 3);
        EventBus.getDefault().post(e);
    }

    /**
     * Forgot passwort dialog
     *
     * @param v referenced view ignored
     */
    @SuppressWarnings("unused")
    public void callForgotPasswort(final TextView v) {

        new MaterialDialog.Builder(getContext())
                .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
                .title(R.string.defect_setting_login_forgot_password_dialog_title)
                .content(R.string.defect_setting_login_forgot_password_dialog_content)
                .inputType(InputType.TYPE_CLASS_TEXT |
                                   InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(R.string.defect_setting_login_forgot_password_dialog_hint_email, R.string.all_empty_string, false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input == null) return;

                                // The reset job gets Flavor.HP_ID instead of a city id from the
                                // config, and the input with surrounding whitespace trimmed.
                                UserResetPasswordJob2 opJob = new UserResetPasswordJob2(Flavor.HP_ID, input.toString().trim());
                                App.getInstance().getJobManager().addJob(opJob);
                            }
                        })
                .positiveText(R.string.defect_setting_login_forgot_password_dialog_send)
                .negativeText(R.string.defect_setting_login_forgot_password_dialog_cancel)
                .show();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard when the fragment stops, so it does not stay open over the next
        // screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    // Events
    // **********************************************************************************

    @SuppressWarnings("unused")
    public void onEventMainThread(final UserPasswordResetCompletedEvent event) {
        showNotice(R.string.all_info_reset_password_success);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UserPasswordResetFailedEvent event) {
        // A missing event, throwable or message falls back to the general error text; otherwise
        // the throwable's own message is shown.
        if (event == null || event.getThrowable() == null || !TextX.notEmpty(event.getThrowable().getMessage())) {
            showNotice(R.string.all_error_not_possible_general);
        }
        else {
            showNotice(event.getThrowable().getMessage());
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onEventMainThread(final BaseLoadingFailedEvent event) {
        // Failures without a message are dropped entirely: nothing is logged and no notice
        // appears.
        if (event == null || !TextX.notEmpty(event.getMessage())) return;
        String errorMessage = event.getMessage();

        Logger logger = LoggerFactory.getLogger(DefectSettingLoginFragmentV1.class);
        logger.warn(errorMessage);

        showNotice(errorMessage);
    }

}
