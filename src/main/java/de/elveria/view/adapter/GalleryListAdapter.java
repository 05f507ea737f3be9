/*
 * Shows gallery items as rows with a title and a preview image, inflating the list_item_gallery
 * layout through the base adapter. The realm id given at construction never changes, and it goes
 * into every preview URL together with the item's id and image name.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.gallery.GalleryItem;
import de.elveria.util.Const;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

public class GalleryListAdapter extends AbsBaseAdapter<GalleryItem, GalleryListAdapter.ViewHolder> {

   private final int galleryRealmId;

   public GalleryListAdapter(Context context, Bundle config, int galleryRealmId) {
      super(context, config, R.layout.list_item_gallery);
      this.galleryRealmId = galleryRealmId;
   }

   public static class ViewHolder {
      public TextView titleTextView;
      public ImageView imageView1;

      protected ViewHolder(final View view) {
         ButterKnife.inject(this, view);
      }
   }

   @Override
   public ViewHolder getNewViewHolder(final View view) {
      return new ViewHolder(view);
   }

   @Override
   public void populateView(final ViewHolder vh, final GalleryItem item, final BaseAdapterConfig config) {
      vh.titleTextView.setText(item.getTitle());

      // A preview loads only when the id is positive and an image name is present; otherwise the
      // placeholder drawable is shown. There is no tag check here, so every bind requests the
      // image again.
      if (item.getId() > 0 && TextX.notEmpty(item.getImageName())) {
         ImageLoader.getInstance().displayImage(UrlBuilder.getGalleryPreviewUrl(galleryRealmId, item.getId(), item.getImageName()), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
      } else {
         ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
      }

   }

}
