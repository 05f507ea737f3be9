/*
 * Lets the user photograph or pick an image, enter a title, location and description, and upload
 * them as a new gallery entry. takePicture asks for camera and then storage permission, creates an
 * output file and starts the camera; onActivityResult takes the image uri from that file, a string
 * extra or the picker's data, and handleImage turns it into a resized copy in modifiedImageUri and
 * shows a preview. sendGallery validates the inputs, turns modifiedImageUri into a file path and
 * posts a multipart request; on a success code it posts an event that opens the gallery list. The
 * three uris are saved and restored with instance state, so a camera result that arrives after the
 * fragment is recreated can still be read. getLocationAdress stores the current location and fills
 * the location field through reverse geocoding, and onResume returns to the home screen when the
 * config requires a login but no auth id is stored.
 */
package de.elveria.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.api.CmGalleryApi;
import de.elveria.config.GalleryCreationConfig;
import de.elveria.config.GalleryListConfig;
import de.elveria.entity.gallery.GalleryApiResponse;
import de.elveria.event.FallbackToHomescreenEvent;
import de.elveria.event.screenflow.ShowGalleryListEvent;
import de.elveria.inject.Inject;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ImageX;
import de.elveria.util.LocationHelper;
import de.elveria.util.Notice;
import de.elveria.util.OkHelper;
import de.elveria.util.TextX;
import de.elveria.util.UriHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * The config's realm id and registrationNeeded flag decide where the gallery is uploaded and
 * whether a stored auth id is required.
 */
public class GalleryCreationFragment extends AbsBaseFragment<GalleryCreationConfig>
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    public GalleryCreationFragment() {
        setLayoutVersion(0);
    }

    /**
     * Use this factory rather than the bare constructor, because getConfig() is read in onResume
     * and sendGallery and needs the config attached by injectConfig.
     */
    public static GalleryCreationFragment newInstance(GalleryCreationConfig config) {
        GalleryCreationFragment fragment = new GalleryCreationFragment();
        injectConfig(fragment, config);
        return fragment;
    }

    /**
     * These view fields are package-private so the view injector in the same package can assign
     * them and null them again in reset.
     */
    TextView titleTv;


    ImageView galleryImageView;

    EditText galleryTitleEt;
    EditText locationEt;
    EditText galleryDescriptionEt;

    TextInputLayout galleryTitleLayout;
    TextInputLayout galleryLocationLayout;
    TextInputLayout galleryDescriptionLayout;


    /**
     * Besides identifying the screen, TAG is the key for looking up the crop and overlay configs
     * in handleImage.
     */
    public final String TAG = "GalleryCreationFgmt";
    private Logger log = LoggerFactory.getLogger(GalleryCreationFragment.class);

    // for saving instance
    private static final String KEY_PHOTO_URI = "photoUri";
    /**
     * Bundle keys shared by onSaveInstanceState and the restore in onCreate.
     */
    private static final String KEY_IMAGE_URI = "imageUri";
    private static final String KEY_MOD_IMAGE_URI = "modImageUri";


    /**
     * Request codes that onActivityResult uses to tell camera results from picker results.
     */
    public static final int REQUEST_TAKE_PICTURE = 1;
    /**
     * Code for result of picking an image (e.g. from File).
     */
    public static final int REQUEST_SELECT_PICTURE = 2;


    /**
     * File uri of the photo file created before the camera is launched; it stays a file uri even
     * when the camera app is handed a content uri.
     */
    private Uri photoFileUri;


    /**
     * Uri of the original image, taken from the camera file, the camera's string extra or the
     * picker's result.
     */
    private Uri imageUri;

    /**
     * The modifiedImageUri is used to store the possibly modified version of the original imageUri.
     */
    private Uri modifiedImageUri;

    /**
     * The location of this gallery (optional).
     */
    private Location location;

    /**
     * Set in onResume only when registration is needed and a non-empty auth id is stored; passed
     * to the upload only in that case.
     */
    String userAuthHash;

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_creation, container, false);
    }


    @Override
    protected void triggerContentLoading() {
        // nothing to trigger..
    }

    @Override
    protected void callShowLoading() {
        // nothing to trigger
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so the uris keep their null defaults.
        if(savedInstanceState != null) {
            // only uris that were set are saved, so each key may be missing
            String photoUri = savedInstanceState.getString(KEY_PHOTO_URI);
            String imgUri = savedInstanceState.getString(KEY_IMAGE_URI);
            String modImageUri = savedInstanceState.getString(KEY_MOD_IMAGE_URI);
            if(photoUri != null) photoFileUri = Uri.parse(photoUri);
            if(imgUri != null) imageUri = Uri.parse(imgUri);
            if(modImageUri != null) modifiedImageUri = Uri.parse(modImageUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so coming back to this screen after the stored auth id was
        // removed leads to the fallback.
        if(getConfig().registrationNeeded()) {
            // A missing preference yields null, which is handled like an empty id.
            String authHash = Prefs.INSTANCE.getString("userAuthId", null);
            if(authHash == null || authHash.isEmpty()) {
                Notice.showLong(getContext(), R.string.gallery_info_error_not_logged_in);
                // In this branch userAuthHash keeps whatever value it had before.
                EventBus.getDefault().post(new FallbackToHomescreenEvent());
            } else {
                userAuthHash = authHash;
            }
        }
    }


    /**
     * Both permission requests finish asynchronously, so the camera starts only from inside the
     * second callback; denying either permission ends the flow without starting it.
     */
    public void takePicture() {
        // first check for permissions
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.CAMERA})
                .rationale("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .denialMessage("Wir benötigen die Erlaubnis auf Ihre Kamera zuzugreifen.")
                .callback(granted -> {
                    if(granted) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // A null result from resolveActivity means no installed app handles image
                        // capture; a null context, as after detaching, is handled the same way.
                        if (getContext() == null || getContext().getPackageManager().resolveActivity(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                            showNotice(getString(R.string.all_error_no_camera_app));
                        } else {
                            // now also check for storage permission
                            PermissionRequest.newBuilder()
                                    .fragment(this)
                                    .requestedPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .rationale("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .denialMessage("Wir benötigen die Erlaubnis, um Fotos auf Ihrem Gerät speichern zu können.")
                                    .callback(granted1 -> {
                                        if (granted1) {
                                            // Create the File where the photo should go
                                            File photoFile = null;
                                            try {
                                                // If the file can't be created, the IOException is
                                                // logged below and the camera is not started, so
                                                // photoFileUri keeps its previous value.
                                                photoFile = ImageRetriever.createImageFile();
                                                // Stored before the camera starts because
                                                // onActivityResult reads it to find the photo when
                                                // the result carries no usable extra.
                                                photoFileUri = Uri.fromFile(photoFile);
                                                Uri fileUri = photoFileUri;

                                                if(Check.isNougatOrHigher()) {
                                                    fileUri = FileProvider.getUriForFile(
                                                            getActivity(),
                                                            "de.elveria.shawaste.provider",
                                                            photoFile
                                                    );
                                                }

                                                log.info("starting takePictureIntent with URI\n" + photoFileUri + "\nof file\n"
                                                        + photoFile);
                                                // Continue only if the File was successfully created
                                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                                // The camera writes the full-size photo to the
                                                // EXTRA_OUTPUT uri and reports back through
                                                // onActivityResult with this request code.
                                                startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
                                            } catch (IOException ioe) {
                                                ioe.printStackTrace();
                                                log.warn("could not create file");
                                            }
                                        }
                                    })
                                    .build().submit();
                        }
                    }

                }).build().submit();
    }

    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unknown request codes and results other than RESULT_OK are ignored and leave every uri
        // unchanged.
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // If the image capture activity was called and was successful
                    boolean foundUri = false;

                    /*
                     First check for the originally stored image uri.
                     There seem to be devices where no data extras are provided
                     so fall back to that uri if no other uri is found.
                     */
                    if(photoFileUri != null && !photoFileUri.toString().isEmpty()) {
                        // Example: a camera app that returns no extras leaves imageUri set to the
                        // file created in takePicture.
                        imageUri = photoFileUri;
                        foundUri = true;
                    }

                    // If the data extras provide a uri, prefer that one.
                    if(data != null && data.getExtras() != null) {
                        // Only a String "data" extra is read; another type, such as the camera's
                        // thumbnail bitmap, is ignored.
                        Object dataObj = data.getExtras().get("data");
                        if(dataObj instanceof String) {
                            String uri = (String) dataObj;
                            if (!uri.isEmpty()) {
                                // A non-empty string extra replaces the file uri chosen above.
                                imageUri = Uri.parse(uri);
                                foundUri = true;
                            }
                        }
                    }

                    // foundUri stays false only when photoFileUri is null or empty and no usable
                    // string extra came back.
                    if(!foundUri) {
                        showNotice(getString(R.string.all_error_no_image_uri_received));
                    } else {
                        handleImage();
                    }
                }
                break;
            case REQUEST_SELECT_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // if a photo was selected from the file system
                    this.imageUri = data.getData();
                    handleImage();
                }
                break;
        }
    }

    /**
     * Passes a 1024 by 1024 bound and quality 70 to ImageX.modifyImage, together with the crop and
     * overlay configs looked up by TAG. The returned uri, or null on failure, replaces
     * modifiedImageUri, so a failed edit also drops any earlier edited image, and sendGallery then
     * reports that no image is selected.
     */
    private void handleImage() {
        if(imageUri == null) {
            log.warn("image uri was null");
            return;
        }
        int editedWidth = 1024;
        int editedHeight = 1024;
        int editedQuality = 70;

        this.modifiedImageUri = ImageX.modifyImage(
                getContext().getApplicationContext(),
                imageUri,
                editedWidth,
                editedHeight,
                editedQuality,
                Inject.getInstance().getImageCropConfig(TAG),
                Inject.getInstance().getImageOverImageConfig(TAG),
                true
        );
        if(modifiedImageUri == null) {
            log.warn("image modifying not successful");
            return;
        }

        // Shows the edited copy rather than the original, so the preview matches the file that
        // will be uploaded.
        ImageLoader.getInstance().displayImage(
                modifiedImageUri.toString(),
                galleryImageView,
                Const.DISPLAY_IMAGE_OPTIONS_CREATEDDEFECT_THUMB
        );
    }

    /**
     * Runs all three checks without stopping early, so every problem is shown at once. Example: no
     * image, an empty title and a 5-character description give one notice and two field errors,
     * and the method returns false.
     */
    private boolean isGalleryValid() {
        boolean allOkay = true;

        if(modifiedImageUri == null) {
            allOkay = false;
            showNotice("Kein Bild ausgewählt");
        }

        if(TextX.isEmpty(galleryTitleEt.getText().toString())){
            allOkay = false;
            galleryTitleLayout.setError("Bitte Titel angeben");
        } else {
            // Clearing the error here removes a message left over from an earlier failed attempt.
            galleryTitleLayout.setErrorEnabled(false);
        }

        // At least 20 characters are required: a 19-character description fails and a 20-character
        // one passes.
        if(galleryDescriptionEt.getText().toString() != null && galleryDescriptionEt.getText().toString().length() >= 20) {
            galleryDescriptionLayout.setErrorEnabled(false);
        } else {
            allOkay = false;
            galleryDescriptionLayout.setError("Bitte mind. 20 Zeichen eingeben");
        }

        return allOkay;
    }

    public void sendGallery() {
        if(!isGalleryValid())
            return;

        // Without a location from getLocationAdress, latitude and longitude default to 0.0 so the
        // request always carries coordinates; this instance also stays in place for later sends.
        if(this.location == null) {
            this.location = new Location("Placeholder");
            this.location.setLatitude(0.0);
            this.location.setLongitude(0.0);
        }

        // The upload needs a real file, so the edited image's uri is resolved to a filesystem path
        // first.
        String imagePath = UriHelper.getPath(getContext(), modifiedImageUri);
        if(imagePath == null || imagePath.isEmpty()) {
            showNotice("path not correct");
            return;
        } else {
            log.debug("##" + imagePath);
        }

        final File file = new File(imagePath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);

        // Title and description are each passed twice, matching the parameter list of
        // createNewGallery; the auth hash is sent only when the config requires registration, and
        // null otherwise.
        OkHelper.getInstance().getGalleryRestAdapter().create(CmGalleryApi.class).createNewGallery(
                getConfig().galleryRealmId(),
                galleryTitleEt.getText().toString(),
                galleryDescriptionEt.getText().toString(),
                locationEt.getText().toString(),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                typedFile,
                galleryTitleEt.getText().toString(),
                galleryDescriptionEt.getText().toString(),
                (getConfig().registrationNeeded() ? userAuthHash : null),
                new Callback<GalleryApiResponse>() {
                    // Initialized when the callback is created, while the fragment is still
                    // attached and getResources() works.
                    String resultMessage = getResources().getString(R.string.gallery_creation_info_error);
                    @Override
                    public void success(GalleryApiResponse response, Response response2) {
                        log.debug("response: " + response.getMessage());
                        // the user may have left the screen while the photo was sent
                        if (getActivity() == null) {
                            return;
                        }
                        // Success is judged by the code in the response body, not the HTTP status:
                        // 201 counts as success, while 199 or 400 shows the retry message.
                        if (response.getCode() > 199 && response.getCode() < 300) {
                            resultMessage = getResources().getString(R.string.gallery_creation_info_success);
                            showNotice(resultMessage);
                            redirectAfterSend();
                        } else {
                            log.error("non-success msg from server: " + response.getMessage());
                            resultMessage = "Nicht gesendet, bitte erneut versuchen.";
                            showNotice(resultMessage);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        log.error("failed sending message. " + error.getKind().toString() + "; "
                                + (error.getCause() != null ? error.getCause().toString() : ""));
                        if (getActivity() == null) {
                            return;
                        }
                        // A transport failure shows two notices: this long toast, then the generic
                        // error text through showNotice.
                        Notice.showLong(getContext(), "Fehler beim Senden der Meldung!");
                        resultMessage = getResources().getString(R.string.gallery_creation_info_error);
                        showNotice(resultMessage);
                    }
                });
    }

    /**
     * The list screen gets the same realm id and registration flag as this screen, with the module
     * title as its parent title.
     */
    private void redirectAfterSend() {
        EventBus.getDefault().post(new ShowGalleryListEvent(GalleryListConfig.builder()
                .galleryRealmId(getConfig().galleryRealmId())
                .registrationNeeded(getConfig().registrationNeeded())
                .parentTitle(getConfig().galleryModuleTitle())
                .build(),
                0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null uris are written, which is why onCreate checks each key for null before
        // parsing.
        if(photoFileUri != null) outState.putString(KEY_PHOTO_URI, photoFileUri.toString());
        if(imageUri != null) outState.putString(KEY_IMAGE_URI, imageUri.toString());
        if(modifiedImageUri != null) outState.putString(KEY_MOD_IMAGE_URI, modifiedImageUri.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard and stops any running reverse geocoding, so its listener does not
        // write to the location field while the fragment is stopped.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(),0);
        SmartLocation.with(getContext()).geocoding().stop();
    }

    public void getLocationAdress(View view) {
        // Does nothing when Check.defectHere() is false or the fragment has no context.
        if(!Check.defectHere() || getContext() == null)
            return;

        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen.")
                .callback((granted) -> {
                    if(!granted) {
                        showNoticeShort(R.string.all_error_location_too_old);
                        return;
                    }
                    // A null result ends the attempt with a short notice, leaving the stored
                    // location unchanged.
                    Location loc = LocationHelper.INSTANCE.getLocation(600, 1800);

                    if(loc == null) {
                        showNoticeShort("Leider nicht möglich");
                        return;
                    }

                    // Stored before geocoding starts, so sendGallery uploads these coordinates
                    // even if no address is found.
                    this.location = loc;
                    OnReverseGeocodingListener listener = (original, results) -> {
                        // The listener can run after the view injector's reset has cleared the
                        // field.
                        if(locationEt == null) {
                            log.warn("location editText was null");
                            return;
                        }

                        if(results == null || results.size() < 1) {
                            showNoticeShort(R.string.gallery_creation_info_error_adress_not_found);
                            return;
                        }
                        Address created = results.get(0);

                        if(created == null) {
                            showNoticeShort("Adresse konnte nicht dargestellt werden, bitte manuell eintragen");
                            return;
                        }

                        // Joins the address parts with commas; the first address line is used only
                        // when getMaxAddressLineIndex() is above 0, and otherwise that part is
                        // empty.
                        String adr = String.format("%s, %s, %s",
                                created.getMaxAddressLineIndex() > 0 ? created.getAddressLine(0) : "",
                                created.getLocality(),
                                created.getCountryName());
                        locationEt.setText(adr);
                    };
                    // autom. trigger das Ausfüllen der Textbox_location mit der Adresse
                    SmartLocation.with(App.getContext()).geocoding()
                            .reverse(loc, listener);
                }).build().submit();

    }
}
