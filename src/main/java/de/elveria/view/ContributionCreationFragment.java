/*
 * Runs a form for creating a contribution: the user attaches a photo from the camera or the
 * gallery, enters a title, a description and an address, and sets a location from the device or on
 * a map. Picture results arrive in onActivityResult, which stores the source URI and passes it to
 * handleImage; the processed copy in modifiedImageUri is what is shown and uploaded. Both location
 * paths set the shared location field, then refresh the coordinate label and reverse-geocode an
 * address into the address field. Sending validates every input and then uploads through a REST
 * call with the login token read in onResume. The three image URIs survive recreation through the
 * saved instance state.
 */
package de.elveria.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ContributionCreationConfig;
import de.elveria.config.ContributionLoginConfig;
import de.elveria.config.ContributionOverviewConfig;
import de.elveria.entity.contribution.ContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionLoginEvent;
import de.elveria.event.screenflow.ShowContributionOverviewEvent;
import de.elveria.inject.Inject;
import de.elveria.job.SyncMapDataJob2;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DialogBuilder;
import de.elveria.util.Flavor;
import de.elveria.util.GeoX;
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
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ContributionCreationFragment extends AbsBaseFragment<ContributionCreationConfig> implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Also the key for looking up the crop and overlay configs in handleImage.
     */
    public final static String TAG = "ContributionCreatFgmt";
    /**
     * Request codes that tell onActivityResult which picture flow is returning.
     */
    public final static int REQUEST_TAKE_PICTURE = 1;
    public final static int REQUEST_SELECT_PICTURE = 2;
    /**
     * The same id opens the progress dialog in sendContribution and dismisses it on every exit
     * path.
     */
    public final static int PROGESS_DIALOG_ID = -100;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; the two must stay in step.
     */
    private static final String KEY_PHOTO_URI = "photoUri";
    private static final String KEY_IMAGE_URI = "imageUri";
    private static final String KEY_MOD_IMAGE_URI = "modImageUri";

    /**
     * Source of the current picture: the camera file, a "data" extra, or the gallery pick.
     */
    private Uri imageUri;
    /**
     * file: URI of the file prepared for the camera, kept so the result can be found after the
     * camera app returns.
     */
    private Uri photoFileUri;
    /**
     * Processed image derived from imageUri. Validation and the upload both require it.
     */
    private Uri modifiedImageUri;

    private String imageServerName = null;
    /**
     * Set by locationHere or the map dialog and cleared by clearLocationCoordinates. Validation
     * and the upload read it.
     */
    private Location location;

    /**
     * Copied from Prefs in onResume only when both login values are present, so a null token means
     * no login has been seen.
     */
    private String userToken;
    private int userId;

    ImageView imageView;
    Button takePictureButton;
    Button selectPictureButton;
    TextInputLayout titleTil;
    EditText titleEt;
    Button locationHereButton;
    Button locationChooseButton;
    TextView locationCoordinatesTv;
    ImageView locationCoordinatesClearIv;
    EditText adressEt;
    TextInputLayout descriptionTil;
    EditText desctiptionEt;
    TextView acceptTermsTv;

    private Logger log;

    public ContributionCreationFragment(){
        super();
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(ContributionCreationFragment.class);
    }

    /**
     * injectConfig attaches the config that getConfig() later returns, for example to check
     * demonstrationApp.
     */
    public static ContributionCreationFragment newInstance(ContributionCreationConfig config) {

        ContributionCreationFragment fragment = new ContributionCreationFragment();
        injectConfig(fragment, config);

        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contribution_creation, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored, so a camera result that arrives after the
        // fragment was recreated still finds photoFileUri.
        if (savedInstanceState != null) {
            // only URIs that were set are saved, so each key may be missing
            String photoUriString = savedInstanceState.getString(KEY_PHOTO_URI);
            if (photoUriString != null) photoFileUri = Uri.parse(photoUriString);
            String imageUriString = savedInstanceState.getString(KEY_IMAGE_URI);
            if (imageUriString != null) imageUri = Uri.parse(imageUriString);
            String modImageUriString = savedInstanceState.getString(KEY_MOD_IMAGE_URI);
            if (modImageUriString != null) modifiedImageUri = Uri.parse(modImageUriString);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clicking the terms part of the label opens the terms article, identified by the flavor's
        // realm and article ids, by posting an event instead of navigating directly.
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .articleCategoryId(Flavor.getInt(R.integer.cfg_api_news_realm_terms_id))
                        .articleId(Flavor.getInt(R.integer.cfg_api_article_terms_id))
                        .parentTitle(getString(R.string.title_terms))
                        .build();

                EventBus.getDefault().post(new SelectedArticleEvent(config, 0));
            }
        };

        // Only the text matching the terms label string becomes clickable; the rest of
        // acceptTermsTv stays plain.
        ViewHelper.putSpan(acceptTermsTv, getString(R.string.contribution_creation_accept_terms_label_terms), termsSpan);
    }

    @Override
    public void onResume() {
        super.onResume();
            // Refreshes the coordinate text on each return, for example after the location was
            // kept across a pause.
            setLocationLabel();

            // The defaults make a missing login fail the check: userId -1 is not above 0, and a
            // null token is rejected.
            int userId = Prefs.INSTANCE.getInt("userId",-1);
            String userToken = Prefs.INSTANCE.getString("userToken", null);
            log.debug("onResume: " + userId);
            log.debug("onResume: " + userToken);
            // The locals shadow the fields; the fields change only when both values are valid, so
            // a failed check leaves earlier values in place.
            if (userId>0 && userToken!=null && !userToken.isEmpty()){
                this.userId    = userId;
                this.userToken = userToken;

            }else{

                // In demonstration mode the form stays open without a login; sending is blocked in
                // callSendContribution instead.
                if(getConfig().viewConfig().demonstrationApp())
                {
                    return;
                }
                    Notice.showLong(getContext(),R.string.contribution_info_error_not_logged_in);

                    // Without a login, the user is sent to the login screen after the notice.
                    EventBus.getDefault().post(new SelectedContributionGroupContributionLoginEvent(
                            ContributionLoginConfig.builder()
                                    .build(),
                            3
                    ));
            }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only set URIs are written, which is why onCreate checks each key for null.
        if (photoFileUri!=null) outState.putString(KEY_PHOTO_URI, photoFileUri.toString());
        if (imageUri!=null)     outState.putString(KEY_IMAGE_URI, imageUri.toString());
        if (modifiedImageUri!=null) outState.putString(KEY_MOD_IMAGE_URI, modifiedImageUri.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // hide keyboard after view is left
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getView().getWindowToken(), 0);

        // Stops any reverse geocoding still running from setAdressForLocation.
        SmartLocation.with(getContext()).geocoding().stop();
    }

    /**
     * Asks for camera permission first and storage permission second, nesting the second request
     * in the first one's callback. A denial at either step ends the flow without a notice here.
     */
    public void takePicture() {
        PermissionRequest.newBuilder()
                .fragment(ContributionCreationFragment.this)
                .requestedPermissions(new String[]{android.Manifest.permission.CAMERA})
                .rationale("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .denialMessage("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .callback((camera) -> {
                    if(camera) {

                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // Checks that some app can handle the capture intent before asking for
                        // storage, so devices without a camera app get a notice instead.
                        if (getContext() != null && getContext().getPackageManager().resolveActivity(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            PermissionRequest.newBuilder()
                                    .fragment(this)
                                    .requestedPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .callback((storage) -> {
                                        if (storage) {
                                            try {
                                                File photoFile = ImageRetriever.createImageFile();
                                                // photoFileUri keeps the file: form. On Nougat and
                                                // later a file: URI cannot be handed to another app,
                                                // so the intent gets a FileProvider content URI for
                                                // the same file.
                                                photoFileUri = Uri.fromFile(photoFile);
                                                Uri forIntentUri = photoFileUri;
                                                if (Check.isNougatOrHigher()) {
                                                    forIntentUri = FileProvider.getUriForFile(getActivity(), "de.elveria.shawaste.provider", photoFile);
                                                }

                                                log.info("starting takePictureIntent with URI\n" + photoFileUri + "\nof file\n" + photoFile);

                                                // The camera app writes the full picture to this
                                                // URI; onActivityResult then reads photoFileUri, not
                                                // the intent.
                                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, forIntentUri);
                                                this.startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
                                            } catch (IOException e) {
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

    public void selectPicture() {

        PermissionRequest.newBuilder()
                .fragment(ContributionCreationFragment.this)
                .requestedPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                .callback((granted) -> {
                    if(granted) {
                        Intent pickPictureIntent = new Intent(Intent.ACTION_PICK);
                        pickPictureIntent.setType("image/*");
                        startActivityForResult(pickPictureIntent, REQUEST_SELECT_PICTURE);
                    }
                })
                .build()
                .submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // Any other request code, including codes from other flows, is ignored.
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE: {
                // A cancelled capture returns early and keeps the previous image.
                if (resultCode != Activity.RESULT_OK) { return; }
                boolean imageReceived = false;
                // The prepared file counts as received whenever its URI was set, even before the
                // "data" extra is checked.
                if (photoFileUri != null && ! photoFileUri.toString().isEmpty()) {
                    imageUri = photoFileUri;
                    imageReceived = true;
                }
                String uriString = null;
                if (dataIntent!=null && dataIntent.getExtras()!=null) {
                    // A non-empty "data" string extra takes precedence over the prepared file. Other
                    // extra types, such as a thumbnail bitmap, are ignored.
                    Object dataExtra = dataIntent.getExtras().get("data");
                    if (dataExtra instanceof String) uriString = (String) dataExtra;
                }

                // Example: with photoFileUri file:/…/a.jpg and no String "data" extra, imageUri
                // stays the file URI; a non-empty String extra replaces it.
                if (uriString != null && !uriString.isEmpty()) {
                    imageUri = Uri.parse(uriString);
                    imageReceived = true;
                }

                if (!imageReceived) {
                    showNotice(getString(R.string.all_error_no_image_uri_received));
                    return;
                }

                handleImage();
                break;
            }

            case REQUEST_SELECT_PICTURE: {
                if (resultCode != Activity.RESULT_OK) { return; }
                // getData() may be null; handleImage then logs a warning and changes nothing.
                imageUri = dataIntent.getData();
                handleImage();
                break;
            }
        }
    }

    /**
     * Turns imageUri into the uploadable copy and shows it as a thumbnail.
     */
    private void handleImage() {
        if (imageUri==null) {
            log.warn("image uri was null");
            return;
        }
        // Passes the fixed arguments 1024, 1024 and 70, plus crop and overlay configs looked up
        // under TAG. The result overwrites modifiedImageUri even when it is null, so a failed step
        // makes validation ask for a picture again.
        modifiedImageUri = ImageX.modifyImage(getContext().getApplicationContext(), imageUri, 1024, 1024, 70, Inject.getInstance().getImageCropConfig(TAG), Inject.getInstance().getImageOverImageConfig(TAG), true);
        if (modifiedImageUri==null) {
            log.warn("image modifying not successful");
            return;
        }
        ImageLoader.getInstance().displayImage(modifiedImageUri.toString(), imageView, Const.DISPLAY_IMAGE_OPTIONS_CREATEDDEFECT_THUMB);
    }

    /**
     * Uses the device location only when Check.defectHere() allows it and the fragment is
     * attached.
     */
    public void locationHere(View v) {
        if (Check.defectHere() && getContext()!=null) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                    .callback((granted) -> {
                        Location tmpLocation = null;
                        if(granted) {
                            // Denied permission and a null result from getLocation(600,1800) both
                            // lead to the same notice, and location keeps its earlier value.
                            tmpLocation = LocationHelper.INSTANCE.getLocation(600,1800);
                        }

                        if (tmpLocation==null) {
                            showNoticeShort(R.string.all_error_location_too_old);
                        } else {
                            location = tmpLocation;
                            setLocationLabel();
                            setAdressForLocation();
                        }
                    })
                    .build()
                    .submit();
        } else {
            showNoticeShort("Leider nicht möglich");
        }
    }

    public void chooseLocation(View v) {
        // The current location, if any, becomes the start point and marker; otherwise the map
        // opens at the flavor's map center. Both use zoom 16.
        final LatLng locLatLng = (location==null) ? null : GeoX.asLatLng(location);
        // A one-element array so the map click listener can store the tapped point for the dialog
        // callback to read.
        final LatLng[] chosenLatLng = new LatLng[1];

        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_location, null, false);
        GoogleMapOptions options = new GoogleMapOptions().camera(CameraPosition.fromLatLngZoom(
                (locLatLng==null) ? Flavor.getMapCenter() : locLatLng, 16.0F)
        );
        final MapView mapView = new MapView(getContext(), options);
        ((FrameLayout) dialogContent).addView(mapView);
        // The MapView is not inside a fragment lifecycle, so its lifecycle is driven by hand:
        // created with no saved state and resumed here, then paused and destroyed in onAny.
        mapView.onCreate(null);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                googleMap.clear();

                if (locLatLng != null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(locLatLng);
                    googleMap.addMarker(markerOptions);
                }

                // Each tap clears the map and places one marker at the tapped point, replacing the
                // start marker.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng pt) {
                        googleMap.clear();
                        googleMap.addMarker(new MarkerOptions().position(pt));
                        // Each tap only remembers the point; the positive button applies it and
                        // refreshes the label and the address.
                        chosenLatLng[0] = pt;
                    }
                });
            }
        });

        new MaterialDialog.Builder(getContext())
                .title(R.string.contribution_creation_choose_location_dialog_title)
                .customView(dialogContent, false)
                .positiveText(R.string.contribution_creation_choose_location_dialog_ok)
                .negativeText(R.string.contribution_creation_choose_location_dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With no tap, location keeps its earlier value, but the label and address
                        // are still refreshed from it.
                        if (chosenLatLng[0] != null) location = GeoX.asLocation(chosenLatLng[0]);
                        setLocationLabel();
                        setAdressForLocation();
                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // onAny runs for both buttons, so the map is torn down whether or not a
                        // point was applied.
                        mapView.onPause();
                        mapView.onDestroy();
                    }
                })
                .build().show();
    }

    /**
     * Does nothing when location is null; clearing the label is left to clearLocationCoordinates.
     */
    private void setLocationLabel() {
        if (location != null) {
            locationCoordinatesTv.setText(getString(R.string.contribution_creation_location_coordinates_label_format, location.getLatitude(), location.getLongitude()));
            locationCoordinatesClearIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the address field from location through reverse geocoding. It asks for location
     * permission again because this is also reached from the map dialog, which requested none.
     */
    private void setAdressForLocation(){

        if(location==null){
            return;
        }
        if ( getContext()==null) return;

        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .callback((granted) -> {
                    if(granted)
                    {
                        // Uses the application context, and the callback checks adressEt because
                        // it can run after reset has nulled the views.
                        SmartLocation.with(App.getContext()).geocoding().reverse(location, (location1, list) -> {
                            if (adressEt != null) {

                                if (list != null && list.size() >= 1) {
                                    Address adress = list.get(0);
                                    if (adress != null) {

                                        // This local String location shadows the field within the
                                        // block. The first address line is used only when
                                        // getMaxAddressLineIndex() is above 0; otherwise that part
                                        // of the text is empty.
                                        String location = adress.getMaxAddressLineIndex() > 0 ? adress.getAddressLine(0) : "";
                                        String locality = adress.getLocality();
                                        String country = adress.getCountryName();

                                        // Produces text such as "Main St 1, Town, Country" from
                                        // the first result only.
                                        adressEt.setText(String.format("%s, %s, %s", location, locality, country));
                                    } else {
                                        showNoticeShort("Adresse konnte nicht dargestellt werden, bitte manuell eintragen");
                                    }
                                } else {
                                    showNoticeShort(R.string.defect_creation_info_error_adress_not_found);
                                }
                            } else {
                                log.warn("location editText was null");
                            }

                        });
                    }
                })
                .build()
                .submit();
    }

    /**
     * Resets location and the label; INVISIBLE keeps the icon's layout space. Any address already
     * in the address field stays.
     */
    public void clearLocationCoordinates() {
        location = null;
        locationCoordinatesTv.setText("");
        locationCoordinatesClearIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs every check instead of stopping at the first failure, so all field errors and notices
     * appear in one pass.
     */
    private boolean isContributionValid() {
        boolean isValid = true;

        if (TextX.isEmpty(titleEt.getText().toString())) {
            titleTil.setError("Bitte Titel angeben");
            isValid = false;
        } else {
            // Turning the error off removes a message left from an earlier failed attempt.
            titleTil.setErrorEnabled(false);
        }

        // Needs at least 6 characters: "abcde" (5) fails, "abcdef" (6) passes.
        if(desctiptionEt.getText().toString() == null || desctiptionEt.getText().toString().length() < 6){
            descriptionTil.setError("Bitte mind. 6 Zeichen eingeben");
            isValid = false;
        }else {
            descriptionTil.setErrorEnabled(false);
        }

        if (location == null) {
            showNotice("Bitte Standort wählen");
            isValid = false;
        }

        // Checks the processed image, not imageUri, so a picture whose modification failed does
        // not count.
        if ( modifiedImageUri == null || modifiedImageUri.toString().isEmpty()) {
            showNotice("Bitte Bild wählen");
            isValid = false;
        }

        return isValid;
    }

    public void callSendContribution() {

        // In demonstration mode sending is blocked before any validation runs.
        if(getConfig().viewConfig()!=null && getConfig().viewConfig().demonstrationApp())
        {
            Toast.makeText(getContext(),"Button wurde deaktiviert.",Toast.LENGTH_LONG).show();
            return;
        }

        if (!isContributionValid()) return;
        sendContribution();
    }

    private void sendContribution() {

        // The dialog opens before the checks below; each early return dismisses it, and otherwise
        // the upload callbacks do.
        DialogBuilder.showProgressDialog(PROGESS_DIALOG_ID, getContext(),
                getString(R.string.selfie_dialog_title),
                Html.fromHtml("<font color=\"#333333\">" + getString(R.string.selfie_dialog_message) + "</font>"),
                true, false);

        File file1;

        // The processed image must resolve to a filesystem path to be wrapped as a file for the
        // multipart upload.
        String path = UriHelper.getPath(getContext(), modifiedImageUri);
        if (path == null || path.isEmpty()) {
            showNotice("path not correct");
            DialogBuilder.dismiss(PROGESS_DIALOG_ID);
            return;
        }
        log.debug("##" + path);
        file1 = new File(path);

        TypedFile image = new TypedFile("multipart/form-data", file1);

        if (modifiedImageUri == null || modifiedImageUri.toString().isEmpty()) {
            DialogBuilder.dismiss(PROGESS_DIALOG_ID);
            return;
        }

        // A null token means onResume never found a valid login.
        if (userToken == null) {
            showNotice("Token error");
            DialogBuilder.dismiss(PROGESS_DIALOG_ID);
            return;
        }

        RestAdapter restAdapterCreate = OkHelper.getInstance().getDefaultRestAdapter();
        CmApi3 cmApi3 = restAdapterCreate.create(CmApi3.class);

        // Asynchronous: the method returns at once, and the callback below closes the progress
        // dialog.
        cmApi3.createContribution(
                Flavor.HP_ID,
                titleEt.getText().toString(),
                desctiptionEt.getText().toString(),
                location.getLatitude(),
                location.getLongitude(),
                userToken,
                Flavor.MAP_REALM_ID,
                image,
                new Callback<WrappedContributionApiResponse>() {
                    @Override
                    public void success(WrappedContributionApiResponse response, Response response2) {
                        // Only the first returned item is read to decide the outcome.
                        List<ContributionApiResponse> items = response.getItems();
                        ContributionApiResponse contributionApiResponse = items.get(0);
                        // On success a notice is shown and the screen moves on; otherwise the
                        // server's own error message is shown and the form stays filled.
                        if (contributionApiResponse.isSuccess()) {
                            Resources resources = getResources();
                            String textSuccess = resources.getString(R.string.contribution_creation_info_success);
                            showNotice(textSuccess);

                            redirectAfterSend();

                        } else {
                            showNotice(contributionApiResponse.getErrorMessage());
                        }

                        DialogBuilder.dismiss(PROGESS_DIALOG_ID);
                    }

                    @Override
                    public void failure (RetrofitError error){
                        // Network or HTTP failures show a generic notice and keep the form for
                        // another attempt.
                        showNotice("Absenden nicht möglich.");
                        DialogBuilder.dismiss(PROGESS_DIALOG_ID);
                    }
                }
        );

    }

    private void redirectAfterSend(){

        // Queues a SyncMapDataJob2 for the flavor's HP_ID and MAP_REALM_ID on the app's job
        // manager before leaving the screen.
        App.getInstance().getJobManager().addJob(
                new SyncMapDataJob2(Flavor.HP_ID, Flavor.MAP_REALM_ID, true, getContext())
        );

        // Opens the contribution overview built from the raw contribution_groups resource.
        EventBus.getDefault().post(new ShowContributionOverviewEvent(ContributionOverviewConfig.builder()
                .dataResId(R.raw.contribution_groups)
                .parentTitle(getString(R.string.title_contribution))
                .build(),
                2
        ));

    }


    /**
     * Empty: the base-class loading hooks do nothing for this form.
     */
    @Override
    protected void callShowLoading() {

    }

    @Override
    protected void triggerContentLoading() {

    }
}
