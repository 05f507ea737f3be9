/*
 * Collects a defect report made of a title, a location, a description, an optional photo and an
 * assignation choice, then posts it to the server API. Camera and gallery results arrive in
 * onActivityResult, which sets imageUri and imagePath and refreshes the thumbnail. The place
 * picker or the current position fills the location field and the location field. callSendDefect
 * validates the form and checks privacy consent. When a photo path exists it uploads the photo
 * first and calls sendDefect from both upload callbacks, which can show an assignation dialog
 * before sendDefectCall posts the report. A reply of "1" stores the consent flag and opens the
 * defect overview.
 */
package de.elveria.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.libraries.places.api.model.Place;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rtchagas.pingplacepicker.PingPlacePicker;

import de.elveria.App;
import de.elveria.R;
import de.elveria.api.CmApi1;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.DefectCreationConfig;
import de.elveria.config.DefectOverviewConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.event.screenflow.ShowDefectOverviewEvent;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.LocationHelper;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.UriHelper;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.ui.PrivacyCheckbox;
import de.greenrobot.event.EventBus;

import io.nlopez.smartlocation.SmartLocation;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class DefectCreationFragmentV1 extends AbsBaseFragment<DefectCreationConfig> implements DefectCreationFragment, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Tag used for the android Log calls in this fragment.
     */
    public final String TAG = "DefectCreationFgmt";

    /**
     * Values sent to the server as the assignation flag. getAssignationFlag maps toggle position 0
     * to infrastructure and position 1 to app.
     */
    public static final String REQUEST_ASSIGNATION_APP = "app";
    public static final String REQUEST_ASSIGNATION_INFRASTRUCTURE = "infrastructure";

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell camera,
     * gallery and place picker results apart.
     */
    public static final int REQUEST_TAKE_PICTURE = 1;
    public static final int REQUEST_SELECT_PICTURE = 2;
    public static final int REQUEST_PLACE_PICKER = 3;

    @InjectView(R.id.title_text)
    TextView titleTv;

    @InjectView(R.id.defect_image)
    ImageView defectImageView;

    @InjectView(R.id.defect_take_picture_button)
    Button takePictureButton;

    @InjectView(R.id.defect_select_picture_button)
    Button selectPictureButton;

    @InjectView(R.id.defect_title)
    EditText defectTitleEt;

    @InjectView(R.id.defect_location)
    TextView locationEt;

    @InjectView(R.id.defect_location_here_button)
    Button locationHereButton;

    @InjectView(R.id.defect_location_choose_button)
    Button locationChooseButton;

    @InjectView(R.id.defect_description)
    EditText defectDescriptionEt;

    @InjectView(R.id.defect_creation_accept_terms_tv)
    TextView acceptTermsTv;

    @InjectView(R.id.defect_send_defect_button)
    Button sendDefectButton;

    @InjectView(R.id.defect_creation_privacy_terms_cb)
    PrivacyCheckbox privacyCheckbox;

    /**
     * These two views are not injected. inflateCustomLayout looks them up by id.
     */
    ToggleSwitch assignationSwitch;
    TextView assignationDescription;

    /**
     * File system path of the chosen photo. When it is non-null, callSendDefect takes the upload
     * branch.
     */
    private String imagePath;
    /**
     * URI shown as the thumbnail and resolved into imagePath.
     */
    private Uri imageUri;
    /**
     * Coordinates of the report, set by the place picker or by the current position.
     * sendDefectCall fills in 0/0 if it is still null.
     */
    private Location location;

    /**
     * Stays 0 unless onResume finds a positive stored "userId". The "userId <= 0" test in onResume
     * then treats the user as not logged in.
     */
    int userId;

    /**
     * File URI of the camera output file. It is saved in the instance state because the activity
     * may be recreated while the camera app is open, and onActivityResult reads it afterwards.
     */
    private Uri photoFileUri;

    /**
     * Name returned by a successful upload. It stays null if no photo was uploaded or the upload
     * failed, and the report is then sent without one.
     */
    private String imageServerName = null;

    private Logger log;

    public DefectCreationFragmentV1()
    {
        super();
        setLayoutVersion(1);
        log = LoggerFactory.getLogger(DefectCreationFragmentV1.class);
    }

    public static DefectCreationFragmentV1 newInstance(DefectCreationConfig config)
    {
        DefectCreationFragmentV1 fragment = new DefectCreationFragmentV1();
        injectConfig(fragment, config);
        return fragment;
    }


    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_defect_creation_v1, container, false);

        assignationSwitch = (ToggleSwitch) view.findViewById(R.id.defect_creation_assignation_ts);
        assignationDescription = (TextView) view.findViewById(R.id.defect_creation_assignation_description_tv);

        // A position of -1 is neither 0 nor 1, so getAssignationFlag maps an untouched switch to
        // the empty flag.
        assignationSwitch.setCheckedTogglePosition(-1);
        // The switch stays at its layout visibility unless the flavor flag is set. sendDefect
        // shows its dialogs only while the switch is visible.
        if (Flavor.getBool(R.bool.cfg_defect_creation_show_assignation)) {
            assignationSwitch.setVisibility(View.VISIBLE);
            assignationDescription.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Nothing is loaded for an empty form, so the base class's loading hooks are left empty.
     */
    @Override
    protected void callShowLoading()
    {
        // do nothing
    }

    @Override
    protected void triggerContentLoading()
    {
        // do nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Tapping the terms part of the label posts a SelectedArticleEvent carrying the configured
        // terms article ids, and the event bus subscriber opens that article.
        ClickableSpan termsSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .articleCategoryId(Flavor.getInt(R.integer.cfg_api_news_realm_terms_id))
                        .articleId(Flavor.getInt(R.integer.cfg_api_article_terms_id))
                        .parentTitle(getString(R.string.title_terms))
                        .build();
                EventBus.getDefault().post(new SelectedArticleEvent(config, 0));
            }
        };

        // Only the terms label text inside acceptTermsTv becomes clickable, not the whole view.
        ViewHelper.putSpan(acceptTermsTv, getString(R.string.defect_creation_accept_terms_label_terms), termsSpan);

        // Runs after the views are bound, because privacyCheckbox must already be set.
        setVisibilityOfPrivacyView();

        // A saved value is restored only if the field is still null, so a URI already held by this
        // instance is not overwritten.
        if (savedInstanceState != null && photoFileUri == null)
        {
            photoFileUri = savedInstanceState.getParcelable("photoFileUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the camera output URI across recreation and is read back in onActivityResult.
        outState.putParcelable("photoFileUri", photoFileUri);
    }

    /**
     * Consent is stored once, after a report succeeds. From then on the checkbox is hidden and the
     * privacy checks in callSendDefect and sendDefectCall pass without it.
     */
    private void setVisibilityOfPrivacyView()
    {

        if (Prefs.INSTANCE.getBoolean("contributionPrivacyTermAccepted", false))
        {
            privacyCheckbox.setVisibility(View.GONE);
        } else
        {
            privacyCheckbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // -1 is the default when no id is stored. Only a positive stored id is taken as a
        // logged-in user.
        int prefUserId = Prefs.INSTANCE.getInt("userId", -1);
        if (prefUserId > 0)
        {
            userId = prefUserId;
        } else if (userId <= 0 && (getConfig().viewConfig() == null || (!getConfig().viewConfig().demonstrationApp())))
        {
            Notice.showLong(getContext(), R.string.defect_info_error_not_logged_in);
            EventBus.getDefault().post(
                    new SelectedDefectGroupSettingsEvent(DefectSettingLoginConfig.builder()
                            .loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
                            .livemessageCityId(getConfig().cityId())
                            .build(),
                            3));
        }
    }

    /**
     * Asks for the camera permission, then for storage permissions, and only when both are granted
     * and a camera app resolves does it create the output file and start the capture.
     */
    @OnClick(R.id.defect_take_picture_button)
    public void takePicture()
    {
        PermissionRequest.newBuilder()
                .fragment(DefectCreationFragmentV1.this)
                .requestedPermissions(new String[]{Manifest.permission.CAMERA})
                .rationale("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .denialMessage("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .callback((granted) -> {
                    if (granted)
                    {
                        // Created before the storage request so the inner callback can add the
                        // output extra to the same intent.
                        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (getContext() != null && getContext().getPackageManager().resolveActivity(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null)
                        {
                            // ask for reading and writing on ext. storage permission
                            PermissionRequest.newBuilder()
                                    .fragment(DefectCreationFragmentV1.this)
                                    .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .callback((granted2) -> {
                                        if (!granted2)
                                            return;
                                        try
                                        {
                                            // If the file cannot be created, the IOException is
                                            // logged and no camera activity is started.
                                            File photoFile = ImageRetriever.createImageFile();

                                            // set image URI
                                            photoFileUri = Uri.fromFile(photoFile);

                                            Uri imageUri;
                                            if (Check.isNougatOrHigher()) {
                                                imageUri = FileProvider.getUriForFile(getActivity(),
                                                        "de.elveria.shawaste.provider",
                                                        photoFile);
                                            } else {
                                                imageUri = photoFileUri;
                                            }


                                            Log.i(TAG, "starting takePictureIntent with URI\n" + photoFileUri + "\nof file\n" + photoFile);

                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            // The result returns to onActivityResult with
                                            // REQUEST_TAKE_PICTURE.
                                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);

                                        } catch (IOException ioe)
                                        {
                                            ioe.printStackTrace();
                                            Log.w(TAG, "could not create file");
                                        }
                                    })
                                    .build()
                                    .submit();
                        } else
                        {
                            showNotice(getString(R.string.all_error_no_camera_app));
                        }
                    }
                })
                .build()
                .submit();
    }

    /**
     * After storage permission is granted, opens a picker limited to image types. A denial does
     * nothing.
     */
    @OnClick(R.id.defect_select_picture_button)
    public void selectPicture()
    {
        PermissionRequest.newBuilder()
                .fragment(DefectCreationFragmentV1.this)
                .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .callback((granted) -> {
                    if (granted)
                    {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // The picked content URI arrives in onActivityResult under
                        // REQUEST_SELECT_PICTURE.
                        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
                    }
                })
                .build()
                .submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // A canceled capture leaves imageUri and imagePath unchanged.
            case REQUEST_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK)
                {
                    // if the URI is empty, accept the result only when a preview image was returned

                    if (TextX.isEmpty(photoFileUri.toString()))
                    {
                        String thumbnailByte = null;

                        try
                        {
                            if (data != null && data.getExtras() != null)
                            {
                                thumbnailByte = (String) data.getExtras().get("data");
                            }

                            // When the URI string is empty, imageUri is set only if a non-empty
                            // "data" extra came back. Otherwise it keeps its earlier value.
                            if (TextX.notEmpty(thumbnailByte))
                            {
                                imageUri = photoFileUri;
                            }
                        } catch (Exception e)
                        {
                            showNoticeShort("no image uri received.");
                            e.printStackTrace();
                        }
                    } else
                    {
                        imageUri = photoFileUri;
                    }

                    // If imageUri is still null the user is told that no image arrived. Otherwise
                    // its path is resolved for uploadPicture.
                    if (imageUri == null)
                    {
                        showNotice(getString(R.string.all_error_no_image_uri_received));
                    } else
                    {
                        imagePath = UriHelper.getPath(getActivity(), imageUri);
                    }
                }
                break;
            case REQUEST_SELECT_PICTURE:
                if (resultCode == Activity.RESULT_OK)
                {
                    // The gallery returns the chosen image's URI as the intent data.
                    imageUri = data.getData();
                    imagePath = UriHelper.getPath(getActivity(), imageUri);
                }
                break;
            // Writes the picked place's address into the location field and its coordinates into
            // location, which is sent with the report.
            case REQUEST_PLACE_PICKER:
                if (resultCode == Activity.RESULT_OK)
                {
                    Place place = PingPlacePicker.Companion.getPlace(data);
                    if (place == null)
                    {
                        // Returning early also skips the thumbnail step, which only applies to the
                        // two picture codes.
                        return;
                    }

                    String content = place.getAddress().toString();
                    locationEt.setText(content);

                    location = new Location("Placeholder");
                    location.setLatitude(place.getLatLng().latitude);
                    location.setLongitude(place.getLatLng().longitude);
                }
        }

        // Runs for both picture requests even when canceled, showing whatever imageUri currently
        // holds.
        if (requestCode == REQUEST_TAKE_PICTURE || requestCode == REQUEST_SELECT_PICTURE)
        {
            populateThumbnail();
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every invalid field shows
     * its error at once. setError(null) clears an earlier message. For example, title "Loch", an
     * empty location and description "kaputt" (6 characters) flag only the location and return
     * false.
     */
    private boolean isDefectValid()
    {
        boolean isValid = true;
        if (TextX.isEmpty(defectTitleEt.getText().toString()))
        {
            defectTitleEt.setError("Bitte Titel angeben");
            isValid = false;
        } else
        {
            defectTitleEt.setError(null);
        }

        if (TextX.isEmpty(locationEt.getText().toString()))
        {
            locationEt.setError("Bitte Standort angeben");
            isValid = false;
        } else
        {
            locationEt.setError(null);
        }

        // The description needs at least 6 characters.
        if (defectDescriptionEt.getText().toString() == null || defectDescriptionEt.getText().toString().length() < 6)
        {
            defectDescriptionEt.setError("Bitte mind. 6 Zeichen eingeben");
            isValid = false;
        } else
        {
            defectDescriptionEt.setError(null);
        }

        return isValid;
    }

    /**
     * Does nothing when imageUri is null, so the image view keeps its current content.
     */
    private void populateThumbnail()
    {
        if (imageUri != null)
        {
            ImageLoader.getInstance().displayImage(imageUri.toString(), defectImageView, Const.DISPLAY_IMAGE_OPTIONS_CREATEDDEFECT_THUMB);
        }
    }

    /**
     * Shrinks and recompresses the photo at imagePath into a new file with the fixed arguments
     * shown, then uploads that file as multipart form data.
     */
    private void uploadPicture()
    {
        String resizedBitmapPath = null;

        if (imagePath != null)
        {
            System.out.println(imagePath);
            resizedBitmapPath = ImageRetriever.resizeAndCompressBitmapFromFilePath(imagePath, 70, 600, 480);
            System.out.println(resizedBitmapPath);
        }

        File file = new File(resizedBitmapPath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);

        // Both callbacks continue with sendDefect, so a failed upload still sends the report, only
        // without imageServerName.
        OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class).uploadDefectPicture(typedFile, new Callback<String>()
        {
            @Override
            public void success(String s, Response response)
            {
                log.debug("response s: " + s);
                imageServerName = s;
                sendDefect();
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                Log.e(TAG, "failed uploading picture. " + retrofitError.getKind().toString() + "; ");
                Notice.showLong(getContext(), "Fehler beim Bild-Upload. Sende Meldung ohne Bild...");
                sendDefect();
            }
        });
    }

    /**
     * Order of checks: demonstration mode, field validation, privacy consent, then either the
     * photo upload or a direct send.
     */
    @OnClick(R.id.defect_send_defect_button)
    public void callSendDefect()
    {
        // In the demonstration app the button only shows a toast and nothing is sent.
        if ((getConfig().viewConfig() != null) && (getConfig().viewConfig().demonstrationApp()))
        {
            Context context = getContext();
            CharSequence buttonClickedText = "Button wurde deaktiviert.";
            int buttonWasClicked = Toast.LENGTH_LONG;

            Toast toast = Toast.makeText(context, buttonClickedText, buttonWasClicked);
            toast.show();
        } else
        {
            if (!isDefectValid())
            {
                return;
            }

            // Passes if consent was stored earlier or if the checkbox reports 1.
            if (!Prefs.INSTANCE.getBoolean("contributionPrivacyTermAccepted", false) && privacyCheckbox.isChecked() != 1)
            {
                showNotice(R.string.defect_setting_register_info_error_privacy);
                return;
            }

            // Uploading the photo needs storage permission. If it is denied, neither the upload
            // nor the report is sent.
            if (imagePath != null)
            {
                PermissionRequest.newBuilder()
                        .fragment(DefectCreationFragmentV1.this)
                        .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                        .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                        .callback((granted) -> {
                            if (granted)
                            {
                                uploadPicture();
                            }
                        })
                        .build()
                        .submit();
            } else
            {
                sendDefect();
            }
        }

    }

    /**
     * Decides from the assignation switch whether to send right away. With the switch visible, no
     * selection shows a dialog whose button only closes it, so nothing is sent. Position 0
     * (infrastructure) shows a dialog whose button sends. Position 1, or a hidden switch, sends
     * directly.
     */
    private void sendDefect() {
        final String assignationFlag = getAssignationFlag(assignationSwitch.getCheckedTogglePosition());

        if (assignationFlag.equals("") && (assignationSwitch.getVisibility() == View.VISIBLE)) {
            DialogBuilder.showSingleBtnDialog(
                    DialogBuilder.getId(),
                    getContext(),
                    getResources().getString(R.string.defect_creation_dialog_no_assignation_title),
                    getResources().getString(R.string.defect_creation_dialog_no_assignation_message),
                    false,
                    getResources().getString(R.string.defect_creation_dialog_no_assignation_btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else if (assignationFlag.equals(REQUEST_ASSIGNATION_INFRASTRUCTURE) && (assignationSwitch.getVisibility() == View.VISIBLE)) {
            DialogBuilder.showSingleBtnDialog(
                    DialogBuilder.getId(),
                    getContext(),
                    getResources().getString(R.string.defect_creation_dialog_infrastructure_title),
                    getResources().getString(R.string.defect_creation_dialog_infrastructure_message),
                    false,
                    getResources().getString(R.string.defect_creation_dialog_infrastructure_btn),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag captured before the dialog is sent, even if the switch
                            // changes while the dialog is open.
                            sendDefectCall(assignationFlag);
                        }
                    });
        } else {
            sendDefectCall(assignationFlag);
        }
    }

    /**
     * Posts the report with the form text, the optional image name, userId, the config's cityId,
     * the coordinates and the flag. The returned boolean does not report whether sending worked,
     * because the outcome arrives later in the callbacks.
     */
    private boolean sendDefectCall(String assignationFlag){
        // With no location chosen, 0/0 is used, and the arguments below turn a zero coordinate
        // into null. For example, latitude 0 and longitude 0 are both sent as null.
        if (location == null)
        {
            location = new Location("Placeholder");
            location.setLatitude(0);
            location.setLongitude(0);
        }

        CmApi1 api1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);

        // Consent is checked again here because this method can also run later from the
        // infrastructure dialog.
        if (!Prefs.INSTANCE.getBoolean("contributionPrivacyTermAccepted", false) && privacyCheckbox.isChecked() != 1)
        {

            showNotice(R.string.defect_setting_register_info_error_privacy);
            return false;
        }
        api1.createDefect(
                defectTitleEt.getText().toString(),
                locationEt.getText().toString(),
                defectDescriptionEt.getText().toString(),
                imageServerName == null ? null : imageServerName,
                userId,
                getConfig().cityId(),
                location.getLatitude() != 0 ? location.getLatitude() : null,
                location.getLongitude() != 0 ? location.getLongitude() : null,
                assignationFlag,
                1,
                new retrofit.Callback<String>()
                {
                    // Default message for this callback. The failure path sets it again before
                    // showing it.
                    String resultMessage = getResources().getString(R.string.defect_creation_info_error);

                    @Override
                    public void success(String s, Response response)
                    {
                        Log.d(TAG, "response s: " + s);
                        // Only the exact reply "1" counts as success. It stores consent so the
                        // checkbox is hidden from now on, shows the success dialog and moves to
                        // the overview.
                        if (s.equals("1"))
                        {
                            Prefs.INSTANCE.putBoolean("contributionPrivacyTermAccepted", true);
                            setVisibilityOfPrivacyView();

                            DialogBuilder.showSingleBtnDialog(
                                    DialogBuilder.getId(),
                                    getContext(),
                                    getResources().getString(R.string.defect_creation_dialog_sucess_title),
                                    getResources().getString(R.string.defect_creation_dialog_sucess_message),
                                    false,
                                    getResources().getString(R.string.defect_creation_dialog_sucess_btn),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            redirectAfterSend();
                        } else
                        {
                            // Any other reply is logged and shown as a notice, and the form stays
                            // filled so the user can send again.
                            Log.e(TAG, "non-success msg from server: " + s);
                            resultMessage = "Nicht gesendet, bitte erneut versuchen.";
                            showNotice(resultMessage);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError)
                    {
                        // A transport or HTTP failure shows both a long toast and the generic
                        // error notice.
                        Log.e(TAG, "failed sending message. " + retrofitError.getKind().toString() + "; ");
                        Notice.showLong(getContext(), "Fehler beim Senden der Meldung!");
                        resultMessage = getResources().getString(R.string.defect_creation_info_error);
                        showNotice(resultMessage);
                    }
                });
        return false;
    }

    /**
     * Posts ShowDefectOverviewEvent so the event bus subscriber replaces this form with the defect
     * overview for the same city.
     */
    private void redirectAfterSend()
    {
        // redirect to overview
        EventBus.getDefault().post(
                new ShowDefectOverviewEvent(DefectOverviewConfig.builder()
                        .livemessageCityId(getConfig().cityId())
                        .dataResId(R.raw.defects_groups)
                        .parentTitle(getString(R.string.title_defect))
                        .build(), 2));
    }

    /**
     * Hides the keyboard and stops any pending reverse geocoding, so its callback does not write
     * into the location field after the screen is left.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        SmartLocation.with(getContext()).geocoding().stop();
    }

    @OnClick(R.id.defect_location_choose_button)
    public void chooseLocationFromMap(View view)
    {
        showPlacePicker();
    }

    /**
     * Builds the place picker intent with the map and geocoding keys from resources. If building
     * or starting it throws, the exception is swallowed and no picker opens.
     */
    private void showPlacePicker()
    {
        PingPlacePicker.IntentBuilder builder = new PingPlacePicker.IntentBuilder();
        builder.setAndroidApiKey(getResources().getString(R.string.google_maps_key))
                .setGeolocationApiKey(getResources().getString(R.string.google_geocoding_key));

        try {
            Intent intent = builder.build(getActivity());
            startActivityForResult(intent, REQUEST_PLACE_PICKER);
        } catch (Exception e) {
            e.toString();
        }
    }

    @OnClick(R.id.defect_location_here_button)
    public void getLocationAdress(View v)
    {
        // Reports that it is not possible and stops when Check.defectHere() is false or the
        // fragment has no context.
        if (!Check.defectHere() || getContext() == null)
        {
            showNoticeShort("Leider nicht moeglich");
            return;
        }

        PermissionRequest.newBuilder()
                .fragment(DefectCreationFragmentV1.this)
                .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .callback((granted) -> {
                    // If permission is denied, or LocationHelper returns no position for its
                    // arguments, the user sees the location too old notice.
                    final Location location;
                    if (granted)
                    {
                        location = LocationHelper.INSTANCE.getLocation(600, 1800);

                    } else
                    {
                        location = null;
                    }
                    if (location == null)
                    {
                        showNoticeShort(R.string.all_error_location_too_old);
                    } else
                    {
                        // The coordinates are kept before geocoding starts, so they are sent even
                        // when no address is found.
                        this.location = location;
                        SmartLocation.with(App.getContext())
                                .geocoding()
                                .reverse(location, (locationRes, addresses) -> {
                                    // Uses only the first address. Its first address line is
                                    // preferred, otherwise the text is built as "locality,
                                    // country".
                                    if (addresses != null && addresses.size() >= 1)
                                    {
                                        Address addresse = addresses.get(0);
                                        if (addresse != null)
                                        {
                                            String content = addresse.getAddressLine(0) != null ? addresse.getAddressLine(0) : String.format("%s, %s", addresse.getLocality(), addresse.getCountryName());
                                            locationEt.setText(content);
                                        } else
                                        {
                                            showNoticeShort("Adresse konnte nicht dargestellt werden, bitte manuell eintragen");
                                        }
                                    } else
                                    {
                                        showNoticeShort(R.string.defect_creation_info_error_adress_not_found);
                                    }
                                });
                    }
                })
                .build()
                .submit();

    }

    /**
     * Maps the toggle position to the flag sent to the server: 0 gives infrastructure, 1 gives
     * app, and any other position, such as -1 for no choice, gives "".
     */
    private String getAssignationFlag(int togglePos) {
        if (togglePos == 0) {
            return REQUEST_ASSIGNATION_INFRASTRUCTURE;
        } else if (togglePos == 1) {
            return REQUEST_ASSIGNATION_APP;
        }
        return "";
    }
}
