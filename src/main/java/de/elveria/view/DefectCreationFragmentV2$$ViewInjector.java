/*
 * Connects the defect-creation fragment to its layout. inject looks up each required view by
 * resource id, casts it to the type of the matching fragment field and stores it there. For the
 * five buttons and the clear icon it also attaches a click listener that calls the fragment's
 * handler method. The base injector runs first, so the inherited fields are bound before these
 * ones. reset mirrors inject by clearing the same fields to null after the base reset.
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

public class DefectCreationFragmentV2$$ViewInjector<T extends DefectCreationFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * Each lookup passes a description string that only serves as the error text when the view is
   * missing. findRequiredView throws instead of returning null, so a layout that lacks any of
   * these ids fails here rather than later inside the fragment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the base class's fields first, because everything set below belongs to this subclass
    // only.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.defect_creation_defect_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.defect_creation_defect_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.defect_creation_take_picture_button, "field 'takePictureButton' and method 'takePicture'");
    target.takePictureButton = finder.castView(view, R.id.defect_creation_take_picture_button, "field 'takePictureButton'");
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a quick double tap starts the camera flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.takePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.defect_creation_select_picture_button, "field 'selectPictureButton' and method 'selectPicture'");
    target.selectPictureButton = finder.castView(view, R.id.defect_creation_select_picture_button, "field 'selectPictureButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.defect_creation_defect_title_til, "field 'titleTil'");
    target.titleTil = finder.castView(view, R.id.defect_creation_defect_title_til, "field 'titleTil'");
    view = finder.findRequiredView(source, R.id.defect_creation_defect_title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.defect_creation_defect_title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.defect_creation_location_here_button, "field 'locationHereButton' and method 'locationHere'");
    target.locationHereButton = finder.castView(view, R.id.defect_creation_location_here_button, "field 'locationHereButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Unlike the picture and send handlers, both location handlers take the clicked view as a
        // parameter, so p0 is forwarded.
        target.locationHere(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.defect_creation_location_choose_button, "field 'locationChooseButton' and method 'chooseLocationFromMap'");
    target.locationChooseButton = finder.castView(view, R.id.defect_creation_location_choose_button, "field 'locationChooseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseLocationFromMap(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.defect_creation_defect_adress_et, "field 'adressEt'");
    target.adressEt = finder.castView(view, R.id.defect_creation_defect_adress_et, "field 'adressEt'");
    view = finder.findRequiredView(source, R.id.defect_creation_defect_location_coordinates_clear_iv, "field 'locationCoordinatesClearIv' and method 'clearLocationCoordinates'");
    target.locationCoordinatesClearIv = finder.castView(view, R.id.defect_creation_defect_location_coordinates_clear_iv, "field 'locationCoordinatesClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clearLocationCoordinates();
      }
    });
    view = finder.findRequiredView(source, R.id.defect_creation_defect_description_til, "field 'descriptionTil'");
    target.descriptionTil = finder.castView(view, R.id.defect_creation_defect_description_til, "field 'descriptionTil'");
    view = finder.findRequiredView(source, R.id.defect_creation_defect_desctiption_et, "field 'desctiptionEt'");
    target.desctiptionEt = finder.castView(view, R.id.defect_creation_defect_desctiption_et, "field 'desctiptionEt'");
    view = finder.findRequiredView(source, R.id.defect_creation_accept_terms_tv, "field 'acceptTermsTv'");
    target.acceptTermsTv = finder.castView(view, R.id.defect_creation_accept_terms_tv, "field 'acceptTermsTv'");
    view = finder.findRequiredView(source, R.id.defect_creation_send_defect_button, "field 'sendDefectButton' and method 'callSendDefect'");
    target.sendDefectButton = finder.castView(view, R.id.defect_creation_send_defect_button, "field 'sendDefectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.callSendDefect();
      }
    });
  }

  /**
   * Once reset has run, every view field of the fragment is null. Fragment code that runs later
   * from an asynchronous callback must therefore check these fields before use, as the
   * reverse-geocoding callback does for adressEt.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.imageView = null;
    target.takePictureButton = null;
    target.selectPictureButton = null;
    target.titleTil = null;
    target.titleEt = null;
    target.locationHereButton = null;
    target.locationChooseButton = null;
    target.adressEt = null;
    target.locationCoordinatesClearIv = null;
    target.descriptionTil = null;
    target.desctiptionEt = null;
    target.acceptTermsTv = null;
    target.sendDefectButton = null;
  }
}
