/*
 * Fills navigation drawer rows from Group items. The base adapter inflates list_item_navdrawer,
 * gets a holder from getNewViewHolder, and calls populateView, which sets the title and the menu
 * icon. Unlike the grid adapters, the icon is set at once from a resource id instead of being
 * loaded through ImageLoader.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.group.Group;
import de.elveria.util.ImageRetriever;
import de.elveria.util.TextX;

/**
 * Adapter for the NavDrawer ListView.
 *
 */
public class NavItemsListAdapter extends AbsBaseAdapter<Group, NavItemsListAdapter.ViewHolder> {

    public NavItemsListAdapter(Context context, Bundle extras) {
        super(context,
                extras,
                R.layout.list_item_navdrawer);
    }

    @Override
    public void populateView(final ViewHolder vh,
                                final Group item,
                                final BaseAdapterConfig config) {
        // An HTML name wins over the plain name. For example, a nameHtml of '<b>Home</b>' shows a
        // bold 'Home'.
        if (TextX.notEmpty(item.getNameHtml())) {
            vh.titleTextView.setText(Html.fromHtml(item.getNameHtml()));
        } else {
            vh.titleTextView.setText(item.getName());
        }

        // A non-empty icon name is mapped to a resource id by ImageRetriever.getMenuIconResId. An
        // empty name falls back to the launcher icon, so every row shows some image.
        if (TextX.notEmpty(item.getIconName())) {
            vh.imageView.setImageResource(ImageRetriever.getMenuIconResId(item.getIconName()));
        } else {
            vh.imageView.setImageResource(R.drawable.ic_launcher);
        }
    }

    @Override
    public ViewHolder getNewViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The constructor injects both fields through the matching ViewInjector before populateView
     * first uses them.
     */
    protected static class ViewHolder {

        public TextView titleTextView;

        public ImageView imageView;

        protected ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
