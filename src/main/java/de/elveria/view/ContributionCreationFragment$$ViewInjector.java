/*
 * Binds the views of the contribution creation layout to the fragment's package-private fields and
 * connects the buttons' clicks to its methods. inject looks each view up by resource id, casts it
 * to the field's type and stores it. For clickable views it also attaches a listener that calls
 * the matching fragment method, and reset later nulls the same fields. The base injector runs
 * first in both methods, so inherited fields are bound and cleared alongside these.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;

import de.elveria.R;

/**
 * The type parameter lets one binder serve this fragment or any subclass, since every assignment
 * goes through target.
 */
public class ContributionCreationFragment$$ViewInjector<T extends ContributionCreationFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in AbsBaseFragment before the ones below.
    super.inject(finder, target, source);

    // One local is reused for every lookup. findRequiredView fails with an error that quotes the
    // description text when an id is absent from source, so a layout missing any of these ids
    // stops injection.
    View view;
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.contribution_creation_contribution_image, "field 'imageView'");
    // The description names both a field and a click method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.contribution_creation_take_picture_button, "field 'takePictureButton' and method 'takePicture'");
    target.takePictureButton = finder.castView(view, R.id.contribution_creation_take_picture_button, "field 'takePictureButton'");
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap calls takePicture once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.takePicture();
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_creation_select_picture_button, "field 'selectPictureButton' and method 'selectPicture'");
    target.selectPictureButton = finder.castView(view, R.id.contribution_creation_select_picture_button, "field 'selectPictureButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_title_til, "field 'titleTil'");
    target.titleTil = finder.castView(view, R.id.contribution_creation_contribution_title_til, "field 'titleTil'");
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.contribution_creation_contribution_title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.contribution_creation_location_here_button, "field 'locationHereButton' and method 'locationHere'");
    target.locationHereButton = finder.castView(view, R.id.contribution_creation_location_here_button, "field 'locationHereButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike the picture buttons, this handler forwards the clicked view to fit
          // locationHere's View parameter; chooseLocation below does the same.
          target.locationHere(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_creation_location_choose_button, "field 'locationChooseButton' and method 'chooseLocation'");
    target.locationChooseButton = finder.castView(view, R.id.contribution_creation_location_choose_button, "field 'locationChooseButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseLocation(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_location_coordinates_tv, "field 'locationCoordinatesTv'");
    target.locationCoordinatesTv = finder.castView(view, R.id.contribution_creation_contribution_location_coordinates_tv, "field 'locationCoordinatesTv'");
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_location_coordinates_clear_iv, "field 'locationCoordinatesClearIv' and method 'clearLocationCoordinates'");
    target.locationCoordinatesClearIv = finder.castView(view, R.id.contribution_creation_contribution_location_coordinates_clear_iv, "field 'locationCoordinatesClearIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearLocationCoordinates();
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_adress_et, "field 'adressEt'");
    target.adressEt = finder.castView(view, R.id.contribution_creation_contribution_adress_et, "field 'adressEt'");
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_description_til, "field 'descriptionTil'");
    target.descriptionTil = finder.castView(view, R.id.contribution_creation_contribution_description_til, "field 'descriptionTil'");
    view = finder.findRequiredView(source, R.id.contribution_creation_contribution_desctiption_et, "field 'desctiptionEt'");
    target.desctiptionEt = finder.castView(view, R.id.contribution_creation_contribution_desctiption_et, "field 'desctiptionEt'");
    view = finder.findRequiredView(source, R.id.contribution_creation_accept_terms_tv, "field 'acceptTermsTv'");
    target.acceptTermsTv = finder.castView(view, R.id.contribution_creation_accept_terms_tv, "field 'acceptTermsTv'");
    // The send button is looked up only to attach its click listener and has no field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.contribution_creation_send_contribution_button, "method 'callSendContribution'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callSendContribution();
        }
      });
  }

  /**
   * Nulls every field that inject assigned and leaves the listeners on the views. Code that runs
   * after this, such as an asynchronous callback, sees these fields as null.
   */
  @Override public void reset(T target) {
    // Clears the parent's bound fields as well.
    super.reset(target);

    target.imageView = null;
    target.takePictureButton = null;
    target.selectPictureButton = null;
    target.titleTil = null;
    target.titleEt = null;
    target.locationHereButton = null;
    target.locationChooseButton = null;
    target.locationCoordinatesTv = null;
    target.locationCoordinatesClearIv = null;
    target.adressEt = null;
    target.descriptionTil = null;
    target.desctiptionEt = null;
    target.acceptTermsTv = null;
  }
}
