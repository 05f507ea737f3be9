/*
 * Binds the fragment's layout views to its fields and connects its click handlers through
 * ButterKnife's Finder. inject first lets the base injector bind the views it handles, then looks
 * up each view by id, casts it to the field's type and stores it on the target. Four buttons also
 * get a debouncing listener that calls the matching method on the target. reset runs the base
 * reset and then clears the same fields, so the fragment keeps no view references once its views
 * are gone.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.PrivacyCheckbox;

public class DefectCreationFragmentV1$$ViewInjector<T extends DefectCreationFragmentV1> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * The quoted description passed with each lookup names the field, and the method where there is
   * one, so a missing id produces an error that identifies what could not be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    // The view is cast to the declared field type, so a layout element of a different class fails
    // here rather than later in the fragment.
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.defect_image, "field 'defectImageView'");
    target.defectImageView = finder.castView(view, R.id.defect_image, "field 'defectImageView'");
    view = finder.findRequiredView(source, R.id.defect_take_picture_button, "field 'takePictureButton' and method 'takePicture'");
    target.takePictureButton = finder.castView(view, R.id.defect_take_picture_button, "field 'takePictureButton'");
    // The listener goes on the looked-up view itself, and DebouncingOnClickListener filters rapid
    // repeated clicks, so a double tap does not fire takePicture twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.takePicture();
        }
      });
    view = finder.findRequiredView(source, R.id.defect_select_picture_button, "field 'selectPictureButton' and method 'selectPicture'");
    target.selectPictureButton = finder.castView(view, R.id.defect_select_picture_button, "field 'selectPictureButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.selectPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.defect_title, "field 'defectTitleEt'");
    target.defectTitleEt = finder.castView(view, R.id.defect_title, "field 'defectTitleEt'");
    view = finder.findRequiredView(source, R.id.defect_location, "field 'locationEt'");
    target.locationEt = finder.castView(view, R.id.defect_location, "field 'locationEt'");
    // Unlike the photo buttons, this handler passes the clicked view on, matching the View
    // parameter of getLocationAdress.
    view = finder.findRequiredView(source, R.id.defect_location_here_button, "field 'locationHereButton' and method 'getLocationAdress'");
    target.locationHereButton = finder.castView(view, R.id.defect_location_here_button, "field 'locationHereButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.getLocationAdress(v);
        }
      });
    view = finder.findRequiredView(source, R.id.defect_location_choose_button, "field 'locationChooseButton' and method 'chooseLocationFromMap'");
    target.locationChooseButton = finder.castView(view, R.id.defect_location_choose_button, "field 'locationChooseButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.chooseLocationFromMap(v);
        }
      });
    view = finder.findRequiredView(source, R.id.defect_description, "field 'defectDescriptionEt'");
    target.defectDescriptionEt = finder.castView(view, R.id.defect_description, "field 'defectDescriptionEt'");
    view = finder.findRequiredView(source, R.id.defect_creation_accept_terms_tv, "field 'acceptTermsTv'");
    target.acceptTermsTv = finder.castView(view, R.id.defect_creation_accept_terms_tv, "field 'acceptTermsTv'");
    // Sending is tied to this button, so the debounce also guards against posting the same report
    // twice from a double tap.
    view = finder.findRequiredView(source, R.id.defect_send_defect_button, "field 'sendDefectButton' and method 'callSendDefect'");
    target.sendDefectButton = finder.castView(view, R.id.defect_send_defect_button, "field 'sendDefectButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.callSendDefect();
        }
      });
    view = finder.findRequiredView(source, R.id.defect_creation_privacy_terms_cb, "field 'privacyCheckbox'");
    target.privacyCheckbox = finder.castView(view, R.id.defect_creation_privacy_terms_cb, "field 'privacyCheckbox'");
  }

  /**
   * Every field set in inject is cleared here. A field added to inject should also be nulled here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.defectImageView = null;
    target.takePictureButton = null;
    target.selectPictureButton = null;
    target.defectTitleEt = null;
    target.locationEt = null;
    target.locationHereButton = null;
    target.locationChooseButton = null;
    target.defectDescriptionEt = null;
    target.acceptTermsTv = null;
    target.sendDefectButton = null;
    target.privacyCheckbox = null;
  }
}
