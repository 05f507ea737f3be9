/*
 * RecyclerView version of the home grid. The list passed to the constructor drives getItemCount
 * and getItem. getItemViewType maps WEATHER groups to a weather cell and all other groups to an
 * icon cell. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it,
 * loading the 'home_' prefixed icon through ImageLoader. Weather cells also get weather from a
 * WeatherManager built once from the flavor's map centre, and their icon and text are tinted with
 * configured colours.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter for the Groups GridView
 *
 */
public class GroupsHomeAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupsHomeAdapter {

    private static final String TAG = "GroupsHomeAdapterV2";
    private Logger log;

    /**
     * Ids returned by getItemViewType and handled by both switch statements; a new type needs a
     * case in each.
     */
    public static final int VIEWTYPE_HOMEGROUP = 0;
    public static final int VIEWTYPE_WEATHER = 1;
    public static final int COUNT_VIEWTYPES = 2;

    private WeatherManager weatherManager;

    private Context context;
    /**
     * The empty default is replaced in the constructor. A null list passed there would make
     * getItemCount fail on size().
     */
    private List<Group> dataList = Collections.emptyList();
    private final LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    public GroupsHomeAdapterV2(Context context, List<Group> dataList) {
        this.context = context;
        this.dataList = dataList;

        log = LoggerFactory.getLogger(GroupsHomeAdapterV2.class);
        layoutInflater = LayoutInflater.from(context);

        // Flavor.getMapCenter() is read twice, once for latitude and once for longitude, to build
        // the shared WeatherManager.
        weatherManager = new WeatherManager(
                Flavor.getMapCenter().latitude,
                Flavor.getMapCenter().longitude
        );
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
     */
    public Group getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) { //0-n
        log.debug("getItemViewType() called with: " + "position = [" + position + "]");

        // For example, a WEATHER group gives 1 and any other target type gives 0. That value
        // reaches onCreateViewHolder as viewType.
        int retType = getItem(position).getTargetType() == TargetType.WEATHER ? VIEWTYPE_WEATHER : VIEWTYPE_HOMEGROUP;

        log.debug("getItemViewType() return: " + retType);

        return retType;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem;

        switch (viewType) {
            case VIEWTYPE_WEATHER:
                // Weather cells share grid_item_weather with the V1 adapter.
                viewItem = layoutInflater.inflate(R.layout.grid_item_weather, parent, false);
                return new WeatherViewHolder(viewItem);

            case VIEWTYPE_HOMEGROUP:
                viewItem = layoutInflater.inflate(R.layout.grid_item_home_v2, parent, false);
                return new HomeGroupViewHolder(viewItem);

            default:
                throw new RuntimeException("ViewType not known: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Group group = getItem(position);

        // A null entry in the list leaves the cell's previous content in place.
        if (group != null) {
            switch (holder.getItemViewType()) {
                case VIEWTYPE_WEATHER:
                    log.debug("onBindViewHolder: type weather");
                    WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;

                    String imageWeatherUrl;
                    // The icon is filled only for groups that are not hidden. With an icon name it
                    // is resolved with the 'home_' prefix; without one the fixed drawable URI is
                    // used.
                    if (!TextUtils.isEmpty(group.getIconName())) {
                        if(!group.isHide()) {
                            imageWeatherUrl = ImageRetriever.getImageResUri(ImageRetriever.getImageResIdByFilename("home_", group.getIconName()));
                            ImageLoader.getInstance().displayImage(imageWeatherUrl, weatherViewHolder.weatherItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                        }
                    } else {
                        // no icon: use placeholder unless hidden
                        if(!group.isHide()){
                            imageWeatherUrl = "drawable://2131230966";
                            ImageLoader.getInstance().displayImage(imageWeatherUrl, weatherViewHolder.weatherItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                        }
                    }

                    // Called on every bind, so a recycled weather cell is handed to WeatherManager
                    // again, together with the loading description string.
                    weatherManager.weatherInto(weatherViewHolder.weatherItemView, context.getString(R.string.homescreen_weather_desc_loading), 2);

                    // Colours are read from resources on every bind. The icon colour becomes the
                    // icon's tint and the text colour is used for the description.
                    int primaryColor = ContextCompat.getColor(context, R.color.cfg_homescreen_weather_grid_item_elements);
                    int secondaryColor = ContextCompat.getColor(context, R.color.cfg_homescreen_weather_grid_text_elements);

                    // SRC_IN keeps the icon's shape and replaces its colours with primaryColor.
                    weatherViewHolder.weatherItemView.getWeatherIconImageView().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                    // getTempAndDescTv can return null, so it is checked before the text colour is
                    // set.
                    if(weatherViewHolder.weatherItemView.getTempAndDescTv() != null) {
                        weatherViewHolder.weatherItemView.getTempAndDescTv().setTextColor(secondaryColor);
                    }

                    break;

                case VIEWTYPE_HOMEGROUP:
                    log.debug("onBindViewHolder: type home group");
                    HomeGroupViewHolder homeGroupViewHolder = (HomeGroupViewHolder) holder;

                    String imageHomeGroupUrl;

                    // The same hidden and empty-name cases as the weather branch apply, drawn into
                    // the plain image view.
                    if (!TextUtils.isEmpty(group.getIconName())) {
                        if(!group.isHide()) {
                            imageHomeGroupUrl = ImageRetriever.getImageResUri(ImageRetriever.getImageResIdByFilename("home_", group.getIconName()));
                            ImageLoader.getInstance().displayImage(imageHomeGroupUrl, homeGroupViewHolder.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                        }
                    } else {
                        // no icon: use placeholder unless hidden
                        if(!group.isHide()){
                            imageHomeGroupUrl = "drawable://2131230966";
                            ImageLoader.getInstance().displayImage(imageHomeGroupUrl, homeGroupViewHolder.imageView, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                        }
                    }
                    break;

                default:
                    throw new RuntimeException("ViewType unknown: " + holder.getItemViewType());
            }
        }
    }

    /**
     * super(v) must run first so RecyclerView.ViewHolder holds the item view, and ButterKnife then
     * fills weatherItemView from it.
     */
    public static class WeatherViewHolder extends RecyclerView.ViewHolder {
        public WeatherGridItemView weatherItemView;

        protected WeatherViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    /**
     * super(v) must run first so RecyclerView.ViewHolder holds the item view, and ButterKnife then
     * fills imageView from it.
     */
    public static class HomeGroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        protected HomeGroupViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
}
