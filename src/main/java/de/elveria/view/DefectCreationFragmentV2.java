/*
 * Screen for reporting a defect: the user attaches a photo from the camera or gallery, sets a
 * location from the device or a map picker, enters a title and description, and sends the report.
 * Picture and place results come back through onActivityResult, routed by the three request codes.
 * They write the shared fields imageUri, modifiedImageUri and location, which the send path reads
 * later. Sending checks the demonstration flag and the input, uploads the modified image first if
 * one exists, then passes the returned server name and the form values to createDefect. The photo
 * URIs survive recreation through onSaveInstanceState and onCreate.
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
import com.google.android.material.textfield.TextInputLayout;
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
import de.elveria.inject.Inject;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ImageX;
import de.elveria.util.LocationHelper;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.UriHelper;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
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

public class DefectCreationFragmentV2 extends AbsBaseFragment<DefectCreationConfig> implements DefectCreationFragment, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "DefectCreationFgmt2";
    private Logger log;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct.
     */
    public static final int REQUEST_TAKE_PICTURE = 1;
    public static final int REQUEST_SELECT_PICTURE =  2;
    public static final int REQUEST_PLACE_PICKER = 3;
    /**
     * Values sent as the assignation type; getAssignationFlag maps switch position 0 to the first
     * and position 1 to the second.
     */
    public static final String REQUEST_ASSIGNATION_INFRASTRUCTURE = "infrastructure";
    public static final String REQUEST_ASSIGNATION_APP = "app";
    /**
     * Coordinates for the report. They are set by the device-location button or the place picker
     * and cleared by the clear icon. null means none, which sendDefectCall turns into absent
     * coordinates.
     */
    private Location location;

    @InjectView(R.id.defect_creation_defect_image)
    ImageView imageView;
    @InjectView(R.id.defect_creation_take_picture_button)
    Button takePictureButton;
    @InjectView(R.id.defect_creation_select_picture_button)
    Button selectPictureButton;
    @InjectView(R.id.defect_creation_defect_title_til)
    TextInputLayout titleTil;
    @InjectView(R.id.defect_creation_defect_title_et)
    EditText titleEt;
    @InjectView(R.id.defect_creation_location_here_button)
    Button locationHereButton;
    @InjectView(R.id.defect_creation_location_choose_button)
    Button locationChooseButton;
    @InjectView(R.id.defect_creation_defect_adress_et)
    TextView adressEt;
    @InjectView(R.id.defect_creation_defect_location_coordinates_clear_iv)
    ImageView locationCoordinatesClearIv;
    @InjectView(R.id.defect_creation_defect_description_til)
    TextInputLayout descriptionTil;
    @InjectView(R.id.defect_creation_defect_desctiption_et)
    EditText desctiptionEt;
    @InjectView(R.id.defect_creation_accept_terms_tv)
    TextView acceptTermsTv;
    @InjectView(R.id.defect_creation_send_defect_button)
    Button sendDefectButton;

    /**
     * These two views are not annotated for injection; inflateCustomLayout looks them up by hand.
     */
    ToggleSwitch assignationSwitch;
    TextView assignationDescription;

    /**
     * Bundle keys for the three URIs, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_PHOTO_URI = "photoUri";
    private static final String KEY_IMAGE_URI = "imageUri";
    private static final String KEY_MOD_IMAGE_URI = "modImageUri";

    /**
     * File the camera writes to. The field keeps the plain file URI even when the camera itself is
     * handed a FileProvider URI.
     */
    private Uri photoFileUri;
    /**
     * Picture as received from the camera or gallery, before it is modified.
     */
    private Uri imageUri;
    /**
     * Modified copy made by handleImage; whether it is set decides if callSendDefect uploads a
     * picture.
     */
    private Uri modifiedImageUri;
    /**
     * Name returned by a successful picture upload and passed to createDefect; it stays null until
     * an upload succeeds.
     */
    private String imageServerName = null;

    /**
     * User id read from preferences in onResume; it is -1 when nothing is stored.
     */
    private int userId;


    public DefectCreationFragmentV2() {
        super();
        // Selects layout version 2 in the base class.
        setLayoutVersion(2);
        log = LoggerFactory.getLogger(DefectCreationFragmentV2.class);
    }

    public static DefectCreationFragmentV2 newInstance(DefectCreationConfig config) {
        DefectCreationFragmentV2 newsFragment = new DefectCreationFragmentV2();
        // Attaches the config before the fragment is shown; getConfig later reads cityId and
        // viewConfig from it.
        injectConfig(newsFragment, config);
        return newsFragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_defect_creation_v2, container, false);

        assignationSwitch = (ToggleSwitch) view.findViewById(R.id.defect_creation_assignation_ts);
        assignationDescription = (TextView) view.findViewById(R.id.defect_creation_assignation_description_tv);

        // init switch
        assignationSwitch.setCheckedTogglePosition(-1);

        // Position -1 leaves no option selected, which getAssignationFlag turns into an empty
        // flag. Only when the flavor flag is true are the switch and its description made visible
        // here. sendDefect shows its assignation dialogs only while the switch is visible.
        if(Flavor.getBool(R.bool.cfg_defect_creation_show_assignation)) {
            assignationDescription.setVisibility(View.VISIBLE);
            assignationSwitch.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected void triggerContentLoading() {
        // nothing to do here
    }

    @Override
    protected void callShowLoading() {
        // nothing to do here
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore state
        if (savedInstanceState != null) {
            // Each URI is restored only if it was saved, so a fresh start leaves all three null.
            String photoUriString = savedInstanceState.getString(KEY_PHOTO_URI);
            if (photoUriString != null) {
                photoFileUri = Uri.parse(photoUriString);
            }
            String imageUriString = savedInstanceState.getString(KEY_IMAGE_URI);
            if (imageUriString != null) {
                imageUri = Uri.parse(imageUriString);
            }
            String modImageUriString = savedInstanceState.getString(KEY_MOD_IMAGE_URI);
            if (modImageUriString != null) {
                modifiedImageUri = Uri.parse(modImageUriString);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // clickable label part

        // define click listener and content
        ClickableSpan termsSpan = new ClickableSpan() {
            public void onClick(View v) {
                // open terms article in activity
                ArticleDetailedConfig detailedConfigTerms = ArticleDetailedConfig.builder().hpId(Flavor.HP_ID).articleCategoryId(Flavor.getInt(R.integer.cfg_api_news_realm_terms_id)).articleId(Flavor.getInt(R.integer.cfg_api_article_terms_id)).parentTitle(getString(R.string.title_terms)).build();
                // The screen change happens in whichever subscriber handles SelectedArticleEvent;
                // this span only posts the request.
                EventBus.getDefault().post(new SelectedArticleEvent(detailedConfigTerms, 0));
            }
        };

        // put span to label at end of textview text; order of span setting rules should the resource string language
        ViewHelper.putSpan(acceptTermsTv, getString(R.string.defect_creation_accept_terms_label_terms), termsSpan);

    }

    @Override
    public void onResume() {
        super.onResume();

        // get login info
        int userIdTmp = Prefs.INSTANCE.getInt("userId", -1);
        userId = userIdTmp;
        // A missing or non-positive id counts as not logged in. Demonstration apps skip this
        // check. Otherwise the user is told, and a login screen for the primary defect city is
        // requested via the event bus, carrying this config's city id.
        if (userId <= 0 && (this.getConfig().viewConfig() == null || !this.getConfig().viewConfig().demonstrationApp())) {
            // notice login required
            Notice.showLong(getContext(), R.string.defect_info_error_not_logged_in);
            // redirect to login fragment
            EventBus.getDefault().post(new SelectedDefectGroupSettingsEvent(DefectSettingLoginConfig.builder().loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID).livemessageCityId(this.getConfig().cityId()).build(), 3));
        }
        // Runs on every resume, so a location kept from earlier is reverse-geocoded again and the
        // address field refreshed. With no location it does nothing.
        setAdressForLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save image URIs in state
        if (photoFileUri != null) {
            // Only non-null URIs are stored, which matches the null checks in onCreate.
            outState.putString(KEY_PHOTO_URI, photoFileUri.toString());
        }
        if (imageUri != null) {
            outState.putString(KEY_IMAGE_URI, imageUri.toString());
        }
        if (modifiedImageUri != null) {
            outState.putString(KEY_MOD_IMAGE_URI, modifiedImageUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // hide keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for this fragment's window. The next line stops the reverse geocoding
        // that setAdressForLocation starts.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        // stop receiving location updates
        SmartLocation.with(getContext()).geocoding().stop();
    }

    // button handlers

    @OnClick(R.id.defect_creation_take_picture_button)
    public void takePicture() {


        // Two permission steps are chained: the camera prompt comes first, then the storage
        // prompt. The storage prompt is reached only if the camera permission is granted and some
        // app resolves the capture intent. If no camera app is found, a notice is shown instead,
        // and denial at either prompt skips the capture.
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.CAMERA})
                .rationale("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .denialMessage("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .callback(granted -> {
                    if( granted ) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (getContext() != null && getContext().getPackageManager().resolveActivity(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            // ask for storage permission
                            PermissionRequest.newBuilder()
                                    .fragment(this)
                                    .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .callback(grantedInner -> {
                                        // photoFileUri is stored in the field before launching so
                                        // that onActivityResult can find the file. On Nougat or
                                        // higher the camera receives a FileProvider content URI
                                        // for the same file, because plain file URIs cannot be
                                        // passed to other apps there. The field still keeps the
                                        // file URI.
                                        if( grantedInner ) {
                                            File photoFile = null;
                                            try {
                                                photoFile = ImageRetriever.createImageFile();
                                                photoFileUri = Uri.fromFile(photoFile);
                                                Uri photoURI = photoFileUri;
                                                if (Check.isNougatOrHigher()) {
                                                    photoURI = FileProvider.getUriForFile(getActivity(), "de.elveria.shawaste.provider", photoFile);
                                                }
                                                log.info("starting takePictureIntent with URI\n" + photoFileUri + "\nof file\n" + photoFile);
                                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                                startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
                                            } catch (IOException e) {
                                                // If the file cannot be created, the camera is not
                                                // started and only a log entry remains.
                                                e.printStackTrace();
                                                log.warn("could not create file");
                                            }
                                        }
                                    })
                                    .build()
                                    .submit();
                        } else {
                            showNotice(getString(R.string.all_error_no_camera_app));
                        }
                    }
                })
                .build()
                .submit();
    }

    @OnClick(R.id.defect_creation_select_picture_button)
    public void selectPicture() {
        // ask for storage permission
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .callback(granted -> {
                    if( granted ) {
                        // ACTION_PICK with an image MIME type lets the user choose an image. Its
                        // content URI comes back as the data of the result intent and is handled
                        // like a camera picture.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
                    }
                })
                .build()
                .submit();
    }

    // image retrieval part

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result other than RESULT_OK leaves every field unchanged, whatever the request code.
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    boolean imageUriAvailable = false;
                    // use URI that was put in intent when sending it
                    if (photoFileUri != null && !photoFileUri.toString().isEmpty()) {
                        // The URI handed to the camera is the default source, and a String "data"
                        // extra overrides it when present. Example: photoFileUri is set and there
                        // are no extras, so imageUri becomes photoFileUri.
                        imageUri = photoFileUri;
                        imageUriAvailable = true;
                    }
                    // additionally use data from intent (if available)
                    if (data != null && data.getExtras() != null) {
                        Object dataExtra = data.getExtras().get("data");
                        String dataImageUri = dataExtra instanceof String ? (String) dataExtra : null;
                        if (dataImageUri != null && !dataImageUri.isEmpty()) {
                            imageUri = Uri.parse(dataImageUri);
                            imageUriAvailable = true;
                        }
                    }
                    // Neither source gave a URI, so the user is told and no image is processed.
                    if (!imageUriAvailable) {
                        showNotice(getString(R.string.all_error_no_image_uri_received));
                    } else {
                        // Asks the media scanner to index the captured file, then resizes and
                        // previews it.
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                        handleImage();
                    }
                }
                break;
            case REQUEST_SELECT_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the chosen image as the intent's data URI.
                    imageUri = data.getData();
                    handleImage();
                }
                break;
            case REQUEST_PLACE_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    // The user has selected a place
                    Place place = PingPlacePicker.Companion.getPlace(data);

                    // A null place returns without touching the current location or the label.
                    if(place == null)
                        return;

                    // save place information
                    location = new Location("Placeholder");
                    // The provider name is only a label; later code reads only latitude and
                    // longitude. The field must be set before setLocationLabel, which writes the
                    // label only when location is non-null.
                    location.setLatitude(place.getLatLng().latitude);
                    location.setLongitude(place.getLatLng().longitude);

                    // set label
                    setLocationLabel(place.getAddress().toString());
                }
                break;
        }
    }

    /**
     * modify and display image
     */
    private void handleImage() {
        // Without a source URI nothing changes, so any earlier preview and modified image remain.
        if (imageUri == null) {
            log.warn("image uri was null");
            return;
        }

        // modify image (reduce size, compression, embed logo)
        modifiedImageUri = ImageX.modifyImage(getContext().getApplicationContext(), imageUri, 1024, 1024, 70, Inject.getInstance().getImageCropConfig(TAG), Inject.getInstance().getImageOverImageConfig(TAG), true);

        // The result was already stored in the field, so a failed modification clears any earlier
        // modified image and the next send goes without a picture.
        if (modifiedImageUri == null) {
            log.warn("image modifying not successful");
            return;
        }

        // set preview image to imageview with universalimageloader display method
        ImageLoader.getInstance().displayImage(modifiedImageUri.toString(), imageView, Const.DISPLAY_IMAGE_OPTIONS_CREATEDDEFECT_THUMB);

    }

    /**
     * get location from device if it is not too old
     */
    @OnClick(R.id.defect_creation_location_here_button)
    public void locationHere(View view) {
        // request permission
         if (Check.defectHere() && getContext() != null)  {
            // Runs only when Check.defectHere() is true and the fragment is attached; otherwise a
            // short notice is shown. If permission is denied, location2 stays null, so the user
            // sees the same notice as when LocationHelper finds no fix within its limits.
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .callback(granted -> {
                        Location location2 = null;
                        if (granted) {
                            location2 = LocationHelper.INSTANCE.getLocation(600, 1800);
                        }
                        if (location2 == null) {
                            showNoticeShort(R.string.all_error_location_too_old);
                        } else {
                            // A usable fix replaces any earlier location, including one from the
                            // place picker. Reverse geocoding then fills the address field, but
                            // unlike the picker path this does not show the clear icon.
                            location = location2;
                            setAdressForLocation();
                        }
                    })
                    .build()
                    .submit();
        } else {
            showNoticeShort("Leider nicht möglich");
        }
    }

    /**
     * open google maps to choose location
     */
    @OnClick(R.id.defect_creation_location_choose_button)
    public void chooseLocationFromMap(View view) {
        showPlacePicker();
    }

    /**
     * The picker needs both the maps key and the geocoding key from resources; its result returns
     * under REQUEST_PLACE_PICKER.
     */
    private void showPlacePicker() {
        PingPlacePicker.IntentBuilder builder = new PingPlacePicker.IntentBuilder();
        builder.setAndroidApiKey(getResources().getString(R.string.google_maps_key))
               .setGeolocationApiKey(getResources().getString(R.string.google_geocoding_key));

        // Show dialog
        try {
            startActivityForResult(builder.build(getActivity()), REQUEST_PLACE_PICKER);
        } catch( Exception e ) {
            // picker could not be started, ignore
        }
    }

    /**
     * The parameter holds the address text and shadows the location field, which is what the check
     * reads. With no stored coordinates, the label and the clear icon stay unchanged.
     */
    private void setLocationLabel(String location) {
        if (this.location != null) {

            // set label
            adressEt.setText(location);

            // show clear coordinates button
            locationCoordinatesClearIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs both a location and an attached fragment. It asks for location permission again and,
     * if granted, reverse-geocodes the stored coordinates into the address field.
     */
    private void setAdressForLocation() {
        if (location != null && getContext() != null) {
            // request permission
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .callback(granted -> {
                        if( granted ) {
                            // reverse geocode the location into an address
                            SmartLocation.with(App.getContext()).geocoding()
                                    .reverse(location, (location, results) -> {

                                        // The result can arrive after the views have been reset,
                                        // and adressEt is null then.
                                        if (adressEt == null) {
                                            log.warn("location editText was null");
                                            return;
                                        }
                                        if (results == null || results.size() < 1) {
                                            showNoticeShort(R.string.defect_creation_info_error_adress_not_found);
                                            return;
                                        }
                                        Address address = results.get(0);
                                        if (address == null) {
                                            showNoticeShort("Adresse konnte nicht dargestellt werden, bitte manuell eintragen");
                                            return;
                                        }
                                        // Only the first result is used. Its first address line is
                                        // preferred; otherwise locality and country are joined, so
                                        // locality Berlin and country Germany give "Berlin,
                                        // Germany".
                                        String locationString;
                                        if (address.getAddressLine(0) != null) {
                                            locationString = address.getAddressLine(0);
                                        } else {
                                            locationString = String.format("%s, %s", address.getLocality(), address.getCountryName());
                                        }
                                        adressEt.setText(locationString);
                                    });
                        }
                    })
                    .build()
                    .submit();
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout. Unless a new location is set, the next send
     * goes without coordinates.
     */
    @OnClick(R.id.defect_creation_defect_location_coordinates_clear_iv)
    public void clearLocationCoordinates() {
        // clear and hide again
        location = null;
        adressEt.setText("");
        locationCoordinatesClearIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Both fields are checked even when the first one fails, so the user sees every error at once.
     * setErrorEnabled(false) removes a message left from an earlier attempt. Example: an empty
     * title and a 5-character description mark both fields and return false.
     */
    private boolean isDefectValid() {
        boolean valid = true;
        // defect title
        if (TextX.isEmpty(titleEt.getText().toString())) {
            titleTil.setError("Bitte Titel angeben");
            valid = false;
        } else {
            titleTil.setErrorEnabled(false);
        }
        // defect description
        if (desctiptionEt.getText().toString() == null || desctiptionEt.getText().toString().length() < 6) {
            descriptionTil.setError("Bitte mind. 6 Zeichen eingeben");
            valid = false;
        } else {
            descriptionTil.setErrorEnabled(false);
        }

        return valid;
    }

    // upload

    @OnClick(R.id.defect_creation_send_defect_button)
    public void callSendDefect() {
        // Demonstration apps stop here, before validation, so nothing is sent.
        if(this.getConfig().viewConfig() != null && this.getConfig().viewConfig().demonstrationApp()) {
            Toast.makeText(getContext(), "Button wurde deaktiviert.", Toast.LENGTH_LONG).show();
            return;
        }

        // check if all required information was given
        if (!isDefectValid()) {
            return;
        }

        // upload files to server if user has given any files
        if (modifiedImageUri == null || modifiedImageUri.toString().isEmpty()) {
            // With no modified image the defect is sent at once. Otherwise the upload runs first,
            // and its callbacks trigger the send.
            sendDefect();
        } else {
            uploadPicture();
        }
    }


    /**
     * uploading image to server
     */
    private void uploadPicture() {
        // The URI is turned into a file path for the multipart upload. A null or empty path skips
        // the upload and sends the defect without a picture.
        final String filePath = UriHelper.getPath(getContext(), modifiedImageUri);
        if (filePath != null && !filePath.isEmpty()) {
            log.debug("##" + filePath);
            File file = new File(filePath);

            // wrap the modified image file for the multipart upload
            TypedFile typedFile = new TypedFile("multipart/form-data", file);

            OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class).uploadDefectPicture(typedFile, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    // success handling
                    log.debug("response s: " + s);
                    // The server's reply becomes the image name that sendDefectCall passes to
                    // createDefect.
                    imageServerName = s;
                    // send defect
                    sendDefect();
                }

                @Override
                public void failure(RetrofitError error) {
                    // failure handling
                    log.error("failed uploading picture. " + error.getKind().toString() + "; " + String.valueOf(error.getCause()));
                    Notice.showLong(getContext(), "Fehler beim Bild-Upload. Sende Meldung ohne Bild...");
                    // A failed upload still sends the defect, leaving imageServerName as it was.
                    sendDefect();
                }
            });

        } else {
            log.error("uploadPicture: filePath was null or empty");
            // only inform the user
            showNotice("path not correct, sending defect without picture");
            sendDefect();
        }
    }

    /**
     * upload text content to server
     */
    private void sendDefect() {
        // There are three cases, and the dialogs apply only while the switch is visible. If
        // nothing is chosen, a dialog is shown and nothing is sent. If infrastructure is chosen, a
        // dialog is shown and the defect is sent when its button is pressed. Otherwise, or
        // whenever the switch is hidden, the call goes out directly with the flag, which is empty
        // when nothing was chosen.
        String assignationFlag = getAssignationFlag(assignationSwitch.getCheckedTogglePosition());

        if (assignationFlag.equals("") && assignationSwitch.getVisibility() == View.VISIBLE) {
            DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(), getContext(), getResources().getString(R.string.defect_creation_dialog_no_assignation_title), getResources().getString(R.string.defect_creation_dialog_no_assignation_message), false, getResources().getString(R.string.defect_creation_dialog_no_assignation_btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        } else if (assignationFlag.equals(REQUEST_ASSIGNATION_INFRASTRUCTURE) && assignationSwitch.getVisibility() == View.VISIBLE) {
            DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(), getContext(), getResources().getString(R.string.defect_creation_dialog_infrastructure_title), getResources().getString(R.string.defect_creation_dialog_infrastructure_message), false, getResources().getString(R.string.defect_creation_dialog_infrastructure_btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    sendDefectCall(assignationFlag);
                }
            });
        } else {
            sendDefectCall(assignationFlag);
        }
    }

    private void sendDefectCall(String assignationType) {
        // With no location, a 0,0 placeholder is made, and the zero checks below turn it into null
        // latitude and longitude, so the defect is sent without coordinates.
        if (location == null) {
            location = new Location("Placeholder");
            location.setLatitude(0);
            location.setLongitude(0);
        }

        // Arguments follow createDefect's order: title, address text, description, image name or
        // null, user id, city id, latitude, longitude, assignation type, then -1 and the callback.
        OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class).createDefect(
                titleEt.getText().toString(),
                adressEt.getText().toString(),
                desctiptionEt.getText().toString(),
                imageServerName == null ? null : imageServerName,
                userId,
                getConfig().cityId(),
                location.getLatitude() != 0 ? location.getLatitude() : null,
                location.getLongitude() != 0 ? location.getLongitude() : null,
                assignationType,
                -1,
                new Callback<String>() {
                    // Starts as the generic error text; the failure paths set it again before
                    // showing it.
                    String resultMessage = getResources().getString(R.string.defect_creation_info_error);

                    @Override
                    public void success(String s, Response response) {
                        // success handling
                        log.debug("response s: " + s);
                        // Only a reply of exactly "1" counts as success; any other text is logged
                        // and a retry notice is shown.
                        if (s.equals("1")) {
                            DialogBuilder.showSingleBtnDialog(DialogBuilder.getId(), getContext(), getResources().getString(R.string.defect_creation_dialog_sucess_title), getResources().getString(R.string.defect_creation_dialog_sucess_message), false, getResources().getString(R.string.defect_creation_dialog_sucess_btn), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            // The overview is requested right after the success dialog appears,
                            // without waiting for its button.
                            redirectAfterSend();
                        } else {
                            log.error("non-success msg from server: " + s);
                            resultMessage = "Nicht gesendet, bitte erneut versuchen.";
                            showNotice(resultMessage);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // failure handling
                        log.error("failed sending message. " + error.getKind().toString() + "; " + String.valueOf(error.getCause()));
                        Notice.showLong(getContext(), "Fehler beim Senden der Meldung!");
                        resultMessage = getResources().getString(R.string.defect_creation_info_error);
                        showNotice(resultMessage);
                    }
                });
    }

    /**
     * Posts a request to show the defect overview for this config's city; the subscriber shows it
     * and updates its content.
     */
    private void redirectAfterSend() {
        // go to {city}'s livemessage overview, also update content there
        EventBus.getDefault().post(new ShowDefectOverviewEvent(DefectOverviewConfig.builder().livemessageCityId(this.getConfig().cityId()).dataResId(R.raw.defects_groups).parentTitle(getString(R.string.title_defect)).build(), 2));
    }

    /**
     * Maps switch positions to flags: 0 gives infrastructure, 1 gives app, and anything else,
     * including the initial -1, gives an empty string.
     */
    private String getAssignationFlag(int assignationFlag) {
        if (assignationFlag == 0) return REQUEST_ASSIGNATION_INFRASTRUCTURE;
        else if (assignationFlag == 1) return REQUEST_ASSIGNATION_APP;
        return "";
    }
}
