package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;

/**
 * Binds sub-category rows that show only a name and an icon. The subtitle and info lines are
 * hidden. An icon name is turned into a list-icon URI, and a missing or empty name falls back to a
 * fixed drawable.
 */
public class SubCategoriesListAdapterV1 extends AbsSimpleListAdapterV1<RealmlessSubCategory> {
	public SubCategoriesListAdapterV1(Context context, Bundle bundler) {
		super(context, bundler);
	}

	@Override
	public void populateView(ViewHolder holder, RealmlessSubCategory subCategory, BaseAdapterConfig config) {
		holder.titleTextView.setText(subCategory.getName());

		// Null and the empty string are both treated as having no icon.
		if (subCategory.getIcon() != null && !subCategory.getIcon().equals("")) {
			ImageLoader.getInstance().displayImage(
					ImageRetriever.getListIconUri(subCategory.getIcon()),
					holder.imageView,
					Const.DISPLAY_IMAGE_OPTIONS_LISTICON
			);
		} else {
			ImageLoader.getInstance().displayImage(
					"drawable://2131230966",
					holder.imageView,
					Const.DISPLAY_IMAGE_OPTIONS_LISTICON
			);
		}

		// GONE removes both lines from the layout, so the row shows only the title and the icon.
		holder.subtitleTextView.setVisibility(View.GONE);
		holder.infoTextView.setVisibility(View.GONE);
	}
}
