/*
 * Binds the weather_item_view of a V2 weather cell into the holder's weatherItemView field, and
 * clears it on reset.
 */
package de.elveria.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.view.ui.WeatherGridItemView;

public class GroupsHomeAdapterV2$WeatherViewHolder$$ViewInjector<T extends GroupsHomeAdapterV2.WeatherViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is cast to WeatherGridItemView, so that id must belong to that custom view in
    // grid_item_weather.
    view = finder.findRequiredView(source, R.id.weather_item_view, "field 'weatherItemView'");
    target.weatherItemView = (WeatherGridItemView) finder.castView(view, R.id.weather_item_view, "field 'weatherItemView'");
  }

  @Override public void reset(T target) {
    target.weatherItemView = null;
  }
}
