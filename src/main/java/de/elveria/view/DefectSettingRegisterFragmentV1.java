/*
 * Collects name, email, password and privacy consent and queues a remote registration job with the
 * password hashed. On a RegisterSuccessfulEvent it records privacy acceptance in preferences,
 * shows the event text and posts an event leading to the login screen. Failure events with a
 * message are logged and shown. The first-name field gets focus and the soft keyboard when the
 * screen opens, and the keyboard is hidden again when the screen stops.
 */
package de.elveria.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.DefectSettingRegisterConfig;
import de.elveria.config.ViewConfig;
import de.elveria.event.RegisterSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.job.RegisterDefectsRemoteJob;
import de.elveria.util.Flavor;
import de.elveria.util.Hasher;
import de.elveria.util.TextX;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.ui.PrivacyCheckbox;
import de.greenrobot.event.EventBus;

import org.slf4j.LoggerFactory;

public class DefectSettingRegisterFragmentV1 extends AbsBaseFragment<DefectSettingRegisterConfig> implements DefectSettingRegisterFragment {

	@InjectView(R.id.title_text)
	TextView titleTv;
	@InjectView(R.id.defect_register_firstname_et)
	EditText firstNameEt;
	@InjectView(R.id.defect_register_lastname_et)
	EditText lastNameEt;
	@InjectView(R.id.defect_register_email_et)
	EditText emailEt;
	@InjectView(R.id.defect_register_password_et)
	EditText passwordEt;
	@InjectView(R.id.defect_privacy_terms_cb)
	PrivacyCheckbox privacyCb;
	@InjectView(R.id.defect_register_button)
	Button registerButton;

	public final String TAG = "DefectSettingRegFgmt";

	public DefectSettingRegisterFragmentV1() {
		setLayoutVersion(1);
	}

	public static DefectSettingRegisterFragmentV1 newInstance(DefectSettingRegisterConfig config) {
		DefectSettingRegisterFragmentV1 fragment = new DefectSettingRegisterFragmentV1();
		injectConfig(fragment, config);
		return fragment;
	}

	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_defect_setting_register_v1, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// show keyboard
		firstNameEt.post(new Runnable() {
			@Override
			public void run() {
				firstNameEt.requestFocusFromTouch();
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(firstNameEt, 0);
			}
		});
	}

	@OnClick(R.id.defect_register_button)
	public void checkRegister() {
		// Only email and password are required; empty first or last names and an unchecked privacy
		// box still reach the job.
		if(fieldsAreEmpty(new EditText[] {emailEt, passwordEt})) {
			showNotice(R.string.defect_setting_register_info_error_fields);
		} else {
			// Only the SHA-1 hash of the password bytes is passed on.
			final String password = Hasher.getSHA1(passwordEt.getText().toString().getBytes());

			App.getInstance().getJobManager().addJob(new RegisterDefectsRemoteJob(
					getConfig().cityId(),
					emailEt.getText().toString(),
					password,
					firstNameEt.getText().toString(),
					lastNameEt.getText().toString(),
					privacyCb.isChecked()
			));
		}
	}

	private boolean fieldsAreEmpty(EditText[] fields) {
		if(fields != null && fields.length > 0) {
			for (EditText field : fields) {
				if (field.getText().toString() == null) {
					return true;
				} else if (field.getText().toString().isEmpty()) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds the login config with the flavor's primary defect city as login city and this
	 * screen's city as livemessage city.
	 */
	public void onEventMainThread(RegisterSuccessfulEvent event) {
		if (event != null) {
			Prefs.INSTANCE.putBoolean("contributionPrivacyTermAccepted", true);
			showNotice(event.getText());

			EventBus.getDefault().post(new SelectedDefectGroupSettingsEvent(
					DefectSettingLoginConfig.builder()
							.loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
							.livemessageCityId(getConfig().cityId())
							.viewConfig(ViewConfig.just(getString(R.string.title_login)))
							.build(),
					0));
		}
	}

	/**
	 * Closes the keyboard opened in onActivityCreated.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// hide keyboard
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onEventMainThread(BaseLoadingFailedEvent event) {
		if (event != null && TextX.notEmpty(event.getMessage())) {
			String message = event.getMessage();
			LoggerFactory.getLogger(DefectSettingRegisterFragmentV1.class).info(message);
			showNotice(message);
		}
	}

	/**
	 * This screen shows no loading indicator and loads no content.
	 */
	@Override
	protected void callShowLoading() {
	}

	@Override
	protected void triggerContentLoading() {
	}

}
