/*
 * Lets a user sign in to and out of a contribution account, and opens registration or a password
 * reset from the same screen. Login state lives only in Prefs under userEmail, userId and
 * userToken. Login writes all three from the server reply, logout clears them, and
 * controlLoginLogoutButtons reads them to choose the visible button and status text. Server
 * replies arrive in Retrofit callbacks that first check the fragment is still attached. A
 * successful login opens the AR game through ShowArGameEvent, and password-reset results come back
 * as EventBus events handled by the onEventMainThread methods.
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
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameRegistrationConfig;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.ContributionLoginApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionLoginApiResponse;
import de.elveria.event.LogoutContributionSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.UserPasswordResetCompletedEvent;
import de.elveria.event.loading.failed.UserPasswordResetFailedEvent;
import de.elveria.event.screenflow.ShowARGameRegistrationEvent;
import de.elveria.event.screenflow.ShowArGameEvent;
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

public class ARGameLoginFragment extends AbsBaseFragment<ARGameLoginConfig> {

   public final String TAG = "ARGameLoginFgmt";
   /**
    * Per-class SLF4J logger, set in the constructor and used by the network-failure and
    * loading-failure handlers.
    */
   private Logger log;

   TextView statusTv;
   EditText emailEt;
   EditText passwordEt;
   Button loginButton;
   Button logoutButton;
   TextView accountInfoTv;

   /**
    * Only sets layout version 0 and the logger; newInstance pairs this with injectConfig so the
    * fragment has its config.
    */
   public ARGameLoginFragment() {
      super();
      setLayoutVersion(0);
      log = LoggerFactory.getLogger(ARGameLoginFragment.class);
   }

   public static ARGameLoginFragment newInstance(ARGameLoginConfig config) {
      ARGameLoginFragment f = new ARGameLoginFragment();
      injectConfig(f, config);
      return f;
   }

   @Override
   protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_contribution_login, container, false);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Prefills the stored email; the refresh below keeps it only when a login is stored and
      // otherwise replaces it with an empty string.
      String email = Prefs.INSTANCE.getString("userEmail", "");
      emailEt.setText(email);
      accountInfoTv.setVisibility(View.VISIBLE);
      controlLoginLogoutButtons();
   }

   /**
    * Derives login state from Prefs alone: logged in means userId above 0 and a non-null,
    * non-empty userToken. For example userId 42 with token "abc" shows the logout button, while
    * the default -1, which logout also writes, shows the login button. The password field is
    * cleared in both cases.
    */
   private void controlLoginLogoutButtons() {
      if ((Prefs.INSTANCE.getInt("userId", -1) > 0) && (Prefs.INSTANCE.getString("userToken", null) != null)
         && (!Prefs.INSTANCE.getString("userToken", null).isEmpty())) {
         loginButton.setVisibility(View.GONE);
         logoutButton.setVisibility(View.VISIBLE);
         statusTv.setText(getResources().getString(R.string.contribution_login_status_logged_in));
         emailEt.setText(Prefs.INSTANCE.getString("userEmail", ""));
      }
      else {
         loginButton.setVisibility(View.VISIBLE);
         logoutButton.setVisibility(View.GONE);
         statusTv.setText(getResources().getString(R.string.contribution_login_status_not_logged_in));
         emailEt.setText("");
      }
      passwordEt.setText("");
   }

   /**
    * Validates the form, sends the email and hashed password, and on success persists the session
    * and opens the AR game; nothing is sent if either field is empty.
    */
   public void login() {
      if (!fieldsAreFilled(new EditText[] { emailEt, passwordEt })) {
         showNotice(R.string.contribution_info_error_fields);
         return;
      }
      // Captured as final so the callback stores the email that was actually sent, even if the
      // field is edited while the request runs.
      final String email = emailEt.getText().toString();

      if (TextUtils.isEmpty(emailEt.getText().toString()) || TextUtils.isEmpty(passwordEt.getText().toString())) {
         return;
      }
      // The password is hashed on the device with Hasher.getSHA1 over its default-charset bytes,
      // so only the hash leaves the app.
      String hashedPassword = Hasher.getSHA1(passwordEt.getText().toString().getBytes());

      // A CmApi3 proxy is created from the shared rest adapter for each call.
      CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter()
         .create(CmApi3.class);
      cmApi3.loginContribution(Flavor.HP_ID, email, hashedPassword,
         new retrofit.Callback<WrappedContributionLoginApiResponse>() {
            @Override
            public void success(WrappedContributionLoginApiResponse wrappedContributionLoginApiResponse, Response response) {
               // the user may have left the screen before the answer came
               if (getActivity() == null) {
                  return;
               }
               // Only the first wrapped item is read; its success flag picks between storing the
               // session and showing the server's own error text.
               ContributionLoginApiResponse loginApiResponse = wrappedContributionLoginApiResponse.getItems().get(0);
               if (loginApiResponse.isSuccess()) {
                  String message = getResources().getString(R.string.contribution_login_info_login_success);
                  showNotice(message);
                  // All three keys must be written before controlLoginLogoutButtons runs, since it
                  // reads them to switch to the logged-in view.
                  Prefs.INSTANCE.putString("userEmail", email);
                  Prefs.INSTANCE.putInt("userId", loginApiResponse.getContributionUserId());
                  Prefs.INSTANCE.putString("userToken", loginApiResponse.getToken());
                  controlLoginLogoutButtons();
                  // Opens the AR game with the target config this screen was created with.
                  EventBus.getDefault().post(new ShowArGameEvent(getConfig().targetConfig(), 0));
               } else {
                  String errorMessage = loginApiResponse.getErrorMessage();
                  showNotice(errorMessage);
               }
            }

            @Override
            public void failure(RetrofitError error) {
               // Network or HTTP failures are only logged; the user sees no notice.
               log.warn("failure: ", error);
            }
         });
   }

   /**
    * True only when the array holds at least one field and every field's text is non-empty; a null
    * or empty array gives false. Whitespace counts as filled, so " " passes.
    */
   private boolean fieldsAreFilled(EditText[] editTexts) {
      if (editTexts != null && editTexts.length >= 1) {
         for (EditText editText : editTexts) {
            String text = editText.getText().toString();
            if ((text == null) || text.equals("")) {
               return false;
            }
         }
      }
      else {
         return false;
      }
      return true;
   }

   /**
    * Logout is sent only when a token is stored, and the local keys are cleared only after the
    * server reports success.
    */
   public void logout() {
      String token = Prefs.INSTANCE.getString("userToken", null);
      if (token != null && !token.isEmpty()) {
         CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter()
            .create(CmApi3.class);
         cmApi3.logoutContribution(Flavor.HP_ID, token,
            new retrofit.Callback<WrappedContributionApiResponse>() {
               @Override
               public void success(WrappedContributionApiResponse wrappedContributionApiResponse, Response response) {
                  if (getActivity() == null) {
                     return;
                  }

                  ContributionApiResponse contributionApiResponse = wrappedContributionApiResponse.getItems().get(0);
                  if (contributionApiResponse.isSuccess()) {

                     String message = getResources().getString(R.string.contribution_login_info_logout_success);
                     // Resetting userId to -1 and the token to null is what makes
                     // controlLoginLogoutButtons show the logged-out state.
                     Prefs.INSTANCE.putString("userEmail", null);
                     Prefs.INSTANCE.putInt("userId", -1);
                     Prefs.INSTANCE.putString("userToken", null);
                     emailEt.setText("");
                     passwordEt.setText("");
                     controlLoginLogoutButtons();
                     showNotice(message);
                  } else {
                     String errorMessage = contributionApiResponse.getErrorMessage();
                     showNotice(errorMessage);
                  }
               }

               @Override
               public void failure(RetrofitError error) {
                  log.warn("failure: ", error);
               }
            });
      } else {
         // Without a token there is nothing to send, so the buttons are just resynced with Prefs.
         showNotice("no token saved");
         controlLoginLogoutButtons();
      }

   }

   /**
    * Handles a logout completed elsewhere: the view is refreshed from Prefs and the success notice
    * shown.
    */
   public void onEventMainThread(LogoutContributionSuccessfulEvent logoutEvent) {
      controlLoginLogoutButtons();
      showNotice(R.string.contribution_login_info_logout_success);
   }

   /**
    * Opens registration and passes this screen's target config along, which the registration
    * screen hands back when it returns to login.
    */
   public void callRegister() {
      ARGameRegistrationConfig config = ARGameRegistrationConfig.builder().targetConfig(getConfig()
         .targetConfig()).parentTitle(getString(R.string.title_register)).build();
      EventBus.getDefault().post(new ShowARGameRegistrationEvent(config, 3));
   }

   /**
    * Asks for an email in a dialog and queues a password-reset job for it; the false argument
    * disallows empty input, and the outcome returns later as a completed or failed event handled
    * below.
    */
   public void callForgotPasswort(TextView forgotTV) {
      new MaterialDialog.Builder(getContext())
         .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
         .title(R.string.contribution_login_forgot_password_dialog_title)
         .content(R.string.contribution_login_forgot_password_dialog_content)
         .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT)
         .input(
            R.string.contribution_login_forgot_password_dialog_hint_email, R.string.all_empty_string, false,
            new MaterialDialog.InputCallback() {
               @Override
               public void onInput(MaterialDialog dialog, CharSequence input) {
                  // start job to send reset password to our contribution api
                  if (input != null) {
                     // The app's HP_ID is passed to the job as its shared access key.
                     int sharedAccessKey = Flavor.HP_ID;
                     UserResetPasswordJob2 userResetPasswordJob = new UserResetPasswordJob2(sharedAccessKey, input.toString().trim());
                     App.getInstance().getJobManager()
                        .addJob(userResetPasswordJob);
                  }
               }
            })
         .positiveText(R.string.contribution_login_forgot_password_dialog_send)
         .negativeText(R.string.contribution_login_forgot_password_dialog_cancel)
         .show();
   }

   @Override
   public void onStop() {
      super.onStop();
      // hide keyboard
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

      // Uses this fragment's window token so the soft keyboard does not stay open after the screen
      // is left.
      imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
   }

   public void onEventMainThread(UserPasswordResetCompletedEvent userPWResetEvent) {
      showNotice(R.string.all_info_reset_password_success);
   }

   /**
    * Shows the failure's own message when it has a non-empty one, otherwise a generic error
    * string.
    */
   public void onEventMainThread(UserPasswordResetFailedEvent event) {
      if (event != null && event.getThrowable() != null && TextX.notEmpty(event.getThrowable().getMessage())) {
         showNotice(event.getThrowable().getMessage());
      } else {
         showNotice(R.string.all_error_not_possible_general);
      }
   }

   @Override
   public void onEventMainThread(BaseLoadingFailedEvent event) {
      String message = event.getMessage();
      log.info(message);
   }

   @Override
   protected void triggerContentLoading() {
      // Do nothing
   }

   @Override
   protected void callShowLoading() {
      // Do nothing
   }
}
