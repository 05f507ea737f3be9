/*
 * Fills the rows of the main category list. The AbsSimpleListAdapterV1 base supplies a holder with
 * title, subtitle and image views and calls populateView for each category. populateView sets the
 * name, loads the category icon through ImageLoader with the list icon options, and hides the
 * subtitle.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;

/**
 * Adapter for the main categories ListView.
 *
 */
public class MainCategoriesListAdapterV1
        extends AbsSimpleListAdapterV1<RealmlessMainCategory> {

    public MainCategoriesListAdapterV1(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(final ViewHolder vh,
                                final RealmlessMainCategory mainCategory,
                                final BaseAdapterConfig config) {
        vh.titleTextView.setText(mainCategory.getName());
        String imageUrl;
        // Null and empty icon names both fall back to the fixed drawable URI. Any other name is
        // turned into a URI by ImageRetriever.getMainCatListIconUri.
        if (mainCategory.getMainCatIcon() != null && !mainCategory.getMainCatIcon().equals("")) {
            imageUrl = ImageRetriever.getMainCatListIconUri(mainCategory.getMainCatIcon());
            ImageLoader.getInstance().displayImage(imageUrl, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);

        } else {
            imageUrl = "drawable://2131230966";
            ImageLoader.getInstance().displayImage(imageUrl, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);

        }

        // Set on every bind, so a recycled row never shows a subtitle left over from an earlier
        // item.
        vh.subtitleTextView.setVisibility(View.GONE);
    }
}
