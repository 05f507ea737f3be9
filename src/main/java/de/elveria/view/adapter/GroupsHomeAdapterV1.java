/*
 * Renders the home screen grid from Group items using two kinds of cell. Groups whose target type
 * is WEATHER get a weather cell, and all other groups get an icon cell. getItemViewType decides
 * the kind. getView then inflates or reuses the matching layout and keeps a holder in the view's
 * tag, so recycled cells skip the view lookups. Both kinds load the group icon with a 'home_'
 * prefix through ImageLoader, and the weather cell also asks a WeatherManager to fill in weather.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.feature.weather.WeatherManager;
import de.elveria.model.group.Group;
import de.elveria.model.nav.TargetType;
import de.elveria.util.Const;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.view.ui.WeatherGridItemView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter for the Groups GridView
 *
 */
public class GroupsHomeAdapterV1 extends AbsAdapter<Group> implements GroupsHomeAdapter {

    private static final String TAG = "GroupsHomeAdapterV1";
    private Logger log = LoggerFactory.getLogger(GroupsHomeAdapterV1.class);

    /**
     * These ids must stay within 0..getViewTypeCount()-1, because the list keeps one pool of
     * recycled cells per type.
     */
    public static final int VIEWTYPE_HOMEGROUP = 0;
    public static final int VIEWTYPE_WEATHER = 1;

    /**
     * Built once in the constructor and shared by every weather cell this adapter binds.
     */
    private WeatherManager weatherManager;

    public GroupsHomeAdapterV1(Context context, Bundle extras) {
        super(context, extras, R.layout.grid_item_home_v1);
        // Both coordinates are read through Flavor.getFloat from integer resources and fixed for
        // the adapter's lifetime.
        weatherManager = new WeatherManager(
                Flavor.getFloat(R.integer.cfg_map_center_default_latitude),
                Flavor.getFloat(R.integer.cfg_map_center_default_longitude)
        );
    }


    @Override
    public int getViewTypeCount() {
        // Two kinds of cell, matching VIEWTYPE_HOMEGROUP and VIEWTYPE_WEATHER.
        return 2;
    }

    @Override
    public int getItemViewType(int position) { //0-n
        log.debug("getItemViewType() called with: " + "position = [" + position + "]");

        // For example, a WEATHER group at position 0 gives 1, and a group with any other target
        // type gives 0.
        int retType = getItem(position).getTargetType() == TargetType.WEATHER ? VIEWTYPE_WEATHER : VIEWTYPE_HOMEGROUP;

        log.debug("getItemViewType() return: " + retType);

        return retType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        log.debug("getView() called with: " + "position = [" + position + "], convertView = [" + convertView + "], parent = [" + parent + "]");

        Group group = getItem(position);

        // weather
        if (getItemViewType(position) == VIEWTYPE_WEATHER) {
            log.debug("getView called for weather");

            WeatherViewHolder holder;

            // A null convertView means no recycled cell is available. Because recycling is kept
            // apart by view type, a non-null one here carries a WeatherViewHolder tag.
            if (convertView == null) {
                log.debug("getView Weather: convertView was null");
                convertView = getInflater().inflate(R.layout.grid_item_weather, parent, false);

                holder = new WeatherViewHolder(convertView);
                // Storing the holder in the tag lets the else branch reuse it without calling
                // ButterKnife again.
                convertView.setTag(holder);
            } else {
                log.debug("getView Weather: holder");
                holder = (WeatherViewHolder) convertView.getTag();
            }

            String imageUrl;

            // The background image is filled only for groups that are not hidden. With an icon
            // name it is resolved with the 'home_' prefix; without one the fixed drawable URI is
            // used.
            if (!TextUtils.isEmpty(group.getIconName())) {
                if(!group.isHide()) {
                    imageUrl = ImageRetriever.getImageResUri(ImageRetriever.getImageResIdByFilename("home_", group.getIconName()));
                    ImageLoader.getInstance().displayImage(imageUrl, holder.weatherItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                }
            } else {
                // no icon: use placeholder unless hidden
                if(!group.isHide()){
                    imageUrl = "drawable://2131230966";
                    ImageLoader.getInstance().displayImage(imageUrl, holder.weatherItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                }
            }

            // Called on every bind, so a recycled weather cell is handed to WeatherManager again,
            // together with the loading description string from resources.
            weatherManager.weatherInto(holder.weatherItemView,
                    getContext().getString(R.string.homescreen_weather_desc_loading), 1);
            // homegroup
        } else {
            log.debug("getView called for else");
            HomeGroupViewHolder holder;

            // Same inflate-or-reuse pattern as the weather branch; the tag here holds a
            // HomeGroupViewHolder.
            if(convertView == null) {
                log.debug("getView else: convertView was null");
                convertView = getInflater().inflate(R.layout.grid_item_home_v1, parent, false);
                holder = new HomeGroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                log.debug("getView else: holder");
                holder = (HomeGroupViewHolder) convertView.getTag();
            }

            String imageUrl;

            if (!TextUtils.isEmpty(group.getIconName())){
                if(!group.isHide()) {
                    imageUrl = ImageRetriever.getImageResUri(ImageRetriever.getImageResIdByFilename("home_", group.getIconName()));
                    ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                }
            } else {
                // no icon: use placeholder unless hidden
                if(!group.isHide()){
                    imageUrl = "drawable://2131230966";
                    ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                }
            }
        }

        // Returns either the freshly inflated view or the recycled one, now filled for this
        // position.
        return convertView;
    }

    /**
     * Holder for weather cells. Its only field is injected from weather_item_view when the cell is
     * first inflated.
     */
    public static class WeatherViewHolder {
        public WeatherGridItemView weatherItemView;

        protected WeatherViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Holder for icon cells. Its only field is injected from image1 when the cell is first
     * inflated.
     */
    public static class HomeGroupViewHolder {
        public ImageView imageView;

        protected HomeGroupViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
