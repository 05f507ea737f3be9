/*
 * Login screen for a contribution account: it keeps the signed-in state in Prefs under the keys
 * "userEmail", "userId" and "userToken", and switches between its login and logout views from
 * those keys. When the activity is created, the stored email is filled in and
 * controlLoginLogoutButtons reads the keys to choose which button and status text to show. login
 * hashes the password, calls the API asynchronously and, on success, writes the keys, refreshes
 * the buttons and posts an event to open the contribution overview. logout sends the stored token
 * and clears the keys when the server confirms. Password resets run as a background job whose
 * outcome arrives through the onEventMainThread handlers.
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
import de.elveria.api.CmApi3;
import de.elveria.config.ContributionLoginConfig;
import de.elveria.config.ContributionOverviewConfig;
import de.elveria.config.ContributionRegistrationConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.ContributionLoginApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionLoginApiResponse;
import de.elveria.event.LogoutContributionSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.UserPasswordResetCompletedEvent;
import de.elveria.event.loading.failed.UserPasswordResetFailedEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionRegistrationEvent;
import de.elveria.event.screenflow.ShowContributionOverviewEvent;
import de.elveria.job.UserResetPasswordJob2;
import de.elveria.util.Flavor;
import de.elveria.util.Hasher;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContributionLoginFragment extends AbsBaseFragment<ContributionLoginConfig> implements
    DefectSettingLoginFragment {
  public final String TAG = "DefectSettingLoginFgmt2";

  /**
   * These views are used without null checks from onActivityCreated onward, so they must already
   * be bound when that callback runs.
   */
  TextView statusTv;
  EditText emailEt;
  EditText passwordEt;
  Button loginButton;
  Button logoutButton;

  private Logger log;

  public ContributionLoginFragment() {
    setLayoutVersion(0);
    log = LoggerFactory.getLogger(ContributionLoginFragment.class);
  }

  /**
   * Creates the fragment and injects the config; a bare constructor call would leave the fragment
   * without its config.
   */
  public static ContributionLoginFragment newInstance(ContributionLoginConfig config) {
    ContributionLoginFragment f = new ContributionLoginFragment();
    injectConfig(f, config);
    return f;
  }

  // =======================================================================================
  // View
  // =======================================================================================

  @Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_contribution_login, container, false);
  }

  // =======================================================================================
  // Lifecycle
  // =======================================================================================

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The empty default leaves the field blank when no email has been stored yet.
    String email = Prefs.INSTANCE.getString("userEmail", "");
    emailEt.setText(email);
    controlLoginLogoutButtons();
  }

  /**
   * The user counts as logged in only when userId is above 0 and the token is neither null nor
   * empty; a userId of 0 or the default -1 shows the login view.
   */
  private void controlLoginLogoutButtons() {
    // if we already logged in before, hide login-button, show logout button:
    if (Prefs.INSTANCE.getInt("userId", -1) > 0
        && Prefs.INSTANCE.getString("userToken", null) != null
        && !Prefs.INSTANCE.getString("userToken", null).isEmpty()
        ) {
      loginButton.setVisibility(View.GONE);
      logoutButton.setVisibility(View.VISIBLE);

      statusTv.setText(getResources().getString(R.string.contribution_login_status_logged_in));
      // This overrides the email set in onActivityCreated, and the else branch clears it, so a
      // logged-out user always sees an empty email field.
      emailEt.setText(Prefs.INSTANCE.getString("userEmail", ""));
    } else {
      loginButton.setVisibility(View.VISIBLE);
      logoutButton.setVisibility(View.GONE);

      statusTv.setText(getResources().getString(R.string.contribution_login_status_not_logged_in));
      emailEt.setText("");
    }
    // The password is cleared in both branches, so it never stays on screen after the state is
    // refreshed.
    passwordEt.setText("");
  }

  // =======================================================================================
  // Login
  // =======================================================================================

  public void login() {
    EditText[] fields = new EditText[] { emailEt, passwordEt };
    // check if fields are filled (form-check):
    if (!fieldsAreFilled(fields)) {
      showNotice(R.string.contribution_info_error_fields);
      return;
    }
    // login process:
    final String email = emailEt.getText().toString();
    if (TextUtils.isEmpty(emailEt.getText().toString()) || TextUtils.isEmpty(passwordEt.getText()
        .toString())) {
      // do nothing if one is empty
      return;
    }
    // Only the SHA-1 digest of the password's bytes, taken in the platform default charset, is
    // sent to the server.
    String pwHash = Hasher.getSHA1(passwordEt.getText().toString().getBytes());

    // A new API proxy is built from the shared rest adapter on every call.
    final CmApi3 api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
    api.loginContribution(Flavor.HP_ID, email, pwHash, new Callback<WrappedContributionLoginApiResponse>() {
      @Override public void success(WrappedContributionLoginApiResponse wrappedLoginResponse,
          Response response) {
        // the user may have left the screen before the answer came
        if (getActivity() == null) {
          return;
        }
        // Only the first wrapped item is read; an empty item list would throw here.
        final ContributionLoginApiResponse loginResponse = wrappedLoginResponse.getItems().get(0);

        // check if success (from response):
        if (loginResponse.isSuccess()) {
          // show success in info-layer:
          String loginMsg =
              getResources().getString(R.string.contribution_login_info_login_success);
          showNotice(loginMsg);

          // These are the three keys controlLoginLogoutButtons checks, so they must be written
          // before it is called below.
          Prefs.INSTANCE.putString("userEmail", email);
          Prefs.INSTANCE.putInt("userId", loginResponse.getContributionUserId());
          Prefs.INSTANCE.putString("userToken", loginResponse.getToken());

          // control logout-button:
          controlLoginLogoutButtons();

          // switch to the contribution overview:
          EventBus.getDefault().post(new ShowContributionOverviewEvent(ContributionOverviewConfig
              .builder()
              .dataResId(R.raw.contribution_groups)
              .viewConfig(ViewConfig.just(getString(R.string.title_contribution)))
              .build(),
              0)
          );
        } else {
          // The server's error text is shown as is, and the stored login state stays untouched.
          showNotice(loginResponse.getErrorMessage());
        }
      }

      // A network or HTTP failure is only logged, so the user gets no notice and the buttons stay
      // as they were.
      @Override public void failure(RetrofitError error) {
        log.warn("failure: ", error);
      }
    });
  }

  /**
   * A null or empty array counts as not filled; whitespace-only text counts as filled, so a
   * password of " " passes.
   */
  private boolean fieldsAreFilled(EditText[] fields) {
    if (fields == null || fields.length < 1) {
      return false;
    }
    for (EditText e : fields) {
      String content = e.getText().toString();
      if (content == null || content.equals("")) {
        return false;
      }
    }
    return true;
  }

  // =======================================================================================
  // Logout
  // =======================================================================================

  public void logout() {
    // check if token exists:
    final String token = Prefs.INSTANCE.getString("userToken", null);
    // This is the same token test controlLoginLogoutButtons uses, so an empty token means the
    // login view is already correct.
    if (token == null || token.isEmpty()) {
      // no token saved, so there is nothing to log out:
      showNotice("no token saved");
      // The buttons are refreshed anyway, in case they were out of step with Prefs.
      controlLoginLogoutButtons();
      return;
    }
    final CmApi3 api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
    api.logoutContribution(Flavor.HP_ID, token,
        new Callback<WrappedContributionApiResponse>() {
          @Override
          public void success(WrappedContributionApiResponse wrappedLoginResponse, Response response) {
            if (getActivity() == null) {
              return;
            }
            // As in login, only the first item decides success, and an empty list would throw.
            final ContributionApiResponse loginResponse = wrappedLoginResponse.getItems().get(0);
            // check if success (from response):
            if (loginResponse.isSuccess()) {
              // show success in info-layer:
              String loginMsg = getResources().getString(R.string.contribution_login_info_logout_success);
              // delete saved email / token inside preferences:
              Prefs.INSTANCE.putString("userEmail", null);
              // Setting -1 makes the "userId > 0" test fail, so the next refresh shows the login
              // view.
              Prefs.INSTANCE.putInt("userId", -1);
              Prefs.INSTANCE.putString("userToken", null);
              // delete email-/password-field-text:
              emailEt.setText("");
              passwordEt.setText("");

              // control logout-button:
              controlLoginLogoutButtons();

              // The notice is shown only after the UI is refreshed, so it appears over the
              // logged-out view.
              showNotice(loginMsg);
            } else {
              showNotice(loginResponse.getErrorMessage());
            }
          }

          @Override
          public void failure(RetrofitError error) {
            log.warn("failure: ", error);
          }
        });
  }

  /**
   * Reacts to a logout reported through the event bus rather than through logout() above: it
   * rereads Prefs to pick the buttons.
   */
  @SuppressWarnings("unused")
  public void onEventMainThread(LogoutContributionSuccessfulEvent e) {
    // control logout-button:
    controlLoginLogoutButtons();

    // show success in info-layer:
    showNotice(R.string.contribution_login_info_logout_success);
  }

  // =======================================================================================
  // register
  // =======================================================================================

  public void callRegister() {
    // Registration is opened by posting an event with a config that carries only the parent title.
    EventBus.getDefault()
        .post(new SelectedContributionGroupContributionRegistrationEvent(ContributionRegistrationConfig
            .builder()
            .parentTitle(getString(R.string.title_register))
            .build(),
            3)
        );
  }

  // =======================================================================================
  // forgotPasswort
  // =======================================================================================

  public void callForgotPasswort(TextView tv) {
    // Opens a dialog asking for an email address; on input it queues a reset job, and the result
    // comes back through the two reset event handlers below.
    new MaterialDialog.Builder(getContext())
        .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
        .title(R.string.contribution_login_forgot_password_dialog_title)
        .content(R.string.contribution_login_forgot_password_dialog_content)
        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT)
        .input(R.string.contribution_login_forgot_password_dialog_hint_email,
            R.string.all_empty_string, false, new MaterialDialog.InputCallback() {
              @Override public void onInput(final MaterialDialog dialog, CharSequence input) {
                // The trimmed input is passed on unchecked beyond the null test; any format check
                // is left to the job.
                if (input != null) {
                  App.getInstance()
                      .getJobManager()
                      .addJob(new UserResetPasswordJob2(Flavor.HP_ID, input.toString().trim()));
                }
              }
            })
        .positiveText(R.string.contribution_login_forgot_password_dialog_send)
        .negativeText(R.string.contribution_login_forgot_password_dialog_cancel)
        .show();
  }

  /**
   * Hides the soft keyboard when the screen stops; this needs the activity and the view to be
   * non-null at that point.
   */
  @Override public void onStop() {
    super.onStop();

    // close keyboard:
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
  }

  @SuppressWarnings("unused")
  public void onEventMainThread(UserPasswordResetCompletedEvent event) {
    showNotice(R.string.all_info_reset_password_success);
  }

  @SuppressWarnings("unused")
  public void onEventMainThread(UserPasswordResetFailedEvent event) {
    // The exception message is preferred when one is present; a null event, a missing throwable or
    // an empty message all fall back to the generic error string.
    if (event != null && event.getThrowable() != null && TextX.notEmpty(event.getThrowable()
        .getMessage())) {
      showNotice(event.getThrowable().getMessage());
    } else {
      showNotice(R.string.all_error_not_possible_general);
    }
  }

  /**
   * Base loading failures are only logged here, with no notice to the user.
   */
  @Override public void onEventMainThread(BaseLoadingFailedEvent e) {
    String message = e.getMessage();
    log.info(message);
  }

  /**
   * Left empty because this screen has no content to load on its own.
   */
  @Override protected void triggerContentLoading() {

  }

  /**
   * Left empty, so no loading indicator is shown for this screen.
   */
  @Override protected void callShowLoading() {

  }
}
