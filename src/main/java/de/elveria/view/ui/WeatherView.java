/*
 * Contract for a view showing a weather icon, a temperature or its absence, and a description.
 */
package de.elveria.view.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface WeatherView {
	void setDrawable1(Drawable d);

	void setTemperature(double temp);

	void setNoTemperature();

	void setDescription(String desc);

	ImageView getWeatherIconImageView();
}
