/*
 * Collects name, email and a repeated password, requires the terms checkbox, and registers a
 * contribution account through CmApi3. checkRegister runs the local checks in order and stops at
 * the first failure with a notice, and only then hashes the password and sends the request. On
 * success the email is stored in Prefs under the key the login screen reads, and a
 * ShowARGameLoginEvent carrying the same target config moves the user on to log in.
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
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameRegistrationConfig;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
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

public class ARGameRegistrationFragment extends AbsBaseFragment<ARGameRegistrationConfig> {

   public final String TAG = "ARGameRegistrationFgmt";

   TextView descriptionTv;
   EditText firstNameEt;
   EditText lastNameEt;
   EditText emailEt;
   EditText passwordEtOrigin;
   EditText passwordEtRepeat;
   CheckBox acceptTermsCb;
   TextView acceptTermsTv;
   Button registerButton;

   /**
    * Only sets layout version 0; newInstance attaches the config.
    */
   public ARGameRegistrationFragment() {
      super();
      setLayoutVersion(0);
   }

   public static ARGameRegistrationFragment newInstance(ARGameRegistrationConfig config) {
      ARGameRegistrationFragment f = new ARGameRegistrationFragment();
      injectConfig(f, config);
      return f;
   }

   @Override
   protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_contribution_registration, container, false);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Tapping the terms phrase opens the terms article, whose category and article ids come from
      // Flavor integer resources.
      ClickableSpan clickableSpan = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ArticleDetailedConfig config = ArticleDetailedConfig.builder()
               .hpId(Flavor.HP_ID)
               .articleCategoryId(Flavor.getInt(R.integer.cfg_api_ar_gaming_terms_news_realm_id))
               .articleId(Flavor.getInt(R.integer.cfg_api_ar_gaming_terms_article_id))
               .parentTitle(ARGameRegistrationFragment.this.getString(R.string.title_terms)).build();

            EventBus.getDefault().post(new SelectedArticleEvent(config, 0));
         }
      };
      ViewHelper.putSpan(acceptTermsTv, getString(R.string.contribution_registration_accept_terms_label_terms), clickableSpan);

      // Focus the first name field and show the keyboard once the view has been laid out
      firstNameEt.post(new Runnable() {
         @Override
         public void run() {
            firstNameEt.requestFocusFromTouch();
            InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            lManager.showSoftInput(firstNameEt, 0);
         }
      });
   }

   /**
    * Checks run in order: all five fields filled, both passwords equal, terms accepted. For
    * example a filled form with passwords "abc" and "abd" stops at the second check and never
    * reaches the server.
    */
   public void checkRegister() {
      if (!fieldsAreFilled(new EditText[] { firstNameEt, lastNameEt, emailEt, passwordEtOrigin, passwordEtRepeat })) {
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
      // Hashed on the device over the default-charset bytes in the same way as on the login
      // screen, so the same plain password yields the same hash at login.
      String hashedPassword = Hasher.getSHA1(passwordEtOrigin.getText().toString().getBytes());
      CmApi3 contribuitonApiClient = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
      // The email is trimmed before it is sent and stored, while first and last names are sent as
      // typed.
      final String email = emailEt.getText().toString().trim();
      int primaryDefectCityId = IdX.safeApiId(Flavor.PRIMARY_DEFECT_CITY_ID, -1);
      contribuitonApiClient.registerContribution(Flavor.HP_ID, firstNameEt.getText().toString(), lastNameEt.getText().toString(),
         hashedPassword, email, primaryDefectCityId, new retrofit.Callback<WrappedContributionApiResponse>() {
            @Override
            public void success(WrappedContributionApiResponse wrappedContributionApiResponse, Response response) {
               // the user may have left the screen before the answer came
               if (getActivity() == null) {
                  return;
               }
               // Only the first wrapped item is consulted; its success flag decides between moving
               // on to login and showing the server's error text.
               ContributionApiResponse contributionApiResponse = wrappedContributionApiResponse.getItems().get(0);
               if (contributionApiResponse.isSuccess()) {
                  String message = getResources().getString(R.string.contribution_info_success_registration);
                  showNotice(message);
                  // Stored under the userEmail key that the login screen reads when it starts.
                  Prefs.INSTANCE.putString("userEmail", email);
                  // Passes this screen's target config on so a later successful login opens the
                  // same AR game target.
                  EventBus.getDefault().post(new ShowARGameLoginEvent(ARGameLoginConfig.builder().targetConfig(getConfig().targetConfig()).build(), 0));
               }
               else {
                  String errorMessage = contributionApiResponse.getErrorMessage();
                  showNotice(errorMessage);
               }
            }

            @Override
            public void failure(RetrofitError error) {
               // As in success, a detached fragment gets no notice; otherwise one fixed message is
               // shown for any network or HTTP failure.
               if (getActivity() == null) {
                  return;
               }
               showNotice("Leider nicht möglich");
            }
         });
   }

   /**
    * Same rule as on the login screen: false for a null or empty array or for any field with empty
    * text, and whitespace counts as filled.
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
    * Exact, case-sensitive comparison without trimming, so "abc " and "abc" differ.
    */
   private boolean passwordsAreEqual() {
      return passwordEtOrigin.getText().toString().equals(passwordEtRepeat.getText().toString());
   }

   private boolean acceptedTerms() {
      // A missing checkbox counts as not accepted.
      return (acceptTermsCb != null) && acceptTermsCb.isChecked();
   }

   @Override
   public void onStop() {
      super.onStop();
      // hide keyboard
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

      // Hides the keyboard that onActivityCreated opened, once the screen is left.
      imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
   }

   @Override
   public void onEventMainThread(BaseLoadingFailedEvent event) {
      // Unlike the login screen, a non-empty failure message is both logged and shown; null events
      // and empty messages are ignored.
      if (event != null && TextX.notEmpty(event.getMessage())) {
         String message = event.getMessage();
         LoggerFactory.getLogger(ARGameRegistrationFragment.class).info(message);
         showNotice(message);
      }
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
