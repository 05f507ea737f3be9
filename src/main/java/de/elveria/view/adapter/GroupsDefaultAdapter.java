/*
 * Fills the cells of the default group grid with each group's icon. The base class inflates
 * grid_item_default, gets a holder from getNewViewHolder, and calls populateView for each group.
 * Images are loaded through the shared ImageLoader singleton using the home display options.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.group.Group;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;

/**
 * Adapter for the Groups GridView
 * 
 */
public class GroupsDefaultAdapter extends AbsBaseAdapter<Group, GroupsDefaultAdapter.ViewHolder> {

	/**
	 * Gives the base class grid_item_default as the layout to inflate for a cell.
	 */
	public GroupsDefaultAdapter(Context context, Bundle extras) {
		super(context, extras, R.layout.grid_item_default);
	}

	@Override
	public ViewHolder getNewViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	/**
	 * The image source is picked in two cases. A non-empty icon name is resolved to a resource id
	 * and turned into a URI. A null or empty name falls back to the fixed drawable URI. A hidden
	 * group loads nothing in either case.
	 */
	@Override
	public void populateView(final ViewHolder vh,
	                            final Group group,
	                            final BaseAdapterConfig config) {
		String imageUrl = null;

		if (!TextUtils.isEmpty(group.getIconName())) {
			if (!group.isHide()) {
				imageUrl = ImageRetriever.getImageResUri(ImageRetriever.getImageResIdByFilename(group.getIconName()));
				ImageLoader.getInstance().displayImage(imageUrl, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
			}
		} else {
			// no icon: use placeholder unless hidden
			if(!group.isHide()){
				imageUrl = "drawable://2131230966";
				ImageLoader.getInstance().displayImage(imageUrl, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
			}

		}
	}

	/**
	 * The constructor injects imageView through the matching ViewInjector, so it is set before
	 * populateView runs.
	 */
	public static class ViewHolder {

		public ImageView imageView;

		protected ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

}
