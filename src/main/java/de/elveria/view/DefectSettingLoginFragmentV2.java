/*
 * Lets a user sign in to or out of the defect-reporting account and request a password reset,
 * tracking the login in the shared preferences keys userId and userEmail. Button clicks hash the
 * password and queue remote jobs on the app job manager. The onEventMainThread handlers react to
 * the resulting success and failure events by writing or clearing those preferences, refreshing
 * the visible buttons and showing notices. On a successful login the handler posts an event that
 * moves the app to the defect overview.
 */
package de.elveria.view;

import android.app.Activity;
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

import butterknife.InjectView;
import butterknife.OnClick;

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

import org.slf4j.LoggerFactory;

public class DefectSettingLoginFragmentV2 extends AbsBaseFragment<DefectSettingLoginConfig> implements DefectSettingLoginFragment {

	@InjectView(R.id.defect_login_status_tv)
	TextView statusTv;
	@InjectView(R.id.defect_login_email_et)
	EditText emailEt;
	@InjectView(R.id.defect_login_password_et)
	EditText passwordEt;
	@InjectView(R.id.defect_login_login_button)
	Button loginButton;
	@InjectView(R.id.defect_login_logout_button)
	Button logoutButton;

	public final String TAG = "DefectSettingLoginFgmt2";

	public DefectSettingLoginFragmentV2() {
		setLayoutVersion(2);
	}

	/**
	 * The config attached here is what getConfig returns later, supplying loginCityId for the
	 * login and register jobs and livemessageCityId for the overview.
	 */
	public static DefectSettingLoginFragmentV2 newInstance(DefectSettingLoginConfig config) {
		DefectSettingLoginFragmentV2 fragment = new DefectSettingLoginFragmentV2();
		injectConfig(fragment, config);
		return fragment;
	}

	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_defect_setting_login_v2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Syncs buttons, status text and email field with the stored login whenever the activity
		// is (re)created.
		controlLoginLogoutButtons();
	}

	/**
	 * Counts as logged in only when both keys are set: userId defaults to -1, so a missing id or a
	 * stored -1 after logout fails the > 0 test and shows the login button with an empty email
	 * field.
	 */
	private void controlLoginLogoutButtons() {
		if (Prefs.INSTANCE.getInt("userId", -1) > 0 && Prefs.INSTANCE.getString("userEmail", null) != null) {
			loginButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			statusTv.setText(getResources().getString(R.string.defect_setting_login_status_logged_in));
			emailEt.setText(Prefs.INSTANCE.getString("userEmail", ""));
		} else {
			loginButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.GONE);
			statusTv.setText(getResources().getString(R.string.defect_setting_login_status_not_logged_in));
			emailEt.setText("");
		}
	}

	@OnClick(R.id.defect_login_login_button)
	public void login() {
		String email = emailEt.getText().toString();

		// Nothing happens, and no notice is shown, when either field is empty.
		if (!TextUtils.isEmpty(emailEt.getText().toString()) && !TextUtils.isEmpty(passwordEt.getText().toString())) {
			// Only the SHA-1 hash of the password bytes (platform default charset) is handed to
			// the job.
			final String password = Hasher.getSHA1(passwordEt.getText().toString().getBytes());

			App.getInstance().getJobManager().addJob(new LoginDefectsRemoteJob(getConfig().loginCityId(), email, password));
		}
	}

	/**
	 * Stores the email currently in the input rather than one from the event. If the field was
	 * cleared meanwhile, the login is neither persisted nor shown, and no navigation happens.
	 */
	public void onEventMainThread(LoginSuccessfulEvent event) {
		if (event != null) {
			String email = null;
			if (emailEt.getText() != null) {
				email = emailEt.getText().toString();
			}
			if (!TextUtils.isEmpty(email)) {
				showNotice(R.string.defect_setting_login_info_login_success);

				final int userId = event.getUserId();

				Prefs.INSTANCE.putString("userEmail", email);
				Prefs.INSTANCE.putInt("userId", userId);

				// Must follow the two puts, because the button state is derived from these
				// preferences.
				controlLoginLogoutButtons();

				EventBus.getDefault().post(new ShowDefectOverviewEvent(
						DefectOverviewConfig.builder()
								.livemessageCityId(getConfig().livemessageCityId())
								.dataResId(R.raw.defects_groups)
								.viewConfig(ViewConfig.just(getString(R.string.title_defect)))
								.build(),
						0));
			}
		}
	}

	@OnClick(R.id.defect_login_logout_button)
	public void logout() {
		// Without a stored email there is nothing to log out of and the click is ignored.
		final String userEmail = Prefs.INSTANCE.getString("userEmail", null);

		if (userEmail != null) {
			App.getInstance().getJobManager().addJob(new LogoutDefectsRemoteJob(userEmail));
		}
	}

	public void onEventMainThread(LogoutSuccessfulEvent event) {
		// Resetting both keys makes controlLoginLogoutButtons take the logged-out branch.
		Prefs.INSTANCE.putString("userEmail", null);
		Prefs.INSTANCE.putInt("userId", -1);

		controlLoginLogoutButtons();

		showNotice(R.string.defect_setting_login_info_logout_success);
	}

	@OnClick(R.id.defect_login_to_registration_button)
	public void callRegister() {
		// Carries this screen's login city over to the registration screen.
		EventBus.getDefault().post(new SelectedDefectSettingRegisterEvent(
				DefectSettingRegisterConfig.builder()
						.cityId(getConfig().loginCityId())
						.parentTitle(getString(R.string.title_register))
						.build(), 3));
	}

	@OnClick(R.id.defect_login_forgot_password_tv)
	public void callForgotPasswort(TextView btn) {
		// The false argument to input disallows empty input, so the send action stays inactive
		// until text is entered. The trimmed text is sent with Flavor.HP_ID, not with the
		// configured city.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
				.typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
				.title(R.string.defect_setting_login_forgot_password_dialog_title)
				.content(R.string.defect_setting_login_forgot_password_dialog_content)
				.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
				.input(R.string.defect_setting_login_forgot_password_dialog_hint_email,
						R.string.all_empty_string,
						false,
						new MaterialDialog.InputCallback() {
							@Override
							public void onInput(MaterialDialog dialog, CharSequence input) {
								if (input != null) {
									App.getInstance().getJobManager().addJob(
											new UserResetPasswordJob2(Flavor.HP_ID, input.toString().trim())
									);
								}
							}
						})
				.positiveText(R.string.defect_setting_login_forgot_password_dialog_send)
				.negativeText(R.string.defect_setting_login_forgot_password_dialog_cancel);

		builder.show();
	}

	@Override
	public void onStop() {
		// Hides any soft keyboard left open by the email or password input when the screen stops.
		super.onStop();
		// hide keyboard
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	public void onEventMainThread(UserPasswordResetCompletedEvent completedEvent) {
		showNotice(R.string.all_info_reset_password_success);
	}

	/**
	 * Prefers the failure's own exception message and falls back to a generic error text when
	 * there is none.
	 */
	public void onEventMainThread(UserPasswordResetFailedEvent failedEvent) {
		if (failedEvent != null && failedEvent.getThrowable() != null && TextX.notEmpty(failedEvent.getThrowable().getMessage())) {
			showNotice(failedEvent.getThrowable().getMessage());
		} else {
			showNotice(R.string.all_error_not_possible_general);
		}
	}

	/**
	 * Failures without a message are dropped silently. Others are logged as a warning and shown to
	 * the user.
	 */
	@Override
	public void onEventMainThread(BaseLoadingFailedEvent event) {
		if (event != null && TextX.notEmpty(event.getMessage())) {
			String message = event.getMessage();
			LoggerFactory.getLogger(DefectSettingLoginFragmentV2.class).warn(message);
			showNotice(message);
		}
	}

	/**
	 * This screen shows no loading indicator and loads no content of its own.
	 */
	@Override
	protected void callShowLoading() {
	}

	@Override
	protected void triggerContentLoading() {
	}

}
