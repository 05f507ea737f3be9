/*
 * Binds the views of the gallery creation layout to the fragment's fields and connects four
 * buttons to its handler methods, after the parent injector has bound the base fragment's own
 * views. inject looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. reset clears the same eight fields, so the fragment
 * holds no view references once its views are torn down. Clicks go through
 * DebouncingOnClickListener, which drops a second tap that arrives right after the first.
 */
package de.elveria.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;

import de.elveria.R;

public class GalleryCreationFragment$$ViewInjector<T extends GalleryCreationFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call comes first so the base fragment's views are bound before this fragment's
    // views.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the given field or method if the id is
    // absent from the inflated layout, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.gallery_image, "field 'galleryImageView'");
    target.galleryImageView = (ImageView) finder.castView(view, R.id.gallery_image, "field 'galleryImageView'");
    view = finder.findRequiredView(source, R.id.gallery_title, "field 'galleryTitleEt'");
    target.galleryTitleEt = (EditText) finder.castView(view, R.id.gallery_title, "field 'galleryTitleEt'");
    view = finder.findRequiredView(source, R.id.gallery_location, "field 'locationEt'");
    target.locationEt = (EditText) finder.castView(view, R.id.gallery_location, "field 'locationEt'");
    view = finder.findRequiredView(source, R.id.gallery_description, "field 'galleryDescriptionEt'");
    target.galleryDescriptionEt = (EditText) finder.castView(view, R.id.gallery_description, "field 'galleryDescriptionEt'");
    view = finder.findRequiredView(source, R.id.gallery_title_layout, "field 'galleryTitleLayout'");
    target.galleryTitleLayout = (TextInputLayout) finder.castView(view, R.id.gallery_title_layout, "field 'galleryTitleLayout'");
    view = finder.findRequiredView(source, R.id.gallery_location_layout, "field 'galleryLocationLayout'");
    target.galleryLocationLayout = (TextInputLayout) finder.castView(view, R.id.gallery_location_layout, "field 'galleryLocationLayout'");
    view = finder.findRequiredView(source, R.id.gallery_description_layout, "field 'galleryDescriptionLayout'");
    target.galleryDescriptionLayout = (TextInputLayout) finder.castView(view, R.id.gallery_description_layout, "field 'galleryDescriptionLayout'");
    // Button views are not stored on the target; only their listeners keep a reference to the
    // fragment.
    view = finder.findRequiredView(source, R.id.gallery_take_picture_button, "method 'takePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_select_picture_button, "method 'selectPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_send_gallery_button, "method 'sendGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendGallery();
      }
    });
    // Unlike the other three handlers, this one forwards the clicked view, matching the
    // getLocationAdress(View) signature.
    view = finder.findRequiredView(source, R.id.gallery_location_here_button, "method 'getLocationAdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getLocationAdress(p0);
      }
    });
  }

  @Override public void reset(T target) {
    // Only the stored fields are cleared; the click listeners stay attached to their button views.
    super.reset(target);

    target.titleTv = null;
    target.galleryImageView = null;
    target.galleryTitleEt = null;
    target.locationEt = null;
    target.galleryDescriptionEt = null;
    target.galleryTitleLayout = null;
    target.galleryLocationLayout = null;
    target.galleryDescriptionLayout = null;
  }
}
