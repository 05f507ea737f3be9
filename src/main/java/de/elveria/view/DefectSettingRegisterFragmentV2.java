/*
 * Shows a registration form and, when its input passes local checks, queues a remote registration
 * job. onActivityCreated works with the views bound by the injector: it turns part of the terms
 * label into a link and focuses the first-name field with the keyboard open. checkRegister
 * requires all four text fields filled and the terms box ticked, hashes the password and hands the
 * data with the config's city id to the job manager. The event-bus handlers react to results:
 * success shows a notice and asks for the login screen, and a failure with a non-empty message is
 * logged and shown.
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

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.DefectSettingRegisterConfig;
import de.elveria.config.ViewConfig;
import de.elveria.event.RegisterSuccessfulEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.job.RegisterDefectsRemoteJob;
import de.elveria.util.Flavor;
import de.elveria.util.Hasher;
import de.elveria.util.TextX;
import de.elveria.util.ViewHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefectSettingRegisterFragmentV2 extends AbsBaseFragment<DefectSettingRegisterConfig>
        implements DefectSettingRegisterFragment {

    public final String TAG = "DefectSettingRegFgmt2";

    TextView descriptionTv;

    EditText firstNameEt;

    EditText lastNameEt;

    EditText emailEt;

    EditText passwordEt;

    CheckBox acceptTermsCb;

    TextView acceptTermsTv;

    Button registerButton;

    /**
     * Creates the fragment and attaches the config with injectConfig; the cityId that
     * checkRegister and the success handler read through getConfig() comes from this config.
     */
    public static DefectSettingRegisterFragmentV2 newInstance(DefectSettingRegisterConfig config) {
        DefectSettingRegisterFragmentV2 fragment = new DefectSettingRegisterFragmentV2();
        injectConfig(fragment, config);
        return fragment;
    }


    public DefectSettingRegisterFragmentV2() {
        // Layout version 2 pairs with the _v2 layout inflated in inflateCustomLayout.
        setLayoutVersion(2);
    }

    @Override
    protected void triggerContentLoading() {
        // no content
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_defect_setting_register_v2, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tapping the linked part of the label builds a config for the terms article from flavour
        // values and posts a SelectedArticleEvent, so navigation is left to whatever handles that
        // event.
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleDetailedConfig articlePanelConfig = ArticleDetailedConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .articleCategoryId(Flavor
                                .getInt(R.integer.cfg_api_news_realm_terms_id))
                        .articleId(Flavor
                                .getInt(R.integer.cfg_api_article_terms_id))
                        .parentTitle(
                                getString(R.string.title_terms))
                        .build();
                EventBus.getDefault().post(new SelectedArticleEvent(articlePanelConfig, 0));
            }
        };
        ViewHelper.putSpan(acceptTermsTv, getString(R.string.defect_setting_register_accept_terms_label_terms), termsSpan);

        // open keyboard
        firstNameEt.post(new Runnable() {
            @Override
            public void run() {
                // Runs from a posted Runnable, so it executes after the current work on the view's
                // queue; focus is requested first because the keyboard is shown for the focused
                // field.
                firstNameEt.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(firstNameEt, 0);
            }
        });
    }

    /**
     * Called by the register button through the injector. The checks run in order, empty fields
     * first and then terms, and each failure shows a notice and returns before any job is queued.
     * For example, all fields filled but the box unticked gives the terms notice.
     */
    public void checkRegister() {
        if (fieldsAreEmpty(new EditText[]{firstNameEt, lastNameEt, emailEt, passwordEt})) {
            showNotice(R.string.defect_setting_register_info_error_fields);
            return;
        } else if (!acceptedTerms()) {
            showNotice(R.string.defect_setting_register_info_error_terms);
            return;
        }

        // The job receives the SHA-1 hash of the password text's bytes, never the plain text.
        String hashedPassword = Hasher.getSHA1(passwordEt.getText().toString().getBytes());
        // Queues the job and returns at once; nothing here waits for the result.
        App.getInstance().getJobManager().addJob(new RegisterDefectsRemoteJob(getConfig().cityId(),
                emailEt.getText().toString(), hashedPassword, firstNameEt.getText().toString(),
                lastNameEt.getText().toString(), 0));
    }

    // true if any field contains no text
    private boolean fieldsAreEmpty(EditText[] editFields) {
        // A null or zero-length array counts as empty, so the check fails.
        if (editFields == null || editFields.length < 1) {
            return true;
        }
        boolean empty = false;
        for (EditText editText : editFields) {
            if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                empty = true;
            }
        }
        return empty;
    }

    /**
     * If the checkbox is not bound, the terms count as not accepted and registration stays
     * blocked.
     */
    private boolean acceptedTerms() {
        return acceptTermsCb != null && acceptTermsCb.isChecked();
    }

    /**
     * On success it shows the event's text, then posts a login config. That config logs into the
     * flavour's primary defect city and keeps this fragment's city as the live-message city.
     */
    public void onEventMainThread(RegisterSuccessfulEvent event) {
        if (event != null) {
            showNotice(event.getText());
            EventBus.getDefault().post(new SelectedDefectGroupSettingsEvent(DefectSettingLoginConfig.builder()
                    .loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
                    .livemessageCityId(getConfig().cityId())
                    .viewConfig(ViewConfig.just(getString(R.string.title_login)))
                    .build(), 0));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the keyboard opened in onActivityCreated, so it does not stay up once the screen
        // is left.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    protected void callShowLoading() {
        // no loading indicator on this screen
    }

    /**
     * Null events and messages that TextX.notEmpty rejects are ignored; otherwise the message is
     * logged at info level and shown as a notice.
     */
    @Override
    public void onEventMainThread(BaseLoadingFailedEvent event) {
        if (event != null) {
            String msg = event.getMessage();
            if (TextX.notEmpty(msg)) {
                Logger logger = LoggerFactory.getLogger(DefectSettingRegisterFragmentV2.class);
                logger.info(msg);
                showNotice(msg);
            }
        }
    }
}
